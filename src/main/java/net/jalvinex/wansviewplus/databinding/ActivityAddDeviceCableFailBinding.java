/*
 * Binds the activity_add_device_cable_fail layout to two buttons, a failure image and a tips text
 * view under a LinearLayout root. bind finds the four children in declaration order and constructs
 * the binding only once all are present. inflate builds the tree first, optionally adds the root
 * to a parent, and then delegates to bind.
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

public final class ActivityAddDeviceCableFailBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * btnKnow and btnReconnect are distinct views found by separate ids; the casts in bind require
     * both to be AppCompatButton instances.
     */
    public final AppCompatButton btnKnow;

    public final AppCompatButton btnReconnect;

    public final ImageView ivFail;

    public final TextView tvFailTips;

    private ActivityAddDeviceCableFailBinding(LinearLayout rootView, AppCompatButton btnKnow,
            AppCompatButton btnReconnect, ImageView ivFail, TextView tvFailTips) {
        this.rootView = rootView;
        this.btnKnow = btnKnow;
        this.btnReconnect = btnReconnect;
        this.ivFail = ivFail;
        this.tvFailTips = tvFailTips;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    public View getRoot() {
        return this.rootView;
    }

    public static ActivityAddDeviceCableFailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root the parent's layout parameters and
        // leaves the add to the explicit branch below.
        View root = inflater.inflate(R.layout.activity_add_device_cable_fail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddDeviceCableFailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAddDeviceCableFailBinding bind(View rootView) {
        int id;
        // The labeled block turns every missing view into one exit. For instance, a layout lacking
        // btn_reconnect breaks here with id equal to R.id.btn_reconnect, and iv_fail and
        // tv_fail_tips are never searched.
        missingId: {
            id = R.id.btn_know;
            AppCompatButton btnKnow = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
            if (btnKnow == null) {
                break missingId;
            }
            id = R.id.btn_reconnect;
            AppCompatButton btnReconnect = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
            if (btnReconnect == null) {
                break missingId;
            }
            id = R.id.iv_fail;
            ImageView ivFail = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (ivFail == null) {
                break missingId;
            }
            id = R.id.tv_fail_tips;
            TextView tvFailTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvFailTips == null) {
                break missingId;
            }
            return new ActivityAddDeviceCableFailBinding((LinearLayout) rootView, btnKnow,
                    btnReconnect, ivFail, tvFailTips);
        }
        // getResourceName converts the numeric id into its package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
