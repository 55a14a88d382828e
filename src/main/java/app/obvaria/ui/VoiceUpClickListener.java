package app.obvaria.ui;

import android.view.View;

import androidx.activity.q_2;

public final class VoiceUpClickListener
    implements View.OnClickListener {
    public final ObvaRiaSpeakerFragment fragment;

    public VoiceUpClickListener(ObvaRiaSpeakerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(q_2.D0());
        int voice = Math.min(fragment.lock.getExt().getVoice()+1,2);
        ObvaRiaSpeakerFragment.setVoiceLevel(fragment,voice);
    }
}
