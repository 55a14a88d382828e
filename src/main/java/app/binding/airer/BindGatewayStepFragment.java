/*
 * A gateway binding step: startConnecting posts a task that opens the socket for the UI host's
 * current step name. The fragment also supplies the step image and the target access-point image.
 */
package app.binding.airer;

import app.prisavio.ApConnectBaseFragment;

import com.elrifen.home.base.BaseTaskFragment;

public class BindGatewayStepFragment extends ApConnectBaseFragment {
    /**
     * A single instance is kept in a field and posted each time connecting starts.
     */
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            connectSocket(pairingView.getStepName());
        }
    };

    @Override
    public void startConnecting() {
        BaseTaskFragment.post(refreshTask);
    }

    @Override
    public int getStepImageResId() {
        return com.philips.home.R.drawable.stepper_6_3;
    }

    @Override
    public int getTargetApImageResId() {
        return com.philips.home.R.drawable.bind_gw_step3;
    }

    public final static int DEFAULT_VALUE = 0;
}
