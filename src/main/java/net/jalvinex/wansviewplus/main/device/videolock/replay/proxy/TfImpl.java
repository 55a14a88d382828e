/*
 * Serves replay data from the camera's memory card instead of the cloud. fetchUi checks whether
 * the camera answers on the local network and stores the outcome in isInLan. The calendar,
 * group-list and delete calls use that flag to choose between the camera's local address and a
 * given proxy host, then forward the request to LocalStorageApiUnit. Calling fetchUi first
 * matters, because until a probe fails every request goes to the local address.
 */
package net.jalvinex.wansviewplus.main.device.videolock.replay.proxy;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import net.jalvinex.wansviewplus.main.device.videolock.replay.VideoLockReplayFragment;
import net.jalvinex.wansviewplus.support.core.api.ApiConstant;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.LocalStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.bean.LanProbeBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.utils.DateUtil;

public class TfImpl implements VideoLockReplayFunc {
    private final LocalStorageApiUnit localStorageApiUnit;
    private final DeviceApiUnit deviceApiUnit;
    /**
     * Starts true, so requests made before any probe use the local address; only a failed probe in
     * fetchUi sets it to false.
     */
    private boolean isInLan = true;

    public TfImpl(Context context) {
        this.localStorageApiUnit = new LocalStorageApiUnit(context);
        this.deviceApiUnit = new DeviceApiUnit(context);
    }

    @Override
    public void fetchUi(Camera camera, OkgoCommonListener<VideoLockReplayFragment.Replay_UI_MODE> callback) {
        // A null camera, a missing card config or any status other than 2 gives NO_TF without
        // probing.
        if (camera != null && camera.tfcardConfig != null && camera.tfcardConfig.status == 2) {
            // The probe gives up after 3000 ms, and success means direct local access works.
            deviceApiUnit.doLanProbe(camera.networkConfig.localDirectProbeUrl, camera.deviceId, 3000L, new OkgoCommonListener<LanProbeBean>() {
                @Override
                public void onSuccess(LanProbeBean lanProbeBean) {
                    isInLan = true;
                    callback.onSuccess(VideoLockReplayFragment.Replay_UI_MODE.NORMAL);
                }

                @Override
                public void onFail(int code, String message) {
                    isInLan = false;
                    // Off the local network, cameras that support remote card access still get
                    // NORMAL, because later requests can then take the proxy route; all other
                    // cameras get NOT_IN_LAN.
                    if(camera.isSupportRemoteTf()){
                        callback.onSuccess(VideoLockReplayFragment.Replay_UI_MODE.NORMAL);
                    }else {
                        callback.onSuccess(VideoLockReplayFragment.Replay_UI_MODE.NOT_IN_LAN);
                    }
                }
            });
        } else {
            callback.onSuccess(VideoLockReplayFragment.Replay_UI_MODE.NO_TF);
        }
    }

    @Override
    public void getCloudCalendar(String proxy, Camera camera, OkgoCommonListener<List<String>> callback) {
        String url = !TextUtils.isEmpty(proxy) && !isInLan ? "http://" + proxy + "/api" + ApiConstant.URL_CLOUD_CLOUD_CALENDAR + "?proxy=" + proxy :
                "http://" + camera.networkConfig.localIp + ":80/api" + ApiConstant.URL_CLOUD_CLOUD_CALENDAR;

        localStorageApiUnit.getCloudCalendar(url, camera.deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(),
                new OkgoCommonListener<List<String>>() {
                    @Override
                    public void onSuccess(List<String> strings) {
                        callback.onSuccess(strings);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        callback.onFail(code, message);
                    }
                });
    }

    @Override
    public void getGroupList(String proxy, Camera camera, long tm, long query_Tm, long keep_Tm, OkgoCommonListener<GroupListBean> callback) {
        // Uses the same address rule as the calendar call. The day bounds are computed from tm
        // with the camera's time-zone name.
        String url = !TextUtils.isEmpty(proxy) && !isInLan ? "http://" + proxy + "/api" + ApiConstant.URL_CLOUD_GROUP_LIST + "?proxy=" + proxy :
                "http://" + camera.networkConfig.localIp + ":80/api" + ApiConstant.URL_CLOUD_GROUP_LIST;

        localStorageApiUnit.getGroupList(url, camera.deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(),
                DateUtil.getTimesmorning(tm, camera.getTimeConfig().getTzName()),
                DateUtil.getTimesnight(tm, camera.getTimeConfig().getTzName()),
                new OkgoCommonListener<GroupListBean>() {
                    @Override
                    public void onSuccess(GroupListBean groupListBean) {
                        callback.onSuccess(groupListBean);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        callback.onFail(code, message);
                    }
                });
    }

    @Override
    public void deleteGroups(String proxy, Camera camera, GroupListBean.GroupInfo source, GroupListBean.GroupInfo target, OkgoCommonListener<Object> callback) {
        // Uses the same address rule again, with the group-removal path.
        String url = !TextUtils.isEmpty(proxy) && !isInLan ? "http://" + proxy + "/api" + ApiConstant.URL_CLOUD_REMOVE_GROUPS + "?proxy=" + proxy :
                "http://" + camera.networkConfig.localIp + ":80/api" + ApiConstant.URL_CLOUD_REMOVE_GROUPS;

        localStorageApiUnit.deleteGroups(url, camera.deviceId, camera.accessKey, camera.getTimeConfig().getTzName(),
                camera.getTimeConfig().getTzValue(), source, target, new OkgoCommonListener<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess(o);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        callback.onFail(code, message);
                    }
                });
    }

    /**
     * Never assigned in this class, so getKeepDay here always returns 0.
     */
    private int cloudStorageKeepDays = 0;
    @Override
    public int getKeepDay() {
        return cloudStorageKeepDays;
    }
}
