/*
 * Base fragment that implements BaseAutoUnlockUI by forwarding both calls to the host activity,
 * which onAttach binds as baseUI. Calls made before attach would find baseUI null.
 */
package app.autounlock;

import android.content.Context;

import app.obvaria.ui.ObvaRiaBaseFragment;

public abstract class AutoUnlockDelegateBase extends ObvaRiaBaseFragment implements BaseAutoUnlockUI {
    public BaseAutoUnlockUI baseUI;

    /**
     * No-op hook for subclasses.
     */
    public void onAutoUnlockReady(boolean checkMapService) {
    }

    @Override
    public void onAttach(Context context) {
        if (context instanceof BaseAutoUnlockUI) {
            this.baseUI = (BaseAutoUnlockUI) context;
            super.onAttach(context);
            return;
        }
        // The host must implement BaseAutoUnlockUI, otherwise attaching fails.
        throw new ClassCastException(new StringBuilder().append(context).append(" must implement IBaseAutoUnlockUI").toString());
    }

    @Override
    public final void checkMapService() {
        this.baseUI.checkMapService();
    }

    @Override
    public final void checkGeofence2(String deviceId) {
        this.baseUI.checkGeofence2(deviceId);
    }
}
