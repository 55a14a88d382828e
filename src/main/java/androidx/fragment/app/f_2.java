/*
 * The app's own bundle of deferred jobs kept under this short name (not a fragment library class).
 * Each instance holds a kind, an owner and one value; run() casts owner and value to what the kind
 * expects. Kind 3 shows why a start-up step stopped. Kind 4 turns the device-list reply into the
 * device list and rebuilds the device cache, and kind 5 reports a failed device-list fetch to the
 * waiting callback. Kinds 7 and 8 show why an account chain failed on the bind and third-party
 * sign-up screens.
 */
package androidx.fragment.app;

import app.init.StepActivity;

import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.business.housekeeper.DeviceManager;
import com.elrifen.home.model.DeviceListBean;
import com.elrifen.home.model.FutureException;
import com.elrifen.home.ui.auth.AccountBoundActivity;
import com.elrifen.home.ui.auth.AccountThirdPartySignUpActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class f_2 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public f_2(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                ((StepActivity) owner).popMessage((String) value);
                break;
            case 4: {
                DeviceManager manager = (DeviceManager) owner;
                DeviceListBean listBean = new Gson().fromJson((JsonObject) value, DeviceListBean.class);
                manager.updateDeviceCache(listBean);
                break;
            }
            case 5: {
                DeviceManager manager = (DeviceManager) owner;
                // The callback is cleared after use, so a later fetch may start.
                ResultCallback<Void, String> callback = manager.taskCallback;
                manager.taskCallback = null;
                if (callback != null) {
                    callback.onFail((String) value);
                }
                break;
            }
            case 7:
                ((AccountBoundActivity) owner).popMessage(FutureException.getMessage((Throwable) value));
                break;
            default:
                ((AccountThirdPartySignUpActivity) owner).popMessage(FutureException.getMessage((Throwable) value));
                break;
        }
    }
}
