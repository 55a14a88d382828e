/*
 * Binds the activity_add_device_camera_setting layout, the largest here with nine children: a
 * flash button, three images, a nested LinearLayout, a checkbox and three text views, all under a
 * LinearLayout root. bind resolves them one at a time in field order and calls the private
 * constructor only after all nine are found. Any instance reached through bind or inflate
 * therefore has no null field. inflate differs from bind only in creating the tree first.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityAddDeviceCameraSettingBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatButton btnFlash;

    public final ImageView imgBindingStep;

    public final ImageView ivCamera;

    public final ImageView ivVideoLock;

    /**
     * llRadio is a nested LinearLayout and a separate view from the root, though both share the
     * LinearLayout type.
     */
    public final LinearLayout llRadio;

    /**
     * The cast in bind requires the view under rb_already_pair to be an AppCompatCheckBox or a
     * subclass of it; any other type throws ClassCastException.
     */
    public final AppCompatCheckBox rbAlreadyPair;

    public final TextView tvNoFlash;

    public final TextView tvOne;

    public final TextView tvThree;

    private ActivityAddDeviceCameraSettingBinding(LinearLayout rootView, AppCompatButton btnFlash,
            ImageView imgBindingStep, ImageView ivCamera, ImageView ivVideoLock,
            LinearLayout llRadio, AppCompatCheckBox rbAlreadyPair, TextView tvNoFlash, TextView tvOne,
            TextView tvThree) {
        this.rootView = rootView;
        this.btnFlash = btnFlash;
        this.imgBindingStep = imgBindingStep;
        this.ivCamera = ivCamera;
        this.ivVideoLock = ivVideoLock;
        this.llRadio = llRadio;
        this.rbAlreadyPair = rbAlreadyPair;
        this.tvNoFlash = tvNoFlash;
        this.tvOne = tvOne;
        this.tvThree = tvThree;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    public View getRoot() {
        return this.rootView;
    }

    public static ActivityAddDeviceCameraSettingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when a parent is given, so the parent supplies layout
        // parameters only. attachToParent true then adds the root, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_add_device_camera_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddDeviceCameraSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAddDeviceCameraSettingBinding bind(View rootView) {
        int id;
        // Nine lookups share one failure exit, and id always holds the id of the most recently
        // attempted lookup. Example: if btn_flash through ll_radio resolve and rb_already_pair is
        // absent, six lookups have run, id is R.id.rb_already_pair, and tv_no_flash, tv_one and
        // tv_three are skipped.
        missingId: {
            id = R.id.btn_flash;
            AppCompatButton btnFlash = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
            if (btnFlash == null) {
                break missingId;}
            id = R.id.img_binding_step;
            ImageView imgBindingStep = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (imgBindingStep == null) {
                break missingId;}
            id = R.id.iv_camera;
            ImageView ivCamera = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (ivCamera == null) {
                break missingId;}
            id = R.id.iv_video_lock;
            ImageView ivVideoLock = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (ivVideoLock == null) {
                break missingId;}
            id = R.id.ll_radio;
            LinearLayout llRadio = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (llRadio == null) {
                break missingId;}
            id = R.id.rb_already_pair;
            AppCompatCheckBox rbAlreadyPair = (AppCompatCheckBox) AppHelper.findViewByIdRecursive(id, rootView);
            if (rbAlreadyPair == null) {
                break missingId;}
            id = R.id.tv_no_flash;
            TextView tvNoFlash = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvNoFlash == null) {
                break missingId;}
            id = R.id.tv_one;
            TextView tvOne = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvOne == null) {
                break missingId;}
            id = R.id.tv_three;
            TextView tvThree = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvThree == null) {
                break missingId;}
            // Reached only after all nine checks pass; the root cast throws ClassCastException if
            // rootView is not a LinearLayout.
            return new ActivityAddDeviceCameraSettingBinding((LinearLayout) rootView, btnFlash, imgBindingStep, ivCamera, ivVideoLock, llRadio, rbAlreadyPair, tvNoFlash, tvOne, tvThree);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name rather than the raw integer, so the failing id is
        // readable in the stack trace.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
