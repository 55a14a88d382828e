/*
 * Kinds of devices the cloud knows, each with its numeric type value and a localized name.
 */
package com.elrifen.home.model;

import android.text.TextUtils;
import android.widget.ImageView;

import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

/**
 * The numeric values are what the cloud sends, and they have gaps: 1 and 11 to 15 have no type, so
 * valueFrom maps them to UNKNOWN. Ordinals do not match the values, so always convert through
 * valueFrom and toValue.
 */
public enum DeviceType {
    UNKNOWN(0, R.string.device_type_unknown, R.drawable.sm_device_unknown),
    BLE_LOCK(2, R.string.device_type_ble_lock, R.drawable.sm_device_lock),
    CAMERA_LOCK(3, R.string.device_type_camera_lock, R.drawable.sm_device_lock),
    WIFI_LOCK(4, R.string.device_type_wifi_lock, R.drawable.sm_device_lock),
    BLE_GATEWAY(5, R.string.device_type_ble_gateway, R.drawable.sm_device_gateway),
    DOOR_RING(6, R.string.device_type_door_ring, R.drawable.sm_device_camera),
    SAFE_BOX(7, R.string.device_type_safe_box, R.drawable.sm_device_safebox),
    GATEWAY(8, R.string.device_type_gateway, R.drawable.sm_device_gateway),
    AIRER_RACK(9, R.string.device_type_airer_rack, R.drawable.sm_device_airer),
    FACE_ID_MODULE(10, R.string.device_type_face_id_module, R.drawable.sm_device_unknown),
    DOOR_BELL(16, R.string.device_type_door_bell, R.drawable.sm_device_camera),;
    private final int value;
    private final int description;
    private final int icon;

    DeviceType(int value, int description, int icon) {
        this.value = value;
        this.description = description;
        this.icon = icon;
    }

    /**
     * Any value no type has gives UNKNOWN.
     */
    public static DeviceType valueFrom(int value) {
        // A linear scan over all constants. For example, 16 gives DOOR_BELL, while 1 matches
        // nothing and falls through to UNKNOWN.
        for (DeviceType e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return UNKNOWN;
    }

    /**
     * Shows this type's icon; every model of a type shares it.
     */
    public void showIcon(ImageView imageView, String model) {
        // The model argument is not read; only this type's icon resource is set.
        imageView.setImageResource(icon);
    }

    public void showIcon(ImageView imageView, String developModel, String model) {
        // developModel is passed on when it is non-empty, otherwise model. Either way the icon
        // shown is this type's.
        showIcon(imageView, TextUtils.isEmpty(developModel) ? model : developModel);
    }

    public String toDescription() {
        return MiscUtils.getStringRes(description);
    }

    /**
     * For each listed type this is the inverse of valueFrom; UNKNOWN gives 0.
     */
    public int toValue() {
        return value;
    }
}
