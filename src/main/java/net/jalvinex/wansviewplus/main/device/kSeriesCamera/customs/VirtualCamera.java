/*
 * The playback-side copy of one camera: the stream policies, addresses, capability and picture
 * settings taken from a Camera when a play screen opens, plus the state the screen changes while
 * it plays (chosen quality, mute). Screens fill the fields right after construction.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs;

import android.content.Context;

import net.jalvinex.wansviewplus.support.core.bean.CapabilityBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;

public class VirtualCamera {
    public final Context context;

    /**
     * Device id of the camera.
     */
    public String cid;
    /**
     * Online status copied from the camera.
     */
    public int state;
    public Camera.LivePolicy streamPolicies;
    public CapabilityBean capabilityBean;

    public String gwMac;
    public String ethMac;
    public String rmtAddr;
    public String wanIp;
    public String localIp;
    public String localDirectProbeUrl;

    /**
     * Picture URLs of the saved view angles, indexed by angle number minus one.
     */
    public String[] viewSettingList;
    /**
     * Brightness of the picture.
     */
    public int progress;
    public int nightmode;
    public int volume;
    public boolean isAutoTrace;

    /**
     * Stream quality value in use, one of the capability's video qualities.
     */
    public int mQuality;
    public boolean isMute;

    public VirtualCamera(Context context) {
        this.context = context;
    }
}
