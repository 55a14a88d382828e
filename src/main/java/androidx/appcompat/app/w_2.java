/*
 * The app's own bundle of deferred jobs kept under this short name (not an appcompat class). Each
 * instance holds a kind, an owner and one value; run() casts owner and value to what the kind
 * expects. Kind 3 takes the cameras of the device-list reply into the camera cache and fetches
 * the devices' service addresses and details, kind 4 shows a message on a sign-in screen, and kind 7 prepares the
 * media channel of the camera detail screen.
 */
package androidx.appcompat.app;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.housekeeper.BaseDeviceActivity;
import com.elrifen.home.business.housekeeper.DetailsFetcher;
import com.elrifen.home.business.housekeeper.DeviceListListener;
import com.elrifen.home.business.housekeeper.DeviceManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.state.AppState;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;

public final class w_2 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public w_2(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                DeviceManager manager = (DeviceManager) owner;
                DeviceListBean listBean = new Gson().fromJson((JsonObject) value, DeviceListBean.class);
                MainApplication.getApplication().getDeviceCache().upDate(listBean.conDevices, listBean.devGenerals, listBean.pairs, listBean.devCmpts);
                // The cameras' details come from each camera's gateway once their addresses are in.
                Set<String> ids = manager.fetchCameraDevConfig();
                Map<String, List<String>> byGateway = new HashMap<>();
                for (String id : ids == null ? Collections.<String>emptySet() : ids) {
                    Camera camera = MainApplication.getApplication().getDeviceCache().get(id);
                    if (camera != null) {
                        BaseDeviceActivity.addToMultiMap(byGateway, camera.getGatewayUrl(), id);
                    }
                }
                for (Map.Entry<String, List<String>> gateway : byGateway.entrySet()) {
                    new DeviceApiUnit(ActivityTrackingApplication.instance).getDeviceInfo(gateway.getKey(), gateway.getValue(), new DeviceListListener(manager));
                }
                // The other devices get their addresses, then each device fetches its details.
                manager.fetchDeviceDevConfig();
                AppState.deviceListCache.data.forEach(new DetailsFetcher());
                break;
            }
            case 4:
                ((BaseTaskActivity) owner).popMessage((String) value);
                break;
            default:
                DeviceDetailActivity.initMediaChannel((DeviceDetailActivity) owner, (String) value);
                break;
        }
    }
}
