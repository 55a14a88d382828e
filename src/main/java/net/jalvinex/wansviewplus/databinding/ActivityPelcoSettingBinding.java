/*
 * Binds the five views of its settings layout to final typed fields, so callers get them in one
 * step. The inflate overloads create the layout and pass it to bind, which looks up each id under
 * the root in a fixed order. bind returns a binding only when all five are found. Otherwise it
 * throws with the resource name of the first missing id.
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

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

/**
 * The constructor is private and bind null-checks every view before calling it, so no public field
 * is ever null.
 */
public final class ActivityPelcoSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind casts this lookup to MaterialEditText, so a view of another class under this id throws
     * ClassCastException.
     */
    @NonNull
    public final MaterialEditText etBaudRate;

    @NonNull
    public final RelativeLayout itemProtocol;

    @NonNull
    public final ImageView itemProtocolArrow;

    @NonNull
    public final TextView itemProtocolTips;

    @NonNull
    public final TextView tvProtocol;

    @NonNull
    public static ActivityPelcoSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // This inflates with no container, so the result is detached and has no parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ActivityPelcoSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated view is what comes back and is what gets bound.
        View root = inflater.inflate(R.layout.activity_pelco_setting, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, because it is used without
            // a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    private ActivityPelcoSettingBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialEditText etBaudRate, @NonNull RelativeLayout itemProtocol,
            @NonNull ImageView itemProtocolArrow, @NonNull TextView itemProtocolTips,
            @NonNull TextView tvProtocol) {
        this.rootView = rootView;
        this.etBaudRate = etBaudRate;
        this.itemProtocol = itemProtocol;
        this.itemProtocolArrow = itemProtocolArrow;
        this.itemProtocolTips = itemProtocolTips;
        this.tvProtocol = tvProtocol;
    }

    /**
     * Example: if et_baudRate is missing, the very first lookup fails, id stays at
     * R.id.et_baudRate, and none of the item_protocol views are looked up.
     */
    @NonNull
    public static ActivityPelcoSettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.et_baudRate;
            MaterialEditText etBaudRate = (MaterialEditText) AppHelper.findViewByIdRecursive(id, rootView);
            if (etBaudRate == null) {
                break missingId;
            }

            id = R.id.item_protocol;
            RelativeLayout itemProtocol = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (itemProtocol == null) {
                break missingId;
            }

            id = R.id.item_protocol_arrow;
            ImageView itemProtocolArrow = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (itemProtocolArrow == null) {
                break missingId;
            }

            id = R.id.item_protocol_tips;
            TextView itemProtocolTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (itemProtocolTips == null) {
                break missingId;
            }

            id = R.id.tv_protocol;
            TextView tvProtocol = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvProtocol == null) {
                break missingId;
            }

            // This runs only after all five views were found; the root must be a LinearLayout for
            // the cast to succeed.
            return new ActivityPelcoSettingBinding((LinearLayout) rootView, etBaudRate,
                    itemProtocol, itemProtocolArrow, itemProtocolTips, tvProtocol);
        }
        // The numeric id is turned into its full resource name so the exception says which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
