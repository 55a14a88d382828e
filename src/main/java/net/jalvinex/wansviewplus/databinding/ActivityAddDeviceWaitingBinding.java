/*
 * Wraps the activity_add_device_waiting layout: a RelativeLayout root with two ImageViews and four
 * TextViews. Callers obtain it through inflate or, for a tree they already have, directly through
 * bind. Either way, bind resolves the six ids in order and returns a binding only when all were
 * found. If one is absent, it throws with the name of the first absent one.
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

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityAddDeviceWaitingBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStepper;

  @NonNull
  public final ImageView ivWait;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvTipOne;

  @NonNull
  public final TextView tvTipTwo;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public static ActivityAddDeviceWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attach; the returned root is not in any
    // hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ActivityAddDeviceWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; passing false keeps the inflater from
    // attaching, so the next check decides that.
    View view = inflater.inflate(R.layout.activity_add_device_waiting, parent, false);
    // The inflater was told not to attach, so this addView is the only attach step, and it needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  private ActivityAddDeviceWaitingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivStepper, @NonNull ImageView ivWait, @NonNull TextView tvSecond,
      @NonNull TextView tvTipOne, @NonNull TextView tvTipTwo, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivStepper = ivStepper;
    this.ivWait = ivWait;
    this.tvSecond = tvSecond;
    this.tvTipOne = tvTipOne;
    this.tvTipTwo = tvTipTwo;
    this.tvTips = tvTips;
  }

  @NonNull
  public static ActivityAddDeviceWaitingBinding bind(@NonNull View view) {

    // Assigned before each lookup and read after the labeled block, so it tells which view broke
    // the chain.
    int id;
    missingId: {
      id = R.id.iv_stepper;
      ImageView ivStepper = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (ivStepper == null) {
        break missingId;
      }

      id = R.id.iv_wait;
      ImageView ivWait = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (ivWait == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvSecond == null) {
        break missingId;
      }

      // Lookups stop at the first miss. With iv_stepper, iv_wait and tv_second present but
      // tv_tip_one absent, id ends as R.id.tv_tip_one and tv_tip_two and tv_tips are never
      // searched.
      id = R.id.tv_tip_one;
      TextView tvTipOne = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvTipOne == null) {
        break missingId;
      }

      id = R.id.tv_tip_two;
      TextView tvTipTwo = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvTipTwo == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAddDeviceWaitingBinding((RelativeLayout) view, ivStepper, ivWait,
          tvSecond, tvTipOne, tvTipTwo, tvTips);
    }
    // Reached only through break. getResourceName turns id into its package:type/entry name, which
    // becomes the NullPointerException message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
