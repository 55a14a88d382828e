/*
 * Drives the cloud side of adding a camera once it has a bind token: it polls the bind check until
 * the camera is bound, then waits for the camera to come online, and it uses the device list to
 * look up the camera's product name. Each request runs only while isViewActivated() is true. A
 * result that can be retried posts one of the small Runnable task classes, which calls back into
 * these methods after a delay. Online detection pairs a 15 second timeout task with the
 * DeviceDetailsEvent subscriber, which receives events through the EventBus registration made in
 * onCreate.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi;

import android.os.Bundle;
import android.text.TextUtils;

import com.elrifen.home.business.logger.Logger;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.TripartiteBindCheckResponse;
import com.elrifen.home.util.MiscUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import net.jalvinex.wansviewplus.main.application.BaseTaskTitleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceAlreadyActivity;
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceGeneralsBean;
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.view.AppHelper;
import app.event.DeviceDetailsEvent;
import app.event.HomeRefreshEvent;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;

public abstract class BaseAddDeviceActivity extends BaseTaskTitleActivity {

    /**
     * Sent as bindToken to the bind check, and written with type into every LOGCache line.
     */
    protected String token;
    protected int type;
    /**
     * Set from the bind check response on code 0 or 2015, then used to match the device list, the
     * device cache and DeviceDetailsEvent.
     */
    protected String deviceId;
    protected String prodName;

    /**
     * Attempt number shown as No.%d in the log; it is incremented by each bind or list request and
     * set back to 0 when a poll ends or the view is inactive, so three polls in a row log No.1,
     * No.2 and No.3.
     */
    private int checkCount;
    /**
     * Round counter for checkDeviceOnline, only ever incremented, at the start of each round.
     */
    private int gotRetry;
    /**
     * Set when the details event for deviceId has been handled in the current round, so repeated
     * events are ignored until checkDeviceOnline clears it.
     */
    private boolean gotDetails;

    /**
     * Kept as a single instance so that removePostTask can cancel the pending 15 second timeout
     * once details arrive.
     */
    private final Runnable checkDeviceOnlineTask = new DeviceOnlineTask(this, 0);

    /**
     * Format:
     * [Add_Camera_Dev%d \"%s\"][%s] %s
     */
    public final void LOGCache(String log) {
        // For type 2 and token abc, the buffered line starts with [Add_Camera_Dev2 "abc"],
        // followed by the current time in brackets and then the message.
        Logger.logBuffered(TAG, MiscUtils.formatWithLocale("[Add_Camera_Dev%d \"%s\"][%s] %s",
                type, token, MiscUtils.currentDateTime(), log));
    }

    public final void LOGCache(String tmpl, Object... args) {
        LOGCache(MiscUtils.formatWithLocale(tmpl, args));
    }

    public abstract boolean isViewActivated();

    public final void checkDeviceBindState() {
        LOGCache("[No.%d] Request check bind start ...", ++checkCount);
        if (!isViewActivated()) {
            warn("Current view is not activated, skip!");
            checkCount = 0;
            return;
        }
        ResponseCallback<TripartiteBindCheckResponse> callback = new ResponseCallback<TripartiteBindCheckResponse>() {
            @Override
            public void onSucc(TripartiteBindCheckResponse bean) {
                LOGCache("[No.%d] Request check bind return code %d", checkCount, bean.code);
                // Codes 0, 2015 and 7 end the poll and reset checkCount; any other code means the
                // bind is not settled yet, and the check repeats.
                switch (bean.code) {
                    case 0:
                        deviceId = bean.deviceID;
                        LOGCache("[No.%d] Device is bound successfully!", checkCount);
                        checkCount = 0;
                        onCheckDeviceBindStateSuccess(bean);
                        return;
                    // The return value of the failure hook is ignored here, so this code never
                    // retries, whatever a subclass returns.
                    case 2015:
                        deviceId = bean.deviceID;
                        LOGCache("[No.%d] Device is in unexpected selling!", checkCount);
                        checkCount = 0;
                        onCheckDeviceBindStateFailed(new ApiError(bean.code, ""));
                        return;
                    case 7: {
                        LOGCache("[No.%d] Device is bound by others!", checkCount);
                        checkCount = 0;
                        // Passes an empty name when the response carries no account.
                        String username = bean.account == null ? "" : bean.account.username;
                        AddDeviceAlreadyActivity.start(BaseAddDeviceActivity.this, username, type);
                        return;
                    }
                    default:
                        trace("Check bind result after 3 seconds ...");
                        // DeviceBindTask action 0 calls checkDeviceBindState again, so polling
                        // continues with no upper limit while the view stays active.
                        postTask(3000, new DeviceBindTask(BaseAddDeviceActivity.this, 0));
                }
            }

            @Override
            public void onFail(ApiError error) {
                LOGCache("[No.%d] Request check bind failed! (%s)", checkCount, error.message);
                // A subclass returns true to stop here; the default false falls through to the 3
                // second retry.
                if (onCheckDeviceBindStateFailed(error)) {
                    return;
                }
                trace("Check bind result after 3 seconds ...");
                postTask(3000, new ScanQrCheckTask(BaseAddDeviceActivity.this, 1));
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("bindToken", token);
        } catch (JSONException e) {
            // ignored, the request is sent without the token
        }
        AppHelper.deviceApi.requestAsync("/v3/check-bind", params, callback);
    }

    public final void checkDeviceList() {
        LOGCache("[No.%d] Request device list start ...", ++checkCount);
        if (!isViewActivated()) {
            warn("Current view is not activated, skip!");
            checkCount = 0;
            return;
        }
        AppHelper.deviceApi.requestAsync("/v3/device-list", null, new ResponseCallback<JsonObject>() {
            @Override
            public void onSucc(JsonObject data) {
                LOGCache("[No.%d] Request device list success", checkCount);
                // Any exception from parsing or from onCheckDeviceListSuccess, including a
                // subclass override, leads to the retry below.
                try {
                    DeviceListBean mResult = new Gson().fromJson(data, DeviceListBean.class);
                    if (mResult == null)
                        throw new IllegalArgumentException(AlfredError.RESPONSE_ILLEGAL_FORMAT.toDescription());
                    onCheckDeviceListSuccess(mResult);
                } catch (Exception e) {
                    trace("Check device list after 3 seconds ...");
                    // DeviceBindTask action 1 runs checkDeviceList again.
                    postTask(3000, new DeviceBindTask(BaseAddDeviceActivity.this, 1));
                }
            }

            @Override
            public void onFail(ApiError error) {
                LOGCache("[No.%d] Request check device list failed! (%s)", checkCount, error.message);
                trace("Check device list after 3 seconds ...");
                // DeviceOnlineTask action 1 also runs checkDeviceList, so a failed request repeats
                // the list request and does not start an online check.
                postTask(3000, new DeviceOnlineTask(BaseAddDeviceActivity.this, 1));
            }
        });
    }

    /**
     * One waiting round: it asks the home screen to refresh, then arms a 15 second timeout that
     * starts the next round if no matching details event arrives first.
     */
    public final void checkDeviceOnline() {
        LOGCache("Fetching device details round%d ...", ++gotRetry);
        if (!isViewActivated()) {
            warn("Current view is not activated, skip!");
            checkCount = 0;
            return;
        }

        // Cleared before the refresh is posted, so the details event for this round can be
        // handled.
        gotDetails = false;
        postEvent(new HomeRefreshEvent(true));
        postTask(15000, checkDeviceOnlineTask);
    }

    /**
     * Copies the product name of the entry whose deviceId matches; if no entry matches, prodName
     * keeps its previous value.
     */
    public void onCheckDeviceListSuccess(DeviceListBean result) {
        for (DeviceGeneralsBean device : result.devGenerals) {
            if (TextUtils.equals(deviceId, device.deviceId)) {
                prodName = device.prodName;
                break;
            }
        }
    }

    /**
     * The default reaction to a successful bind is to start waiting for the camera to come online.
     */
    public void onCheckDeviceBindStateSuccess(TripartiteBindCheckResponse response) {
        checkDeviceOnline();
    }

    /**
     * @return true handled and no need to retry
     * block the default retry rules.
     */
    public boolean onCheckDeviceBindStateFailed(ApiError error) {
        return false;
    }

    /**
     * Reads the cached Camera for deviceId; a missing or offline camera re-arms the timeout task
     * after 3 seconds, which starts a new round, and doSuccess runs only once the camera is
     * online.
     */
    public void onCheckDeviceDetailsSuccess() {
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null || !camera.isOnline()) {
            // device offline then retry it
            LOGCache("[No.%d] Request check device state is offline!", checkCount);
            trace("Check device state after 3 seconds ...");
            postTask(3000, checkDeviceOnlineTask);
            return;
        }
        doSuccess();
    }

    /**
     * Specific jobs when device is already online
     */
    public abstract void doSuccess();

    //<editor-fold defaultstate="collapsed" desc="Event Handler">

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for onEvDeviceGotDetails to receive events; onDestroy removes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvDeviceGotDetails(DeviceDetailsEvent event) {
        // Ignores events for other devices, and any further event once one has been handled in
        // this round.
        if (!TextUtils.equals(event.deviceId, deviceId) || gotDetails)
            return;
        gotDetails = true;
        // Cancels the pending timeout so a new round does not start while this result is being
        // checked.
        removePostTask(checkDeviceOnlineTask);
        LOGCache("[No.%d] Got device details of %s", checkCount, deviceId);
        // If the view is no longer active, the poll stops here with gotDetails still set.
        if (isViewActivated())
            onCheckDeviceDetailsSuccess();
    }

    //</editor-fold>
}
