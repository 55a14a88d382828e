/*
 * Runs record-storage calls against a camera over HTTP. Each method first looks up the camera by
 * deviceId and fails with -1 "param empty" when none is found. It then builds a JSON body and
 * posts it through HttpClients, either to the URL given or, when that is empty, to the camera's
 * local IP on port 80 under /api plus an ApiConstant path. Times go out in seconds (milliseconds
 * divided by 1000). Each reply callback calls the listener once: a successful bean gives its
 * result, a null bean gives -1, a failed bean gives its own code and message, and a request error
 * gives -100.
 */
package net.jalvinex.wansviewplus.support.core.api;

import app.prisavio.CommonUtils;

import android.content.Context;
import android.text.TextUtils;

import com.elrifen.home.core.net.okgo.request.PostRequest;
import com.elrifen.home.model.ResponseBean;

import app.netconfig.HttpClients;

import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.bean.AlarmCalendarBean;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.utils.DateUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.netcallback.JsonCallback;

import app.net2.HttpResult;

public class LocalStorageApiUnit extends StorageApiUnit {

    private static final String TAG = "CloudStorageApiUnit";

    /**
     * Used only to read the http_server_error string for failure messages.
     */
    private Context context;

    public LocalStorageApiUnit(Context context) {
        this.context = context;
    }

    /**
     * Asks for the dates that hold records and passes result.cdates on as the reply gives it;
     * listener must be non-null, since it is called without a check.
     */
    @Override
    public void getCloudCalendar(String URL, String deviceId, String accessKey, String pass, OkgoCommonListener<List<String>> listener) {
        // The camera is looked up even when a URL is given, so an unknown deviceId fails before
        // any explicit URL is used.
        net.jalvinex.wansviewplus.support.core.device.Camera camera = CommonUtils.findCamera(deviceId);
        if (camera == null) {
            listener.onFail(-1, "param empty");
            return;
        }

        JSONObject jsonTop = new JSONObject();
        // A JSONException is dropped, so the body goes out with whatever fields were set before
        // it.
        try {
            jsonTop.put("deviceId", deviceId);
            jsonTop.put("accessKey", accessKey);
        } catch (JSONException e) {
        }

        String newUrl;
        if (TextUtils.isEmpty(URL)) {
            newUrl = "http://" + camera.networkConfig.localIp + ":" + 80 + "/api" + ApiConstant.URL_CLOUD_CLOUD_CALENDAR;
        } else {
            newUrl = URL;
        }

        // The request is tagged with this unit, and the body goes through ApiConstant.getReqBody;
        // here its second argument is null, while the other methods pass deviceId.
        PostRequest gRequest = HttpClients.newPostRequest(newUrl, true)
                .tag(this)
                .upJson(ApiConstant.getReqBody(jsonTop, null));

        gRequest.execute(new JsonCallback<ResponseBean<AlarmCalendarBean>>() {

            @Override
            public void onSuccess(HttpResult<ResponseBean<AlarmCalendarBean>> response) {
                ResponseBean<AlarmCalendarBean> bean = response.value;

                if (bean != null && bean.isSuccess()) {
                    List<String> list = bean.result.cdates;
                    listener.onSuccess(list);

                } else if (bean == null) {
                    listener.onFail(-1, context.getResources().getString(R.string.http_server_error));
                } else {
                    listener.onFail(bean.getResultCode(),bean.message);
                }
            }
            @Override
            public void onError(HttpResult<ResponseBean<AlarmCalendarBean>> response) {
                // JsonCallback's own error handling runs first, then the listener gets -100.
                super.onError(response);
                listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }
        });
    }

