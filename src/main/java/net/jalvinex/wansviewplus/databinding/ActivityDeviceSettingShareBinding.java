/*
 * Binds the device-setting-share layout and gives callers one typed field per child. The layout is
 * a LinearLayout root with name and info rows, their arrow and icon images, a title and a
 * delete-camera text. inflate inflates the layout, adds it to a parent when asked, and always
 * finishes in bind; bind can also be used on a tree inflated elsewhere. bind looks up eleven ids
 * in a fixed order and stops at the first missing one, throwing with its resource name, so a
 * constructed binding never has a null field.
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
public final class ActivityDeviceSettingShareBinding implements ViewBinding {

    /**
     * The root passed to bind, returned by both getRootLayout and getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Fields are assigned once in the private constructor and never change, so each binding refers
     * to a single view tree.
     */
    @NonNull
    public final RelativeLayout itemInfo;
    @NonNull
    public final ImageView itemInfoArrow;
    @NonNull
    public final TextView itemInfoTips;
    @NonNull
    public final RelativeLayout itemName;
    @NonNull
    public final ImageView itemNameArrow;
    @NonNull
    public final TextView itemNameName;
    @NonNull
    public final TextView itemNameTips;
    @NonNull
    public final ImageView ivInfo;
    @NonNull
    public final ImageView ivName;
    @NonNull
    public final TextView tittleInfo;
    @NonNull
    public final TextView tvSetDeleteCamera;

    /**
     * Inflates with no parent and no attachment; the caller must place the returned root.
     */
    @NonNull
    public static ActivityDeviceSettingShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static ActivityDeviceSettingShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so LayoutInflater can derive layout params. Attachment is left
        // false here and done below when requested.
        View root = inflater.inflate(R.layout.activity_device_setting_share, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    private ActivityDeviceSettingShareBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout itemInfo, @NonNull ImageView itemInfoArrow, @NonNull TextView itemInfoTips, @NonNull RelativeLayout itemName, @NonNull ImageView itemNameArrow, @NonNull TextView itemNameName, @NonNull TextView itemNameTips, @NonNull ImageView ivInfo, @NonNull ImageView ivName, @NonNull TextView tittleInfo, @NonNull TextView tvSetDeleteCamera) {
        this.rootView = rootView;
        this.itemInfo = itemInfo;
        this.itemInfoArrow = itemInfoArrow;
        this.itemInfoTips = itemInfoTips;
        this.itemName = itemName;
        this.itemNameArrow = itemNameArrow;
        this.itemNameName = itemNameName;
        this.itemNameTips = itemNameTips;
        this.ivInfo = ivInfo;
        this.ivName = ivName;
        this.tittleInfo = tittleInfo;
        this.tvSetDeleteCamera = tvSetDeleteCamera;
    }

    /**
     * The cast in the return statement requires the layout's root to be a LinearLayout.
     */
    @NonNull
    public static ActivityDeviceSettingShareBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the error path below knows which id failed.
        int id;
        missingId: {
            id = R.id.item_info;
            // If a view of another class sits under this id, the cast throws ClassCastException
            // instead of reaching the missing-view error.
            RelativeLayout itemInfo = (RelativeLayout) AppHelper.findView(id, rootView);
            if (itemInfo == null) {
                break missingId;
            }

            id = R.id.item_info_arrow;
            ImageView itemInfoArrow = (ImageView) AppHelper.findView(id, rootView);
            if (itemInfoArrow == null) {
                break missingId;
            }

            id = R.id.item_info_tips;
            TextView itemInfoTips = (TextView) AppHelper.findView(id, rootView);
            if (itemInfoTips == null) {
                break missingId;
            }

            id = R.id.item_name;
            RelativeLayout itemName = (RelativeLayout) AppHelper.findView(id, rootView);
            if (itemName == null) {
                break missingId;
            }

            id = R.id.item_name_arrow;
            ImageView itemNameArrow = (ImageView) AppHelper.findView(id, rootView);
            if (itemNameArrow == null) {
                break missingId;
            }

            id = R.id.item_name_name;
            TextView itemNameName = (TextView) AppHelper.findView(id, rootView);
            if (itemNameName == null) {
                break missingId;
            }

            id = R.id.item_name_tips;
            TextView itemNameTips = (TextView) AppHelper.findView(id, rootView);
            if (itemNameTips == null) {
                break missingId;
            }

            id = R.id.iv_info;
            ImageView ivInfo = (ImageView) AppHelper.findView(id, rootView);
            if (ivInfo == null) {
                break missingId;
            }

            id = R.id.iv_name;
            ImageView ivName = (ImageView) AppHelper.findView(id, rootView);
            if (ivName == null) {
                break missingId;
            }

            id = R.id.tittle_info;
            TextView tittleInfo = (TextView) AppHelper.findView(id, rootView);
            if (tittleInfo == null) {
                break missingId;
            }

            id = R.id.tv_set_delete_camera;
            TextView tvSetDeleteCamera = (TextView) AppHelper.findView(id, rootView);
            if (tvSetDeleteCamera == null) {
                break missingId;
            }

            return new ActivityDeviceSettingShareBinding((LinearLayout) rootView, itemInfo, itemInfoArrow,
                    itemInfoTips, itemName, itemNameArrow, itemNameName, itemNameTips, ivInfo,
                    ivName, tittleInfo, tvSetDeleteCamera);
        }
        // Example: if item_info, item_info_arrow and item_info_tips are present but item_name is
        // absent, the block breaks with id equal to R.id.item_name, and the message names that
        // entry. item_name_arrow and the later ids are not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
