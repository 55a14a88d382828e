/*
 * Finds the activity's ApTransceiverFragment through AddApActivity.findTransceiverFragment and
 * passes the stored step index, SSID and psk to its onCommandResult(); when no fragment is found
 * the run does nothing.
 */
package app.prisavio;

import com.elrifen.home.ui.add.AddApActivity;
import com.elrifen.home.ui.add.ApTransceiverFragment;

public final class ShowSsidRunnable implements Runnable {
    public final AddApActivity presenter;
    /**
     * The three values are fixed at construction, so a later run still delivers what was captured
     * then.
     */
    public final int stepIndex;
    public final String ssid;
    public final String psk;

    public ShowSsidRunnable(AddApActivity presenter, int stepIndex, String ssid, String psk) {
        this.presenter = presenter;
        this.stepIndex = stepIndex;
        this.ssid = ssid;
        this.psk = psk;
    }

    @Override
    public void run() {
        ApTransceiverFragment transceiverFragment = AddApActivity.findTransceiverFragment(presenter);
        if (transceiverFragment != null) {
            transceiverFragment.onCommandResult(stepIndex, ssid, psk);
        }
    }
}
