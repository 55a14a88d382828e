/*
 * Sends alarm and system-message requests to the cloud as HTTP POSTs and reports each outcome to
 * an OkgoCommonListener. Most methods first look up the device with CommonUtils.findCamera and
 * fill a JSONObject from the camera's fields and the caller's arguments. They then pick a URL
 * under the camera's EMC address, wrap the body with ApiConstant.getReqBody and run it with a
 * JsonCallback typed to the expected result bean. Every call ends in one of four ways: onSuccess
 * with the unwrapped result, onFail with the server's own code and message, onFail(-100) with a
 * localized server-error string, or a synchronous onFail(-1, "param empty") when the local lookup
 * fails. The alarm summary and system-message calls skip the camera lookup and post to fixed
 * ApiConstant URLs. The only state the methods share is the Context used to read error strings,
 * and every request is tagged with this instance.
 */
package net.jalvinex.wansviewplus.support.core.api;

import app.prisavio.CommonUtils;

import android.content.Context;
import android.text.TextUtils;

import com.elrifen.home.core.net.okgo.request.PostRequest;
import com.elrifen.home.model.ResponseBean;
import com.elrifen.library.model.AlarmBean;

import app.netconfig.HttpClients;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.LocalInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.AlarmBellListBean;
import net.jalvinex.wansviewplus.support.core.bean.AlarmCalendarBean;
import net.jalvinex.wansviewplus.support.core.bean.AlarmListBean;
import net.jalvinex.wansviewplus.support.core.bean.AlermsBean;
import net.jalvinex.wansviewplus.support.core.bean.SystemMsgBean;
import net.jalvinex.wansviewplus.support.core.bean.SystemMsgJsonBean;
import net.jalvinex.wansviewplus.support.core.bean.SystemMsgSingleBean;
import net.jalvinex.wansviewplus.support.core.bean.SystemMsgStatusBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.netcallback.JsonCallback;

import app.net2.HttpResult;

/**
 * Holds no per-request state in fields, so one instance can have several requests in flight at
 * once. Every failure callback reads R.string.http_server_error through the stored Context.
 */
public class AlertApiUnit {
    private static final String TAG = "AlertApiUnit";

    private LocalInfo localInfo;

    private Context context;

    public AlertApiUnit(Context context) {
        this.context = context;
        // The application context must be a MainApplication, otherwise this cast throws
        // ClassCastException and the unit cannot be built.
        localInfo = ((MainApplication) context.getApplicationContext()).getMainLocalInfo();
    }

