/*
 * Wraps the battery base settings screen layout by finding each required child view by id under a
 * root LinearLayout and keeping it in a public final field. Callers go through inflate, which
 * builds the layout without attaching it, adds it to the parent only on request and then hands it
 * to bind. bind looks the children up in a fixed order and builds the binding only when every one
 * is found. Otherwise it throws at the first missing one. getRoot and getRootLayout both hand back
 * the same root.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the root view
 * through getRoot.
 */
public final class ActivityBatteryBaseSettingBinding
        implements ViewBinding {
    /**
     * Kept private and reachable only through getRootLayout or getRoot. bind casts the view it was
     * given to LinearLayout before storing it here.
     */
    private final LinearLayout rootView;

    public final AppCompatButton itemDelete;

    /**
     * Found under R.id.item_info and typed as a RelativeLayout. The same applies to
     * itemMaintenance, itemName and itemNetworkSetting under their own ids.
     */
    public final RelativeLayout itemInfo;

    public final ImageView itemInfoArrow;

    public final TextView itemInfoTips;

    public final RelativeLayout itemMaintenance;

    public final ImageView itemMaintenanceArrow;

    public final TextView itemMaintenanceTips;

    public final RelativeLayout itemName;

    public final ImageView itemNameArrow;

    public final TextView itemNameName;

    public final TextView itemNameTips;

    /**
     * Its id is R.id.item_network_arrow, not one with the item_network_setting prefix that the
     * next three fields use.
     */
    public final ImageView itemNetworkArrow;

    public final RelativeLayout itemNetworkSetting;

    public final TextView itemNetworkSettingName;

    /**
     * Bound to R.id.item_network__setting_tips, with a double underscore. The id in the layout and
     * the reference in bind have to stay in step under that exact name.
     */
    public final TextView itemNetworkSettingTips;

    public final ImageView ivInfo;

    public final ImageView ivMaintenance;

    public final ImageView ivName;

    public final ImageView ivNetworkSetting;

    /**
     * Typed as a plain View, so the layout may use any view class for view_dot. bind applies no
     * cast to it.
     */
    public final View viewDot;

    /**
     * Private, so bind is the only way to create an instance. Every argument has already been
     * checked for null there, so every field of a built binding is non-null.
     */
    private ActivityBatteryBaseSettingBinding(LinearLayout rootView, AppCompatButton itemDelete, RelativeLayout itemInfo, ImageView itemInfoArrow, TextView itemInfoTips, RelativeLayout itemMaintenance, ImageView itemMaintenanceArrow, TextView itemMaintenanceTips, RelativeLayout itemName, ImageView itemNameArrow, TextView itemNameName, TextView itemNameTips, ImageView itemNetworkArrow, RelativeLayout itemNetworkSetting, TextView itemNetworkSettingName, TextView itemNetworkSettingTips, ImageView ivInfo, ImageView ivMaintenance, ImageView ivName, ImageView ivNetworkSetting, View viewDot) {
        this.rootView = rootView;
        this.itemDelete = itemDelete;
        this.itemInfo = itemInfo;
        this.itemInfoArrow = itemInfoArrow;
        this.itemInfoTips = itemInfoTips;
        this.itemMaintenance = itemMaintenance;
        this.itemMaintenanceArrow = itemMaintenanceArrow;
        this.itemMaintenanceTips = itemMaintenanceTips;
        this.itemName = itemName;
        this.itemNameArrow = itemNameArrow;
        this.itemNameName = itemNameName;
        this.itemNameTips = itemNameTips;
        this.itemNetworkArrow = itemNetworkArrow;
        this.itemNetworkSetting = itemNetworkSetting;
        this.itemNetworkSettingName = itemNetworkSettingName;
        this.itemNetworkSettingTips = itemNetworkSettingTips;
        this.ivInfo = ivInfo;
        this.ivMaintenance = ivMaintenance;
        this.ivName = ivName;
        this.ivNetworkSetting = ivNetworkSetting;
        this.viewDot = viewDot;
    }

    /**
     * Precondition: view must be a LinearLayout, or the cast at construction throws
     * ClassCastException after all the lookups succeed. A child whose class does not match its
     * field type also fails with ClassCastException rather than the NullPointerException below.
     */
    public static ActivityBatteryBaseSettingBinding bind(View view) {
        // i holds the id of the view being looked up, so a missing one can be reported
        int i = R.id.item_delete;
        // Each result is cast to its field type and then null-checked. A null skips every later
        // lookup and falls through to the throw. As a result, only the first missing id in this
        // order gets reported, even when several are absent.
        AppCompatButton itemDelete = (AppCompatButton)AppHelper.findViewByIdRecursive(i, view);
        if (itemDelete != null) {
            i = R.id.item_info;
            RelativeLayout itemInfo = (RelativeLayout)AppHelper.findViewByIdRecursive(i, view);
            if (itemInfo != null) {
                i = R.id.item_info_arrow;
                ImageView itemInfoArrow = (ImageView)AppHelper.findViewByIdRecursive(i, view);
                if (itemInfoArrow != null) {
                    i = R.id.item_info_tips;
                    TextView itemInfoTips = (TextView)AppHelper.findViewByIdRecursive(i, view);
                    if (itemInfoTips != null) {
                        i = R.id.item_maintenance;
                        RelativeLayout itemMaintenance = (RelativeLayout)AppHelper.findViewByIdRecursive(i, view);
                        if (itemMaintenance != null) {
                            i = R.id.item_maintenance_arrow;
                            ImageView itemMaintenanceArrow = (ImageView)AppHelper.findViewByIdRecursive(i, view);
                            if (itemMaintenanceArrow != null) {
                                i = R.id.item_maintenance_tips;
                                TextView itemMaintenanceTips = (TextView)AppHelper.findViewByIdRecursive(i, view);
                                if (itemMaintenanceTips != null) {
                                    i = R.id.item_name;
                                    RelativeLayout itemName = (RelativeLayout)AppHelper.findViewByIdRecursive(i, view);
                                    if (itemName != null) {
                                        i = R.id.item_name_arrow;
                                        ImageView itemNameArrow = (ImageView)AppHelper.findViewByIdRecursive(i, view);
                                        if (itemNameArrow != null) {
                                            i = R.id.item_name_name;
                                            TextView itemNameName = (TextView)AppHelper.findViewByIdRecursive(i, view);
                                            if (itemNameName != null) {
                                                i = R.id.item_name_tips;
                                                TextView itemNameTips = (TextView)AppHelper.findViewByIdRecursive(i, view);
                                                if (itemNameTips != null) {
                                                    i = R.id.item_network_arrow;
                                                    ImageView itemNetworkArrow = (ImageView)AppHelper.findViewByIdRecursive(i, view);
                                                    if (itemNetworkArrow != null) {
                                                        i = R.id.item_network_setting;
                                                        RelativeLayout itemNetworkSetting = (RelativeLayout)AppHelper.findViewByIdRecursive(i, view);
                                                        if (itemNetworkSetting != null) {
                                                            i = R.id.item_network_setting_name;
                                                            TextView itemNetworkSettingName = (TextView)AppHelper.findViewByIdRecursive(i, view);
                                                            if (itemNetworkSettingName != null) {
                                                                // This id has the double underscore that the field
                                                                // comment describes. Fixing only one side of it
                                                                // would break compilation or the lookup.
                                                                i = R.id.item_network__setting_tips;
                                                                TextView itemNetworkSettingTips = (TextView)AppHelper.findViewByIdRecursive(i, view);
                                                                if (itemNetworkSettingTips != null) {
                                                                    i = R.id.iv_info;
                                                                    ImageView ivInfo = (ImageView)AppHelper.findViewByIdRecursive(i, view);
                                                                    if (ivInfo != null) {
                                                                        i = R.id.iv_maintenance;
                                                                        ImageView ivMaintenance = (ImageView)AppHelper.findViewByIdRecursive(i, view);
                                                                        if (ivMaintenance != null) {
                                                                            i = R.id.iv_name;
                                                                            ImageView ivName = (ImageView)AppHelper.findViewByIdRecursive(i, view);
                                                                            if (ivName != null) {
                                                                                i = R.id.iv_network_setting;
                                                                                ImageView ivNetworkSetting = (ImageView)AppHelper.findViewByIdRecursive(i, view);
                                                                                if (ivNetworkSetting != null) {
                                                                                    i = R.id.view_dot;
                                                                                    // Assigned without a cast, matching the plain View
                                                                                    // field type.
                                                                                    View viewDot = AppHelper.findViewByIdRecursive(i, view);
                                                                                    // This is the only return in bind. It is reached
                                                                                    // only when all twenty lookups produced non-null
                                                                                    // views.
                                                                                    if (viewDot != null)
                                                                                        return new ActivityBatteryBaseSettingBinding((LinearLayout)view, itemDelete, itemInfo, itemInfoArrow, itemInfoTips, itemMaintenance, itemMaintenanceArrow, itemMaintenanceTips, itemName, itemNameArrow, itemNameName, itemNameTips, itemNetworkArrow, itemNetworkSetting, itemNetworkSettingName, itemNetworkSettingTips, ivInfo, ivMaintenance, ivName, ivNetworkSetting, viewDot);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null, and i still holds that lookup's id. For
        // example, if item_info is absent, i is R.id.item_info and getResourceName turns it into a
        // package:id/item_info style name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no LayoutParams from a parent
     * container.
     */
    public static ActivityBatteryBaseSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, or addView throws a
     * NullPointerException. With a null parent and false, it behaves like the one-argument
     * overload.
     */
    public static ActivityBatteryBaseSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. Passing parent still lets LayoutInflater
        // build the root's LayoutParams from that parent. This way attachment happens at most
        // once, through the addView below.
        View view = inflater.inflate(R.layout.activity_battery_base_setting, parent, false);
        if (attachToParent)
            parent.addView(view);
        // Binding happens after any attachment. If bind throws, the view has already been added to
        // parent.
        return bind(view);
    }

    /**
     * Fulfils ViewBinding by delegating to getRootLayout, so both accessors return the same
     * object.
     */
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Typed accessor for callers that need the LinearLayout itself rather than a plain View.
     */
    public LinearLayout getRootLayout() {
        return this.rootView;
    }
}