    /**
     * Lists record groups between two day bounds given in milliseconds; group times in the reply
     * are turned into milliseconds before the listener sees them.
     */
    @Override
    public void getGroupList(String URL, String deviceId, String accessKey, String pass, long dayStartTs, long dayEndTs, OkgoCommonListener<GroupListBean> listener) {
        net.jalvinex.wansviewplus.support.core.device.Camera camera = CommonUtils.findCamera(deviceId);
        if (camera == null) {
            listener.onFail(-1, "param empty");
            return;
        }
        JSONObject jsonTop = new JSONObject();
        try {
            jsonTop.put("deviceId", deviceId);
            jsonTop.put("accessKey", accessKey);
            // Sent as whole seconds: 86,400,000 ms becomes 86,400, and any part below 1000 ms is
            // dropped.
            jsonTop.put("dayStartTs", dayStartTs / 1000);
            jsonTop.put("dayEndTs", dayEndTs / 1000);
        } catch (JSONException e) {
        }

        String newUrl;
        if (TextUtils.isEmpty(URL)) {
            newUrl = "http://" + camera.networkConfig.localIp + ":" + 80 + "/api" + ApiConstant.URL_CLOUD_GROUP_LIST;
        } else {
            newUrl = URL;
        }

        PostRequest gRequest = HttpClients.newPostRequest(newUrl, true)
                .tag(this)
                .upJson(ApiConstant.getReqBody(jsonTop, deviceId));

        gRequest.execute(new JsonCallback<ResponseBean<GroupListBean>>() {

            @Override
            public void onSuccess(HttpResult<ResponseBean<GroupListBean>> response) {
                ResponseBean<GroupListBean> bean = response.value;

                if (bean != null && bean.isSuccess()) {
                    GroupListBean listBean = bean.result;
                    List<GroupListBean.GroupInfo> list = listBean.groups;
                    // A null groups list is passed on as is; otherwise each entry is changed in
                    // place and the same objects reach the listener, so a tsStart of 1,200 becomes
                    // 1,200,000.
                    if (list != null) {
                        // The device reports seconds; callers work in milliseconds
                        for (GroupListBean.GroupInfo alarm : list) {
                            alarm.tsStart = alarm.tsStart * 1000;
                            alarm.tsEnd = alarm.tsEnd * 1000;
                        }
                    }
                    listener.onSuccess(listBean);

                } else if (bean == null) {
                    listener.onFail(-1, context.getResources().getString(R.string.http_server_error));
                } else {
                    listener.onFail(bean.getResultCode(),bean.message);
                }
            }
            @Override
            public void onError(HttpResult<ResponseBean<GroupListBean>> response) {
                super.onError(response);
                listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }
        });
    }

    /**
     * Removes the group itemDel and names itemNext as the end of the range; both must be non-null,
     * since their fields are read without a check.
     */
    @Override
    public void deleteGroups(String URL, String deviceId, String accessKey, String pass, String thumbnail, GroupListBean.GroupInfo itemDel, GroupListBean.GroupInfo itemNext, OkgoCommonListener<Object> listener) {
        net.jalvinex.wansviewplus.support.core.device.Camera camera = CommonUtils.findCamera(deviceId);
        if (camera == null) {
            listener.onFail(-1, "param empty");
            return;
        }
        JSONObject jsonTop = new JSONObject();
        try {
            jsonTop.put("accessKey", accessKey);
            jsonTop.put("deviceId", deviceId);

            // start and end each carry one group's id with its times in seconds.
            JSONObject startObject = new JSONObject();
            startObject.put("groupId", itemDel.groupId);
            startObject.put("tsStart", itemDel.tsStart / 1000);
            startObject.put("tsEnd", itemDel.tsEnd / 1000);
            jsonTop.put("start", startObject);

            JSONObject endObject = new JSONObject();
            endObject.put("groupId", itemNext.groupId);
            endObject.put("tsStart", itemNext.tsStart / 1000);
            endObject.put("tsEnd", itemNext.tsEnd / 1000);
            jsonTop.put("end", endObject);

            JSONArray relArray = new JSONArray();
            // The test compares itemDel's start with itemNext's end, so a single relDays entry is
            // used only when DateUtil.isSameDay judges that whole span to be one day.
            boolean isSameDay = DateUtil.isSameDay(itemDel.tsStart, itemNext.tsEnd);
            // On a single day, both bounds come from itemDel.tsStart, turned by DateUtil with pass
            // into that day's morning and night values.
            if (isSameDay) {
                JSONObject daySObject = new JSONObject();
                daySObject.put("dayStartTs", DateUtil.getTimesmorning(itemDel.tsStart / 1000, pass));
                daySObject.put("dayEndTs", DateUtil.getTimesnight(itemDel.tsStart / 1000, pass));
                relArray.put(daySObject);
            } else {
                // Across days there are two entries: from itemDel's start to its end, then from
                // itemNext's start to its end, each bound computed by DateUtil from seconds and
                // pass.
                JSONObject daySObject = new JSONObject();
                daySObject.put("dayStartTs", DateUtil.getTimesmorning(itemDel.tsStart / 1000, pass));
                daySObject.put("dayEndTs", DateUtil.getTimesnight(itemDel.tsEnd / 1000, pass));
                relArray.put(daySObject);

                JSONObject dayEObject = new JSONObject();
                dayEObject.put("dayStartTs", DateUtil.getTimesmorning(itemNext.tsStart / 1000, pass));
                dayEObject.put("dayEndTs", DateUtil.getTimesnight(itemNext.tsEnd / 1000, pass));
                relArray.put(dayEObject);
            }
            jsonTop.put("relDays", relArray);

        } catch (JSONException e) {
        }
        String newUrl;
        if (TextUtils.isEmpty(URL)) {
            newUrl = "http://" + camera.networkConfig.localIp + ":" + 80 + "/api" + ApiConstant.URL_CLOUD_REMOVE_GROUPS;
        } else {
            newUrl = URL;
        }
        PostRequest gRequest = HttpClients.newPostRequest(newUrl, true)
                .tag(this)
                .upJson(ApiConstant.getReqBody(jsonTop, deviceId));

        gRequest.execute(new JsonCallback<ResponseBean<Object>>() {

            @Override
            public void onSuccess(HttpResult<ResponseBean<Object>> response) {
                ResponseBean<Object> bean = response.value;

                if (bean != null && bean.isSuccess()) {
                    listener.onSuccess(bean.result);

                } else if (bean == null) {
                    listener.onFail(-1, context.getResources().getString(R.string.http_server_error));
                } else {
                    listener.onFail(bean.getResultCode(),bean.message);
                }
            }
            @Override
            public void onError(HttpResult<ResponseBean<Object>> response) {
                super.onError(response);
                listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }
        });
    }

