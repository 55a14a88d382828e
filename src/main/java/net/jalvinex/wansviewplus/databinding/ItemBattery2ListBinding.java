/*
 * Binds the item_battery_2_list layout, a CardView item that carries an enable button, several
 * FrameLayout overlays and tap areas, battery, delete, replay, settings, thumbnail and Wi-Fi
 * images, a Lottie charging animation, a LinearLayout, three texts and a plain dot View. inflate
 * creates the card and calls bind. bind verifies twenty children in field order and throws
 * NullPointerException naming the first one absent. The root card is stored twice, in rootView and
 * in cdRootView, and both hold the same object. Every field is public and final, so adapters read
 * the views directly and cannot reassign them.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

import app.ui.view.AppHelper;

public final class ItemBattery2ListBinding implements ViewBinding {
    /**
     * The backing field for getRoot and getRootView, typed as CardView so callers can use card
     * APIs without casting.
     */
    private final CardView rootView;

    public final AppCompatButton btnEnable;

    /**
     * The same object as rootView; it comes from the root cast in bind, not from a lookup by ID.
     */
    public final CardView cdRootView;

    public final FrameLayout flCover;

    public final FrameLayout flCoverGray;

    public final FrameLayout flCoverShare;

    public final FrameLayout flPic;

    public final FrameLayout flPlay;

    public final FrameLayout flSetting;

    public final ImageView ivBatteryCapacity;

    public final ImageView ivDelete;

    public final ImageView ivReplay;

    public final ImageView ivSetting;

    public final ImageView ivThumbnail;

    public final ImageView ivWifiSignal;

    /**
     * Lottie's animation view is found and cast like any other child, so the layout must declare
     * that exact class, or a subclass of it, under lav_charging.
     */
    public final LottieAnimationView lavCharging;

    public final LinearLayout rlFirst;

    public final TextView tvCloud;

    public final TextView tvDeviceStatus;

    public final TextView tvTittle;

    /**
     * Kept as a plain View; bind performs no cast for it, so any widget type under view_dot is
     * accepted.
     */
    public final View viewDot;

    /**
     * The parent is null, so the card's XML layout_ attributes cannot become layout params; in a
     * list adapter, the three-argument form with the RecyclerView or other parent keeps them.
     */
    public static ItemBattery2ListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public View getRoot() {
        return getRootView();
    }

    public static ItemBattery2ListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false gives the card params sized for that parent while
        // deferring the add. attachToParent true therefore needs a non-null parent.
        View view = inflater.inflate(R.layout.item_battery_2_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public CardView getRootView() {
        return rootView;
    }

    /**
     * Private, so the only way to get an instance is bind, which supplies all twenty-one
     * references after checking them.
     */
    private ItemBattery2ListBinding(CardView rootView, AppCompatButton btnEnable, CardView cdRootView,
            FrameLayout flCover, FrameLayout flCoverGray, FrameLayout flCoverShare, FrameLayout flPic,
            FrameLayout flPlay, FrameLayout flSetting, ImageView ivBatteryCapacity, ImageView ivDelete,
            ImageView ivReplay, ImageView ivSetting, ImageView ivThumbnail, ImageView ivWifiSignal,
            LottieAnimationView lavCharging, LinearLayout rlFirst, TextView tvCloud, TextView tvDeviceStatus,
            TextView tvTittle, View viewDot) {
        this.rootView = rootView;
        this.btnEnable = btnEnable;
        this.cdRootView = cdRootView;
        this.flCover = flCover;
        this.flCoverGray = flCoverGray;
        this.flCoverShare = flCoverShare;
        this.flPic = flPic;
        this.flPlay = flPlay;
        this.flSetting = flSetting;
        this.ivBatteryCapacity = ivBatteryCapacity;
        this.ivDelete = ivDelete;
        this.ivReplay = ivReplay;
        this.ivSetting = ivSetting;
        this.ivThumbnail = ivThumbnail;
        this.ivWifiSignal = ivWifiSignal;
        this.lavCharging = lavCharging;
        this.rlFirst = rlFirst;
        this.tvCloud = tvCloud;
        this.tvDeviceStatus = tvDeviceStatus;
        this.tvTittle = tvTittle;
        this.viewDot = viewDot;
    }

    public static ItemBattery2ListBinding bind(View view) {
        // btn_enable is the only child checked before the root cast. A missing enable button is
        // therefore reported even when the root is not a CardView.
        final int btn_enable = R.id.btn_enable;
        AppCompatButton btnEnable = (AppCompatButton) AppHelper.findViewByIdRecursive(btn_enable, view);
        if (btnEnable == null) {
            // On failure the ID is turned into its package:id/name form for the exception message.
            // On success no resource name is resolved.
            String resourceName = view.getResources().getResourceName(btn_enable);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        // The cast sits between lookups. If the root is not a CardView, ClassCastException is
        // thrown here after btn_enable has passed, and the remaining children are never checked.
        CardView root = (CardView) view;
        final int fl_cover = R.id.fl_cover;
        // From here on, each lookup starts at view and is followed by a cast and a null check. For
        // example, a layout lacking both fl_cover and iv_delete reports only fl_cover, because it
        // comes first.
        FrameLayout flCover = (FrameLayout) AppHelper.findViewByIdRecursive(fl_cover, view);
        if (flCover == null) {
            String resourceName = view.getResources().getResourceName(fl_cover);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        final int fl_cover_gray = R.id.fl_cover_gray;
        FrameLayout flCoverGray = (FrameLayout) AppHelper.findViewByIdRecursive(fl_cover_gray, view);
        if (flCoverGray == null) {
            String resourceName = view.getResources().getResourceName(fl_cover_gray);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        final int fl_cover_share = R.id.fl_cover_share;
        FrameLayout flCoverShare = (FrameLayout) AppHelper.findViewByIdRecursive(fl_cover_share, view);
        if (flCoverShare == null) {
            String resourceName = view.getResources().getResourceName(fl_cover_share);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        final int fl_pic = R.id.fl_pic;
        FrameLayout flPic = (FrameLayout) AppHelper.findViewByIdRecursive(fl_pic, view);
        if (flPic == null) {
            String resourceName = view.getResources().getResourceName(fl_pic);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        final int fl_play = R.id.fl_play;
        FrameLayout flPlay = (FrameLayout) AppHelper.findViewByIdRecursive(fl_play, view);
        if (flPlay == null) {
            String resourceName = view.getResources().getResourceName(fl_play);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        final int fl_setting = R.id.fl_setting;
        FrameLayout flSetting = (FrameLayout) AppHelper.findViewByIdRecursive(fl_setting, view);
        if (flSetting == null) {
            String resourceName = view.getResources().getResourceName(fl_setting);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        final int iv_battery_capacity = R.id.iv_battery_capacity;
        // Battery capacity, charging animation and Wi-Fi signal views are all required. A layout
        // variant without one of them fails in bind instead of leaving a null field.
        ImageView ivBatteryCapacity = (ImageView) AppHelper.findViewByIdRecursive(iv_battery_capacity, view);
        if (ivBatteryCapacity == null) {
            String resourceName = view.getResources().getResourceName(iv_battery_capacity);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        final int iv_delete = R.id.iv_delete;
        ImageView ivDelete = (ImageView) AppHelper.findViewByIdRecursive(iv_delete, view);
        if (ivDelete == null) {
            String resourceName = view.getResources().getResourceName(iv_delete);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        final int iv_replay = R.id.iv_replay;
        ImageView ivReplay = (ImageView) AppHelper.findViewByIdRecursive(iv_replay, view);
        if (ivReplay == null) {
            String resourceName = view.getResources().getResourceName(iv_replay);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        final int iv_setting = R.id.iv_setting;
        ImageView ivSetting = (ImageView) AppHelper.findViewByIdRecursive(iv_setting, view);
        if (ivSetting == null) {
            String resourceName = view.getResources().getResourceName(iv_setting);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        final int iv_thumbnail = R.id.iv_thumbnail;
        ImageView ivThumbnail = (ImageView) AppHelper.findViewByIdRecursive(iv_thumbnail, view);
        if (ivThumbnail == null) {
            String resourceName = view.getResources().getResourceName(iv_thumbnail);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        final int iv_wifi_signal = R.id.iv_wifi_signal;
        ImageView ivWifiSignal = (ImageView) AppHelper.findViewByIdRecursive(iv_wifi_signal, view);
        if (ivWifiSignal == null) {
            String resourceName = view.getResources().getResourceName(iv_wifi_signal);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        final int lav_charging = R.id.lav_charging;
        // The result is cast to LottieAnimationView before the null check, so a plain ImageView
        // under this ID fails with ClassCastException, not with NullPointerException.
        LottieAnimationView lavCharging = (LottieAnimationView) AppHelper.findViewByIdRecursive(lav_charging, view);
        if (lavCharging == null) {
            String resourceName = view.getResources().getResourceName(lav_charging);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        final int rl_first = R.id.rl_first;
        // The ID reads rl_first, but the cast requires a LinearLayout, so the XML element must be
        // a LinearLayout or a subclass of it.
        LinearLayout rlFirst = (LinearLayout) AppHelper.findViewByIdRecursive(rl_first, view);
        if (rlFirst == null) {
            String resourceName = view.getResources().getResourceName(rl_first);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        final int tv_cloud = R.id.tv_cloud;
        TextView tvCloud = (TextView) AppHelper.findViewByIdRecursive(tv_cloud, view);
        if (tvCloud == null) {
            String resourceName = view.getResources().getResourceName(tv_cloud);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        final int tv_device_status = R.id.tv_device_status;
        TextView tvDeviceStatus = (TextView) AppHelper.findViewByIdRecursive(tv_device_status, view);
        if (tvDeviceStatus == null) {
            String resourceName = view.getResources().getResourceName(tv_device_status);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        final int tv_tittle = R.id.tv_tittle;
        // The field name follows the ID tv_tittle exactly, so renaming either one requires
        // changing the other to keep bind compiling.
        TextView tvTittle = (TextView) AppHelper.findViewByIdRecursive(tv_tittle, view);
        if (tvTittle == null) {
            String resourceName = view.getResources().getResourceName(tv_tittle);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        final int view_dot = R.id.view_dot;
        // This is the only lookup without a cast, since the field type is View; only the null
        // check can fail.
        View viewDot = AppHelper.findViewByIdRecursive(view_dot, view);
        if (viewDot == null) {
            String resourceName = view.getResources().getResourceName(view_dot);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        // view is cast again for rootView, and root fills cdRootView. Argument order must match
        // the constructor, because many parameters share a type, such as the six FrameLayouts, and
        // a swap would still compile.
        return new ItemBattery2ListBinding((CardView) view, btnEnable, root, flCover, flCoverGray, flCoverShare, flPic, flPlay, flSetting, ivBatteryCapacity, ivDelete, ivReplay, ivSetting, ivThumbnail, ivWifiSignal, lavCharging, rlFirst, tvCloud, tvDeviceStatus, tvTittle, viewDot);
    }
}
