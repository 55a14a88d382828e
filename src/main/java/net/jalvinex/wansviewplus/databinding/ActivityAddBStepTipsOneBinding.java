/*
 * Wraps the views of the activity_add_b_step_tips_one layout so callers reach them through typed
 * final fields instead of repeated lookups. An instance comes only from inflate, which builds the
 * view tree and hands it to bind, or from bind called on an existing tree. bind resolves every
 * required child before the private constructor runs, so a returned instance never holds a null
 * field.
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

public final class ActivityAddBStepTipsOneBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts the view it is given to LinearLayout, so binding a tree whose
     * root is another type throws ClassCastException.
     */
    private final LinearLayout rootView;

    public final AppCompatButton btnNext;

    public final ImageView imgBindingStep;

    public final ImageView ivPairStep;

    public final TextView tvNoFlash;

    public final TextView tvStepTips;

    public final TextView tvStepTitle;

    public final TextView tvTimeShow;

    private ActivityAddBStepTipsOneBinding(LinearLayout rootView, AppCompatButton btnNext,
            ImageView imgBindingStep, ImageView ivPairStep, TextView tvNoFlash, TextView tvStepTips,
            TextView tvStepTitle, TextView tvTimeShow) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.imgBindingStep = imgBindingStep;
        this.ivPairStep = ivPairStep;
        this.tvNoFlash = tvNoFlash;
        this.tvStepTips = tvStepTips;
        this.tvStepTitle = tvStepTitle;
        this.tvTimeShow = tvTimeShow;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    /**
     * Returns the same object as getRootView, typed as View to meet the ViewBinding contract.
     */
    public View getRoot() {
        return this.rootView;
    }

    public static ActivityAddBStepTipsOneBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater size the root with the
        // parent's layout parameters without adding it yet. Attaching is done explicitly below,
        // and attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_add_b_step_tips_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddBStepTipsOneBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no parent layout parameters and stays detached.
        return inflate(inflater, null, false);
    }

    public static ActivityAddBStepTipsOneBinding bind(View rootView) {
        int id;
        // Each lookup stores its id in id before the null check, so on any break id holds exactly
        // the view that was absent. Checks run in field order and stop at the first miss.
        missingId: {
            id = R.id.btn_next;
            AppCompatButton btnNext = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
            if (btnNext == null) {
                break missingId;}
            id = R.id.img_binding_step;
            ImageView imgBindingStep = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (imgBindingStep == null) {
                break missingId;}
            id = R.id.iv_pair_step;
            ImageView ivPairStep = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (ivPairStep == null) {
                break missingId;}
            id = R.id.tv_no_flash;
            TextView tvNoFlash = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvNoFlash == null) {
                break missingId;}
            id = R.id.tv_step_tips;
            TextView tvStepTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvStepTips == null) {
                break missingId;}
            id = R.id.tv_step_title;
            TextView tvStepTitle = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvStepTitle == null) {
                break missingId;}
            id = R.id.tv_time_show;
            TextView tvTimeShow = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvTimeShow == null) {
                break missingId;}
            return new ActivityAddBStepTipsOneBinding((LinearLayout) rootView, btnNext,
                    imgBindingStep, ivPairStep, tvNoFlash, tvStepTips, tvStepTitle, tvTimeShow);
        }
        // Example: if btn_next, img_binding_step and iv_pair_step resolve but tv_no_flash does
        // not, id is R.id.tv_no_flash and the message ends with that resource name in
        // package:id/tv_no_flash form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
