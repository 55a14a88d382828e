/*
 * Binds the activity_time_period layout, which holds start, end and repeat rows plus an on/off
 * row. Each of the first three rows has a RelativeLayout container, an arrow image, a value text
 * and a tips text; the on/off row has a container, a SwitchCompat and a tips text. inflate builds
 * the tree and passes its root to bind, which looks up the fifteen children through AppHelper in
 * field order and only then calls the private constructor. Any absent child stops binding with a
 * NullPointerException naming that ID, so a returned binding never holds a null handle.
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

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityTimePeriodBinding implements ViewBinding {
  /**
   * Returned by getRootView as a LinearLayout and by getRoot as a View, and set only from the root
   * that bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemEnd;

  @NonNull
  public final ImageView itemEndArrow;

  @NonNull
  public final TextView itemEndTime;

  @NonNull
  public final TextView itemEndTips;

  @NonNull
  public final RelativeLayout itemRepeat;

  @NonNull
  public final ImageView itemRepeatArrow;

  @NonNull
  public final TextView itemRepeatTime;

  @NonNull
  public final TextView itemRepeatTips;

  @NonNull
  public final RelativeLayout itemStart;

  @NonNull
  public final ImageView itemStartArrow;

  @NonNull
  public final TextView itemStartTime;

  @NonNull
  public final TextView itemStartTips;

  @NonNull
  public final RelativeLayout itemSwitch;

  @NonNull
  public final SwitchCompat itemSwitchSwitch;

  @NonNull
  public final TextView itemSwitchTimeTips;

  @NonNull
  public static ActivityTimePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left detached and gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public View getRoot() {
    // Satisfies ViewBinding by delegating to getRootView, so both accessors return the same
    // object.
    return getRootView();
  }

  @NonNull
  public static ActivityTimePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater build the root's layout params without attaching it.
    // Attaching happens only in the next step.
    View root = inflater.inflate(R.layout.activity_time_period, parent, false);
    if (attachToParent) {
      // This dereferences parent, so callers passing true must also pass a non-null parent.
      // Attaching happens before bind, so the root stays attached even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private ActivityTimePeriodBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemEnd, @NonNull ImageView itemEndArrow,
      @NonNull TextView itemEndTime, @NonNull TextView itemEndTips,
      @NonNull RelativeLayout itemRepeat, @NonNull ImageView itemRepeatArrow,
      @NonNull TextView itemRepeatTime, @NonNull TextView itemRepeatTips,
      @NonNull RelativeLayout itemStart, @NonNull ImageView itemStartArrow,
      @NonNull TextView itemStartTime, @NonNull TextView itemStartTips,
      @NonNull RelativeLayout itemSwitch, @NonNull SwitchCompat itemSwitchSwitch,
      @NonNull TextView itemSwitchTimeTips) {
    this.rootView = rootView;
    this.itemEnd = itemEnd;
    this.itemEndArrow = itemEndArrow;
    this.itemEndTime = itemEndTime;
    this.itemEndTips = itemEndTips;
    this.itemRepeat = itemRepeat;
    this.itemRepeatArrow = itemRepeatArrow;
    this.itemRepeatTime = itemRepeatTime;
    this.itemRepeatTips = itemRepeatTips;
    this.itemStart = itemStart;
    this.itemStartArrow = itemStartArrow;
    this.itemStartTime = itemStartTime;
    this.itemStartTips = itemStartTips;
    this.itemSwitch = itemSwitch;
    this.itemSwitchSwitch = itemSwitchSwitch;
    this.itemSwitchTimeTips = itemSwitchTimeTips;
  }

  @NonNull
  public static ActivityTimePeriodBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each null lookup breaks out of this block with id still set to the ID that failed. Reaching
    // the end of the block always returns, so the code after the block runs only on a failure.
    missingId: {
      id = R.id.item_end;
      // A view under this ID that is not a RelativeLayout fails the cast with ClassCastException
      // instead of producing the missing-view message.
      RelativeLayout itemEnd = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemEnd == null) {
        break missingId;
      }

      id = R.id.item_end_arrow;
      ImageView itemEndArrow = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemEndArrow == null) {
        break missingId;
      }

      id = R.id.item_end_time;
      TextView itemEndTime = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemEndTime == null) {
        break missingId;
      }

      id = R.id.item_end_tips;
      TextView itemEndTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemEndTips == null) {
        break missingId;
      }

      id = R.id.item_repeat;
      RelativeLayout itemRepeat = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemRepeat == null) {
        break missingId;
      }

      id = R.id.item_repeat_arrow;
      ImageView itemRepeatArrow = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemRepeatArrow == null) {
        break missingId;
      }

      id = R.id.item_repeat_time;
      TextView itemRepeatTime = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemRepeatTime == null) {
        break missingId;
      }

      id = R.id.item_repeat_tips;
      TextView itemRepeatTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemRepeatTips == null) {
        break missingId;
      }

      id = R.id.item_start;
      RelativeLayout itemStart = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemStart == null) {
        break missingId;
      }

      id = R.id.item_start_arrow;
      ImageView itemStartArrow = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemStartArrow == null) {
        break missingId;
      }

      id = R.id.item_start_time;
      TextView itemStartTime = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemStartTime == null) {
        break missingId;
      }

      id = R.id.item_start_tips;
      TextView itemStartTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemStartTips == null) {
        break missingId;
      }

      id = R.id.item_switch;
      RelativeLayout itemSwitch = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemSwitch == null) {
        break missingId;
      }

      id = R.id.item_switch_switch;
      // item_switch_switch must be a SwitchCompat; any other class under that ID throws at this
      // cast.
      SwitchCompat itemSwitchSwitch = (SwitchCompat) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemSwitchSwitch == null) {
        break missingId;
      }

      id = R.id.item_switch_time_tips;
      TextView itemSwitchTimeTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemSwitchTimeTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. The arguments must match the
      // constructor's parameter order, because many share the same view type and a swap would
      // still compile.
      return new ActivityTimePeriodBinding((LinearLayout) rootView, itemEnd, itemEndArrow,
          itemEndTime, itemEndTips, itemRepeat, itemRepeatArrow, itemRepeatTime, itemRepeatTips,
          itemStart, itemStartArrow, itemStartTime, itemStartTips, itemSwitch, itemSwitchSwitch,
          itemSwitchTimeTips);
    }
    // For example, with item_repeat missing, the four end views are found first and id equals
    // R.id.item_repeat at the break. The message is then "Missing required view with ID: "
    // followed by the name ending in id/item_repeat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
