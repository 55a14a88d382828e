/*
 * Shows a paged list of inbox messages, either for the signed-in account or for one lock or safe
 * box, chosen by the request ID passed in the intent. onCreate resolves the title from that ID
 * before the base records screen is set up. fetchPage then starts a RequestThread, which calls
 * loadMessages off the main thread. loadMessages keeps a paging cursor in currentDate and
 * currentTime: a fresh load resets it, and each successful page moves currentTime to that page's
 * tail time. Results and errors go back through the async callbacks.
 */
package com.elrifen.home.ui.inbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import inbox.InboxMessageHolder;
import app.ui.view.AppHelper;
import app.http.response.ApiError;
import app.http.response.ParsedResponse;
import app.records.RecordsActivity;
import app.records.RecordsAdapter;
import app.device.api.InboxApi;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.core.net.api.CloudApiImpl;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.DeviceBean;
import com.elrifen.home.model.InboxMessage;
import com.elrifen.home.model.InboxMessageBean;
import com.elrifen.home.model.InboxMessageSet;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.Message;
import com.elrifen.home.model.MessageSet;
import com.elrifen.home.model.SafeBox;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import org.json.JSONException;
import org.json.JSONObject;

public class InboxDetailsActivity extends RecordsActivity {

    public static final int DEFAULT_CODE = 0;

    /**
     * Either the literal "AccountMessages" for account-wide messages, or a device ID that is
     * looked up in the device list.
     */
    public String requestId;

    public String title;


