package net.jalvinex.wansviewplus.support.core.device;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean;
import net.jalvinex.wansviewplus.support.core.bean.device.ConDeviceBean;
import net.jalvinex.wansviewplus.support.core.bean.device.DevCmpts;
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceGeneralsBean;
import net.jalvinex.wansviewplus.support.core.bean.device.PairsBean;

/**
 * The account's camera-side devices, by device id, in the order the cloud lists them. The list
 * from the cloud rebuilds it; device details and service addresses refine its entries.
 */
public class DeviceCache {
    private final Map<String, Camera> devices = new LinkedHashMap<>();
    /** Service addresses by device id; they outlive a rebuild of the list. */
    private final Map<String, DeviceUrlBean.UrlInfo> urlTable = new LinkedHashMap<>();
    private List<PairsBean> pairs = new ArrayList<>();

    public synchronized Camera get(String deviceId) {
        if (deviceId == null) return null;
        return devices.get(deviceId);
    }

    /** The video lock with the given id, or the one whose lock serial (lsn) it is. */
    public synchronized Camera getVideoLock(String id) {
        Camera camera = get(id);
        if (camera != null && camera.isVideoLock()) return camera;
        for (Camera c : devices.values()) {
            if (c.isVideoLock() && TextUtils.equals(c.lsn, id)) return c;
        }
        return null;
    }

    /**
     * Adds a device, or when it is known already takes over the details reported in camera.
     */
    public synchronized void add(Camera camera) {
        if (camera == null || TextUtils.isEmpty(camera.deviceId)) return;
        Camera known = devices.get(camera.deviceId);
        if (known == null || known == camera) {
            devices.put(camera.deviceId, camera);
            DeviceUrlBean.UrlInfo urls = urlTable.get(camera.deviceId);
            if (urls != null && TextUtils.isEmpty(camera.gatewayUrl)) camera.setUrls(urls);
            if (camera.base != null) camera.update(camera);
        } else {
            known.update(camera);
        }
    }

    public synchronized void remove(String deviceId) {
        if (deviceId == null) return;
        Camera camera = devices.remove(deviceId);
        if (camera != null && camera.slaves != null) {
            for (String slave : camera.slaves) {
                Camera s = devices.get(slave);
                if (s != null && TextUtils.equals(s.master, deviceId)) s.master = "";
            }
        }
    }

    /**
     * Rebuilds the cache from the cloud's device list, taking only the camera kinds (the list
     * holds the locks and other devices too). Known devices keep their details and state; devices
     * no longer listed are dropped. Components tie cameras to their gateway.
     */
    public synchronized void upDate(List<ConDeviceBean> conDevices, List<DeviceGeneralsBean> generals,
                                    List<PairsBean> pairs, List<DevCmpts> cmpts) {
        Map<String, Camera> rebuilt = new LinkedHashMap<>();
        if (conDevices != null) {
            for (ConDeviceBean con : conDevices) {
                DeviceGeneralsBean general = null;
                if (generals != null) {
                    for (DeviceGeneralsBean g : generals) {
                        if (TextUtils.equals(g.deviceId, con.deviceId)) {
                            general = g;
                            break;
                        }
                    }
                }
                Camera fresh = new Camera(con, general);
                if (!fresh.isIPC() && !fresh.isVideoLock() && !fresh.isRing() && !fresh.isGateway() && !fresh.isDoorbell()) {
                    continue;
                }
                Camera known = devices.get(con.deviceId);
                if (known != null) {
                    known.aliasName = fresh.aliasName;
                    known.relType = fresh.relType;
                    known.masterUid = fresh.masterUid;
                    known.assocStatus = fresh.assocStatus;
                    known.deviceType = fresh.deviceType;
                    known.prodName = fresh.prodName;
                    known.deviceMode = fresh.deviceMode;
                    known.master = fresh.master;
                    known.context = fresh.context;
                    known.activeTime = fresh.activeTime;
                    fresh = known;
                } else {
                    DeviceUrlBean.UrlInfo urls = urlTable.get(con.deviceId);
                    if (urls != null) fresh.setUrls(urls);
                }
                rebuilt.put(con.deviceId, fresh);
            }
        }
        if (cmpts != null) {
            for (DevCmpts c : cmpts) {
                Camera gateway = rebuilt.get(c.deviceId);
                if (gateway == null) continue;
                gateway.slaves = c.cmpts == null ? new ArrayList<>() : new ArrayList<>(c.cmpts);
                for (String slave : gateway.slaves) {
                    Camera s = rebuilt.get(slave);
                    if (s != null) s.master = gateway.deviceId;
                }
            }
        }
        this.pairs = pairs == null ? new ArrayList<>() : new ArrayList<>(pairs);
        for (Camera c : rebuilt.values()) {
            c.pairedDeviceId = null;
        }
        for (PairsBean pair : this.pairs) {
            Camera c = rebuilt.get(pair.whistleId);
            if (c != null) c.pairedDeviceId = pair.respondId;
        }
        devices.clear();
        devices.putAll(rebuilt);
    }

