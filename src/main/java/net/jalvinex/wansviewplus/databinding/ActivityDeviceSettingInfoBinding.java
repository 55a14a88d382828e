/*
 * Wraps the device-setting-info layout, a LinearLayout root with rows for Ethernet MAC, firmware,
 * ID, IP and MAC, and gives callers typed references to its sixteen child views. Both inflate
 * overloads end in bind, and bind can also be called on a tree inflated elsewhere. bind looks up
 * each child by id in a fixed order and builds the binding only when all are found. The first id
 * that is missing stops the lookups and is named in a NullPointerException, so a binding never
 * exists with a null field.
 */
package net.jalvinex.wansviewplus.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

@SuppressLint("NonConstantResourceId")
public final class ActivityDeviceSettingInfoBinding implements ViewBinding {

    /**
     * Root of the bound tree, the same object passed to bind. getRootLayout returns it as a
     * LinearLayout and getRoot returns it as a View.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The public fields are set only by the private constructor, which bind calls after every
     * lookup returned non-null, so callers can use them without null checks.
     */
    @NonNull
    public final LinearLayout itemEthMac;
    @NonNull
    public final TextView itemEthTips;
    @NonNull
    public final RelativeLayout itemFirmware;
    @NonNull
    public final TextView itemFirmwareFirmware;
    @NonNull
    public final TextView itemFirmwareTips;
    @NonNull
    public final LinearLayout itemId;
    @NonNull
    public final TextView itemIdId;
    @NonNull
    public final TextView itemIdTips;
    @NonNull
    public final LinearLayout itemIp;
    @NonNull
    public final TextView itemIpIp;
    @NonNull
    public final TextView itemIpTips;
    @NonNull
    public final LinearLayout itemMac;
    @NonNull
    public final TextView itemMacMac;
    @NonNull
    public final TextView itemMacTips;
    @NonNull
    public final TextView tvEthMac;
    @NonNull
    public final ImageView viewDot;

    /**
     * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
     * container; the caller must place it.
     */
    @NonNull
    public static ActivityDeviceSettingInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is then called
     * on it.
     */
    @NonNull
    public static ActivityDeviceSettingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets LayoutInflater derive layout params from
        // parent, while adding the view stays under this method's control.
        View root = inflater.inflate(R.layout.activity_device_setting_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    private ActivityDeviceSettingInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemEthMac, @NonNull TextView itemEthTips, @NonNull RelativeLayout itemFirmware, @NonNull TextView itemFirmwareFirmware, @NonNull TextView itemFirmwareTips, @NonNull LinearLayout itemId, @NonNull TextView itemIdId, @NonNull TextView itemIdTips, @NonNull LinearLayout itemIp, @NonNull TextView itemIpIp, @NonNull TextView itemIpTips, @NonNull LinearLayout itemMac, @NonNull TextView itemMacMac, @NonNull TextView itemMacTips, @NonNull TextView tvEthMac, @NonNull ImageView viewDot) {
        this.rootView = rootView;
        this.itemEthMac = itemEthMac;
        this.itemEthTips = itemEthTips;
        this.itemFirmware = itemFirmware;
        this.itemFirmwareFirmware = itemFirmwareFirmware;
        this.itemFirmwareTips = itemFirmwareTips;
        this.itemId = itemId;
        this.itemIdId = itemIdId;
        this.itemIdTips = itemIdTips;
        this.itemIp = itemIp;
        this.itemIpIp = itemIpIp;
        this.itemIpTips = itemIpTips;
        this.itemMac = itemMac;
        this.itemMacMac = itemMacMac;
        this.itemMacTips = itemMacTips;
        this.tvEthMac = tvEthMac;
        this.viewDot = viewDot;
    }