    /**
     * alarms-list 正常 告警列表
     * @param deviceId
     * @param cdate
     * @param nextTime
     * @param limit
     * @param todayFirst
     * @param listener
     */
    public  void getAlarmsList(String deviceId, String cdate, String nextTime,int today, int todayFirst, int limit, OkgoCommonListener<AlarmListBean> listener){
        // This guard runs before any JSON is built. An unknown camera, a missing time config or an
        // empty tzValue calls onFail(-1, "param empty") at once on the caller's thread, and no
        // request is sent. The same guard opens every camera-based method below.
        Camera camera = CommonUtils.findCamera(deviceId);
        if (camera == null || camera.getTimeConfig() == null || TextUtils.isEmpty(camera.getTimeConfig().getTzValue())){
            listener.onFail(-1,"param empty");
            return;
        }
        // The keys are literals and the values are strings, ints or arrays, so the swallowed
        // JSONException is not expected here. If one did occur, the request would still go out
        // with only the keys put before it.
        JSONObject json = new JSONObject();
        try {
            // A video lock is addressed by the camera's lsn instead of the id passed in. A lock
            // found under id V whose lsn is L is therefore listed as L.
            json.put("deviceId",camera.isVideoLock()? camera.lsn:deviceId); //设备的id
            // On Android's org.json, putting a null value removes the key. For a camera that is
            // not shared, masterUid is left out of the body rather than sent as null.
            json.put("masterUid",camera.isShare()?camera.masterUid:null); //分享设备的masterUid
            json.put("accessKey",camera.accessKey);
            json.put("tzValue",camera.getTimeConfig().getTzValue()); //时区值
            json.put("cdate",cdate); //日期
            json.put("ctime",nextTime); //开始时间
            json.put("today",today);
            json.put("todayFirst",todayFirst);
            json.put("limit",limit); //每次拉取的记录个数
        } catch (JSONException ignored) {
        }
        // Ring and video-lock cameras use the device-type template, formatted with
        // camera.deviceType. Every other camera uses the fixed alarms-list path. In both cases the
        // path is appended to getEmcUrl().
        String url = camera.isRing() || camera.isVideoLock()?
                camera.getEmcUrl()+String.format(ApiConstant.URL_EMC_ALARMS_LIST_DEVICE_TYPE,camera.deviceType):
                camera.getEmcUrl()+ApiConstant.URL_EMC_ALARMS_LIST;
        // tag(this) marks the request as issued by this unit. upJson sends the body that
        // ApiConstant.getReqBody builds from json, with null as its second argument.
        PostRequest request = HttpClients.newPostRequest(url, true);
        ((PostRequest) ((PostRequest) request.tag(this))
                .upJson(ApiConstant.getReqBody(json,null)))
                .execute(new JsonCallback<ResponseBean<AlarmListBean>>() {
                    @Override
                    public void onSuccess(HttpResult<ResponseBean<AlarmListBean>> response) {
                        // response.value is read without a null check, so this success path
                        // expects the JsonCallback to always deliver a parsed ResponseBean. Only
                        // getAlarmsSummary guards against null.
                        ResponseBean<AlarmListBean> respBean = response.value;
                        if (respBean.isSuccess()){
                            AlarmListBean result = respBean.result;
                            // The result bean is passed on as it is, including a null result if
                            // the server reports success without one.
                            listener.onSuccess(result);
                        } else {
                            // A server-level failure keeps the server's own result code and
                            // message. This lets callers tell it apart from the local -1 and the
                            // transport -100.
                            listener.onFail(respBean.getResultCode(),respBean.message);
                        }
                    }
                    @Override
                    public void onError(HttpResult<ResponseBean<AlarmListBean>> response) {
                        // super.onError runs first, so the base JsonCallback handling still
                        // happens before the listener sees the generic -100 failure.
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
                    }
                });
    }

    /**
     * alarm-list 正常统一告警列表
     * @param deviceId
     * @param cdate
     * @param ctime
     * @param today
     * @param todayFirst
     * @param limit
     * @param listener
     */
    public  void getAlarmsListCommon(String deviceId, String cdate, String ctime,int today, int todayFirst, int limit, OkgoCommonListener<AlarmListBean> listener){
        // Same guard as getAlarmsList. Here the camera supplies only masterUid, accessKey, tzValue
        // and deviceType.
        Camera camera = CommonUtils.findCamera(deviceId);
        if (camera == null || camera.getTimeConfig() == null || TextUtils.isEmpty(camera.getTimeConfig().getTzValue())){
            listener.onFail(-1,"param empty");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // The caller's deviceId is sent unchanged, even for a video lock. There is no lsn
            // substitution in this unified call.
            json.put("deviceId",deviceId); //设备的id
            json.put("masterUid",camera.isShare() ? camera.masterUid:null); //分享设备的masterUid
            json.put("accessKey",camera.accessKey);
            json.put("tzValue",camera.getTimeConfig().getTzValue()); //时区值
            json.put("cdate",cdate); //日期
            json.put("ctime",ctime); //开始时间
            json.put("today",today);
            json.put("todayFirst",todayFirst);
            json.put("limit",limit); //每次拉取的记录个数
        } catch (JSONException ignored) {
        }
        // The unified path is built inline for every camera kind, with no ring or video-lock
        // branch. For example, deviceType T gives getEmcUrl() + "/v1/T/alarms-list".
        String url = camera.getEmcUrl() + "/v1/" + camera.deviceType + "/alarms-list";
        PostRequest request = HttpClients.newPostRequest(url, true);
        ((PostRequest) ((PostRequest) request.tag(this))
                .upJson(ApiConstant.getReqBody(json,null)))
                .execute(new JsonCallback<ResponseBean<AlarmListBean>>() {
                    @Override
                    public void onSuccess(HttpResult<ResponseBean<AlarmListBean>> response) {
                        ResponseBean<AlarmListBean> respBean = response.value;
                        if (respBean.isSuccess()){
                            AlarmListBean result = respBean.result;
                            listener.onSuccess(result);
                        } else {
                            listener.onFail(respBean.getResultCode(),respBean.message);
                        }
                    }
                    @Override
                    public void onError(HttpResult<ResponseBean<AlarmListBean>> response) {
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
                    }
                });
    }

