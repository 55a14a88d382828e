/*
 * Acts on the bind-token request result: on success it records the phone's current SSID in the host
 * and advances.
 */
package app.binding.airer;

import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.util.WifiUtils;

public final class PairWifiCallback implements ResultCallback {
    @Override
    public void onSucc(Object o) {
        final Void res = (Void) o;
        // Index and channel are passed as -1, since only the current SSID is known at this point.
        owner.owner.host.setApInfo(-1, -1, WifiUtils.getCurrentSsid(), null);
        owner.owner.host.postTask();
    }

    /**
     * Does nothing, so the user stays on the pairing-mode screen.
     */
    @Override
    public void onFail(Object o) {
        final Void res = (Void) o;
    }

    public PairWifiCallback(final PairNextClickListener owner) {
        this.owner = owner;
    }

    public final PairNextClickListener owner;
}
