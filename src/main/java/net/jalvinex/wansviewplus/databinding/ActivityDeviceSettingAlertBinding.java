/*
 * Binds the inflated activity_device_setting_alert layout to typed, non-null references to 13 of
 * its child views plus the LinearLayout root. Both inflate overloads end in bind, which looks up
 * each required id in a fixed order. It constructs the object only when every lookup is non-null,
 * and otherwise throws a NullPointerException naming the first missing id. The ids are a subset of
 * those in the battery variant, and the root is a LinearLayout rather than a NestedScrollView.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.MySlider;

import app.ui.view.AppHelper;

/**
 * All fields are final and assigned once in the private constructor. That constructor is reached
 * only from bind after the null checks, so an instance never holds a null view.
 */
public final class ActivityDeviceSettingAlertBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout itemDetection;

    @NonNull
    public final SwitchCompat itemDetectionSwitch;

    @NonNull
    public final TextView itemDetectionTips;

    @NonNull
    public final RelativeLayout itemSensitivity;

    @NonNull
    public final TextView itemSensitivityLevel;

    /**
     * Declared as MySlider, so the cast in bind requires that class or a subclass at
     * item_sensitivity_seekbar. A different widget there fails with ClassCastException instead of
     * the missing-view error.
     */
    @NonNull
    public final MySlider itemSensitivitySeekbar;

    @NonNull
    public final TextView itemSensitivityTips;

    @NonNull
    public final RelativeLayout itemTime;

    @NonNull
    public final ImageView itemTimeArrow;

    @NonNull
    public final TextView itemTimeTime;

    @NonNull
    public final TextView itemTimeTips;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivRight;

    /**
     * The exact view handed to bind, cast to LinearLayout. getRoot and getRootView both return it.
     */
    private final LinearLayout rootView;

    @NonNull
    public static ActivityDeviceSettingAlertBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the same root as getRootView, widened to View to match the ViewBinding contract.
     */
    @NonNull
    @Override
    public View getRoot() {
        return getRootView();
    }

    /**
     * Inflates with attachToRoot false so that the returned view is the layout root even when
     * parent is given; parent still supplies layout params. addView then attaches it by hand. If
     * attachToParent is true, parent must be non-null, or addView throws NullPointerException.
     */
    @NonNull
    public static ActivityDeviceSettingAlertBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.activity_device_setting_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    /**
     * Checks the 13 ids in field order with one nested null test each. The view is cast to
     * LinearLayout only when the result is built, so a wrong root type throws ClassCastException
     * after every id was found.
     */
    @NonNull
    public static ActivityDeviceSettingAlertBinding bind(@NonNull final View view) {
        // Tracks the current lookup and is left unchanged on a miss. For example, a missing
        // item_time_arrow leaves R.id.item_time_arrow here for the message below.
        int id;
        id = R.id.item_detection;
        final RelativeLayout itemDetection = (RelativeLayout) AppHelper.findViewByIdRecursive(id, view);
        if (itemDetection != null) {
            id = R.id.item_detection_switch;
            final SwitchCompat itemDetectionSwitch = (SwitchCompat) AppHelper.findViewByIdRecursive(id, view);
            if (itemDetectionSwitch != null) {
                id = R.id.item_detection_tips;
                final TextView itemDetectionTips = (TextView) AppHelper.findViewByIdRecursive(id, view);
                if (itemDetectionTips != null) {
                    id = R.id.item_sensitivity;
                    final RelativeLayout itemSensitivity = (RelativeLayout) AppHelper.findViewByIdRecursive(id, view);
                    if (itemSensitivity != null) {
                        id = R.id.item_sensitivity_level;
                        final TextView itemSensitivityLevel = (TextView) AppHelper.findViewByIdRecursive(id, view);
                        if (itemSensitivityLevel != null) {
                            id = R.id.item_sensitivity_seekbar;
                            final MySlider itemSensitivitySeekbar = (MySlider) AppHelper.findViewByIdRecursive(id, view);
                            if (itemSensitivitySeekbar != null) {
                                id = R.id.item_sensitivity_tips;
                                final TextView itemSensitivityTips = (TextView) AppHelper.findViewByIdRecursive(id, view);
                                if (itemSensitivityTips != null) {
                                    id = R.id.item_time;
                                    final RelativeLayout itemTime = (RelativeLayout) AppHelper.findViewByIdRecursive(id, view);
                                    if (itemTime != null) {
                                        id = R.id.item_time_arrow;
                                        final ImageView itemTimeArrow = (ImageView) AppHelper.findViewByIdRecursive(id, view);
                                        if (itemTimeArrow != null) {
                                            id = R.id.item_time_time;
                                            final TextView itemTimeTime = (TextView) AppHelper.findViewByIdRecursive(id, view);
                                            if (itemTimeTime != null) {
                                                id = R.id.item_time_tips;
                                                final TextView itemTimeTips = (TextView) AppHelper.findViewByIdRecursive(id, view);
                                                if (itemTimeTips != null) {
                                                    id = R.id.iv_left;
                                                    final ImageView ivLeft = (ImageView) AppHelper.findViewByIdRecursive(id, view);
                                                    if (ivLeft != null) {
                                                        id = R.id.iv_right;
                                                        final ImageView ivRight = (ImageView) AppHelper.findViewByIdRecursive(id, view);
                                                        if (ivRight != null) {
                                                            // Reached only when all 13 lookups succeeded. The
                                                            // arguments are passed in constructor order.
                                                            return new ActivityDeviceSettingAlertBinding((LinearLayout) view, itemDetection, itemDetectionSwitch, itemDetectionTips, itemSensitivity, itemSensitivityLevel, itemSensitivitySeekbar, itemSensitivityTips, itemTime, itemTimeArrow, itemTimeTime, itemTimeTips, ivLeft, ivRight);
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
        // Converts the id to its package:type/entry resource name so the NullPointerException
        // identifies which required view the layout lacks. It is not caught here.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stores each reference as given. It is private so that only bind creates instances, always
     * with non-null views.
     */
    private ActivityDeviceSettingAlertBinding(@NonNull final LinearLayout rootView,
            @NonNull final RelativeLayout itemDetection, @NonNull final SwitchCompat itemDetectionSwitch,
            @NonNull final TextView itemDetectionTips, @NonNull final RelativeLayout itemSensitivity,
            @NonNull final TextView itemSensitivityLevel, @NonNull final MySlider itemSensitivitySeekbar,
            @NonNull final TextView itemSensitivityTips, @NonNull final RelativeLayout itemTime,
            @NonNull final ImageView itemTimeArrow, @NonNull final TextView itemTimeTime,
            @NonNull final TextView itemTimeTips, @NonNull final ImageView ivLeft, @NonNull final ImageView ivRight) {
        this.rootView = rootView;
        this.itemDetection = itemDetection;
        this.itemDetectionSwitch = itemDetectionSwitch;
        this.itemDetectionTips = itemDetectionTips;
        this.itemSensitivity = itemSensitivity;
        this.itemSensitivityLevel = itemSensitivityLevel;
        this.itemSensitivitySeekbar = itemSensitivitySeekbar;
        this.itemSensitivityTips = itemSensitivityTips;
        this.itemTime = itemTime;
        this.itemTimeArrow = itemTimeArrow;
        this.itemTimeTime = itemTimeTime;
        this.itemTimeTips = itemTimeTips;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
    }
}
