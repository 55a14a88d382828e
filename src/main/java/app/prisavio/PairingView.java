/*
 * Declares the pairing state a host screen shares with its steps: pairing type, bind token,
 * access-point ID, MAC and SSID, Wi-Fi password, device name and scanned hotspots. setApInfo sets
 * the four access-point values together.
 */
package app.prisavio;

import com.elrifen.home.model.APConfigWifiHotspotBean;
import com.elrifen.home.model.DeviceType;

import java.util.List;

@Deprecated
public interface PairingView extends TaskPoster {

    int getPairingType();
    String getBindToken();
    void setBindToken(String bindToken);
    int getApId();
    String getApMac();
    String getSsid();
    void setApInfo(int pairingType, int apId, String ssid, String apMac);
    void setWifiPassword(String wifiPassword);
    String getWifiPassword();

    void setDeviceName(String deviceName);
    String getDeviceName();

    void setHotspotList(List<APConfigWifiHotspotBean> hotspotList);

    List<APConfigWifiHotspotBean> getHotspotList();

    DeviceType getDeviceType();

    String getStepName();
}
