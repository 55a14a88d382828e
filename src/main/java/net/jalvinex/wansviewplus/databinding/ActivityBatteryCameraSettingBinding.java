/*
 * Binds the views of the activity_battery_camera_setting layout to typed final fields, so callers
 * can reach each child without repeated lookups. Both inflate overloads inflate the layout and
 * hand the root to bind. bind looks up every required child by its R.id in a fixed order and stops
 * at the first one that comes back null, throwing a NullPointerException that names that id. Only
 * when all 59 children are found does it call the private constructor, which stores them beside
 * the NestedScrollView root. The object holds no other state, and getRoot returns that root for
 * the caller to display or attach.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

/**
 * Instances come only from bind through the private constructor. Every field of a constructed
 * binding therefore points at a non-null view taken from the same inflated tree. The class meets
 * ViewBinding through getRoot, which is marked as an override of it.
 */
public final class ActivityBatteryCameraSettingBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Generated android:id="@+id/img_dev_gateway"
     */
    public final ImageView imgDevGateway;

    /**
     * Generated android:id="@+id/img_dev_signal"
     */
    public final ImageView imgDevSignal;

    /**
     * Generated android:id="@+id/img_label_tail"
     */
    public final ImageView imgLabelTail;

    /**
     * Generated android:id="@+id/item_alert"
     */
    public final RelativeLayout itemAlert;

    /**
     * Generated android:id="@+id/item_alert_arrow"
     */
    public final ImageView itemAlertArrow;

    /**
     * Generated android:id="@+id/item_alert_tips"
     */
    public final TextView itemAlertTips;

    /**
     * Generated android:id="@+id/item_camera_on_off"
     */
    public final RelativeLayout itemCameraOnOff;

    /**
     * Generated android:id="@+id/item_camera_on_off_tips"
     */
    public final TextView itemCameraOnOffTips;

    /**
     * Generated android:id="@+id/item_detective"
     */
    public final RelativeLayout itemDetective;

    /**
     * Generated android:id="@+id/item_detective_arrow"
     */
    public final ImageView itemDetectiveArrow;

    /**
     * Generated android:id="@+id/item_detective_tips"
     */
    public final TextView itemDetectiveTips;

    /**
     * Generated android:id="@+id/item_gateway_timezone"
     */
    public final RelativeLayout itemGatewayTimezone;

    /**
     * Generated android:id="@+id/item_gateway_timezone_arrow"
     */
    public final ImageView itemGatewayTimezoneArrow;

    /**
     * Generated android:id="@+id/item_gateway_timezone_name"
     */
    public final TextView itemGatewayTimezoneName;

    /**
     * Generated android:id="@+id/item_gateway_timezone_tips"
     */
    public final TextView itemGatewayTimezoneTips;

    /**
     * Generated android:id="@+id/item_image"
     */
    public final RelativeLayout itemImage;

    /**
     * Generated android:id="@+id/item_image_arrow"
     */
    public final ImageView itemImageArrow;

    /**
     * Generated android:id="@+id/item_image_tips"
     */
    public final TextView itemImageTips;

    /**
     * Generated android:id="@+id/item_invite"
     */
    public final RelativeLayout itemInvite;

    /**
     * Generated android:id="@+id/item_invite_arrow"
     */
    public final ImageView itemInviteArrow;

    /**
     * Generated android:id="@+id/item_invite_tips"
     */
    public final TextView itemInviteTips;

    /**
     * Generated android:id="@+id/item_network"
     */
    public final RelativeLayout itemNetwork;

    /**
     * Generated android:id="@+id/item_network_arrow"
     */
    public final ImageView itemNetworkArrow;

    /**
     * Generated android:id="@+id/item_network_name"
     */
    public final TextView itemNetworkName;

    /**
     * Generated android:id="@+id/item_network_tips"
     */
    public final TextView itemNetworkTips;

    /**
     * Generated android:id="@+id/item_online"
     */
    public final RelativeLayout itemOnline;

    /**
     * Generated android:id="@+id/item_online_arrow"
     */
    public final ImageView itemOnlineArrow;

    /**
     * Generated android:id="@+id/item_online_tips"
     */
    public final TextView itemOnlineTips;

    /**
     * Generated android:id="@+id/item_tf_storage"
     */
    public final RelativeLayout itemTfStorage;

    /**
     * Generated android:id="@+id/item_tf_storage_arrow"
     */
    public final ImageView itemTfStorageArrow;

    /**
     * Generated android:id="@+id/item_tf_storage_name"
     */
    public final TextView itemTfStorageName;

    /**
     * Generated android:id="@+id/item_tf_storage_tips"
     */
    public final TextView itemTfStorageTips;

    /**
     * Generated android:id="@+id/item_timezone"
     */
    public final RelativeLayout itemTimezone;

    /**
     * Generated android:id="@+id/item_timezone_arrow"
     */
    public final ImageView itemTimezoneArrow;

    /**
     * Generated android:id="@+id/item_timezone_name"
     */
    public final TextView itemTimezoneName;

    /**
     * Generated android:id="@+id/item_timezone_tips"
     */
    public final TextView itemTimezoneTips;

    /**
     * Generated android:id="@+id/iv_alert"
     */
    public final ImageView ivAlert;

    /**
     * Generated android:id="@+id/iv_battery"
     */
    public final ImageView ivBattery;

    /**
     * Generated android:id="@+id/iv_camera_on_off"
     */
    public final ImageView ivCameraOnOff;

    /**
     * Generated android:id="@+id/iv_detective"
     */
    public final ImageView ivDetective;

    /**
     * Generated android:id="@+id/iv_gateway_timezone"
     */
    public final ImageView ivGatewayTimezone;

    /**
     * Generated android:id="@+id/iv_image"
     */
    public final ImageView ivImage;

    /**
     * Generated android:id="@+id/iv_invite"
     */
    public final ImageView ivInvite;

    /**
     * Generated android:id="@+id/iv_network"
     */
    public final ImageView ivNetwork;

    /**
     * Generated android:id="@+id/iv_online"
     */
    public final ImageView ivOnline;

    /**
     * Generated android:id="@+id/iv_tf_storage"
     */
    public final ImageView ivTfStorage;

    /**
     * Generated android:id="@+id/iv_timezone"
     */
    public final ImageView ivTimezone;

    /**
     * Generated android:id="@+id/lav_charging_set"
     */
    public final LottieAnimationView lavChargingSet;

    /**
     * Generated android:id="@+id/ll_battery_wifi"
     */
    public final LinearLayout llBatteryWifi;

    /**
     * Generated android:id="@+id/ll_camera_set"
     */
    public final LinearLayout llCameraSet;

    /**
     * Generated android:id="@+id/ll_gateway_set"
     */
    public final LinearLayout llGatewaySet;

    /**
     * Generated android:id="@+id/lyt_dev_setting_basic"
     */
    public final ConstraintLayout lytDevSettingBasic;

    /**
     * Generated android:id="@+id/sc_camera_status"
     */
    public final SwitchCompat scCameraStatus;

    /**
     * Generated android:id="@+id/tv_alert_state"
     */
    public final TextView tvAlertState;

    /**
     * Generated android:id="@+id/tv_battery_name"
     */
    public final TextView tvBatteryName;

    /**
     * Generated android:id="@+id/tv_detective_state"
     */
    public final TextView tvDetectiveState;

    /**
     * Generated android:id="@+id/txt_dev_basic_settings"
     */
    public final TextView txtDevBasicSettings;

    /**
     * Generated android:id="@+id/txt_dev_name"
     */
    public final TextView txtDevName;

    /**
     * Generated android:id="@+id/txt_dev_status"
     */
    public final TextView txtDevStatus;

    /**
     * Takes the root followed by the 59 children in the same order that bind looks them up. Many
     * neighbouring parameters share a type (ImageView, TextView, RelativeLayout), so two arguments
     * swapped in the call from bind would still compile and silently bind a field to the wrong
     * view. Any view added or removed needs a field, a parameter, an assignment and a lookup at
     * matching positions.
     */
    private ActivityBatteryCameraSettingBinding(@NonNull NestedScrollView rootView, @NonNull ImageView imgDevGateway,
                                                @NonNull ImageView imgDevSignal, @NonNull ImageView imgLabelTail, @NonNull RelativeLayout itemAlert,
                                                @NonNull ImageView itemAlertArrow, @NonNull TextView itemAlertTips,
                                                @NonNull RelativeLayout itemCameraOnOff, @NonNull TextView itemCameraOnOffTips,
                                                @NonNull RelativeLayout itemDetective, @NonNull ImageView itemDetectiveArrow,
                                                @NonNull TextView itemDetectiveTips, @NonNull RelativeLayout itemGatewayTimezone,
                                                @NonNull ImageView itemGatewayTimezoneArrow, @NonNull TextView itemGatewayTimezoneName,
                                                @NonNull TextView itemGatewayTimezoneTips, @NonNull RelativeLayout itemImage,
                                                @NonNull ImageView itemImageArrow, @NonNull TextView itemImageTips,
                                                @NonNull RelativeLayout itemInvite, @NonNull ImageView itemInviteArrow,
                                                @NonNull TextView itemInviteTips, @NonNull RelativeLayout itemNetwork,
                                                @NonNull ImageView itemNetworkArrow, @NonNull TextView itemNetworkName,
                                                @NonNull TextView itemNetworkTips, @NonNull RelativeLayout itemOnline,
                                                @NonNull ImageView itemOnlineArrow, @NonNull TextView itemOnlineTips,
                                                @NonNull RelativeLayout itemTfStorage, @NonNull ImageView itemTfStorageArrow,
                                                @NonNull TextView itemTfStorageName, @NonNull TextView itemTfStorageTips,
                                                @NonNull RelativeLayout itemTimezone, @NonNull ImageView itemTimezoneArrow,
                                                @NonNull TextView itemTimezoneName, @NonNull TextView itemTimezoneTips,
                                                @NonNull ImageView ivAlert, @NonNull ImageView ivBattery, @NonNull ImageView ivCameraOnOff,
                                                @NonNull ImageView ivDetective, @NonNull ImageView ivGatewayTimezone,
                                                @NonNull ImageView ivImage, @NonNull ImageView ivInvite, @NonNull ImageView ivNetwork,
                                                @NonNull ImageView ivOnline, @NonNull ImageView ivTfStorage, @NonNull ImageView ivTimezone,
                                                @NonNull LottieAnimationView lavChargingSet, @NonNull LinearLayout llBatteryWifi,
                                                @NonNull LinearLayout llCameraSet, @NonNull LinearLayout llGatewaySet,
                                                @NonNull ConstraintLayout lytDevSettingBasic, @NonNull SwitchCompat scCameraStatus,
                                                @NonNull TextView tvAlertState, @NonNull TextView tvBatteryName,
                                                @NonNull TextView tvDetectiveState, @NonNull TextView txtDevBasicSettings,
                                                @NonNull TextView txtDevName, @NonNull TextView txtDevStatus) {
        // rootView is private and reachable only through getRoot, which returns it with its
        // NestedScrollView type rather than plain View.
        this.rootView = rootView;
        // The assignments follow the parameter order one for one, so when views are added or
        // removed a side-by-side comparison with the parameter list shows any gap or mismatch.
        this.imgDevGateway = imgDevGateway;
        this.imgDevSignal = imgDevSignal;
        this.imgLabelTail = imgLabelTail;
        this.itemAlert = itemAlert;
        this.itemAlertArrow = itemAlertArrow;
        this.itemAlertTips = itemAlertTips;
        this.itemCameraOnOff = itemCameraOnOff;
        this.itemCameraOnOffTips = itemCameraOnOffTips;
        this.itemDetective = itemDetective;
        this.itemDetectiveArrow = itemDetectiveArrow;
        this.itemDetectiveTips = itemDetectiveTips;
        this.itemGatewayTimezone = itemGatewayTimezone;
        this.itemGatewayTimezoneArrow = itemGatewayTimezoneArrow;
        this.itemGatewayTimezoneName = itemGatewayTimezoneName;
        this.itemGatewayTimezoneTips = itemGatewayTimezoneTips;
        this.itemImage = itemImage;
        this.itemImageArrow = itemImageArrow;
        this.itemImageTips = itemImageTips;
        this.itemInvite = itemInvite;
        this.itemInviteArrow = itemInviteArrow;
        this.itemInviteTips = itemInviteTips;
        this.itemNetwork = itemNetwork;
        this.itemNetworkArrow = itemNetworkArrow;
        this.itemNetworkName = itemNetworkName;
        this.itemNetworkTips = itemNetworkTips;
        this.itemOnline = itemOnline;
        this.itemOnlineArrow = itemOnlineArrow;
        this.itemOnlineTips = itemOnlineTips;
        this.itemTfStorage = itemTfStorage;
        this.itemTfStorageArrow = itemTfStorageArrow;
        this.itemTfStorageName = itemTfStorageName;
        this.itemTfStorageTips = itemTfStorageTips;
        this.itemTimezone = itemTimezone;
        this.itemTimezoneArrow = itemTimezoneArrow;
        this.itemTimezoneName = itemTimezoneName;
        this.itemTimezoneTips = itemTimezoneTips;
        this.ivAlert = ivAlert;
        this.ivBattery = ivBattery;
        this.ivCameraOnOff = ivCameraOnOff;
        this.ivDetective = ivDetective;
        this.ivGatewayTimezone = ivGatewayTimezone;
        this.ivImage = ivImage;
        this.ivInvite = ivInvite;
        this.ivNetwork = ivNetwork;
        this.ivOnline = ivOnline;
        this.ivTfStorage = ivTfStorage;
        this.ivTimezone = ivTimezone;
        this.lavChargingSet = lavChargingSet;
        this.llBatteryWifi = llBatteryWifi;
        this.llCameraSet = llCameraSet;
        this.llGatewaySet = llGatewaySet;
        this.lytDevSettingBasic = lytDevSettingBasic;
        this.scCameraStatus = scCameraStatus;
        this.tvAlertState = tvAlertState;
        this.tvBatteryName = tvBatteryName;
        this.tvDetectiveState = tvDetectiveState;
        this.txtDevBasicSettings = txtDevBasicSettings;
        this.txtDevName = txtDevName;
        this.txtDevStatus = txtDevStatus;
    }

    /**
     * Returns the very object bind received as itemView, so a reference the caller already holds
     * to the inflated view compares equal by identity. The NestedScrollView return type lets
     * callers use scrolling methods without a cast.
     */
    @NonNull
    @Override
    public NestedScrollView getRoot() {
        // No copy or lookup happens here; every call returns the same reference stored by the
        // constructor.
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the returned root is detached until the
     * caller adds it to a window or container.
     */
    @NonNull
    public static ActivityBatteryCameraSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no parent from which to create LayoutParams for
        // the root. The root element's layout_width and layout_height are then not applied as
        // params at inflation time.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally adds it to parent. The returned binding is always built
     * from the inflated root, never from parent.
     */
    @NonNull
    public static ActivityBatteryCameraSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attachToParent is true, because with attachToRoot set
        // LayoutInflater returns the parent instead of the inflated root, and bind needs the root.
        // parent is still passed so the root's layout_ attributes become LayoutParams suited to
        // that parent's type.
        final View itemView = inflater.inflate(R.layout.activity_battery_camera_setting, parent, false);
        // Attaching requires a non-null parent. If parent is null and attachToParent is true, the
        // addView call below throws a NullPointerException before bind runs.
        if (attachToParent) {
            // addView runs before bind. If the layout lacks a required child, the view is
            // therefore already attached to parent when bind throws.
            parent.addView(itemView);
        }
        // bind is the only route to the constructor, so both inflate overloads share its
        // missing-view check and its error message.
        return bind(itemView);
    }

    /**
     * Accepts any already-inflated view, such as the one produced by inflate. itemView must be the
     * NestedScrollView root of this layout; its cast happens only at the final return, after every
     * child lookup has passed.
     */
    @NonNull
    public static ActivityBatteryCameraSettingBinding bind(@NonNull View itemView) {
        // Holds the id of the lookup in progress and is overwritten just before each one. After a
        // break it names exactly the view that was not found, and the exception message below is
        // built from it. Because it is assigned before any break can run, the compiler accepts its
        // use after the block.
        int id;
        // every required child is looked up in turn; the first missing one leaves the block
        MISSING_ID:
        {
            // The lookups run in alphabetical id order, which is also the constructor's parameter
            // order. Each calls AppHelper.findViewChildViewById with this id and itemView, and a
            // null result is treated as a missing view.
            id = R.id.img_dev_gateway;
            // Each cast is checked only at runtime. If the view at this id belongs to another
            // class, the cast throws ClassCastException, which is not caught and so never becomes
            // the missing-view message.
            ImageView imgDevGateway = (ImageView) AppHelper.findViewChildViewById(id, itemView);
            // The break leaves the labelled block and skips every later lookup and the return.
            // Control falls through to the exception with id still set to R.id.img_dev_gateway.
            if (imgDevGateway == null) {
                break MISSING_ID;
            }
            // Worked case: if img_dev_gateway is found but img_dev_signal is not, id holds
            // R.id.img_dev_signal when the break runs. The thrown message then ends with that
            // entry's full resource name, ending in :id/img_dev_signal.
            id = R.id.img_dev_signal;
            ImageView imgDevSignal = (ImageView) AppHelper.findViewChildViewById(id, itemView);
            if (imgDevSignal == null) {
                break MISSING_ID;
            }
            id = R.id.img_label_tail;
            ImageView imgLabelTail = (ImageView) AppHelper.findViewChildViewById(id, itemView);
            if (imgLabelTail == null) {
                break MISSING_ID;
            }
            // Each id of the item_alert group (container, arrow, tips) is checked on its own. A
            // container that is present does not let its children skip their checks.
            id = R.id.item_alert;
            RelativeLayout itemAlert = (RelativeLayout) AppHelper.findViewChildViewById(id, itemView);
            if (itemAlert == null) {
                break MISSING_ID;
            }
            id = R.id.item_alert_arrow;
            ImageView itemAlertArrow = (ImageView) AppHelper.findViewChildViewById(id, itemView);
            if (itemAlertArrow == null) {
                break MISSING_ID;
            }
            id = R.id.item_alert_tips;
            TextView itemAlertTips = (TextView) AppHelper.findViewChildViewById(id, itemView);
            if (itemAlertTips == null) {
                break MISSING_ID;
            }
            // The item_camera_on_off group has only the container and its tips TextView, with no
            // arrow or name, so two lookups cover it.
            id = R.id.item_camera_on_off;
            RelativeLayout itemCameraOnOff = (RelativeLayout) AppHelper.findViewChildViewById(id, itemView);
            if (itemCameraOnOff == null) {
                break MISSING_ID;
            }
            id = R.id.item_camera_on_off_tips;
            TextView itemCameraOnOffTips = (TextView) AppHelper.findViewChildViewById(id, itemView);
            if (itemCameraOnOffTips == null) {
                break MISSING_ID;
            }
            id = R.id.item_detective;
            RelativeLayout itemDetective = (RelativeLayout) AppHelper.findViewChildViewById(id, itemView);
            if (itemDetective == null) {
                break MISSING_ID;
            }
            id = R.id.item_detective_arrow;
            ImageView itemDetectiveArrow = (ImageView) AppHelper.findViewChildViewById(id, itemView);
            if (itemDetectiveArrow == null) {
                break MISSING_ID;
            }
            id = R.id.item_detective_tips;
            TextView itemDetectiveTips = (TextView) AppHelper.findViewChildViewById(id, itemView);
            if (itemDetectiveTips == null) {
                break MISSING_ID;
            }
            // The four-view groups (gateway timezone, network, tf storage, timezone) add a name
            // TextView to the container, arrow and tips. All four views of each group must resolve
            // or bind throws.
            id = R.id.item_gateway_timezone;
            RelativeLayout itemGatewayTimezone = (RelativeLayout) AppHelper.findViewChildViewById(id, itemView);
            if (itemGatewayTimezone == null) {
                break MISSING_ID;
            }
            id = R.id.item_gateway_timezone_arrow;
            ImageView itemGatewayTimezoneArrow = (ImageView) AppHelper.findViewChildViewById(id, itemView);
            if (itemGatewayTimezoneArrow == null) {
                break MISSING_ID;
            }
            id = R.id.item_gateway_timezone_name;
            TextView itemGatewayTimezoneName = (TextView) AppHelper.findViewChildViewById(id, itemView);
            if (itemGatewayTimezoneName == null) {
                break MISSING_ID;
            }
            id = R.id.item_gateway_timezone_tips;
            TextView itemGatewayTimezoneTips = (TextView) AppHelper.findViewChildViewById(id, itemView);
            if (itemGatewayTimezoneTips == null) {
                break MISSING_ID;
            }
            id = R.id.item_image;
            RelativeLayout itemImage = (RelativeLayout) AppHelper.findViewChildViewById(id, itemView);
            if (itemImage == null) {
                break MISSING_ID;
            }
            id = R.id.item_image_arrow;
            ImageView itemImageArrow = (ImageView) AppHelper.findViewChildViewById(id, itemView);
            if (itemImageArrow == null) {
                break MISSING_ID;
            }
            id = R.id.item_image_tips;
            TextView itemImageTips = (TextView) AppHelper.findViewChildViewById(id, itemView);
            if (itemImageTips == null) {
                break MISSING_ID;
            }
            id = R.id.item_invite;
            RelativeLayout itemInvite = (RelativeLayout) AppHelper.findViewChildViewById(id, itemView);
            if (itemInvite == null) {
                break MISSING_ID;
            }
            id = R.id.item_invite_arrow;
            ImageView itemInviteArrow = (ImageView) AppHelper.findViewChildViewById(id, itemView);
            if (itemInviteArrow == null) {
                break MISSING_ID;
            }
            id = R.id.item_invite_tips;
            TextView itemInviteTips = (TextView) AppHelper.findViewChildViewById(id, itemView);
            if (itemInviteTips == null) {
                break MISSING_ID;
            }
            id = R.id.item_network;
            RelativeLayout itemNetwork = (RelativeLayout) AppHelper.findViewChildViewById(id, itemView);
            if (itemNetwork == null) {
                break MISSING_ID;
            }
            id = R.id.item_network_arrow;
            ImageView itemNetworkArrow = (ImageView) AppHelper.findViewChildViewById(id, itemView);
            if (itemNetworkArrow == null) {
                break MISSING_ID;
            }
            id = R.id.item_network_name;
            TextView itemNetworkName = (TextView) AppHelper.findViewChildViewById(id, itemView);
            if (itemNetworkName == null) {
                break MISSING_ID;
            }
            id = R.id.item_network_tips;
            TextView itemNetworkTips = (TextView) AppHelper.findViewChildViewById(id, itemView);
            if (itemNetworkTips == null) {
                break MISSING_ID;
            }
            id = R.id.item_online;
            RelativeLayout itemOnline = (RelativeLayout) AppHelper.findViewChildViewById(id, itemView);
            if (itemOnline == null) {
                break MISSING_ID;
            }
            id = R.id.item_online_arrow;
            ImageView itemOnlineArrow = (ImageView) AppHelper.findViewChildViewById(id, itemView);
            if (itemOnlineArrow == null) {
                break MISSING_ID;
            }
            id = R.id.item_online_tips;
            TextView itemOnlineTips = (TextView) AppHelper.findViewChildViewById(id, itemView);
            if (itemOnlineTips == null) {
                break MISSING_ID;
            }
            id = R.id.item_tf_storage;
            RelativeLayout itemTfStorage = (RelativeLayout) AppHelper.findViewChildViewById(id, itemView);
            if (itemTfStorage == null) {
                break MISSING_ID;
            }
            id = R.id.item_tf_storage_arrow;
            ImageView itemTfStorageArrow = (ImageView) AppHelper.findViewChildViewById(id, itemView);
            if (itemTfStorageArrow == null) {
                break MISSING_ID;
            }
            id = R.id.item_tf_storage_name;
            TextView itemTfStorageName = (TextView) AppHelper.findViewChildViewById(id, itemView);
            if (itemTfStorageName == null) {
                break MISSING_ID;
            }
            id = R.id.item_tf_storage_tips;
            TextView itemTfStorageTips = (TextView) AppHelper.findViewChildViewById(id, itemView);
            if (itemTfStorageTips == null) {
                break MISSING_ID;
            }
            id = R.id.item_timezone;
            RelativeLayout itemTimezone = (RelativeLayout) AppHelper.findViewChildViewById(id, itemView);
            if (itemTimezone == null) {
                break MISSING_ID;
            }
            id = R.id.item_timezone_arrow;
            ImageView itemTimezoneArrow = (ImageView) AppHelper.findViewChildViewById(id, itemView);
            if (itemTimezoneArrow == null) {
                break MISSING_ID;
            }
            id = R.id.item_timezone_name;
            TextView itemTimezoneName = (TextView) AppHelper.findViewChildViewById(id, itemView);
            if (itemTimezoneName == null) {
                break MISSING_ID;
            }
            id = R.id.item_timezone_tips;
            TextView itemTimezoneTips = (TextView) AppHelper.findViewChildViewById(id, itemView);
            if (itemTimezoneTips == null) {
                break MISSING_ID;
            }
            // The iv-prefixed ImageViews are looked up next. Because the checks run strictly in
            // order, a missing one here means all 36 earlier views were found.
            id = R.id.iv_alert;
            ImageView ivAlert = (ImageView) AppHelper.findViewChildViewById(id, itemView);
            if (ivAlert == null) {
                break MISSING_ID;
            }
            id = R.id.iv_battery;
            ImageView ivBattery = (ImageView) AppHelper.findViewChildViewById(id, itemView);
            if (ivBattery == null) {
                break MISSING_ID;
            }
            id = R.id.iv_camera_on_off;
            ImageView ivCameraOnOff = (ImageView) AppHelper.findViewChildViewById(id, itemView);
            if (ivCameraOnOff == null) {
                break MISSING_ID;
            }
            id = R.id.iv_detective;
            ImageView ivDetective = (ImageView) AppHelper.findViewChildViewById(id, itemView);
            if (ivDetective == null) {
                break MISSING_ID;
            }
            id = R.id.iv_gateway_timezone;
            ImageView ivGatewayTimezone = (ImageView) AppHelper.findViewChildViewById(id, itemView);
            if (ivGatewayTimezone == null) {
                break MISSING_ID;
            }
            id = R.id.iv_image;
            ImageView ivImage = (ImageView) AppHelper.findViewChildViewById(id, itemView);
            if (ivImage == null) {
                break MISSING_ID;
            }
            id = R.id.iv_invite;
            ImageView ivInvite = (ImageView) AppHelper.findViewChildViewById(id, itemView);
            if (ivInvite == null) {
                break MISSING_ID;
            }
            id = R.id.iv_network;
            ImageView ivNetwork = (ImageView) AppHelper.findViewChildViewById(id, itemView);
            if (ivNetwork == null) {
                break MISSING_ID;
            }
            id = R.id.iv_online;
            ImageView ivOnline = (ImageView) AppHelper.findViewChildViewById(id, itemView);
            if (ivOnline == null) {
                break MISSING_ID;
            }
            id = R.id.iv_tf_storage;
            ImageView ivTfStorage = (ImageView) AppHelper.findViewChildViewById(id, itemView);
            if (ivTfStorage == null) {
                break MISSING_ID;
            }
            id = R.id.iv_timezone;
            ImageView ivTimezone = (ImageView) AppHelper.findViewChildViewById(id, itemView);
            if (ivTimezone == null) {
                break MISSING_ID;
            }
            // LottieAnimationView comes from the Lottie library. The view at lav_charging_set must
            // be that class or a subclass for the cast to pass.
            id = R.id.lav_charging_set;
            LottieAnimationView lavChargingSet = (LottieAnimationView) AppHelper.findViewChildViewById(id, itemView);
            if (lavChargingSet == null) {
                break MISSING_ID;
            }
            // The LinearLayout containers are looked up like any leaf view. Nothing here checks
            // that earlier views sit inside them, only that each id yields a non-null view of the
            // cast type.
            id = R.id.ll_battery_wifi;
            LinearLayout llBatteryWifi = (LinearLayout) AppHelper.findViewChildViewById(id, itemView);
            if (llBatteryWifi == null) {
                break MISSING_ID;
            }
            id = R.id.ll_camera_set;
            LinearLayout llCameraSet = (LinearLayout) AppHelper.findViewChildViewById(id, itemView);
            if (llCameraSet == null) {
                break MISSING_ID;
            }
            id = R.id.ll_gateway_set;
            LinearLayout llGatewaySet = (LinearLayout) AppHelper.findViewChildViewById(id, itemView);
            if (llGatewaySet == null) {
                break MISSING_ID;
            }
            // lyt_dev_setting_basic must be a ConstraintLayout or a subclass. Changing its
            // container type in the layout needs the field, the parameter and this cast changed
            // together.
            id = R.id.lyt_dev_setting_basic;
            ConstraintLayout lytDevSettingBasic = (ConstraintLayout) AppHelper.findViewChildViewById(id, itemView);
            if (lytDevSettingBasic == null) {
                break MISSING_ID;
            }
            // SwitchCompat is the AndroidX switch widget. A platform android.widget.Switch at this
            // id would fail the cast, because neither class extends the other.
            id = R.id.sc_camera_status;
            SwitchCompat scCameraStatus = (SwitchCompat) AppHelper.findViewChildViewById(id, itemView);
            if (scCameraStatus == null) {
                break MISSING_ID;
            }
            id = R.id.tv_alert_state;
            TextView tvAlertState = (TextView) AppHelper.findViewChildViewById(id, itemView);
            if (tvAlertState == null) {
                break MISSING_ID;
            }
            id = R.id.tv_battery_name;
            TextView tvBatteryName = (TextView) AppHelper.findViewChildViewById(id, itemView);
            if (tvBatteryName == null) {
                break MISSING_ID;
            }
            id = R.id.tv_detective_state;
            TextView tvDetectiveState = (TextView) AppHelper.findViewChildViewById(id, itemView);
            if (tvDetectiveState == null) {
                break MISSING_ID;
            }
            id = R.id.txt_dev_basic_settings;
            TextView txtDevBasicSettings = (TextView) AppHelper.findViewChildViewById(id, itemView);
            if (txtDevBasicSettings == null) {
                break MISSING_ID;
            }
            id = R.id.txt_dev_name;
            TextView txtDevName = (TextView) AppHelper.findViewChildViewById(id, itemView);
            if (txtDevName == null) {
                break MISSING_ID;
            }
            // txt_dev_status is the last of the 59 required children. Passing this check is the
            // only way to reach the return below.
            id = R.id.txt_dev_status;
            TextView txtDevStatus = (TextView) AppHelper.findViewChildViewById(id, itemView);
            if (txtDevStatus == null) {
                break MISSING_ID;
            }
            // Builds the binding only after every lookup has succeeded. itemView itself is cast to
            // NestedScrollView here, so a root of any other type throws ClassCastException even
            // though all children were found. The arguments are positional and must stay in
            // constructor order.
            return new ActivityBatteryCameraSettingBinding((NestedScrollView) itemView, imgDevGateway, imgDevSignal,
                    imgLabelTail, itemAlert, itemAlertArrow, itemAlertTips, itemCameraOnOff, itemCameraOnOffTips,
                    itemDetective, itemDetectiveArrow, itemDetectiveTips, itemGatewayTimezone, itemGatewayTimezoneArrow,
                    itemGatewayTimezoneName, itemGatewayTimezoneTips, itemImage, itemImageArrow, itemImageTips,
                    itemInvite, itemInviteArrow, itemInviteTips, itemNetwork, itemNetworkArrow, itemNetworkName,
                    itemNetworkTips, itemOnline, itemOnlineArrow, itemOnlineTips, itemTfStorage, itemTfStorageArrow,
                    itemTfStorageName, itemTfStorageTips, itemTimezone, itemTimezoneArrow, itemTimezoneName,
                    itemTimezoneTips, ivAlert, ivBattery, ivCameraOnOff, ivDetective, ivGatewayTimezone, ivImage,
                    ivInvite, ivNetwork, ivOnline, ivTfStorage, ivTimezone, lavChargingSet, llBatteryWifi, llCameraSet,
                    llGatewaySet, lytDevSettingBasic, scCameraStatus, tvAlertState, tvBatteryName, tvDetectiveState,
                    txtDevBasicSettings, txtDevName, txtDevStatus);
        }
        // This line is reached only through a break, since the labelled block ends in a return.
        // getResourceName turns the numeric id into its package:type/entry name. id is always one
        // of the R.id values assigned in the lookups above.
        String resourceName = itemView.getResources().getResourceName(id);
        // concat appends that name to the fixed prefix. For a missing item_alert_tips the message
        // reads "Missing required view with ID: " followed by the package, :id/ and
        // item_alert_tips. The failure is thrown as a NullPointerException, so only handlers for
        // that type or its supertypes catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
