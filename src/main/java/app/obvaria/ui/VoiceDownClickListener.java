package app.obvaria.ui;

import android.view.View;

import androidx.activity.q_2;

public final class VoiceDownClickListener
    implements View.OnClickListener {
    public final ObvaRiaSpeakerFragment fragment;

    public VoiceDownClickListener(ObvaRiaSpeakerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(q_2.D0());
        int voice = Math.max(0,fragment.lock.getExt().getVoice()-1);
        ObvaRiaSpeakerFragment.setVoiceLevel(fragment,voice);
    }
}
