/*
 * Wraps the six views of the activity_protocol_setting layout in one holder with final typed
 * fields. There are three RelativeLayout items and three ImageViews, each looked up by its own id.
 * The inflate overloads create the layout and call bind, and bind can also be used on a tree the
 * caller already has. bind succeeds only when every id is found under the root, and otherwise
 * reports the first one missing.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

/**
 * Because the constructor is private and bind checks each lookup for null, every field of a
 * returned binding refers to an existing view.
 */
public final class ActivityProtocolSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The three items and three ImageViews are separate lookups; bind does not check that each
     * ImageView sits inside the item with the matching letter.
     */
    @NonNull
    public final RelativeLayout itemAuto;

    @NonNull
    public final RelativeLayout itemD;

    @NonNull
    public final RelativeLayout itemP;

    @NonNull
    public final ImageView ivAutoChoose;

    @NonNull
    public final ImageView ivDChoose;

    @NonNull
    public final ImageView ivPChoose;

    @NonNull
    public static ActivityProtocolSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout is inflated detached and without parent layout parameters.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ActivityProtocolSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so root is the new layout view itself
        // rather than parent.
        View root = inflater.inflate(R.layout.activity_protocol_setting, parent, false);
        if (attachToParent) {
            // This throws if attachToParent is true and parent is null, because addView is called
            // without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    private ActivityProtocolSettingBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout itemAuto, @NonNull RelativeLayout itemD,
            @NonNull RelativeLayout itemP, @NonNull ImageView ivAutoChoose,
            @NonNull ImageView ivDChoose, @NonNull ImageView ivPChoose) {
        this.rootView = rootView;
        this.itemAuto = itemAuto;
        this.itemD = itemD;
        this.itemP = itemP;
        this.ivAutoChoose = ivAutoChoose;
        this.ivDChoose = ivDChoose;
        this.ivPChoose = ivPChoose;
    }

    /**
     * Example: if item_d exists but item_p does not, item_auto and item_d are found, the third
     * lookup returns null, and the message names item_p. The three ImageView ids are never looked
     * up.
     */
    @NonNull
    public static ActivityProtocolSettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.item_auto;
            RelativeLayout itemAuto = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (itemAuto == null) {
                break missingId;
            }

            id = R.id.item_d;
            RelativeLayout itemD = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (itemD == null) {
                break missingId;
            }

            id = R.id.item_p;
            RelativeLayout itemP = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (itemP == null) {
                break missingId;
            }

            id = R.id.iv_auto_choose;
            ImageView ivAutoChoose = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (ivAutoChoose == null) {
                break missingId;
            }

            id = R.id.iv_d_choose;
            ImageView ivDChoose = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (ivDChoose == null) {
                break missingId;
            }

            id = R.id.iv_p_choose;
            ImageView ivPChoose = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (ivPChoose == null) {
                break missingId;
            }

            // Reached only with all six views found; the root passed to bind must be a
            // LinearLayout or this cast fails.
            return new ActivityProtocolSettingBinding((LinearLayout) rootView, itemAuto, itemD,
                    itemP, ivAutoChoose, ivDChoose, ivPChoose);
        }
        // The name comes from the id set just before the failed lookup, so it identifies the view
        // that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