    /**
     * The final cast requires rootView to be a LinearLayout, or it throws ClassCastException.
     */
    @NonNull
    public static ActivityDeviceSettingInfoBinding bind(@NonNull View rootView) {
        // id is written before each lookup, so after a break it still holds the id that was not
        // found.
        int id;
        // A break from any null check leaves this labeled block and goes straight to the error
        // path, skipping the constructor.
        missingId: {
            id = R.id.item_eth_mac;
            // Each cast assumes the view under that id has the declared class; another widget type
            // there throws ClassCastException instead of the missing-view error.
            LinearLayout itemEthMac = (LinearLayout) AppHelper.findView(id, rootView);
            if (itemEthMac == null) {
                break missingId;
            }

            id = R.id.item_eth_tips;
            TextView itemEthTips = (TextView) AppHelper.findView(id, rootView);
            if (itemEthTips == null) {
                break missingId;
            }

            id = R.id.item_firmware;
            RelativeLayout itemFirmware = (RelativeLayout) AppHelper.findView(id, rootView);
            if (itemFirmware == null) {
                break missingId;
            }

            id = R.id.item_firmware_firmware;
            TextView itemFirmwareFirmware = (TextView) AppHelper.findView(id, rootView);
            if (itemFirmwareFirmware == null) {
                break missingId;
            }

            id = R.id.item_firmware_tips;
            TextView itemFirmwareTips = (TextView) AppHelper.findView(id, rootView);
            if (itemFirmwareTips == null) {
                break missingId;
            }

            id = R.id.item_id;
            LinearLayout itemId = (LinearLayout) AppHelper.findView(id, rootView);
            if (itemId == null) {
                break missingId;
            }

            id = R.id.item_id_id;
            TextView itemIdId = (TextView) AppHelper.findView(id, rootView);
            if (itemIdId == null) {
                break missingId;
            }

            id = R.id.item_id_tips;
            TextView itemIdTips = (TextView) AppHelper.findView(id, rootView);
            if (itemIdTips == null) {
                break missingId;
            }

            id = R.id.item_ip;
            LinearLayout itemIp = (LinearLayout) AppHelper.findView(id, rootView);
            if (itemIp == null) {
                break missingId;
            }

            id = R.id.item_ip_ip;
            TextView itemIpIp = (TextView) AppHelper.findView(id, rootView);
            if (itemIpIp == null) {
                break missingId;
            }

            id = R.id.item_ip_tips;
            TextView itemIpTips = (TextView) AppHelper.findView(id, rootView);
            if (itemIpTips == null) {
                break missingId;
            }

            id = R.id.item_mac;
            LinearLayout itemMac = (LinearLayout) AppHelper.findView(id, rootView);
            if (itemMac == null) {
                break missingId;
            }

            id = R.id.item_mac_mac;
            TextView itemMacMac = (TextView) AppHelper.findView(id, rootView);
            if (itemMacMac == null) {
                break missingId;
            }

            id = R.id.item_mac_tips;
            TextView itemMacTips = (TextView) AppHelper.findView(id, rootView);
            if (itemMacTips == null) {
                break missingId;
            }

            id = R.id.tv_eth_mac;
            TextView tvEthMac = (TextView) AppHelper.findView(id, rootView);
            if (tvEthMac == null) {
                break missingId;
            }

            id = R.id.view_dot;
            ImageView viewDot = (ImageView) AppHelper.findView(id, rootView);
            if (viewDot == null) {
                break missingId;
            }

            return new ActivityDeviceSettingInfoBinding((LinearLayout) rootView, itemEthMac, itemEthTips,
                    itemFirmware, itemFirmwareFirmware, itemFirmwareTips, itemId, itemIdId,
                    itemIdTips, itemIp, itemIpIp, itemIpTips, itemMac, itemMacMac,
                    itemMacTips, tvEthMac, viewDot);
        }
        // Example: if item_eth_mac and item_eth_tips are found but item_firmware is not, id equals
        // R.id.item_firmware here and the later ids are never looked up. getResourceName then
        // turns that id into a package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
