/*
 * Finds the activity's ApTransceiverFragment through AddApActivity.findTransceiverFragment and
 * passes the stored error to its onError(); when no fragment is found the run does nothing.
 */
package app.prisavio;

import com.elrifen.home.model.AlfredError;
import com.elrifen.home.ui.add.AddApActivity;
import com.elrifen.home.ui.add.ApTransceiverFragment;

public final class ShowErrorRunnable implements Runnable {
    /**
     * Captured at construction and passed unchanged, so every run reports this same error.
     */
    public final AlfredError error;
    public final AddApActivity presenter;

    public ShowErrorRunnable(AddApActivity presenter, AlfredError error) {
        this.presenter = presenter;
        this.error = error;
    }

    @Override
    public void run() {
        ApTransceiverFragment transceiverFragment = AddApActivity.findTransceiverFragment(presenter);
        if (transceiverFragment != null) {
            transceiverFragment.onError(error);
        }
    }
}
