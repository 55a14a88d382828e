/*
 * Base for screens that talk to a camera over a channel. needWeakUp looks the camera up by id and
 * opens its channel when the camera is video-locked, online and not yet connected; isConnected
 * repeats the same checks before asking the channel helper.
 */
package net.jalvinex.wansviewplus.main.application;

import android.os.Bundle;
import android.text.TextUtils;

import app.prisavio.CommonUtils;

import net.jalvinex.wansviewplus.support.core.device.Camera;

public abstract class BaseCameraLinkActivity extends BaseTittleActivity {
    private Camera camera;
    private String deviceId;
    /**
     * Returns false unless a device id is held and the camera last found by needWeakUp is
     * video-locked and online.
     */
    public boolean isConnected(){
        if (TextUtils.isEmpty(deviceId))
            return false;
        if (camera!=null && camera.isVideoLock() && camera.isOnline())
            return MainApplication.getApplication().getCameraChannelHelper().isConnected(deviceId);
        return false;
    }
    public void needWeakUp(String deviceId){
        this.deviceId = deviceId;
        camera = CommonUtils.findCamera(deviceId);
        // The channel is only initialised when it is not already connected, so repeated calls do
        // not open it twice.
        if (camera!=null && camera.isVideoLock() && camera.isOnline()) {
            if (!MainApplication.getApplication().getCameraChannelHelper().isConnected(deviceId))
                MainApplication.getApplication().getCameraChannelHelper().init(deviceId);
        }
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
    }
}
