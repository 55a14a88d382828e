/*
 * Raises the stored voice level by one, capped at 2, and hands it to setVoiceLevel; for example, 1
 * becomes 2 and 2 stays 2.
 */
package app.obvaria.ui;

import android.view.View;

import androidx.activity.AppUtils;

public final class VoiceUpClickListener
    implements View.OnClickListener {
    public final ObvaRiaSpeakerFragment fragment;

    public VoiceUpClickListener(ObvaRiaSpeakerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(AppUtils.pressAnimation());
        int voice = Math.min(fragment.lock.getExt().getVoice()+1,2);
        ObvaRiaSpeakerFragment.setVoiceLevel(fragment,voice);
    }
}
