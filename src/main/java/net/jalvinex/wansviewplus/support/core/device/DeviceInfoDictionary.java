/*
 * Static lookup tables map device model codes and product names to type ids and icon resources,
 * alongside helpers that resolve a device's display name. Each row of the raw array becomes a
 * DeviceInfoDataBean once, when the class loads. Every query then scans that list in order and
 * matches strings without regard to case. Name lookups go through the application's device cache
 * and fall back to the device id or the localized unknown-device string.
 */
package net.jalvinex.wansviewplus.support.core.device;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;

public class DeviceInfoDictionary {

    public static final int ADD_NONE = 0;
    public static final int ADD_Q6 = 1;
    public static final int ADD_DOORBELL = 2;
    public static final int ADD_RING = 3;
    public static final int ADD_VIDEO_LOCK = 4;
    public static final int ADD_G1 = 12;
    public static final int ADD_B2 = 13;
    public static final int ADD_B1 = 14;
    public static final int ADD_B = 15;
    /**
     * Columns are model code, product name, type id, icon and default icon, in the order the
     * DeviceInfoDataBean constructor casts them; a model code or a product name may appear on more
     * than one row.
     */
    private static final Object[][] deviceInfoData_wvc = {
            {"K3C", "K3", 1, R.mipmap.ic_model_k3, R.mipmap.ic_model_k3},
            {"K3C", "K5", 2, R.mipmap.ic_model_k5, R.mipmap.ic_model_k3},
            {"Q3S", "Q3S", 3, R.mipmap.ic_model_q3, R.mipmap.ic_model_q3},
            {"Y5S", "Q3S", 4, R.mipmap.ic_model_q3, R.mipmap.ic_model_q3},
            {"Y3C", "Q5", 5, R.mipmap.ic_model_q5, R.mipmap.ic_model_q5},
            {"Y3C", "Q6", 6, R.mipmap.ic_model_q6, R.mipmap.ic_model_q5},
            {"W5C", "W4", 7, R.mipmap.ic_model_w4, R.mipmap.ic_model_w4},
            {"W5S", "W5", 8, R.mipmap.ic_model_w5, R.mipmap.ic_model_w5},
            {"B3C", "B1", 13, R.mipmap.ic_model_b1, R.mipmap.ic_model_b1},
            {"R3S", "DV001", 14, R.mipmap.ic_model_r3s, R.mipmap.ic_model_r3s},
            {"R3C", "DB001", 15, R.mipmap.ic_pair_model_ring, R.mipmap.ic_pair_model_ring},

            {"G3P", "GW001", 16, R.drawable.gateway_model_gw001, R.drawable.gateway_model_gw001},
            {"G3B", "GW001", 17, R.drawable.gateway_model_gw001, R.drawable.gateway_model_gw001},
            {"G3C", "GW001", 18, R.drawable.gateway_model_gw001, R.drawable.gateway_model_gw001},

            {"VLOCK", "VL001", 19, R.drawable.gateway_model_gw001, R.drawable.gateway_model_gw001},
            {"T8701", "VL001", 20, R.mipmap.ic_model_video_lock, R.mipmap.ic_model_video_lock},
            {"V3C", "VL001", 21, R.mipmap.ic_model_video_lock, R.mipmap.ic_model_video_lock}
    };

    private static final List<DeviceInfoDataBean> deviceDataList = new ArrayList<>();

    static {
        // Runs once at class load; a row with a wrongly typed column would throw
        // ClassCastException here and fail class initialization.
        for (Object[] deviceData : deviceInfoData_wvc) {
            DeviceInfoDataBean bean = new DeviceInfoDataBean(deviceData);
            deviceDataList.add(bean);
        }
    }

    public static class DeviceInfoDataBean {
        public String type; //机型 如 Y3C
        public String prodName; //产品名 如 Q5,K3
        public int typeId;
        public int iconRes; //图标
        public int defaultIconRes; //默认图标

        public DeviceInfoDataBean(Object[] data) {
            this.type = (String) data[0];
            this.prodName = (String) data[1];
            this.typeId = (int) data[2];
            this.iconRes = (int) data[3];
            this.defaultIconRes = (int) data[4];
        }
    }

    /**
     * Model codes are returned as written in the table, so repeated codes such as K3C and Y3C
     * collapse and the 17 rows yield 15 entries.
     */
    public static Set<String> getAllSupportDeviceMode() {
        Set<String> allDevice = new HashSet<>();
        for (DeviceInfoDataBean deviceData : deviceDataList) {
            allDevice.add(deviceData.type);
        }
        return allDevice;
    }

    /**
     * Only the model code is compared, ignoring case, so "y3c" counts as supported; a null or
     * empty type never does.
     */
    public static boolean isSupport(String type) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        for (DeviceInfoDataBean deviceData : deviceDataList) {
            if (TextUtils.equals(type.toUpperCase(), deviceData.type.toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    public static int getIconByType(String prodName, String type) {

        int iconByProd = 0;
        int iconByType = 0;
        // The loop keeps going after a match, so for each of the two icons the last matching row
        // wins; for example, type K3C matches two rows that share the same default icon.
        for (DeviceInfoDataBean deviceData : deviceDataList) {

            if (!TextUtils.isEmpty(prodName) && TextUtils.equals(prodName.toUpperCase(), deviceData.prodName.toUpperCase())) {
                iconByProd = deviceData.iconRes;
            }

            if (!TextUtils.isEmpty(type) && TextUtils.equals(type.toUpperCase(), deviceData.type.toUpperCase())) {
                iconByType = deviceData.defaultIconRes;
            }
        }

        // A product-name match beats a model-code match, and with neither the launcher icon is
        // returned; for example, prodName K5 with type Y3C gives the K5 icon, not the Y3C default.
        if (iconByProd == 0 && iconByType == 0) {
            return R.mipmap.ic_launcher;
        } else if (iconByProd == 0) {
            return iconByType;
        } else {
            return iconByProd;
        }
    }


    public static String getNameByDevice(Camera camera) {
        if (camera != null) {
            String name = camera.getCameraName();
            // Only a null name falls back to the device id; an empty name is returned unchanged.
            if (name == null) {
                name = camera.deviceId;
            }
            return name;
        } else {
            return MainApplication.getApplication().getResources().getString(R.string.device_unknow);
        }
    }

    public static String getNameById(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return MainApplication.getApplication().getResources().getString(R.string.device_unknow);
        }
        // When the cache yields no camera, getNameByDevice returns the unknown-device string.
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        return getNameByDevice(camera);
    }

    /**
     * Only ADD_DOORBELL maps to a product name, DV001, which the table pairs with model R3S; every
     * other bind type, including unlisted values, yields an empty string.
     */
    public static String getProdNameByBindType(int type) {
        switch (type) {
            case ADD_Q6:
                return "";
            case ADD_DOORBELL:
                return "DV001";
            case ADD_RING:
                return "";
            case ADD_G1:
                return "";
            case ADD_B:
                return "";
            case ADD_B1:
                return "";
            case ADD_B2:
                return "";
            case ADD_VIDEO_LOCK:
                return "";
        }
        return "";
    }
}
