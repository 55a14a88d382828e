/*
 * Keeps typed references to the views of the activity_cloud_storage_battery layout so that callers
 * reach them without doing their own lookups. Either inflate overload inflates the layout and
 * passes its root to bind. bind looks up the 35 child ids in a fixed order, casts each result to
 * its expected widget type and hands them all to the private constructor. Every view is required:
 * the first id whose lookup comes back null ends the search and becomes a NullPointerException
 * that names the id. The root must be a NestedScrollView, and getRoot returns it later.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.MySlider;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once, so a binding keeps pointing at the views it found at bind time.
 */
public final class ActivityCloudStorageBatteryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object that was passed to bind, cast
   * to NestedScrollView.
   */
  private final NestedScrollView rootView;

  /**
   * The public fields below follow the order in which bind looks them up. Each one is non-null
   * once construction succeeds, because bind never builds a binding with any of them missing.
   */
  public final RelativeLayout itemCardBackup;

  public final SwitchCompat itemCardBackupSwitch;

  public final TextView itemCardBackupTips;

  public final TextView itemCardTfStatus;

  public final TextView itemDeleteTips;

  public final RelativeLayout itemEarlyStop;

  public final SwitchCompat itemEarlyStopSwitch;

  public final TextView itemEarlyStopTips;

  public final RelativeLayout itemInterval;

  /**
   * bind casts the view with id item_interval_seekbar to MySlider. If the layout uses another
   * widget type for that id, the cast fails with ClassCastException instead of producing the
   * missing-view message.
   */
  public final MySlider itemIntervalSeekbar;

  public final TextView itemIntervalTime;

  public final TextView itemIntervalTips;

  public final RelativeLayout itemRecording;

  public final MySlider itemRecordingSeekbar;

  public final TextView itemRecordingTime;

  public final TextView itemRecordingTips;

  public final RelativeLayout itemRemove;

  public final RelativeLayout itemSensitivity;

  public final TextView itemSensitivityLevel;

  public final MySlider itemSensitivitySeekbar;

  public final TextView itemSensitivityTips;

  public final RelativeLayout itemStorage;

  public final SwitchCompat itemStorageSwitch;

  public final TextView itemStorageTips;

  public final RelativeLayout itemTime;

  public final ImageView itemTimeArrow;

  public final TextView itemTimeTime;

  public final TextView itemTimeTips;

  public final ImageView ivIntervalLeft;

  public final ImageView ivIntervalRight;

  public final ImageView ivLeft;

  public final ImageView ivRecordingLeft;

  public final ImageView ivRecordingRight;

  public final ImageView ivRight;

  public final TextView tvTips;

  /**
   * Only stores its arguments. The null checks happen in bind before this is called, so the
   * constructor checks nothing itself.
   */
  private ActivityCloudStorageBatteryBinding(NestedScrollView rootView,
      RelativeLayout itemCardBackup, SwitchCompat itemCardBackupSwitch,
      TextView itemCardBackupTips, TextView itemCardTfStatus, TextView itemDeleteTips,
      RelativeLayout itemEarlyStop, SwitchCompat itemEarlyStopSwitch, TextView itemEarlyStopTips,
      RelativeLayout itemInterval, MySlider itemIntervalSeekbar, TextView itemIntervalTime,
      TextView itemIntervalTips, RelativeLayout itemRecording, MySlider itemRecordingSeekbar,
      TextView itemRecordingTime, TextView itemRecordingTips, RelativeLayout itemRemove,
      RelativeLayout itemSensitivity, TextView itemSensitivityLevel,
      MySlider itemSensitivitySeekbar, TextView itemSensitivityTips, RelativeLayout itemStorage,
      SwitchCompat itemStorageSwitch, TextView itemStorageTips, RelativeLayout itemTime,
      ImageView itemTimeArrow, TextView itemTimeTime, TextView itemTimeTips,
      ImageView ivIntervalLeft, ImageView ivIntervalRight, ImageView ivLeft,
      ImageView ivRecordingLeft, ImageView ivRecordingRight, ImageView ivRight, TextView tvTips) {
    this.rootView = rootView;
    this.itemCardBackup = itemCardBackup;
    this.itemCardBackupSwitch = itemCardBackupSwitch;
    this.itemCardBackupTips = itemCardBackupTips;
    this.itemCardTfStatus = itemCardTfStatus;
    this.itemDeleteTips = itemDeleteTips;
    this.itemEarlyStop = itemEarlyStop;
    this.itemEarlyStopSwitch = itemEarlyStopSwitch;
    this.itemEarlyStopTips = itemEarlyStopTips;
    this.itemInterval = itemInterval;
    this.itemIntervalSeekbar = itemIntervalSeekbar;
    this.itemIntervalTime = itemIntervalTime;
    this.itemIntervalTips = itemIntervalTips;
    this.itemRecording = itemRecording;
    this.itemRecordingSeekbar = itemRecordingSeekbar;
    this.itemRecordingTime = itemRecordingTime;
    this.itemRecordingTips = itemRecordingTips;
    this.itemRemove = itemRemove;
    this.itemSensitivity = itemSensitivity;
    this.itemSensitivityLevel = itemSensitivityLevel;
    this.itemSensitivitySeekbar = itemSensitivitySeekbar;
    this.itemSensitivityTips = itemSensitivityTips;
    this.itemStorage = itemStorage;
    this.itemStorageSwitch = itemStorageSwitch;
    this.itemStorageTips = itemStorageTips;
    this.itemTime = itemTime;
    this.itemTimeArrow = itemTimeArrow;
    this.itemTimeTime = itemTimeTime;
    this.itemTimeTips = itemTimeTips;
    this.ivIntervalLeft = ivIntervalLeft;
    this.ivIntervalRight = ivIntervalRight;
    this.ivLeft = ivLeft;
    this.ivRecordingLeft = ivRecordingLeft;
    this.ivRecordingRight = ivRecordingRight;
    this.ivRight = ivRight;
    this.tvTips = tvTips;
  }

  /**
   * Returns the root captured at bind time. When inflated with attachToParent true, this is the
   * same view that was added to the parent.
   */
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach, so the root's layout params don't come from any
   * parent. The caller must add getRoot() to a hierarchy itself.
   */
  public static ActivityCloudStorageBatteryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCloudStorageBatteryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent. When parent is given, it only supplies layout params, and the attach is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_cloud_storage_battery, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it.
      // The one-argument overload passes false, so this branch never runs with its null parent.
      parent.addView(root);
    }
    // bind runs on the freshly inflated root whether or not it was attached, so attaching doesn't
    // change which views are found.
    return bind(root);
  }

  /**
   * Can be called directly on a view that is already inflated, as long as that view is a
   * NestedScrollView whose hierarchy holds all 35 ids. Otherwise it throws a NullPointerException
   * or a ClassCastException.
   */
  public static ActivityCloudStorageBatteryBinding bind(View rootView) {
    // The id of the first view that is not found is reported in the exception below.
    int id;
    // The labeled block works as an early exit. Each failed check breaks out with id still set to
    // that check's id, and only a run that passes every check reaches the return inside the block.
    missingId: {
      // id is assigned before each lookup, not after it, so it already names the view being
      // checked if that check breaks out.
      id = R.id.item_card_backup;
      // The result is cast before the null check. A null casts without error, but a view of the
      // wrong type throws ClassCastException here rather than being reported as missing.
      RelativeLayout itemCardBackup = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemCardBackup == null) {
        break missingId;
      }

      id = R.id.item_card_backup_switch;
      SwitchCompat itemCardBackupSwitch = (SwitchCompat) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemCardBackupSwitch == null) {
        break missingId;
      }

      id = R.id.item_card_backup_tips;
      TextView itemCardBackupTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemCardBackupTips == null) {
        break missingId;
      }

      id = R.id.item_card_tf_status;
      TextView itemCardTfStatus = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemCardTfStatus == null) {
        break missingId;
      }

      id = R.id.item_delete_tips;
      TextView itemDeleteTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemDeleteTips == null) {
        break missingId;
      }

      id = R.id.item_early_stop;
      RelativeLayout itemEarlyStop = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemEarlyStop == null) {
        break missingId;
      }

      id = R.id.item_early_stop_switch;
      SwitchCompat itemEarlyStopSwitch = (SwitchCompat) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemEarlyStopSwitch == null) {
        break missingId;
      }

      id = R.id.item_early_stop_tips;
      TextView itemEarlyStopTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemEarlyStopTips == null) {
        break missingId;
      }

      id = R.id.item_interval;
      RelativeLayout itemInterval = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemInterval == null) {
        break missingId;
      }

      id = R.id.item_interval_seekbar;
      MySlider itemIntervalSeekbar = (MySlider) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemIntervalSeekbar == null) {
        break missingId;
      }

      id = R.id.item_interval_time;
      TextView itemIntervalTime = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemIntervalTime == null) {
        break missingId;
      }

      id = R.id.item_interval_tips;
      TextView itemIntervalTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemIntervalTips == null) {
        break missingId;
      }

      id = R.id.item_recording;
      RelativeLayout itemRecording = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemRecording == null) {
        break missingId;
      }

      id = R.id.item_recording_seekbar;
      MySlider itemRecordingSeekbar = (MySlider) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemRecordingSeekbar == null) {
        break missingId;
      }

      id = R.id.item_recording_time;
      TextView itemRecordingTime = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemRecordingTime == null) {
        break missingId;
      }

      id = R.id.item_recording_tips;
      TextView itemRecordingTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemRecordingTips == null) {
        break missingId;
      }

      id = R.id.item_remove;
      RelativeLayout itemRemove = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemRemove == null) {
        break missingId;
      }

      id = R.id.item_sensitivity;
      RelativeLayout itemSensitivity = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemSensitivity == null) {
        break missingId;
      }

      id = R.id.item_sensitivity_level;
      TextView itemSensitivityLevel = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemSensitivityLevel == null) {
        break missingId;
      }

      id = R.id.item_sensitivity_seekbar;
      MySlider itemSensitivitySeekbar = (MySlider) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemSensitivitySeekbar == null) {
        break missingId;
      }

      id = R.id.item_sensitivity_tips;
      TextView itemSensitivityTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemSensitivityTips == null) {
        break missingId;
      }

      id = R.id.item_storage;
      RelativeLayout itemStorage = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemStorage == null) {
        break missingId;
      }

      id = R.id.item_storage_switch;
      SwitchCompat itemStorageSwitch = (SwitchCompat) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemStorageSwitch == null) {
        break missingId;
      }

      id = R.id.item_storage_tips;
      TextView itemStorageTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemStorageTips == null) {
        break missingId;
      }

      id = R.id.item_time;
      RelativeLayout itemTime = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_time_arrow;
      ImageView itemTimeArrow = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemTimeArrow == null) {
        break missingId;
      }

      id = R.id.item_time_time;
      TextView itemTimeTime = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemTimeTime == null) {
        break missingId;
      }

      id = R.id.item_time_tips;
      TextView itemTimeTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemTimeTips == null) {
        break missingId;
      }

      id = R.id.iv_interval_left;
      ImageView ivIntervalLeft = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivIntervalLeft == null) {
        break missingId;
      }

      id = R.id.iv_interval_right;
      ImageView ivIntervalRight = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivIntervalRight == null) {
        break missingId;
      }

      // iv_left and iv_right are checked between the interval images and the recording images.
      // Because only the first missing id is reported, this order decides which id the message
      // names when several are absent.
      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_recording_left;
      ImageView ivRecordingLeft = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivRecordingLeft == null) {
        break missingId;
      }

      id = R.id.iv_recording_right;
      ImageView ivRecordingRight = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivRecordingRight == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivRight == null) {
        break missingId;
      }

      // tv_tips is checked last, so it is reported as missing only when all 34 earlier ids were
      // found.
      id = R.id.tv_tips;
      TextView tvTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all 35 lookups returned non-null. rootView is cast only here, after
      // every child check, so a root of the wrong type shows up as ClassCastException only once
      // every child has been found.
      return new ActivityCloudStorageBatteryBinding((NestedScrollView) rootView, itemCardBackup,
          itemCardBackupSwitch, itemCardBackupTips, itemCardTfStatus, itemDeleteTips, itemEarlyStop,
          itemEarlyStopSwitch, itemEarlyStopTips, itemInterval, itemIntervalSeekbar,
          itemIntervalTime, itemIntervalTips, itemRecording, itemRecordingSeekbar,
          itemRecordingTime, itemRecordingTips, itemRemove, itemSensitivity, itemSensitivityLevel,
          itemSensitivitySeekbar, itemSensitivityTips, itemStorage, itemStorageSwitch,
          itemStorageTips, itemTime, itemTimeArrow, itemTimeTime, itemTimeTips, ivIntervalLeft,
          ivIntervalRight, ivLeft, ivRecordingLeft, ivRecordingRight, ivRight, tvTips);
    }
    // Worked case: suppose item_card_backup through item_early_stop_tips are found but
    // item_interval is not. Then id still holds R.id.item_interval, and getResourceName turns it
    // into the package:id/item_interval form used in the message. The later ids are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
