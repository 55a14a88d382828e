/*
 * Finds the activity's ApTransceiverFragment and calls its onCommandError() with the stored
 * values; when no fragment is found the run does nothing.
 */
package app.prisavio;

import com.elrifen.home.model.AlfredError;
import com.elrifen.home.ui.add.AddApActivity;
import com.elrifen.home.ui.add.ApTransceiverFragment;

public final class ShowChannelErrorRunnable implements Runnable {
    public final AddApActivity presenter;
    public final AlfredError error;
    public final int channel;
    public final String ssid;

    /**
     * The constructor takes channel, ssid, error, but onCommandError receives channel, error,
     * ssid; keep that order in mind when changing either side.
     */
    public ShowChannelErrorRunnable(AddApActivity presenter, int channel, String ssid, AlfredError error) {
        this.presenter = presenter;
        this.channel = channel;
        this.ssid = ssid;
        this.error = error;
    }

    @Override
    public void run() {
        ApTransceiverFragment transceiverFragment = AddApActivity.findTransceiverFragment(presenter);
        if (transceiverFragment != null) {
            transceiverFragment.onCommandError(channel, error, ssid);
        }
    }
}
