/*
 * An airer step that waits for the access-point connection. startConnecting posts a new task that
 * connects the socket for the UI host's current step name.
 */
package app.binding.airer;

import app.prisavio.ApWaitConnectingFragment;

import com.elrifen.home.base.BaseTaskFragment;

public class BindAirerStepFragment extends ApWaitConnectingFragment {
    @Override
    public void startConnecting() {
        BaseTaskFragment.post(new Runnable() {
            @Override
            public void run() {
                connectSocket(pairingView.getStepName());
            }
        });
    }

    @Override
    public int getStepImageResId() {
        return com.philips.home.R.drawable.stepper_6_3;
    }

    public final static int STEP_INDEX = 0;
}