    /**
     * Paging cursor shared by successive loadMessages calls; a null currentTime means the next
     * request starts from the beginning of currentDate.
     */
    public String currentDate;
    public String currentTime;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_inbox_details;
    }

    @Override
    public final RecordsAdapter<InboxMessage> createAdapter() {
        return new InboxMessageHolder(this, records);
    }

    @Override
    public final Message createHeader(Message message) {
        // The cast assumes the records list only ever holds InboxMessage. The copy carries only
        // the device ID and the three time values.
        InboxMessage msg = (InboxMessage) message;
        return new InboxMessage(msg.getDeviceID(), msg.getCtime(), msg.getCreateTime(), msg.getLocaltime());
    }

    @Override
    public final MessageSet<InboxMessage> createMessageSet() {
        return new InboxMessageSet();
    }


    @Override
    public final String getToolbarTitle() {
        return title;
    }

    /**
     * Blocks on network calls, so it must run off the main thread. newer=true restarts from the
     * current date; false continues from the stored cursor. It throws when local device data is
     * missing, and the caller turns that into a generic failure.
     */
    public static void loadMessages(InboxDetailsActivity activity, boolean newer) throws Exception {
        final int ITEMS_PER_PAGE = 20;
        if (TextUtils.equals(activity.requestId, "AccountMessages")) {

            // A fresh load restarts paging from the current date
            if (newer) {
                activity.currentDate = InboxMessage.printCurrentData("GMT");
                activity.currentTime = null;
            }

            CloudApiImpl accountApi = AppHelper.deviceApi;
            JSONObject params = new JSONObject();
            try {
                params.put("cdate", activity.currentDate);
                // JSONObject.put with a null value removes the key, so a fresh load sends no ctime
                // at all. Later calls send the tail time of the previous page.
                params.put("ctime", activity.currentTime);
                params.put("limit", ITEMS_PER_PAGE);
            } catch (JSONException e) {}
            ParsedResponse top3Result = accountApi.requestForResult("/v1/list-user-eventmsg", params, true, InboxMessageBean.class);

            if (top3Result.success) {
                InboxMessageBean msgs = (InboxMessageBean) top3Result.data;
                // Advancing currentTime here is what makes the next non-fresh call fetch the
                // following page instead of repeating this one.
                activity.currentTime = msgs.getTailTime();
                activity.onCloudMessagesAsync(msgs.getMessages());

            } else {
                activity.onCloudErrorAsync(new ApiError(top3Result.resultCode, top3Result.message));

            }


        } else {

            // Device messages need the device's own time zone and message server. These come only
            // from locks and safe boxes held by the device manager.
            DeviceBean device = DelegatingDeviceManager.getInstance().getDeviceList().getDevice(activity.requestId);
            if (null == device) {
                throw new Exception(MiscUtils.formatWithLocale("Missing local data of \"%s\"!!!", activity.requestId));

            }

            String tz = null;
            InboxApi api = null;
            // Other device types leave tz and api null, so they fall through to the "Illegal
            // request parameters" exception below.
            switch (device.getDeviceType()) {
                case BLE_LOCK:
                case WIFI_LOCK:
                    ObvaRia obvaRia = (ObvaRia) DelegatingDeviceManager.getInstance().findDevice(device.getDeviceType(), device.getDeviceID());
                    if (null != obvaRia) {
                        tz = obvaRia.getExt().getTimeZoneValue();
                        api = obvaRia.getEmcServer();
                    } else {
                        throw new Exception(MiscUtils.formatWithLocale("Missing local data of %s \"%s\"!!!", device.getDeviceType(), device.getDeviceID()));

                    }
                    break;
                case SAFE_BOX:
                    SafeBox safeBox = (SafeBox) DelegatingDeviceManager.getInstance().findDevice(device.getDeviceType(), device.getDeviceID());
                    if (null != safeBox) {
                        tz = safeBox.getExt().getTimeZoneValue();
                        api = safeBox.getEmcServer();
                    } else {
                        throw new Exception(MiscUtils.formatWithLocale("Missing local data of %s \"%s\"!!!", device.getDeviceType(), device.getDeviceID()));

                    }
                    break;
                default:
                    break;
            }

            if (TextUtils.isEmpty(tz) || null == api) {
                throw new Exception(MiscUtils.formatWithLocale("Illegal request parameters of \"%s\"!!!", activity.requestId));

            } else {
                if (newer) {
                    // For devices, the fresh date is computed in the device's time zone rather
                    // than in GMT.
                    activity.currentDate = InboxMessage.printCurrentData(tz);
                    activity.currentTime = null;

                }

                ParsedResponse top3Result = api.fetchInboxMessages(activity.currentDate, activity.currentTime);
                if (top3Result.success) {
                    InboxMessageBean msgs = (InboxMessageBean) top3Result.data;
                    activity.currentTime = msgs.getTailTime();
                    activity.onCloudMessagesAsync(msgs.getMessages());

                } else {
                    activity.onCloudErrorAsync(new ApiError(top3Result.resultCode, top3Result.message));

                }

            }


        }


    }

    /**
     * mode 1 means a fresh load; any other value continues paging. Any exception, including
     * missing local data, is reported as a generic request failure and its own message is dropped.
     */
    public final class RequestThread extends Thread {

        public final int mode;

        public RequestThread(int mode) {
            this.mode = mode;
        }

        @Override
        public void run() {

            try {
                loadMessages(InboxDetailsActivity.this, 1 == mode);

            } catch (Exception e) {
                onCloudErrorAsync(new ApiError(AlfredError.REQUEST_FAILED.toDescription()));

            }


        }
    }

    @Override
    public final void fetchPage(int mode) {

        // Each page request runs on its own new thread, which keeps network I/O off the main
        // thread. A screen closed in onCreate fetches nothing.
        if (!isFinishing()) {
            new RequestThread(mode).start();
        }


    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context. did is a device ID or
     * "AccountMessages".
     */
    public static void start(Context context, String did) {
        Intent intent = new Intent(context, InboxDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("RequestID", did);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // The title is resolved before super.onCreate. An unknown device ID logs an error and
        // closes the screen; the base setup still runs, and no page is fetched.
        requestId = getIntent().getStringExtra("RequestID");

        if (TextUtils.equals(requestId, "AccountMessages")) {
            title = MiscUtils.getStringRes(R.string.me_inside_message_title);
        } else {
            DeviceBean deviceBean = DelegatingDeviceManager.getInstance().getDeviceList().getDevice(requestId);
            if (null != deviceBean) {
                title = deviceBean.getAlias();
            } else {
                error("Missing local data of \"%s\"!!!", requestId);
                finish();
            }
        }

        super.onCreate(savedInstanceState);

    }
}
