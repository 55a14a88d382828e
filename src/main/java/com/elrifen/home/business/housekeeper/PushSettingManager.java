/*
 * Task object that manages push-notification setup for the cached devices: it refreshes, removes
 * or unbinds push tokens and clears stored alarms. Each token operation walks
 * AppState.deviceListCache.data, so its effect depends on that cache already being filled.
 */
package com.elrifen.home.business.housekeeper;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.core.net.api.CloudApiImpl;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.LocalInfo;

import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

import app.state.AppState;
import app.ui.view.AppHelper;

public final class PushSettingManager
        extends BaseTaskObject
        implements
        DeviceServiceHandler
{

    public static volatile PushSettingManager INSTANCE;

    /**
     * Sends a "remove" request to /v1/push-setting with an agent made of this device's name and
     * ID. It then removes the given token from every cached device and schedules runnable through
     * postTask with a 1000 delay.
     */
    @SuppressWarnings("all")
    @Override
    public final void removePushToken(Runnable runnable, String token) {
        CloudApiImpl cloudApi = AppHelper.cloudApiBackup;
        // Ask the cloud to remove this agent's push setting
        JSONObject object = new JSONObject();
        try {
            object.put("op", "remove");
            JSONObject agent = new JSONObject();
            LocalInfo localInfo = cloudApi.localInfo;
            try {
                agent.put("name", localInfo.deviceName);
                // If building the agent fails, the request is still sent, just without an agent
                // field.
                agent.put("token", localInfo.deviceId);
                object.put("agent", agent);
            } catch (JSONException e) {
            }
            cloudApi.requestAsync("/v1/push-setting", object, null);
        } catch (JSONException e) {
        }
        AppState.deviceListCache.data.forEach(new PushTokenRemover(token));
        postTask(1000L, runnable);
    }

    @Override
    public final void clean() {
        AppState.alarmBeans.clear();
    }

    @Override
    public final void unbindDevice(DeviceType type, String deviceID) {
        Optional<AbstractDevice> optional = AppState.deviceListCache.data.stream()
                .filter(new DeviceTypeOrIdFilter(type, 1))
                .filter(new DeviceIdFilter(deviceID, 1))
                .findFirst();
        // Only the first device passing both filters loses its push token; when nothing matches,
        // nothing happens.
        if (optional.isPresent()) {
            optional.get().removePushToken();
        }
    }

    @Override
    public final void updatePushToken() {
        AppHelper.cloudApiBackup.upsertPushSetting();
        AppState.deviceListCache.data.forEach(new PushTokenUpdater());
    }

}
