package net.jalvinex.wansviewplus.support.core.bean;

import android.text.TextUtils;
import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * What a device model can do: microphone, speaker, tracking, ONVIF, video qualities and more.
 */
public class CapabilityBean implements Serializable {
    public int mic;
    public int speaker;
    public int autoTrack;
    public int onvif;
    public int wlanOnlineSet;
    public int ringSoundConfig;
    public int privateLive;
    public int humanoid;
    public int face;
    public int newTz;
    public int remoteTf;
    public int ptz;
    public int focus;
    public int zoom;
    public String networkConfig;
    public String pirDetectionRanges;
    public String videoQualities;

    /** Whether live video comes over the private protocol instead of RTSP. */
    public boolean isSupportPrivateLive() {
        return privateLive == 1;
    }

    /** The ways the device joins a network ("wlan", "eth", ...), from networkConfig. */
    public String[] getNetworkConfigs() {
        return TextUtils.isEmpty(networkConfig) ? new String[0] : networkConfig.split(",");
    }

    /** Video qualities by name, in order, from videoQualities written "HD:1,SD:2". */
    public LinkedHashMap<String, Integer> getVideoQualities() {
        if (TextUtils.isEmpty(videoQualities)) return null;
        LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
        for (String item : videoQualities.split(",")) {
            String[] kv = item.split(":");
            if (kv.length == 2) {
                map.put(kv[0].trim(), Integer.parseInt(kv[1].trim()));
            }
        }
        return map;
    }
}
