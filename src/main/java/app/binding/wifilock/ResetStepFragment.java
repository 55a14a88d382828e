/*
 * Wait-for-connection step: it shows its stepper image and, when connecting starts, posts a socket
 * connection named by the pairing view's current step.
 */
package app.binding.wifilock;

import app.prisavio.ApWaitConnectingFragment;

import com.elrifen.home.base.BaseTaskFragment;

public class ResetStepFragment
        extends ApWaitConnectingFragment {

    public static final int DEFAULT_CODE = 0;

    @Override
    public final int getStepImageResId() {
        return com.philips.home.R.drawable.stepper_6_2;
    }

    @Override
    public final void startConnecting() {
        // A new runnable is created on every call, unlike the field kept in the gateway step.
        BaseTaskFragment.post(new Runnable() {
            @Override
            public void run() {
                connectSocket(pairingView.getStepName());
            }
        });
    }
}
