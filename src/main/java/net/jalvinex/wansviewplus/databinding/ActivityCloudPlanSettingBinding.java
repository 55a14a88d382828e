/*
 * Wraps the plan settings layout, whose root is a LinearLayout, into typed references to its
 * cancel row, record-name row and three text views. inflate builds the tree from
 * R.layout.activity_cloud_plan_setting and passes it to bind. bind looks up each child by id in
 * field order and returns a holder whose fields never change, or throws naming the first id not
 * found.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityCloudPlanSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemCancel;

  @NonNull
  public final RelativeLayout itemRecordName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRecordName;

  @NonNull
  public final TextView tvValidityPeriod;

  /**
   * Private, so every instance comes from bind with all five children already checked non-null.
   */
  private ActivityCloudPlanSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemCancel, @NonNull RelativeLayout itemRecordName,
      @NonNull TextView tvCancel, @NonNull TextView tvRecordName,
      @NonNull TextView tvValidityPeriod) {
    this.rootView = rootView;
    this.itemCancel = itemCancel;
    this.itemRecordName = itemRecordName;
    this.tvCancel = tvCancel;
    this.tvRecordName = tvRecordName;
    this.tvValidityPeriod = tvValidityPeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudPlanSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only with attachToParent false; otherwise addView is called on it.
   */
  @NonNull
  public static ActivityCloudPlanSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off here so the inflater returns the layout's root rather than parent; bind
    // later casts that root to LinearLayout.
    View root = inflater.inflate(R.layout.activity_cloud_plan_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudPlanSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // Each break leaves id at the failed lookup. For example, if tv_cancel is absent, id is
    // R.id.tv_cancel, and tv_record_name and tv_validity_period are never searched.
    missingId: {
      id = R.id.item_cancel;
      LinearLayout itemCancel = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemCancel == null) {
        break missingId;
      }

      id = R.id.item_record_name;
      RelativeLayout itemRecordName = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemRecordName == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_record_name;
      TextView tvRecordName = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvRecordName == null) {
        break missingId;
      }

      id = R.id.tv_validity_period;
      TextView tvValidityPeriod = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvValidityPeriod == null) {
        break missingId;
      }

      // The root cast comes last, so a top view that is not a LinearLayout throws
      // ClassCastException only after all children were found.
      return new ActivityCloudPlanSettingBinding((LinearLayout) rootView, itemCancel, itemRecordName,
          tvCancel, tvRecordName, tvValidityPeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, and carries the readable resource name rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
