/*
 * The device API contract, with paired forms of each call. getDeviceConfig takes one request and
 * returns a Gson JsonObject, or takes a list and returns a DeviceUrlBean. fetchDetails and
 * removeInviteePushToken each have a form that returns its value and one that reports through an
 * OkgoCommonListener. The two removeInviteePushToken forms take different argument pairs.
 */
package net.jalvinex.wansviewplus.support.core.api;

import com.elrifen.home.model.CameraConfigRequest;
import com.google.gson.JsonObject;

import java.util.List;

import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean;
import net.jalvinex.wansviewplus.support.core.bean.DevicesInfosBean;

import org.json.JSONObject;

public interface IDeviceApi {
    JsonObject getDeviceConfig(CameraConfigRequest request);

    DeviceUrlBean getDeviceConfig(List<CameraConfigRequest> cameraConfigRequest);

    DevicesInfosBean fetchDetails(JSONObject jsonDevices);

    Object removeInviteePushToken(String deviceId, String inviteeId);

    void fetchDetails(JSONObject jsonDevices, OkgoCommonListener<DevicesInfosBean> listener);

    void removeInviteePushToken(String inviteeId, String pushToken, OkgoCommonListener<Object> listener);
}
