/*
 * The airer's manual-connect step: once the phone's SSID matches, it posts a task that connects
 * the socket for the UI host's current step name. The notice is hidden, so its click handler does
 * nothing.
 */
package app.binding.airer;

import app.prisavio.ManualConnectFragment;

import com.elrifen.home.base.BaseTaskFragment;

public class BindAirerRetryFragment extends ManualConnectFragment {
    @Override
    public void onSsidMatched() {
        BaseTaskFragment.post(new Runnable() {
            @Override
            public void run() {
                connectSocket(pairingView.getStepName());
            }
        });
    }

    @Override
    public boolean shouldShowNotice() {
        return false;
    }

    @Override
    public void onNoticeClicked() {

    }

    @Override
    public int getStepImageResId() {
        return com.philips.home.R.drawable.stepper_6_3;
    }

    public final static int STEP_INDEX = 0;
}
