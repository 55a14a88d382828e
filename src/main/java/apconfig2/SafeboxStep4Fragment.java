/*
 * Safebox variant of the wait-for-connection screen with the 4_2 stepper image. When connecting
 * starts, it posts a task to the main thread that starts the step named by pairingView.
 */
package apconfig2;

import app.prisavio.ApWaitConnectingFragment;

import com.elrifen.home.base.BaseTaskFragment;

public class SafeboxStep4Fragment extends ApWaitConnectingFragment {
    @Override
    public final int getStepImageResId() {
        return com.philips.home.R.drawable.stepper_4_2;
    }

    @Override
    public final void startConnecting() {
        BaseTaskFragment.postOnMain(new Runnable() {
            @Override
            public final void run() {
                SafeboxStep4Fragment.this.connectSocket(SafeboxStep4Fragment.this.pairingView.getStepName());
            }
        });
    }
}
