/*
 * Issues cloud requests for camera devices, pairing each synchronous call that returns a parsed
 * bean with an asynchronous form that reports through an OkgoCommonListener. The asynchronous
 * forms wrap a ResponseCallback that forwards success values unchanged and splits an ApiError into
 * its code and message. Configuration lookups post a "devices" array of device id, lock id and
 * type value to /v1/dev-config, and the two overloads differ only in how the reply is parsed.
 */
package app.device.api;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.elrifen.home.core.net.api.CloudApiImpl;
import com.elrifen.home.model.CameraConfigRequest;
import com.elrifen.home.model.RequestJsonArray;
import com.elrifen.home.model.RequestJsonObject;
import com.google.gson.JsonObject;

import java.util.List;

import net.jalvinex.wansviewplus.support.core.api.ApiConstant;
import net.jalvinex.wansviewplus.support.core.api.IDeviceApi;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean;
import net.jalvinex.wansviewplus.support.core.bean.DevicesInfosBean;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceApiImpl extends CloudApiImpl implements IDeviceApi {
    /**
     * Set once in the constructor and returned by getBaseUrl as the base URL.
     */
    public final String uid;

    @Override
    public final String getBaseUrl() {
        return uid;
    }

    public DeviceApiImpl(String uid) {
        this.uid = uid;
    }

    @Override
    public DevicesInfosBean fetchDetails(JSONObject params){
        return requestAs(ApiConstant.URL_CAM_GW_GET_DEVICE_INFO, params, DevicesInfosBean.class);
    }

    @Override
    public void fetchDetails(JSONObject params,OkgoCommonListener<DevicesInfosBean> listener){
        requestAsync(ApiConstant.URL_CAM_GW_GET_DEVICE_INFO, params, new ResponseCallback<DevicesInfosBean>() {
            @Override
            public void onSucc(DevicesInfosBean devicesInfosBean) {
                // A null listener is allowed; the response is then received and dropped.
                if(listener!=null){
                    listener.onSuccess(devicesInfosBean);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if(listener!=null){
                    // Only the code and message of the error reach the listener.
                    listener.onFail(error.code,error.message);
                }
            }
        });
    }

    @Override
    public Object removeInviteePushToken(String deviceId, String slaveUid){
        // This overload builds its payload with RequestJsonObject, while the asynchronous overload
        // below builds the same two keys with org.json.
        return requestAs(ApiConstant.URL_EMC_REMOVE_SHARE_REL, new RequestJsonObject().add("deviceId", deviceId).add("slaveUid", slaveUid), Object.class);
    }

    @Override
    public void removeInviteePushToken(String deviceId, String slaveUid, OkgoCommonListener<Object> listener){
        JSONObject params = new JSONObject();
        try {
            params.put("deviceId", deviceId);
            params.put("slaveUid", slaveUid);
        } catch (JSONException e) {
        }
        requestAsync(ApiConstant.URL_EMC_REMOVE_SHARE_REL, params, new ResponseCallback<Object>() {
            @Override
            public void onSucc(Object object) {
                if(listener!=null){
                    listener.onSuccess(object);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if(listener!=null){
                    listener.onFail(error.code,error.message);
                }
            }
        });
    }

    @Override
    public DeviceUrlBean getDeviceConfig(List<CameraConfigRequest> requests) {
        RequestJsonArray devices = new RequestJsonArray();
        // Each request becomes one entry with deviceId from getVideoID, lsn from getCameraLockID
        // and the type's toValue; an empty list posts an empty array.
        for (CameraConfigRequest cameraConfigRequest : requests) {
            devices.add(new RequestJsonObject().add("deviceId", cameraConfigRequest.getVideoID()).add("lsn", cameraConfigRequest.getCameraLockID()).add("deviceType", cameraConfigRequest.getDeviceType().toValue()));
        }
        return requestAs("/v1/dev-config", new RequestJsonObject().add("devices", devices), DeviceUrlBean.class);
    }

    @Override
    public JsonObject getDeviceConfig(CameraConfigRequest requests) {
        RequestJsonArray devices = new RequestJsonArray();
        devices.add(new RequestJsonObject().add("deviceId", requests.getVideoID()).add("lsn", requests.getCameraLockID()).add("deviceType", requests.getDeviceType().toValue()));
        // Sends the same payload shape as the list overload, here with one element, but returns
        // the raw Gson JsonObject instead of a DeviceUrlBean.
        return requestAs("/v1/dev-config", new RequestJsonObject().add("devices", devices), JsonObject.class);
    }
}
