/*
 * Collects the twenty views of the activity_motion_detective layout into one immutable holder, so
 * callers can reach each widget through a typed field. The inflate overloads inflate that layout,
 * attach it to a parent if asked, and pass it to bind. bind is the single gate: it looks up every
 * id in a fixed order under the given root and returns a binding only if none is missing. If one
 * is missing, it throws with that id's resource name. Nothing is cached, so each call builds a
 * fresh holder around the views it finds.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.MySlider;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

/**
 * Instances come only from bind, because the constructor is private, so code holding a binding can
 * use every field without null checks.
 */
public final class ActivityMotionDetectiveBinding implements ViewBinding {
    /**
     * This is the view passed to bind; it is cast to ConstraintLayout, so binding a tree with a
     * different root class fails.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final ImageView imageView6;

    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final ImageView imageView8;

    @NonNull
    public final ImageView ivImageDistance;

    /**
     * This field has the base View type and is not cast in bind, so any view class with this id
     * satisfies it.
     */
    @NonNull
    public final View line;

    @NonNull
    public final RadioButton rbCustom;

    @NonNull
    public final RadioButton rbHigh;

    @NonNull
    public final RadioButton rbLow;

    @NonNull
    public final RadioButton rbMedium;

    /**
     * The group and the four RadioButton fields are looked up independently. bind does not check
     * that the buttons are children of this group, or that they belong to any group at all.
     */
    @NonNull
    public final RadioGroup rgMotionSensitivity;

    /**
     * MySlider is cast directly from the lookup result, so the id must belong to that class or
     * bind throws ClassCastException.
     */
    @NonNull
    public final MySlider sbDistance;

    @NonNull
    public final MySlider sbStayTime;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView13;

    @NonNull
    public final TextView textView14;

    @NonNull
    public final TextView textView15;

    @NonNull
    public final TextView tvMeters;

    @NonNull
    public final TextView tvStayTime;

    @NonNull
    public static ActivityMotionDetectiveBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent layout parameters and stays detached
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        // This returns the ConstraintLayout root widened to View, which is the type ViewBinding
        // declares.
        return getRootView();
    }

    @NonNull
    public static ActivityMotionDetectiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view here, so root is always the inflated layout itself
        // and not the parent.
        View root = inflater.inflate(R.layout.activity_motion_detective, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent fails at this call, because parent is
            // dereferenced without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * The constructor takes all twenty views in the same order as the field declarations. Adding a
     * view to the layout means adding a parameter here, an assignment, and a matching lookup in
     * bind.
     */
    private ActivityMotionDetectiveBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView5, @NonNull ImageView imageView6,
            @NonNull ImageView imageView7, @NonNull ImageView imageView8,
            @NonNull ImageView ivImageDistance, @NonNull View line, @NonNull RadioButton rbCustom,
            @NonNull RadioButton rbHigh, @NonNull RadioButton rbLow, @NonNull RadioButton rbMedium,
            @NonNull RadioGroup rgMotionSensitivity, @NonNull MySlider sbDistance,
            @NonNull MySlider sbStayTime, @NonNull TextView textView, @NonNull TextView textView12,
            @NonNull TextView textView13, @NonNull TextView textView14,
            @NonNull TextView textView15, @NonNull TextView tvMeters,
            @NonNull TextView tvStayTime) {
        this.rootView = rootView;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.ivImageDistance = ivImageDistance;
        this.line = line;
        this.rbCustom = rbCustom;
        this.rbHigh = rbHigh;
        this.rbLow = rbLow;
        this.rbMedium = rbMedium;
        this.rgMotionSensitivity = rgMotionSensitivity;
        this.sbDistance = sbDistance;
        this.sbStayTime = sbStayTime;
        this.textView = textView;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.tvMeters = tvMeters;
        this.tvStayTime = tvStayTime;
    }

    /**
     * The lookups always run in the order shown, and the first failure stops the rest. Example: if
     * rb_high and tv_meters are both absent, the lookups for imageView5 through rb_custom succeed,
     * rb_high returns null, and only rb_high is reported. tv_meters is never looked up.
     */
    @NonNull
    public static ActivityMotionDetectiveBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.imageView5;
            // Each step sets id before the lookup, so when a break happens id names exactly the
            // view that was not found.
            ImageView imageView5 = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.imageView6;
            ImageView imageView6 = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (imageView6 == null) {
                break missingId;
            }

            id = R.id.imageView7;
            ImageView imageView7 = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (imageView7 == null) {
                break missingId;
            }

            id = R.id.imageView8;
            ImageView imageView8 = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (imageView8 == null) {
                break missingId;
            }

            id = R.id.iv_image_distance;
            ImageView ivImageDistance = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (ivImageDistance == null) {
                break missingId;
            }

            id = R.id.line;
            // This is the only lookup without a cast, which matches the View type of the line
            // field.
            View line = AppHelper.findViewByIdRecursive(id, rootView);
            if (line == null) {
                break missingId;
            }

            id = R.id.rb_custom;
            RadioButton rbCustom = (RadioButton) AppHelper.findViewByIdRecursive(id, rootView);
            if (rbCustom == null) {
                break missingId;
            }

            id = R.id.rb_high;
            RadioButton rbHigh = (RadioButton) AppHelper.findViewByIdRecursive(id, rootView);
            if (rbHigh == null) {
                break missingId;
            }

            id = R.id.rb_low;
            RadioButton rbLow = (RadioButton) AppHelper.findViewByIdRecursive(id, rootView);
            if (rbLow == null) {
                break missingId;
            }

            id = R.id.rb_medium;
            RadioButton rbMedium = (RadioButton) AppHelper.findViewByIdRecursive(id, rootView);
            if (rbMedium == null) {
                break missingId;
            }

            id = R.id.rg_motion_sensitivity;
            RadioGroup rgMotionSensitivity = (RadioGroup) AppHelper.findViewByIdRecursive(id, rootView);
            if (rgMotionSensitivity == null) {
                break missingId;
            }

            id = R.id.sb_distance;
            MySlider sbDistance = (MySlider) AppHelper.findViewByIdRecursive(id, rootView);
            if (sbDistance == null) {
                break missingId;
            }

            id = R.id.sb_stay_time;
            MySlider sbStayTime = (MySlider) AppHelper.findViewByIdRecursive(id, rootView);
            if (sbStayTime == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView12;
            TextView textView12 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (textView12 == null) {
                break missingId;
            }

            id = R.id.textView13;
            TextView textView13 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (textView13 == null) {
                break missingId;
            }

            id = R.id.textView14;
            TextView textView14 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (textView14 == null) {
                break missingId;
            }

            id = R.id.textView15;
            TextView textView15 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (textView15 == null) {
                break missingId;
            }

            id = R.id.tv_meters;
            TextView tvMeters = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvMeters == null) {
                break missingId;
            }

            id = R.id.tv_stay_time;
            TextView tvStayTime = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvStayTime == null) {
                break missingId;
            }

            // Reached only after all twenty lookups have returned non-null views. The root cast
            // happens last, so a wrong root class shows up only when the layout is otherwise
            // complete.
            return new ActivityMotionDetectiveBinding((ConstraintLayout) rootView, imageView5,
                    imageView6, imageView7, imageView8, ivImageDistance, line, rbCustom, rbHigh,
                    rbLow, rbMedium, rgMotionSensitivity, sbDistance, sbStayTime, textView,
                    textView12, textView13, textView14, textView15, tvMeters, tvStayTime);
        }
        // getResourceName turns the numeric id into its readable package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