    /** Remembers the service addresses of camera, so a later rebuild keeps them. */
    public synchronized void setDeviceUrlTable(Camera camera) {
        if (camera == null || TextUtils.isEmpty(camera.deviceId)) return;
        DeviceUrlBean.UrlInfo info = new DeviceUrlBean.UrlInfo();
        info.deviceId = camera.deviceId;
        info.deviceType = camera.deviceType;
        info.gatewayUrl = camera.gatewayUrl;
        info.devGatewayUrl = camera.devGatewayUrl;
        info.tunnelUrl = camera.tunnelUrl;
        info.cloudStorUrl = camera.cloudStorUrl;
        info.devCloudStorUrl = camera.devCloudStorUrl;
        info.emcUrl = camera.emcUrl;
        info.devEmcUrl = camera.devEmcUrl;
        info.appKeepAliveUrl = camera.appKeepAliveUrl;
        info.devKeepAliveUrl = camera.devKeepAliveUrl;
        info.stunServers = camera.stunServers;
        urlTable.put(camera.deviceId, info);
    }

    /** Stores the addresses the cloud gave and hands them to the cached devices. */
    public synchronized void setDeviceUrlTable(List<DeviceUrlBean.UrlInfo> infos) {
        if (infos == null) return;
        for (DeviceUrlBean.UrlInfo info : infos) {
            if (info == null || TextUtils.isEmpty(info.deviceId)) continue;
            urlTable.put(info.deviceId, info);
            Camera camera = devices.get(info.deviceId);
            if (camera != null) camera.setUrls(info);
        }
    }

    /** The devices the account owns (shared ones left out). */
    public synchronized List<Camera> getDevices() {
        List<Camera> list = new ArrayList<>();
        for (Camera c : devices.values()) {
            if (!c.isShare()) list.add(c);
        }
        return list;
    }

    /** Owned and shared devices. */
    public synchronized List<Camera> getAllDevices() {
        return new ArrayList<>(devices.values());
    }

    public synchronized List<String> getAllDeviceIds() {
        return new ArrayList<>(devices.keySet());
    }

    public synchronized List<Camera> getAllGateways() {
        List<Camera> list = new ArrayList<>();
        for (Camera c : devices.values()) {
            if (c.isGateway()) list.add(c);
        }
        return list;
    }

    /** Every doorbell and door ring, with or without a gateway. */
    public synchronized List<Camera> getSupperRingAllDevices() {
        List<Camera> list = new ArrayList<>();
        for (Camera c : devices.values()) {
            if (c.isRing() || c.isDoorbell()) list.add(c);
        }
        return list;
    }

    public synchronized List<PairsBean> getPairs() {
        return new ArrayList<>(pairs);
    }

    public synchronized void clear() {
        devices.clear();
        pairs.clear();
    }
}
