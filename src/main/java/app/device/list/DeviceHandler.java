/*
 * Runs the message-112 poll on the main looper, where each message carries a device id in obj.
 * When no camera is found for that id, the same message is queued again after 5000 ms. Otherwise a
 * POST goes to the camera's gateway, and its DeviceInfoCallback decides whether another round
 * follows.
 */
package app.device.list;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elrifen.home.core.net.okgo.request.PostRequest;

import net.jalvinex.wansviewplus.support.core.api.ApiConstant;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.prisavio.CommonUtils;
import app.netconfig.HttpClients;

public final class DeviceHandler extends Handler {
    /**
     * The owning fragment; DeviceInfoCallback reaches messageHandler through it.
     */
    public final DevicesFragment fragment;

    public DeviceHandler(DevicesFragment fragment, Looper mainLooper) {
        super(mainLooper);
        this.fragment = fragment;
    }

    // Message 112 asks the gateway for the device info of the device id in obj
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 112) {
            String deviceId = (String) msg.obj;
            Camera bindCamera = CommonUtils.findCamera(deviceId);
            if (bindCamera == null) {
                Message messageBack = new Message();
                messageBack.what = 112;
                messageBack.obj = deviceId;
                fragment.messageHandler.sendMessageDelayed(messageBack, 5000);
            } else {
                // The body has the form devices: [{did, scopes: [], isShare}] and is passed
                // through ApiConstant.getReqBody; a JSONException is ignored and the request is
                // still sent.
                JSONObject messageObject = new JSONObject();
                try {
                    JSONArray devices = new JSONArray();
                    JSONObject object = new JSONObject();
                    object.put("did", deviceId);
                    object.put("scopes", new JSONArray());
                    object.put("isShare", bindCamera.isShare());
                    devices.put(object);
                    messageObject.put("devices", devices);
                } catch (JSONException ignored) {
                }

                ((PostRequest) ((PostRequest) HttpClients.newPostRequest(
                        bindCamera.getGatewayUrl() + ApiConstant.URL_CAM_GW_GET_DEVICE_INFO, true)
                        .tag(this))
                        .upJson(ApiConstant.getReqBody(messageObject, null)))
                        .execute(new DeviceInfoCallback(this, deviceId));
            }
        }
    }
}
