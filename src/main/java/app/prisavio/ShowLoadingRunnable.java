/*
 * Finds the activity's ApTransceiverFragment through AddApActivity.findTransceiverFragment and
 * calls its onSocketClosed(); when no fragment is found the run does nothing.
 */
package app.prisavio;

import com.elrifen.home.ui.add.AddApActivity;
import com.elrifen.home.ui.add.ApTransceiverFragment;

public final class ShowLoadingRunnable implements Runnable {
    public final AddApActivity presenter;

    public ShowLoadingRunnable(AddApActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ApTransceiverFragment transceiverFragment = AddApActivity.findTransceiverFragment(presenter);
        // Null means no such fragment exists now; the call is dropped, not retried.
        if (transceiverFragment != null) {
            transceiverFragment.onSocketClosed();
        }
    }
}
