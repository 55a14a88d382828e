/*
 * Completes the pair mode request. On success it stores the phone's current SSID in ui, with -1
 * for index and channel and a null last value, then calls ui.postTask. Failures are ignored, so
 * the screen stays as it is.
 */
package apconfig2;

import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.util.WifiUtils;

public final class PairModeCallback implements ResultCallback {
    public final NextClickListener clickListener;

    public PairModeCallback(NextClickListener nextClickListener) {
        this.clickListener = nextClickListener;
    }

    @Override
    public final void onSucc(Object result) {
        // use the currently connected Wi-Fi as the target access point
        PreparePairFragment preparePairFragment = this.clickListener.fragment;
        preparePairFragment.ui.setApInfo(-1, -1, WifiUtils.getCurrentSsid(), null);
        preparePairFragment.ui.postTask();
    }

    @Override
    public final void onFail(Object error) {
    }
}
