/*
 * Click listener for the timeout dialog that asks the fragment's pairingView to go back a step. It keeps
 * the fragment reference only to reach pairingView.
 */
package app.prisavio;

import android.view.View;

// ******************************************************************************************************************
// Retry listener
// ******************************************************************************************************************
public final class ApConnectRetryListener
        implements View.OnClickListener {

    public final ApConnectBaseFragment fragment;

    public ApConnectRetryListener( ApConnectBaseFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onClick( View v ) {
        fragment.pairingView.postPreviousStep();
    }
}
