/*
 * Binds the views of the item_device_list layout into one holder object, so callers reach each
 * child view through a final field instead of repeated lookups. Both inflate overloads build the
 * view tree from R.layout.item_device_list and hand its root to bind. bind looks up every required
 * child by id through AppHelper.findViewByIdRecursive and passes them all to the private
 * constructor. The root must be a CardView and all 26 children must be present with the expected
 * types, or bind throws before any binding object exists. Every field is final and is set once in
 * that constructor.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

import app.ui.view.AppHelper;

/**
 * Implements ViewBinding so generic code can take the holder and reach the root through getRoot;
 * every public field is a child looked up once in bind.
 */
public final class ItemDeviceListBinding implements ViewBinding {
    /**
     * Private root of the inflated tree, typed as CardView because bind casts the root to that
     * type; it is exposed only through getRoot.
     */
    @NonNull
    private final androidx.cardview.widget.CardView rootView;

    /**
     * Declared as a plain View, so bind accepts any view type under this id; viewDot below follows
     * the same rule.
     */
    @NonNull
    public final View alarmViewDot;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnHibernate;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cslCameraItem;

    @NonNull
    public final FrameLayout flCover;

    @NonNull
    public final FrameLayout flCoverHibernate;

    @NonNull
    public final FrameLayout flCoverShare;

    @NonNull
    public final FrameLayout flNotPair;

    @NonNull
    public final FrameLayout flPic;

    @NonNull
    public final FrameLayout flPlay;

    @NonNull
    public final FrameLayout flSetting;

    @NonNull
    public final ImageView ivAlert;

    @NonNull
    public final ImageView ivBattery;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivReplay;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final ImageView ivWifi;

    /**
     * The field type, not the name prefix, decides the check: bind casts the view found under
     * ll_alert to FrameLayout, so the layout must declare a FrameLayout or a subclass there, or
     * bind fails with ClassCastException.
     */
    @NonNull
    public final FrameLayout llAlert;

    @NonNull
    public final LinearLayout llBatteryWifi;

    @NonNull
    public final LinearLayout llReplay;

    /**
     * Likewise the view under rl_first must be a LinearLayout, since bind casts it to that type.
     */
    @NonNull
    public final LinearLayout rlFirst;

    @NonNull
    public final TextView tvDeviceStatus;

    @NonNull
    public final TextView tvHibernateHint;

    @NonNull
    public final TextView tvTittle;

    @NonNull
    public final View viewDot;