    /**
     * 铃铛
     * @param deviceId
     * @param cdate
     * @param nextTime
     * @param today
     * @param limit
     * @param listener
     */
    public  void getBellAlarmsList(String deviceId, String cdate, String nextTime,int today, int limit, OkgoCommonListener<AlarmBellListBean> listener){
        // Bell listing shares getAlarmsList's guard and its null-key rule for masterUid. It has no
        // todayFirst field and parses the reply into AlarmBellListBean.
        Camera camera = CommonUtils.findCamera(deviceId);
        if (camera == null || camera.getTimeConfig() == null || TextUtils.isEmpty(camera.getTimeConfig().getTzValue())){
            listener.onFail(-1,"param empty");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // The caller's deviceId is sent as it is, whatever the camera kind.
            json.put("deviceId",deviceId); //设备的id
            json.put("accessKey",camera.accessKey);
            json.put("masterUid",camera.isShare() ? camera.masterUid:null); //分享设备的masterUid
            json.put("tzValue",camera.getTimeConfig().getTzValue()); //时区值
            json.put("cdate",cdate); //日期
            json.put("ctime",nextTime); //开始时间
            json.put("today",today);
            json.put("limit",limit); //每次拉取的记录个数
        } catch (JSONException ignored) {
        }
        // Always the plain alarms-list path, even for ring or video-lock cameras. The reply type
        // is what separates this call from getAlarmsList.
        String url = camera.getEmcUrl()+ ApiConstant.URL_EMC_ALARMS_LIST;
        PostRequest request = HttpClients.newPostRequest(url, true);
        ((PostRequest) ((PostRequest) request.tag(this))
                .upJson(ApiConstant.getReqBody(json,null)))
                .execute(new JsonCallback<ResponseBean<AlarmBellListBean>>() {
                    @Override
                    public void onSuccess(HttpResult<ResponseBean<AlarmBellListBean>> response) {
                        ResponseBean<AlarmBellListBean> respBean = response.value;
                        if (respBean.isSuccess()){
                            AlarmBellListBean result = respBean.result;
                            listener.onSuccess(result);
                        } else {
                            listener.onFail(respBean.getResultCode(),respBean.message);
                        }
                    }
                    @Override
                    public void onError(HttpResult<ResponseBean<AlarmBellListBean>> response) {
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
                    }
                });
    }


