/*
 * Safebox variant of the shared access-point connect screen, supplying its stepper and target
 * images. When connecting starts, it posts refreshRunnable to the main thread, which starts the
 * step named by pairingView.
 */
package apconfig2;

import app.prisavio.ApConnectBaseFragment;

import com.elrifen.home.base.BaseTaskFragment;

public class SafeboxConnectFragment extends ApConnectBaseFragment {
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public final void run() {
            SafeboxConnectFragment.this.connectSocket(SafeboxConnectFragment.this.pairingView.getStepName());
        }
    };

    @Override
    public final int getStepImageResId() {
        return com.philips.home.R.drawable.stepper_4_2;
    }

    @Override
    public final int getTargetApImageResId() {
        return com.philips.home.R.drawable.binding_safebox_connect;
    }

    @Override
    public final void startConnecting() {
        BaseTaskFragment.postOnMain(this.refreshRunnable);
    }
}
