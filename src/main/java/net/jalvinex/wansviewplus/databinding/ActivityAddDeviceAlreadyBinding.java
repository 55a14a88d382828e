/*
 * Holds typed references to the button, image and username text view of the
 * activity_add_device_already layout. inflate creates the tree and delegates to bind, which looks
 * up all three children and only then calls the private constructor, so every field of a returned
 * instance is non-null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityAddDeviceAlreadyBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatButton btnOk;

    public final ImageView ivTip;

    public final TextView tvUsername;

    private ActivityAddDeviceAlreadyBinding(LinearLayout rootView, AppCompatButton btnOk,
            ImageView ivTip, TextView tvUsername) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.ivTip = ivTip;
        this.tvUsername = tvUsername;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    public View getRoot() {
        return this.rootView;
    }

    public static ActivityAddDeviceAlreadyBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout parameters. The root is added by hand when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_add_device_already, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddDeviceAlreadyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAddDeviceAlreadyBinding bind(View rootView) {
        int id;
        // Any null lookup breaks out of the block with id still set to the missing view. For
        // example, a layout without iv_tip leaves id equal to R.id.iv_tip and skips the
        // tv_username lookup.
        missingId: {
            id = R.id.btn_ok;
            AppCompatButton btnOk = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
            if (btnOk == null) {
                break missingId;}
            id = R.id.iv_tip;
            ImageView ivTip = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (ivTip == null) {
                break missingId;}
            id = R.id.tv_username;
            TextView tvUsername = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvUsername == null) {
                break missingId;}
            // Casting the root and each child assumes the layout's declared types; a mismatch
            // throws ClassCastException instead of the missing-view error.
            return new ActivityAddDeviceAlreadyBinding((LinearLayout) rootView, btnOk, ivTip, tvUsername);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
