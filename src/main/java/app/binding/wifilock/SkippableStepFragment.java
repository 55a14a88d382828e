/*
 * Manual-connect step whose notice is hidden and ignores clicks; it opens the socket, named by the
 * current step, only once the access point SSID is matched.
 */
package app.binding.wifilock;

import app.prisavio.ManualConnectFragment;

import com.elrifen.home.base.BaseTaskFragment;

public class SkippableStepFragment
        extends ManualConnectFragment {

    public static final int DEFAULT_CODE = 0;

    @Override
    public final int getStepImageResId() {
        return com.philips.home.R.drawable.stepper_6_2;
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
        // The socket is opened only after the SSID match is reported, never as soon as the
        // fragment starts.
        BaseTaskFragment.post(new Runnable() {
            @Override
            public void run() {
                connectSocket(pairingView.getStepName());
            }
        });
    }
}