    /**
     * Deletes record entries from the camera's local storage; unlike the other calls, it takes no
     * URL and always posts to the camera's local IP with URL_LOCAL_REMOVE_GROUP.
     */
    public void deleteTfGroupBattery(String deviceId, String accessKey, String pass, String thumbnail, List<GroupListBean.GroupInfo> list, OkgoCommonListener<Object> listener) {
        net.jalvinex.wansviewplus.support.core.device.Camera camera = CommonUtils.findCamera(deviceId);
        if (camera == null) {
            listener.onFail(-1, "param empty");
            return;
        }
        JSONObject jsonTop = new JSONObject();
        try {
            jsonTop.put("accessKey", accessKey);
            jsonTop.put("deviceId", deviceId);

            // A null or empty list returns here with no request and no listener call, while a
            // missing camera above still reports -1.
            if (list != null && list.size() > 0) {
                JSONArray relArray = new JSONArray();
                for (GroupListBean.GroupInfo info : list) {
                    JSONObject daySObject = new JSONObject();
                    // Each entry's start goes out as a string of whole seconds, truncated: 1,999
                    // ms becomes "1".
                    daySObject.put("tsStart", String.valueOf(info.tsStart / 1000));
                    relArray.put(daySObject);
                }
                // groupId comes from the first entry only, so the whole list is sent under that
                // one group.
                jsonTop.put("groupId",list.get(0).groupId);
                jsonTop.put("deleteList", relArray);
            } else {
                return;
            }
        } catch (JSONException e) {
        }

        String newUrl = "http://" + camera.networkConfig.localIp + ":" + 80 + "/api" + ApiConstant.URL_LOCAL_REMOVE_GROUP;

        PostRequest gRequest = HttpClients.newPostRequest(newUrl, true)
                .tag(this)
                .upJson(ApiConstant.getReqBody(jsonTop, deviceId));

        gRequest.execute(new JsonCallback<ResponseBean<Object>>() {

            @Override
            public void onSuccess(HttpResult<ResponseBean<Object>> response) {
                ResponseBean<Object> bean = response.value;

                if (bean != null && bean.isSuccess()) {
                    listener.onSuccess(bean.result);

                } else if (bean == null) {
                    listener.onFail(-1, context.getResources().getString(R.string.http_server_error));
                } else {
                    listener.onFail(bean.getResultCode(),bean.message);
                }
            }
            @Override
            public void onError(HttpResult<ResponseBean<Object>> response) {
                super.onError(response);
                listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }
        });
    }
}
