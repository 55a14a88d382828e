/*
 * Binds the inflated activity_device_setting_alert_battery layout to typed, non-null references to
 * 29 of its child views, held next to the NestedScrollView root. Callers can inflate through
 * either inflate overload, both of which end in bind, or call bind on a view tree they already
 * hold. bind looks up every required id in a fixed order and builds the object only when all of
 * them are found. The first missing id ends the walk with a NullPointerException that names it.
 * After construction an instance only hands out these same view references and keeps no other
 * state.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.MySlider;

import app.ui.view.AppHelper;

public final class ActivityDeviceSettingAlertBatteryBinding implements ViewBinding {
    /**
     * The RelativeLayout fields are the views found for ids item_alert_sound, item_card_backup,
     * item_detection, item_interval, item_sensitivity and item_time. Each result is cast in bind,
     * so each id must resolve to a RelativeLayout or a subclass.
     */
    @NonNull
    public final RelativeLayout itemAlertSound;

    /**
     * One of three SwitchCompat references. Each is cast straight from the lookup result, so if
     * the layout gives this id a different widget class, bind fails with ClassCastException rather
     * than with the missing-view error.
     */
    @NonNull
    public final SwitchCompat itemAlertSoundSwitch;

    @NonNull
    public final RelativeLayout itemCardBackup;

    @NonNull
    public final SwitchCompat itemCardBackupSwitch;

    @NonNull
    public final TextView itemCardBackupTips;

    @NonNull
    public final TextView itemCardNoTf;

    @NonNull
    public final RelativeLayout itemDetection;

    @NonNull
    public final SwitchCompat itemDetectionSwitch;

    @NonNull
    public final TextView itemDetectionTips;

    @NonNull
    public final RelativeLayout itemInterval;

    /**
     * Typed as MySlider, so callers reach that class's own API directly. The cast in bind requires
     * the layout to use exactly this class or a subclass for item_interval_seekbar.
     */
    @NonNull
    public final MySlider itemIntervalSeekbar;

    @NonNull
    public final TextView itemIntervalTime;

    @NonNull
    public final TextView itemIntervalTips;

    @NonNull
    public final RelativeLayout itemSensitivity;

    @NonNull
    public final TextView itemSensitivityLevel;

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

    /**
     * ivIntervalLeft, ivIntervalRight, ivLeft and ivRight, like itemTimeArrow, are cast to
     * ImageView in bind, so each of these ids must resolve to an ImageView or a subclass.
     */
    @NonNull
    public final ImageView ivIntervalLeft;

    @NonNull
    public final ImageView ivIntervalRight;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivRight;

    /**
     * The TextView fields are only looked up by id. bind never reads or sets their text, so
     * whatever they show comes from the layout or from later caller code.
     */
    @NonNull
    public final TextView tvAlarmSoundTitle;

    @NonNull
    public final TextView tvAlertSoundTips;

    @NonNull
    public final TextView tvTips;

    /**
     * Kept as a plain View because bind does not cast this lookup. Any widget type under
     * view_time_top is accepted, and only its absence makes bind fail.
     */
    @NonNull
    public final View viewTimeTop;

    /**
     * The same object that was passed to bind, cast to NestedScrollView and stored as is. It stays
     * private and is exposed through getRootView and getRoot, so callers can add it to a window or
     * a parent.
     */
    private final NestedScrollView rootView;

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent. The caller adds getRoot() wherever it is needed.
     */
    @NonNull
    public static ActivityDeviceSettingAlertBatteryBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Fulfils the ViewBinding contract with the general View type. It returns the same object as
     * getRootView, which keeps the narrower NestedScrollView type for callers that need scroll
     * methods.
     */
    @NonNull
    @Override
    public View getRoot() {
        return getRootView();
    }

    /**
     * The parent is passed to LayoutInflater only so that it can build matching layout params.
     * attachToRoot is forced to false so that inflate returns the layout's own root rather than
     * parent, which is the view bind needs. Attaching is then done by hand with addView. If
     * attachToParent is true, parent must be non-null, or addView throws NullPointerException; if
     * it is false, parent may be null.
     */
    @NonNull
    public static ActivityDeviceSettingAlertBatteryBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.activity_device_setting_alert_battery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView. When attaching, the root is therefore already in parent's
        // hierarchy if bind then throws for a missing required id.
        return bind(root);
    }

    @NonNull
    public NestedScrollView getRootView() {
        return this.rootView;
    }

    /**
     * Walks the required ids in field order, passing each id and the given view to
     * AppHelper.findViewByIdRecursive. There is one nested null check per id, so construction
     * happens only at the innermost level, once all 29 are found. The given view must itself be
     * this layout's NestedScrollView root: the final cast throws ClassCastException otherwise,
     * even when every id resolves.
     */
    @NonNull
    public static ActivityDeviceSettingAlertBatteryBinding bind(@NonNull final View view) {
        // Holds the id of the lookup in progress. It is reassigned before each lookup and never
        // after a null result, so when control falls out of the nest it names the first view that
        // was missing. For example, if item_alert_sound and item_alert_sound_switch resolve but
        // item_card_backup does not, id still equals R.id.item_card_backup at the throw.
        int id;
        id = R.id.item_alert_sound;
        final RelativeLayout itemAlertSound = (RelativeLayout) AppHelper.findViewByIdRecursive(id, view);
        if (itemAlertSound != null) {
            id = R.id.item_alert_sound_switch;
            final SwitchCompat itemAlertSoundSwitch = (SwitchCompat) AppHelper.findViewByIdRecursive(id, view);
            if (itemAlertSoundSwitch != null) {
                id = R.id.item_card_backup;
                final RelativeLayout itemCardBackup = (RelativeLayout) AppHelper.findViewByIdRecursive(id, view);
                if (itemCardBackup != null) {
                    id = R.id.item_card_backup_switch;
                    final SwitchCompat itemCardBackupSwitch = (SwitchCompat) AppHelper.findViewByIdRecursive(id, view);
                    if (itemCardBackupSwitch != null) {
                        id = R.id.item_card_backup_tips;
                        final TextView itemCardBackupTips = (TextView) AppHelper.findViewByIdRecursive(id, view);
                        if (itemCardBackupTips != null) {
                            id = R.id.item_card_no_tf;
                            final TextView itemCardNoTf = (TextView) AppHelper.findViewByIdRecursive(id, view);
                            if (itemCardNoTf != null) {
                                id = R.id.item_detection;
                                final RelativeLayout itemDetection = (RelativeLayout) AppHelper.findViewByIdRecursive(id, view);
                                if (itemDetection != null) {
                                    id = R.id.item_detection_switch;
                                    final SwitchCompat itemDetectionSwitch = (SwitchCompat) AppHelper.findViewByIdRecursive(id, view);
                                    if (itemDetectionSwitch != null) {
                                        id = R.id.item_detection_tips;
                                        final TextView itemDetectionTips = (TextView) AppHelper.findViewByIdRecursive(id, view);
                                        if (itemDetectionTips != null) {
                                            id = R.id.item_interval;
                                            final RelativeLayout itemInterval = (RelativeLayout) AppHelper.findViewByIdRecursive(id, view);
                                            if (itemInterval != null) {
                                                id = R.id.item_interval_seekbar;
                                                final MySlider itemIntervalSeekbar = (MySlider) AppHelper.findViewByIdRecursive(id, view);
                                                if (itemIntervalSeekbar != null) {
                                                    id = R.id.item_interval_time;
                                                    final TextView itemIntervalTime = (TextView) AppHelper.findViewByIdRecursive(id, view);
                                                    if (itemIntervalTime != null) {
                                                        id = R.id.item_interval_tips;
                                                        final TextView itemIntervalTips = (TextView) AppHelper.findViewByIdRecursive(id, view);
                                                        if (itemIntervalTips != null) {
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
                                                                                            id = R.id.iv_interval_left;
                                                                                            final ImageView ivIntervalLeft = (ImageView) AppHelper.findViewByIdRecursive(id, view);
                                                                                            if (ivIntervalLeft != null) {
                                                                                                id = R.id.iv_interval_right;
                                                                                                final ImageView ivIntervalRight = (ImageView) AppHelper.findViewByIdRecursive(id, view);
                                                                                                if (ivIntervalRight != null) {
                                                                                                    id = R.id.iv_left;
                                                                                                    final ImageView ivLeft = (ImageView) AppHelper.findViewByIdRecursive(id, view);
                                                                                                    if (ivLeft != null) {
                                                                                                        id = R.id.iv_right;
                                                                                                        final ImageView ivRight = (ImageView) AppHelper.findViewByIdRecursive(id, view);
                                                                                                        if (ivRight != null) {
                                                                                                            id = R.id.tv_alarm_sound_title;
                                                                                                            final TextView tvAlarmSoundTitle = (TextView) AppHelper.findViewByIdRecursive(id, view);
                                                                                                            if (tvAlarmSoundTitle != null) {
                                                                                                                id = R.id.tv_alert_sound_tips;
                                                                                                                final TextView tvAlertSoundTips = (TextView) AppHelper.findViewByIdRecursive(id, view);
                                                                                                                if (tvAlertSoundTips != null) {
                                                                                                                    id = R.id.tv_tips;
                                                                                                                    final TextView tvTips = (TextView) AppHelper.findViewByIdRecursive(id, view);
                                                                                                                    if (tvTips != null) {
                                                                                                                        id = R.id.view_time_top;
                                                                                                                        final View viewTimeTop = AppHelper.findViewByIdRecursive(id, view);
                                                                                                                        if (viewTimeTop != null) {
                                                                                                                            // Reached only when all 29 lookups were non-null.
                                                                                                                            // The arguments follow the constructor's parameter
                                                                                                                            // order, and the root is cast to NestedScrollView
                                                                                                                            // only at this point.
                                                                                                                            return new ActivityDeviceSettingAlertBatteryBinding((NestedScrollView) view, itemAlertSound, itemAlertSoundSwitch, itemCardBackup, itemCardBackupSwitch, itemCardBackupTips, itemCardNoTf, itemDetection, itemDetectionSwitch, itemDetectionTips, itemInterval, itemIntervalSeekbar, itemIntervalTime, itemIntervalTips, itemSensitivity, itemSensitivityLevel, itemSensitivitySeekbar, itemSensitivityTips, itemTime, itemTimeArrow, itemTimeTime, itemTimeTips, ivIntervalLeft, ivIntervalRight, ivLeft, ivRight, tvAlarmSoundTitle, tvAlertSoundTips, tvTips, viewTimeTop);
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
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name, for example with
        // entry item_card_backup in the case above. The message therefore names the layout id
        // instead of a raw number. The unchecked exception is not caught and reaches the caller of
        // bind or inflate.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Private so that instances only come from bind, after every argument was checked for null. It
     * stores each reference unchanged and does no other work.
     */
    private ActivityDeviceSettingAlertBatteryBinding(@NonNull final NestedScrollView rootView,
            @NonNull final RelativeLayout itemAlertSound, @NonNull final SwitchCompat itemAlertSoundSwitch,
            @NonNull final RelativeLayout itemCardBackup, @NonNull final SwitchCompat itemCardBackupSwitch,
            @NonNull final TextView itemCardBackupTips, @NonNull final TextView itemCardNoTf,
            @NonNull final RelativeLayout itemDetection, @NonNull final SwitchCompat itemDetectionSwitch,
            @NonNull final TextView itemDetectionTips, @NonNull final RelativeLayout itemInterval,
            @NonNull final MySlider itemIntervalSeekbar, @NonNull final TextView itemIntervalTime,
            @NonNull final TextView itemIntervalTips, @NonNull final RelativeLayout itemSensitivity,
            @NonNull final TextView itemSensitivityLevel, @NonNull final MySlider itemSensitivitySeekbar,
            @NonNull final TextView itemSensitivityTips, @NonNull final RelativeLayout itemTime,
            @NonNull final ImageView itemTimeArrow, @NonNull final TextView itemTimeTime,
            @NonNull final TextView itemTimeTips, @NonNull final ImageView ivIntervalLeft,
            @NonNull final ImageView ivIntervalRight, @NonNull final ImageView ivLeft,
            @NonNull final ImageView ivRight, @NonNull final TextView tvAlarmSoundTitle,
            @NonNull final TextView tvAlertSoundTips, @NonNull final TextView tvTips,
            @NonNull final View viewTimeTop) {
        this.rootView = rootView;
        this.itemAlertSound = itemAlertSound;
        this.itemAlertSoundSwitch = itemAlertSoundSwitch;
        this.itemCardBackup = itemCardBackup;
        this.itemCardBackupSwitch = itemCardBackupSwitch;
        this.itemCardBackupTips = itemCardBackupTips;
        this.itemCardNoTf = itemCardNoTf;
        this.itemDetection = itemDetection;
        this.itemDetectionSwitch = itemDetectionSwitch;
        this.itemDetectionTips = itemDetectionTips;
        this.itemInterval = itemInterval;
        this.itemIntervalSeekbar = itemIntervalSeekbar;
        this.itemIntervalTime = itemIntervalTime;
        this.itemIntervalTips = itemIntervalTips;
        this.itemSensitivity = itemSensitivity;
        this.itemSensitivityLevel = itemSensitivityLevel;
        this.itemSensitivitySeekbar = itemSensitivitySeekbar;
        this.itemSensitivityTips = itemSensitivityTips;
        this.itemTime = itemTime;
        this.itemTimeArrow = itemTimeArrow;
        this.itemTimeTime = itemTimeTime;
        this.itemTimeTips = itemTimeTips;
        this.ivIntervalLeft = ivIntervalLeft;
        this.ivIntervalRight = ivIntervalRight;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.tvAlarmSoundTitle = tvAlarmSoundTitle;
        this.tvAlertSoundTips = tvAlertSoundTips;
        this.tvTips = tvTips;
        this.viewTimeTop = viewTimeTop;
    }
}