    /**
     * Shortcut with no parent and no attaching, so the root's layout attributes are not applied
     * through any container's layout params.
     */
    @NonNull
    public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater but always with attachToRoot false, so the parent only
     * supplies layout params. Attaching is done here by hand so that bind always receives the
     * layout's own root rather than the parent.
     */
    @NonNull
    public static ItemDeviceListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_device_list, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both overloads end here, so all lookups and checks live in bind.
        return bind(root);
    }

    /**
     * Returns the same CardView that was inflated or passed to bind.
     */
    @NonNull
    public androidx.cardview.widget.CardView getRoot() {
        return rootView;
    }

    /**
     * Private so that a holder is only built by bind, after every view has been found and checked
     * non-null.
     */
    private ItemDeviceListBinding(
            @NonNull androidx.cardview.widget.CardView rootView,
            @NonNull View alarmViewDot,
            @NonNull androidx.appcompat.widget.AppCompatButton btnHibernate,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout cslCameraItem,
            @NonNull FrameLayout flCover,
            @NonNull FrameLayout flCoverHibernate,
            @NonNull FrameLayout flCoverShare,
            @NonNull FrameLayout flNotPair,
            @NonNull FrameLayout flPic,
            @NonNull FrameLayout flPlay,
            @NonNull FrameLayout flSetting,
            @NonNull ImageView ivAlert,
            @NonNull ImageView ivBattery,
            @NonNull ImageView ivDelete,
            @NonNull ImageView ivPlay,
            @NonNull ImageView ivReplay,
            @NonNull ImageView ivSetting,
            @NonNull ImageView ivThumbnail,
            @NonNull ImageView ivWifi,
            @NonNull FrameLayout llAlert,
            @NonNull LinearLayout llBatteryWifi,
            @NonNull LinearLayout llReplay,
            @NonNull LinearLayout rlFirst,
            @NonNull TextView tvDeviceStatus,
            @NonNull TextView tvHibernateHint,
            @NonNull TextView tvTittle,
            @NonNull View viewDot) {
        this.rootView = rootView;
        this.alarmViewDot = alarmViewDot;
        this.btnHibernate = btnHibernate;
        this.cslCameraItem = cslCameraItem;
        this.flCover = flCover;
        this.flCoverHibernate = flCoverHibernate;
        this.flCoverShare = flCoverShare;
        this.flNotPair = flNotPair;
        this.flPic = flPic;
        this.flPlay = flPlay;
        this.flSetting = flSetting;
        this.ivAlert = ivAlert;
        this.ivBattery = ivBattery;
        this.ivDelete = ivDelete;
        this.ivPlay = ivPlay;
        this.ivReplay = ivReplay;
        this.ivSetting = ivSetting;
        this.ivThumbnail = ivThumbnail;
        this.ivWifi = ivWifi;
        this.llAlert = llAlert;
        this.llBatteryWifi = llBatteryWifi;
        this.llReplay = llReplay;
        this.rlFirst = rlFirst;
        this.tvDeviceStatus = tvDeviceStatus;
        this.tvHibernateHint = tvHibernateHint;
        this.tvTittle = tvTittle;
        this.viewDot = viewDot;
    }

    /**
     * Can also be called directly on an already-inflated view. Each child id is looked up in a
     * fixed order; the first one that comes back null stops the search and is reported, so later
     * ids are never checked. A view found under an id but of a different type fails its cast with
     * ClassCastException rather than with the missing-view exception.
     */
    @NonNull
    public static ItemDeviceListBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Every break leaves this block and skips the return, so the code after the block runs
        // only for a missing view; the normal path always returns from inside.
        missingId: {
            // id is set before each lookup so that, on a break, it still names the view that was
            // not found.
            id = R.id.alarm_view_dot;
            View alarmViewDot = AppHelper.findViewByIdRecursive(id, rootView);
            if (alarmViewDot == null) {
                break missingId;
            }

            id = R.id.btn_hibernate;
            androidx.appcompat.widget.AppCompatButton btnHibernate =
                    (androidx.appcompat.widget.AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
            if (btnHibernate == null) {
                break missingId;
            }

            id = R.id.csl_camera_item;
            androidx.constraintlayout.widget.ConstraintLayout cslCameraItem =
                    (androidx.constraintlayout.widget.ConstraintLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (cslCameraItem == null) {
                break missingId;
            }

            id = R.id.fl_cover;
            FrameLayout flCover = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (flCover == null) {
                break missingId;
            }

            id = R.id.fl_cover_hibernate;
            FrameLayout flCoverHibernate = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (flCoverHibernate == null) {
                break missingId;
            }

            id = R.id.fl_cover_share;
            FrameLayout flCoverShare = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (flCoverShare == null) {
                break missingId;
            }

            id = R.id.fl_not_pair;
            FrameLayout flNotPair = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (flNotPair == null) {
                break missingId;
            }

            id = R.id.fl_pic;
            FrameLayout flPic = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (flPic == null) {
                break missingId;
            }

            id = R.id.fl_play;
            FrameLayout flPlay = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (flPlay == null) {
                break missingId;
            }

            id = R.id.fl_setting;
            FrameLayout flSetting = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (flSetting == null) {
                break missingId;
            }

            id = R.id.iv_alert;
            ImageView ivAlert = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (ivAlert == null) {
                break missingId;
            }

            id = R.id.iv_battery;
            ImageView ivBattery = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (ivBattery == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_replay;
            ImageView ivReplay = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (ivReplay == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            ImageView ivSetting = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.iv_thumbnail;
            ImageView ivThumbnail = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.iv_wifi;
            ImageView ivWifi = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (ivWifi == null) {
                break missingId;
            }

            id = R.id.ll_alert;
            FrameLayout llAlert = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (llAlert == null) {
                break missingId;
            }

            id = R.id.ll_battery_wifi;
            LinearLayout llBatteryWifi = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (llBatteryWifi == null) {
                break missingId;
            }

            id = R.id.ll_replay;
            LinearLayout llReplay = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (llReplay == null) {
                break missingId;
            }

            id = R.id.rl_first;
            LinearLayout rlFirst = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (rlFirst == null) {
                break missingId;
            }

            id = R.id.tv_device_status;
            TextView tvDeviceStatus = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvDeviceStatus == null) {
                break missingId;
            }

            id = R.id.tv_hibernate_hint;
            TextView tvHibernateHint = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvHibernateHint == null) {
                break missingId;
            }

            id = R.id.tv_tittle;
            TextView tvTittle = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvTittle == null) {
                break missingId;
            }

            id = R.id.view_dot;
            View viewDot = AppHelper.findViewByIdRecursive(id, rootView);
            if (viewDot == null) {
                break missingId;
            }

            // The root itself is cast to CardView last, after all children are found; a root of
            // any other type throws ClassCastException even when every child exists.
            return new ItemDeviceListBinding((androidx.cardview.widget.CardView) rootView, alarmViewDot,
                    btnHibernate, cslCameraItem, flCover, flCoverHibernate, flCoverShare, flNotPair,
                    flPic, flPlay, flSetting, ivAlert, ivBattery, ivDelete, ivPlay, ivReplay,
                    ivSetting, ivThumbnail, ivWifi, llAlert, llBatteryWifi, llReplay, rlFirst,
                    tvDeviceStatus, tvHibernateHint, tvTittle, viewDot);
        }
        // getResourceName turns the int id into its full resource name in package:type/entry form.
        // For example, if tv_tittle is missing, id still holds R.id.tv_tittle and the message ends
        // with id/tv_tittle.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails with NullPointerException rather than returning null, which keeps the @NonNull
        // contract of bind and of both inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
