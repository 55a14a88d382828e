/*
 * Binds the activity_add_device_cable_confirm layout, whose root is a RelativeLayout, to typed
 * fields for its next button, a ConstraintLayout container, an image and three text views.
 * Instances come only from bind, called directly or through inflate. bind resolves all six
 * children in field order and throws on the first absent one, so a constructed binding always has
 * every field set.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityAddDeviceCableConfirmBinding implements ViewBinding {
    /**
     * Declared as RelativeLayout, so bind requires the root passed to it to be one.
     */
    private final RelativeLayout rootView;

    public final AppCompatButton btnNext;

    public final ConstraintLayout contentCamera;

    public final ImageView ivCamera;

    public final TextView tvNoFlash;

    public final TextView tvOne;

    public final TextView tvTwo;

    private ActivityAddDeviceCableConfirmBinding(RelativeLayout rootView, AppCompatButton btnNext,
            ConstraintLayout contentCamera, ImageView ivCamera, TextView tvNoFlash, TextView tvOne,
            TextView tvTwo) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.contentCamera = contentCamera;
        this.ivCamera = ivCamera;
        this.tvNoFlash = tvNoFlash;
        this.tvOne = tvOne;
        this.tvTwo = tvTwo;
    }

    /**
     * Exposes the root with its concrete type for callers that need RelativeLayout methods;
     * getRoot returns the same instance.
     */
    public RelativeLayout getRootView() {
        return this.rootView;
    }

    public View getRoot() {
        return this.rootView;
    }

    public static ActivityAddDeviceCableConfirmBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the root afterwards keeps one code path for both
        // cases. If attachToParent is true, the parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_add_device_cable_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddDeviceCableConfirmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAddDeviceCableConfirmBinding bind(View rootView) {
        int id;
        // id is reassigned before every lookup so that the shared failure path below can name the
        // missing view. A failure at content_camera, for example, stops the method before
        // iv_camera, tv_no_flash, tv_one or tv_two are searched.
        missingId: {
            id = R.id.btn_next;
            AppCompatButton btnNext = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
            if (btnNext == null) {
                break missingId;}
            id = R.id.content_camera;
            ConstraintLayout contentCamera = (ConstraintLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (contentCamera == null) {
                break missingId;}
            id = R.id.iv_camera;
            ImageView ivCamera = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (ivCamera == null) {
                break missingId;}
            id = R.id.tv_no_flash;
            TextView tvNoFlash = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvNoFlash == null) {
                break missingId;}
            id = R.id.tv_one;
            TextView tvOne = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvOne == null) {
                break missingId;}
            id = R.id.tv_two;
            TextView tvTwo = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvTwo == null) {
                break missingId;}
            return new ActivityAddDeviceCableConfirmBinding((RelativeLayout) rootView, btnNext, contentCamera, ivCamera, tvNoFlash, tvOne, tvTwo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers see a failed bind as an exception rather than
        // a null binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