    /**
     * 正常告警情况删除
     * @param deviceId
     * @param cdate
     * @param ctss
     * @param listener
     */
    public void deleteAlarms(String deviceId, String cdate, List<String> ctss, OkgoCommonListener<Object> listener){
        // Deletion sends only the camera's tzName, yet the guard still requires a non-empty
        // tzValue. A camera that has a name but no value is turned away with -1 before anything is
        // sent.
        Camera camera = CommonUtils.findCamera(deviceId);
        if (camera == null || camera.getTimeConfig() == null || TextUtils.isEmpty(camera.getTimeConfig().getTzValue())){
            listener.onFail(-1,"param empty");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // As in getAlarmsList, a video lock is addressed by its lsn rather than the id passed
            // in.
            json.put("deviceId", camera.isVideoLock() ? camera.lsn : deviceId);//设备的id
            json.put("accessKey", camera.accessKey);
            json.put("cdate", cdate); //日期
            // The time zone goes as devTzName from getTzName(), not the tzValue used by the list
            // calls. A null name drops the key from the body.
            json.put("devTzName", camera.getTimeConfig().getTzName());
            JSONArray jsonArray = new JSONArray();
            // ctss must not be null: the loop would throw NullPointerException, which the
            // JSONException catch does not handle, and the listener would never be called. An
            // empty list sends "ctss": [], and entries keep their list order.
            for (String item : ctss) {
                jsonArray.put(item);
            }
            json.put("ctss", jsonArray);
        } catch (JSONException ignored) {
        }
        // Same URL choice as listing: ring and video-lock cameras use the device-type remove
        // template, and all others use the fixed remove path.
        String url = camera.isRing() || camera.isVideoLock() ?
                camera.getEmcUrl() + String.format(ApiConstant.URL_EMC_ALARMS_REMOVE_DEVICE_TYPE, camera.deviceType) :
                camera.getEmcUrl() + ApiConstant.URL_EMC_ALARMS_REMOVE;
        PostRequest request = HttpClients.newPostRequest(url, true);
        ((PostRequest) ((PostRequest) request.tag(this))
                .upJson(ApiConstant.getReqBody(json,null)))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onSuccess(HttpResult<ResponseBean<Object>> response) {
                        ResponseBean<Object> respBean = response.value;
                        if (respBean.isSuccess()) {
                            // On success the whole ResponseBean is handed on, not its result,
                            // because the reply is typed only as Object.
                            listener.onSuccess(respBean);
                        } else {
                            listener.onFail(respBean.getResultCode(), respBean.message);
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
     * 统一正常告警情况删除
     * @param deviceId
     * @param cdate
     * @param ctss
     * @param listener
     */
    public void deleteAlarmsCommon(String deviceId, String cdate, List<String> ctss, OkgoCommonListener<Object> listener){
        Camera camera = CommonUtils.findCamera(deviceId);
        if (camera == null || camera.getTimeConfig() == null || TextUtils.isEmpty(camera.getTimeConfig().getTzValue())){
            listener.onFail(-1,"param empty");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // Unified deletion sends the caller's deviceId even for a video lock, with the same
            // devTzName and ctss rules as deleteAlarms.
            json.put("deviceId", deviceId);//设备的id
            json.put("accessKey", camera.accessKey);
            json.put("cdate", cdate); //日期
            json.put("devTzName", camera.getTimeConfig().getTzName());
            JSONArray jsonArray = new JSONArray();
            for (String item : ctss) {
                jsonArray.put(item);
            }
            json.put("ctss", jsonArray);
        } catch (JSONException ignored) {
        }
        // Built inline for every camera kind. For example, deviceType T gives getEmcUrl() +
        // "/v1/T/alarms-remove".
        String url = camera.getEmcUrl()+"/v1/"+camera.deviceType+"/alarms-remove";
        PostRequest request = HttpClients.newPostRequest(url, true);
        ((PostRequest) ((PostRequest) request.tag(this))
                .upJson(ApiConstant.getReqBody(json,null)))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onSuccess(HttpResult<ResponseBean<Object>> response) {
                        ResponseBean<Object> respBean = response.value;
                        if (respBean.isSuccess()) {
                            listener.onSuccess(respBean);
                        } else {
                            listener.onFail(respBean.getResultCode(), respBean.message);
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
     * 视频锁告警删除
     * @param deviceId
     * @param cdate
     * @param emType
     * @param ctss
     * @param listener
     */
    public void deleteVlAlarms(String deviceId, String cdate, String emType, List<String> ctss, OkgoCommonListener<Object> listener){
        // Differs from deleteAlarms only by the added emType field. The guard, the lsn
        // substitution and the URL choice are the same.
        Camera camera = CommonUtils.findCamera(deviceId);
        if (camera == null || camera.getTimeConfig() == null || TextUtils.isEmpty(camera.getTimeConfig().getTzValue())){
            listener.onFail(-1,"param empty");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("deviceId", camera.isVideoLock() ? camera.lsn : deviceId);//设备的id
            json.put("accessKey", camera.accessKey);
            json.put("cdate", cdate); //日期
            // emType is passed through as given. A null emType removes the key, so the body then
            // matches a plain deleteAlarms body.
            json.put("emType", emType);//告警类型
            json.put("devTzName", camera.getTimeConfig().getTzName());
            JSONArray jsonArray = new JSONArray();
            for (String item : ctss) {
                jsonArray.put(item);
            }
            json.put("ctss", jsonArray);
        } catch (JSONException ignored) {
        }
        // A camera that is neither a ring nor a video lock still reaches the plain remove path. In
        // that case deviceId is the caller's id.
        String url = camera.isRing() || camera.isVideoLock()?
                camera.getEmcUrl() + String.format(ApiConstant.URL_EMC_ALARMS_REMOVE_DEVICE_TYPE, camera.deviceType) :
                camera.getEmcUrl() + ApiConstant.URL_EMC_ALARMS_REMOVE;
        PostRequest request = HttpClients.newPostRequest(url, true);
        ((PostRequest) ((PostRequest) request.tag(this))
                .upJson(ApiConstant.getReqBody(json,null)))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onSuccess(HttpResult<ResponseBean<Object>> response) {
                        ResponseBean<Object> respBean = response.value;
                        if (respBean.isSuccess()) {
                            listener.onSuccess(respBean);
                        } else {
                            listener.onFail(respBean.getResultCode(), respBean.message);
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
     * 铃铛告警删除
     * @param deviceId
     * @param cdate
     * @param groupIds
     * @param ctss
     * @param listener
     */
    public void deleteBellAlarms(String deviceId, String cdate, List<String> groupIds, List<String> ctss, OkgoCommonListener<Object> listener){
        // Bell deletion needs both ctss and groupIds to be non-null. The deviceId is sent
        // unchanged and there is no lsn substitution.
        Camera camera = CommonUtils.findCamera(deviceId);
        if (camera == null || camera.getTimeConfig() == null || TextUtils.isEmpty(camera.getTimeConfig().getTzValue())){
            listener.onFail(-1,"param empty");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("deviceId", deviceId);//设备的id
            json.put("accessKey", camera.accessKey);
            json.put("cdate", cdate); //日期
            json.put("devTzName", camera.getTimeConfig().getTzName());
            JSONArray jsonArray = new JSONArray();
            for (String item : ctss) {
                jsonArray.put(item);
            }
            json.put("ctss", jsonArray);

            // groupIds is read only after ctss has been put. A null groupIds throws
            // NullPointerException at this point, so the call ends with no request and no listener
            // callback. An empty list sends "groupIds": [].
            JSONArray jsonGroupArray = new JSONArray();
            for (String item : groupIds) {
                jsonGroupArray.put(item);
            }
            json.put("groupIds", jsonGroupArray);
        } catch (JSONException ignored) {
        }
        // Always the plain remove path, whatever the camera kind.
        String url = camera.getEmcUrl()+ApiConstant.URL_EMC_ALARMS_REMOVE;
        PostRequest request = HttpClients.newPostRequest(url, true);
        ((PostRequest) ((PostRequest) request.tag(this))
                .upJson(ApiConstant.getReqBody(json,null)))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onSuccess(HttpResult<ResponseBean<Object>> response) {
                        ResponseBean<Object> respBean = response.value;
                        if (respBean.isSuccess()) {
                            listener.onSuccess(respBean);
                        } else {
                            listener.onFail(respBean.getResultCode(), respBean.message);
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
     * 告警日期列表
     */
    public void getAlarmsCalendar(String deviceId, OkgoCommonListener<List<String>> listener){
        Camera camera = CommonUtils.findCamera(deviceId);
        if (camera == null || camera.getTimeConfig() == null || TextUtils.isEmpty(camera.getTimeConfig().getTzValue())){
            listener.onFail(-1,"param empty");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // A video lock is identified three ways: deviceId and lsn both carry camera.lsn, and
            // vsn carries camera.deviceId. Other cameras send camera.deviceId from the looked-up
            // camera rather than the argument.
            if(camera.isVideoLock()){
                json.put("deviceId",camera.lsn);
                json.put("lsn",camera.lsn);
                json.put("vsn",camera.deviceId);
            }else {
                json.put("deviceId",camera.deviceId);
            }
            json.put("tzValue",camera.getTimeConfig().getTzValue()); //时区值
            json.put("masterUid",camera.isShare()?camera.masterUid:null); //分享设备的masterUid
            json.put("accessKey",camera.accessKey);
        } catch (JSONException ignored) {
        }
        // Same branch as the list and remove calls, using the calendar constants. Ring and
        // video-lock cameras get the device-type template, and all others get the fixed calendar
        // path.
        String url = camera.isVideoLock() || camera.isRing()?
                camera.getEmcUrl()+String.format(ApiConstant.URL_CAM_GW_ALARMS_CALENDAR_DEVICE_TYPE,camera.deviceType):
                camera.getEmcUrl()+ApiConstant.URL_CAM_GW_ALARMS_CALENDAR;
        PostRequest request = HttpClients.newPostRequest(url, true);
        ((PostRequest) ((PostRequest) request.tag(this))
                .upJson(ApiConstant.getReqBody(json,null)))
                .execute(new JsonCallback<ResponseBean<AlarmCalendarBean>>() {
                    @Override
                    public void onSuccess(HttpResult<ResponseBean<AlarmCalendarBean>> response) {
                        ResponseBean<AlarmCalendarBean> respBean = response.value;
                        if (respBean.isSuccess()){
                            // A non-null result is expected whenever isSuccess() holds. Only its
                            // cdates list reaches the listener, and the rest of AlarmCalendarBean
                            // is dropped.
                            List<String> result = respBean.result.cdates;
                            listener.onSuccess(result);
                        } else {
                            listener.onFail(respBean.getResultCode(),respBean.message);
                        }
                    }

                    @Override
                    public void onError(HttpResult<ResponseBean<AlarmCalendarBean>> response) {
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
                    }
                });
    }

    /**
     * 统一告警日期列表
     */
    public void getAlarmsCalendarCommon(String deviceId, OkgoCommonListener<List<String>> listener){
        Camera camera = CommonUtils.findCamera(deviceId);
        if (camera == null || camera.getTimeConfig() == null || TextUtils.isEmpty(camera.getTimeConfig().getTzValue())){
            listener.onFail(-1,"param empty");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // The unified calendar sends the caller's deviceId with no lsn or vsn fields. The URL
            // is getEmcUrl() + "/v1/" + deviceType + "/alarms-calendar" for every camera kind.
            json.put("deviceId",deviceId);
            json.put("tzValue",camera.getTimeConfig().getTzValue());
            json.put("masterUid",camera.isShare()?camera.masterUid:null);
            json.put("accessKey",camera.accessKey);
        } catch (JSONException ignored) {
        }
        String url = camera.getEmcUrl()+"/v1/"+camera.deviceType+"/alarms-calendar";
        PostRequest request = HttpClients.newPostRequest(url, true);
        ((PostRequest) ((PostRequest) request.tag(this))
                .upJson(ApiConstant.getReqBody(json,null)))
                .execute(new JsonCallback<ResponseBean<AlarmCalendarBean>>() {
                    @Override
                    public void onSuccess(HttpResult<ResponseBean<AlarmCalendarBean>> response) {
                        ResponseBean<AlarmCalendarBean> respBean = response.value;
                        if (respBean.isSuccess()){
                            List<String> result = respBean.result.cdates;
                            // Like getAlarmsCalendar, only the cdates list is passed on.
                            listener.onSuccess(result);
                        } else {
                            listener.onFail(respBean.getResultCode(),respBean.message);
                        }
                    }

                    @Override
                    public void onError(HttpResult<ResponseBean<AlarmCalendarBean>> response) {
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
                    }
                });
    }


    /**
     * 服务器返回告警简化数据
     * @param deviceUrl 设备的 EMC 地址
     * @param listener
     */
    public  void  getAlarmsSummary(Set<String> deviceUrl, OkgoCommonListener<List<AlarmBean>> listener){
        // There is no camera lookup here, so this call has no -1 path. The body is {"devEmcUrls":
        // [...]}, built from the set in its iteration order, and an empty set sends an empty
        // array.
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (String item: deviceUrl){
            jsonArray.put(item);
        }
        try {
            json.put("devEmcUrls",jsonArray);
        } catch (JSONException ignored) {
        }
        // The portal URL is fixed and does not sit under any single camera's EMC address.
        String url = ApiConstant.URL_EMC_PORTAL_ALARMS_SURVEY;
        PostRequest request = HttpClients.newPostRequest(url, true);
        ((PostRequest) ((PostRequest) request.tag(this))
                .upJson(ApiConstant.getReqBody(json,null)))
                .execute(new JsonCallback<ResponseBean<AlermsBean>>() {
                    @Override
                    public void onSuccess(HttpResult<ResponseBean<AlermsBean>> response) {
                        ResponseBean<AlermsBean> responseBean = response.value;
                        // This is the only callback that null-checks the parsed bean. A null bean
                        // takes the failure branch instead of throwing.
                        if (responseBean != null && responseBean.isSuccess()){
                            ArrayList<AlarmBean> result = new ArrayList<>();
                            AlermsBean resultBean = responseBean.result;
                            // A null result or a null alarms list still counts as success and
                            // yields an empty list.
                            if (resultBean !=null && resultBean.alarms !=null){
                                for (AlarmBean alarm: resultBean.alarms) {
                                    // Alarms with an empty or null did are dropped. For example,
                                    // three alarms whose did values are "a", "" and null produce a
                                    // one-element list.
                                    if (!TextUtils.isEmpty(alarm.did))
                                        result.add(alarm);
                                }
                            }
                            // The filtered list goes into the application's alarm count cache
                            // before the listener runs. Code that reads the cache from inside
                            // onSuccess therefore sees the new data.
                            MainApplication.getApplication().
                                    getAlarmCountCache().setAlarmTime(result);
                            listener.onSuccess(result);
                        } else {
                            // A parsed bean keeps the server's own result code and message. Only a
                            // null bean falls back to the code and message of the HttpResult.
                            if (responseBean != null) {
                                listener.onFail(responseBean.getResultCode(),responseBean.message);
                            } else {
                                listener.onFail(response.getCode(),response.getMessage());
                            }
                        }
                    }
                    @Override
                    public void onError(HttpResult<ResponseBean<AlermsBean>> response) {
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
                    }
                });
    }



    /**
     * 系统消息状态查询
     * @param listener
     */
    public void getSysmsgStatus(OkgoCommonListener<SystemMsgStatusBean> listener){
        // The body is built from an empty JSONObject, so no device or user fields are added here.
        // There is no camera lookup and no -1 path.
        JSONObject json = new JSONObject();
        String url = ApiConstant.URL_SYSTEM_MSG_STATUS;
        PostRequest request = HttpClients.newPostRequest(url, true);
        ((PostRequest) ((PostRequest) request.tag(this))
                .upJson(ApiConstant.getReqBody(json,null)))
                .execute(new JsonCallback<ResponseBean<SystemMsgStatusBean>>() {
                    @Override
                    public void onSuccess(HttpResult<ResponseBean<SystemMsgStatusBean>> response) {
                        ResponseBean<SystemMsgStatusBean> respBean = response.value;
                        if (respBean.isSuccess()){
                            SystemMsgStatusBean result = respBean.result;
                            listener.onSuccess(result);
                        } else {
                            listener.onFail(respBean.getResultCode(),respBean.message);
                        }
                    }

                    @Override
                    public void onError(HttpResult<ResponseBean<SystemMsgStatusBean>> response) {
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
                    }
                });
    }



    /**
     * 系统消息列表查询
     * @param listener
     */
    public void getSystemMsgList(OkgoCommonListener<List<SystemMsgBean>> listener){
        JSONObject json = new JSONObject();
        // Same empty body as the status call. This posts to the list URL and parses the reply into
        // SystemMsgJsonBean.
        String url = ApiConstant.URL_SYSTEM_MSG_LIST;
        PostRequest request = HttpClients.newPostRequest(url, true);
        ((PostRequest) ((PostRequest) request.tag(this))
                .upJson(ApiConstant.getReqBody(json,null)))
                .execute(new JsonCallback<ResponseBean<SystemMsgJsonBean>>() {
                    @Override
                    public void onSuccess(HttpResult<ResponseBean<SystemMsgJsonBean>>  response) {
                        ResponseBean<SystemMsgJsonBean> respBean = response.value;
                        if (respBean.isSuccess()){
                            // Only the messages list of the result is handed on, so a successful
                            // reply must carry a non-null result.
                            List<SystemMsgBean> result = respBean.result.messages;
                            listener.onSuccess(result);
                        } else {
                            listener.onFail(respBean.getResultCode(),respBean.message);
                        }
                    }
                    @Override
                    public void onError(HttpResult<ResponseBean<SystemMsgJsonBean>> response) {
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
                    }
                });
    }

    /**
     * 单条消息查询
     * @param msgId
     * @param listener
     */
    public void systemMessageSingle(String msgId, OkgoCommonListener<SystemMsgBean> listener){
        JSONObject json = new JSONObject();
        try {
            // The key is the all-lowercase "msgid". A null msgId removes the key, leaving an empty
            // body.
            json.put("msgid",msgId);
        } catch (JSONException ignored) {
        }
        String url = ApiConstant.URL_SYSTEM_MSG_GOTONE;
        PostRequest request = HttpClients.newPostRequest(url, true);
        ((PostRequest) ((PostRequest) request.tag(this))
                .upJson(ApiConstant.getReqBody(json,null)))
                .execute(new JsonCallback<ResponseBean<SystemMsgSingleBean>>() {
                    @Override
                    public void onSuccess(HttpResult<ResponseBean<SystemMsgSingleBean>> response) {
                        ResponseBean<SystemMsgSingleBean> respBean = response.value;
                        if (respBean.isSuccess()){
                            SystemMsgSingleBean result = respBean.result;
                            // The SystemMsgSingleBean wrapper is dropped, and only its message
                            // reaches the listener.
                            listener.onSuccess(result.message);
                        } else {
                            listener.onFail(respBean.getResultCode(),respBean.message);
                        }
                    }

                    @Override
                    public void onError(HttpResult<ResponseBean<SystemMsgSingleBean>> response) {
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
                    }
                });
    }



    /**
     * 视频锁告警列表
     * @param deviceId
     * @param cdate
     * @param nextTime
     * @param limit
     * @param todayFirst
     * @param listener
     */
    public  void getAlarmsVideoLockList(String deviceId, String cdate, String nextTime,int today, int todayFirst, int limit, String timescale, String category, String subType, OkgoCommonListener<AlarmListBean> listener){
        // The body always carries camera.lsn as deviceId and lsn, with camera.deviceId as vsn.
        // This happens whether or not isVideoLock() holds.
        Camera camera = CommonUtils.findCamera(deviceId);
        if (camera == null || camera.getTimeConfig() == null || TextUtils.isEmpty(camera.getTimeConfig().getTzValue())){
            listener.onFail(-1,"param empty");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("deviceId",camera.lsn); //设备的id
            json.put("lsn",camera.lsn);
            json.put("vsn",camera.deviceId);
            json.put("masterUid",camera.isShare()?camera.masterUid:null); //分享设备的masterUid
            json.put("accessKey",camera.accessKey);
            json.put("tzValue",camera.getTimeConfig().getTzValue()); //时区值
            json.put("cdate",cdate); //日期
            json.put("ctime",nextTime); //开始时间
            json.put("today",today);
            json.put("todayFirst",todayFirst);
            json.put("limit",limit); //每次拉取的记录个数
            // timescale, like category and subType below, is passed through as a string. A null
            // value removes its key.
            json.put("timescale",timescale);

            // The filter is nested under emFilter. If both category and subType are null, emFilter
            // is still sent, as an empty object {}.
            JSONObject json2 = new JSONObject();
            json2.put("category",category);
            json2.put("subType",subType);
            json.put("emFilter",json2);
        } catch (JSONException ignored) {
        }
        // Same URL choice as getAlarmsList. A camera that is neither a ring nor a video lock gets
        // the fixed list path but still has the lsn-based body.
        String url = camera.isRing() || camera.isVideoLock()?
                camera.getEmcUrl()+String.format(ApiConstant.URL_EMC_ALARMS_LIST_DEVICE_TYPE,camera.deviceType):
                camera.getEmcUrl()+ApiConstant.URL_EMC_ALARMS_LIST;
        PostRequest request = HttpClients.newPostRequest(url, true);
        ((PostRequest) ((PostRequest) request.tag(this))
                .upJson(ApiConstant.getReqBody(json,null)))
                .execute(new JsonCallback<ResponseBean<AlarmListBean>>() {
                    @Override
                    public void onSuccess(HttpResult<ResponseBean<AlarmListBean>> response) {
                        ResponseBean<AlarmListBean> respBean = response.value;
                        if (respBean.isSuccess()){
                            AlarmListBean result = respBean.result;
                            // The reply is the same AlarmListBean as in getAlarmsList, so callers
                            // can handle both lists the same way.
                            listener.onSuccess(result);
                        } else {
                            listener.onFail(respBean.getResultCode(),respBean.message);
                        }
                    }
                    @Override
                    public void onError(HttpResult<ResponseBean<AlarmListBean>> response) {
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
                    }
                });
    }
}
