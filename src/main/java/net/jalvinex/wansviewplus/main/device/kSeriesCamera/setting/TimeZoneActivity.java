/*
 * Lets the user pick a camera's time zone. The list comes from the app's time zone table
 * (AppState.timeZones, or the bundled list while the table is not loaded yet) and marks the
 * camera's current zone. Tapping a zone sends it to the camera's gateway (applyTimeZone); on
 * success the cached Camera gets the new zone and the screen closes (finishTimeZoneUpdate).
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.core.net.okgo.request.PostRequest;
import com.elrifen.home.model.ResponseBean;
import com.elrifen.home.model.TimeZoneItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.net2.HttpResult;
import app.netcallback.JsonCallback;
import app.netconfig.HttpClients;
import app.state.AppState;
import app.timezone.TimeZoneManager;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.TimezoneAdapter;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.TimezoneDecoration;
import net.jalvinex.wansviewplus.support.core.api.ApiConstant;
import net.jalvinex.wansviewplus.support.core.bean.timezone.TimeZoneInfoBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public class TimeZoneActivity extends BaseTittleActivity {
    /**
     * Key of the progress dialog. sendTimeZone shows the dialog under it, and each later outcome
     * dismisses it under the same key: success through finishTimeZoneUpdate, and both failure
     * paths.
     */
    private static final String LOADING = "LOADING";

    private String deviceId;
    private Camera camera;
    private RecyclerView recyclerView;
    private TimezoneAdapter adapter;
    /**
     * The zone the user last tapped, and null until the first tap. sendTimeZone returns early
     * while it is null, and finishTimeZoneUpdate copies its name and value into the cached camera.
     */
    private TimeZoneInfoBean chosen;

    /**
     * The deviceId extra is read back in initData. It must be in the application's device cache,
     * or the screen shows an error and closes.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, TimeZoneActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    /**
     * Target of TimeZoneTask (type 0).
     */
    public static void refreshTimeZoneList(TimeZoneActivity activity) {
        // This runs after the background table load in initData, which posts it through
        // runOnUiThread, so the adapter is only touched on the main thread.
        activity.showTimeZones();
    }

    /**
     * Target of TimeZoneTask (other types).
     */
    public static void finishTimeZoneUpdate(TimeZoneActivity activity) {
        // This runs only after the gateway reported success, so the cached Camera's time config
        // changes only when the camera has accepted the zone. chosen is never null here, because
        // sendTimeZone returns before sending when it is.
        activity.progressDialogManager.dimissDialog(LOADING, 0);
        activity.camera.getTimeConfig().tzName = activity.chosen.tzName;
        activity.camera.getTimeConfig().tzValue = activity.chosen.tzValue;
        activity.finish();
    }

    /**
     * Target of ActivityCallTask (type 0).
     */
    public static void applyTimeZone(TimeZoneActivity activity) {
        // This sends whatever chosen already holds. With no tap yet, or with the camera's current
        // zone chosen, nothing is sent.
        activity.sendTimeZone();
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        // The list is the whole content area. Its adapter is attached later in initData, once the
        // camera has been found.
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new TimezoneDecoration(this));
        return recyclerView;
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getString(R.string.set_time_zone));
    }

    @Override
    public void initData() {
        deviceId = getIntent().getStringExtra("deviceId");
        camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        // A missing camera or time config ends the screen here. The return keeps showTimeZones and
        // sendTimeZone from ever reading a null time config.
        if (camera == null || camera.getTimeConfig() == null) {
            MessageUtil.single(R.string.common_error);
            finish();
            return;
        }
        adapter = new TimezoneAdapter(this);
        // A tap sends the zone at once, with no confirm step.
        adapter.setOnItemClickListener((view, position, bean) -> {
            chosen = bean;
            sendTimeZone();
        });
        recyclerView.setAdapter(adapter);
        // The table is loaded only when both lists are empty. If either has entries, the list is
        // shown synchronously from it.
        if (AppState.timeZones.isEmpty() && AppState.cachedTimeZones.isEmpty()) {
            // The table is filled off the main thread, then the list is shown on it.
            new Thread(() -> {
                TimeZoneManager.getInstance().loadTimeZoneFile();
                runOnUiThread(new TimeZoneTask(this, 0));
            }).start();
        } else {
            showTimeZones();
        }
    }

    private void showTimeZones() {
        // The loaded table wins, and the bundled list is used only while the table is empty. If
        // both are still empty after the load, the list shows no rows.
        List<TimeZoneItem> items = AppState.timeZones.isEmpty() ? AppState.cachedTimeZones : AppState.timeZones;
        List<TimeZoneInfoBean> beans = new ArrayList<>();
        for (TimeZoneItem item : items) {
            TimeZoneInfoBean bean = new TimeZoneInfoBean();
            bean.districtName = item.showName();
            bean.tzName = item.getName();
            // The numeric value is kept as a string because it goes into the request body as is.
            bean.tzValue = String.valueOf(item.getTzValue());
            bean.tzUtc = item.showArea();
            // A row is marked when its name equals the camera's current tzName. TextUtils.equals
            // makes this comparison null-safe.
            bean.setSelected(TextUtils.equals(bean.tzName, camera.getTimeConfig().getTzName()));
            beans.add(bean);
        }
        adapter.setData(beans);
    }

    /**
     * Posts the chosen zone to the camera's gateway time-config endpoint.
     */
    private void sendTimeZone() {
        // Tapping the zone the camera already has does nothing: no dialog and no request.
        if (chosen == null || TextUtils.equals(chosen.tzName, camera.getTimeConfig().getTzName())) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("tzName", chosen.tzName);
            body.put("tzValue", chosen.tzValue);
        } catch (JSONException e) {
            // The put failed before the dialog was shown, so leaving here leaves the screen
            // unchanged.
            return;
        }
        // The dialog opens before the request, and every callback path below closes it.
        progressDialogManager.showDialog(LOADING, this);
        ((PostRequest) ((PostRequest) HttpClients.newPostRequest(camera.getGatewayUrl() + ApiConstant.URL_CAM_GW_TIME_ZONE, true).tag(this))
                .upJson(ApiConstant.getReqBody(body, deviceId)))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onSuccess(HttpResult<ResponseBean<Object>> result) {
                        // A missing body and a body that is not marked successful both count as
                        // failure. On failure the cache is left untouched and the screen stays
                        // open, so another zone can be tried.
                        if (result.value != null && result.value.isSuccess()) {
                            finishTimeZoneUpdate(TimeZoneActivity.this);
                        } else {
                            progressDialogManager.dimissDialog(LOADING, 0);
                            MessageUtil.snackbar(getRootView(), R.string.common_error);
                        }
                    }

                    @Override
                    public void onError(HttpResult<ResponseBean<Object>> result) {
                        // The base callback handles the error first, then the dialog is closed and
                        // an error is shown.
                        super.onError(result);
                        progressDialogManager.dimissDialog(LOADING, 0);
                        MessageUtil.snackbar(getRootView(), R.string.common_error);
                    }
                });
    }
}
