/*
 * Serves replay data from cloud storage for one camera. fetchUi picks which replay screen to show.
 * The other calls forward calendar, group-list and delete requests to CloudStorageApiUnit and pass
 * results and errors straight back. fetchUi also scans the account's orders to record how many
 * days recordings are kept for this camera, and getKeepDay returns that number. Every request is
 * asynchronous, so getKeepDay reflects the scan only after fetchUi's callback has run; before that
 * it returns 0.
 */
package net.jalvinex.wansviewplus.main.device.videolock.replay.proxy;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlinx.coroutines.internal.d_2;

import net.jalvinex.wansviewplus.main.device.videolock.replay.VideoLockReplayFragment;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageDeviceBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;

public class CloudImpl implements VideoLockReplayFunc {

    /**
     * Largest cycleDays found for this camera. It is only ever raised and never reset, so repeated
     * fetchUi calls keep the maximum across all scans done by this instance.
     */
    private int cloudStorageKeepDays = 0;
    private final CloudStorageApiUnit cloudStorageApiUnit;
    private final Context context;

    public CloudImpl(Context context) {
        this.context = context;
        this.cloudStorageApiUnit = new CloudStorageApiUnit(context);
    }

    @Override
    public void fetchUi(Camera camera, OkgoCommonListener<VideoLockReplayFragment.Replay_UI_MODE> callback) {
        ArrayList<Integer> channel = new ArrayList<>();
        channel.add(1);
        channel.add(2);

        // Only orders with these status codes on the two channels above are requested; the codes
        // are passed to the API unchanged.
        List<Integer> status = Arrays.asList(3, 6, 7, 16);

        cloudStorageApiUnit.getOrderList(channel, status, new OkgoCommonListener<CloudStorageOrderBean>() {
            @Override
            public void onSuccess(CloudStorageOrderBean cloudStorageOrderBean) {
                // A null order list skips the scan, and the screen is still chosen below.
                if (cloudStorageOrderBean.orders != null) {
                    // Integer.parseInt throws on a null or non-numeric cycleDays, and the catch
                    // ends the whole scan there, keeping whatever maximum was already found.
                    // Example: if this camera's orders have cycles "30", "x" and "90" in that
                    // order, the result is 30, because the loop stops at "x" and never reads "90".
                    try {
                        orders:
                        for (CloudStorageOrderBean.CloudStorageOrder o : cloudStorageOrderBean.orders) {
                            // An order counts only if one of its devices has the camera's id;
                            // orders with a null or empty device list are skipped.
                            if (o.devices != null && o.devices.size() > 0) {
                                for (CloudStorageDeviceBean bean : o.devices) {
                                    if (TextUtils.equals(bean.did, camera.deviceId)) {
                                        cloudStorageKeepDays = Math.max(cloudStorageKeepDays, Integer.parseInt(o.cycleDays));
                                        // the longest cycle among the orders holding this camera is taken
                                        continue orders;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                // Shared cameras always get NORMAL. For owned cameras, the account-level flag read
                // from the "ACCOUNT" preferences decides first, and a missing flag counts as
                // false, giving NO_CLOUD. After that, the camera's cloud service state picks
                // NOT_JOIN or NORMAL.
                if (!camera.isShare()) {
                    if (!(boolean) SPUtil.getSPUtil(context, "ACCOUNT").get(d_2.userKey(new StringBuilder("ACCOUNT_HAS_B_CLOUD_")), false)) {
                        callback.onSuccess(VideoLockReplayFragment.Replay_UI_MODE.NO_CLOUD);
                    } else {
                        if (!camera.isCloudInService()) {
                            callback.onSuccess(VideoLockReplayFragment.Replay_UI_MODE.NOT_JOIN);
                        } else {
                            callback.onSuccess(VideoLockReplayFragment.Replay_UI_MODE.NORMAL);
                        }
                    }
                } else {
                    callback.onSuccess(VideoLockReplayFragment.Replay_UI_MODE.NORMAL);
                }
            }

            @Override
            public void onFail(int code, String message) {
                // A failed order query still opens the normal screen and leaves the keep days as
                // earlier scans set them.
                callback.onSuccess(VideoLockReplayFragment.Replay_UI_MODE.NORMAL);
            }
        });
    }

    @Override
    public void getCloudCalendar(String proxy, Camera camera, OkgoCommonListener<List<String>> callback) {
        // Dates come back from getCloudCalendarEx as strings and are handed over as they are;
        // failures keep their code and message.
        cloudStorageApiUnit.getCloudCalendarEx(camera.deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(), new OkgoCommonListener<List<String>>() {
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
        // The start and end bounds are both computed from the same tm and the camera's time-zone
        // name, while the zone value goes separately as the third argument.
        cloudStorageApiUnit.getGroupListEx(camera.deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(),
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
        // Both the zone name and the zone value are passed to deleteGroupsEx along with the source
        // and target groups; the result object is forwarded untouched.
        cloudStorageApiUnit.deleteGroupsEx(camera.deviceId, camera.accessKey, camera.getTimeConfig().getTzName(),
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
     * Returns 0 until a fetchUi scan has found an order that holds this camera.
     */
    @Override
    public int getKeepDay() {
        return cloudStorageKeepDays;
    }
}
