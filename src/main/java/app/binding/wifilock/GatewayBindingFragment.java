/*
 * Gateway access-point connection step: it supplies its stepper and target images, and it opens
 * the socket, named by the pairing view's step, once connecting starts.
 */
package app.binding.wifilock;

import app.prisavio.ApConnectBaseFragment;

import com.elrifen.home.base.BaseTaskFragment;

public class GatewayBindingFragment
        extends ApConnectBaseFragment {

    public static final int DEFAULT_CODE   = 0;
    /**
     * Kept in a field, so the same runnable instance is posted every time connecting starts.
     */
    public final         Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            connectSocket(pairingView.getStepName());
        }
    };

    @Override
    public final int getStepImageResId() {
        return com.philips.home.R.drawable.stepper_6_2;
    }

    @Override
    public final int getTargetApImageResId() {
        return com.philips.home.R.drawable.bind_gw_step3;
    }

    @Override
    public final void startConnecting() {
        BaseTaskFragment.post(refreshTask);
    }
}
