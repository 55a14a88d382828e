/*
 * Lowers the stored voice level by one, clamped at 0, and hands it to setVoiceLevel; for example,
 * 2 becomes 1 and 0 stays 0.
 */
package app.obvaria.ui;

import android.view.View;

import androidx.activity.AppUtils;

public final class VoiceDownClickListener
    implements View.OnClickListener {
    public final ObvaRiaSpeakerFragment fragment;

    public VoiceDownClickListener(ObvaRiaSpeakerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(AppUtils.pressAnimation());
        int voice = Math.max(0,fragment.lock.getExt().getVoice()-1);
        ObvaRiaSpeakerFragment.setVoiceLevel(fragment,voice);
    }
}
