/*
 * Safebox variant of the manual connect screen with the 4_2 stepper image. It hides the notice and
 * ignores its clicks. Once the SSID matches, it posts a task to the main thread that starts the
 * step named by pairingView.
 */
package apconfig2;

import app.prisavio.ManualConnectFragment;

import com.elrifen.home.base.BaseTaskFragment;

public class SafeboxStep3Fragment extends ManualConnectFragment {
    @Override
    public final int getStepImageResId() {
        return com.philips.home.R.drawable.stepper_4_2;
    }

    @Override
    public final boolean shouldShowNotice() {
        return false;
    }

    @Override
    public final void onNoticeClicked() {
    }

    @Override
    public final void onSsidMatched() {
        BaseTaskFragment.postOnMain(new Runnable() {
            @Override
            public final void run() {
                SafeboxStep3Fragment.this.connectSocket(SafeboxStep3Fragment.this.pairingView.getStepName());
            }
        });
    }
}
