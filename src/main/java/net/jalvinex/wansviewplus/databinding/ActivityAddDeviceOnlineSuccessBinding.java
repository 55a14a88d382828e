/*
 * Wraps the activity_add_device_online_success layout, which has one AppCompatButton, a
 * ConstraintLayout, an ImageView and two TextViews under a RelativeLayout root. Inflation runs
 * through inflate into bind. bind checks each required id in order and either returns an instance
 * with all five views set or throws a NullPointerException naming the first absent id.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityAddDeviceOnlineSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ConstraintLayout clSuccess;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final TextView tvSuccessTips;

  @NonNull
  public final TextView tvSuccessTitle;

  /**
   * Private constructor called only by bind. The five views and the root are stored in final
   * fields and never changed.
   */
  private ActivityAddDeviceOnlineSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull ConstraintLayout clSuccess,
      @NonNull ImageView ivSuccess, @NonNull TextView tvSuccessTips,
      @NonNull TextView tvSuccessTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.clSuccess = clSuccess;
    this.ivSuccess = ivSuccess;
    this.tvSuccessTips = tvSuccessTips;
    this.tvSuccessTitle = tvSuccessTitle;
  }

  @NonNull
  public static ActivityAddDeviceOnlineSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is built without parent layout params and stays detached
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceOnlineSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, and addView below does the attaching
    // only when requested. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_add_device_online_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceOnlineSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is btn_ok, cl_success, iv_success, tv_success_tips, tv_success_title, and
    // the first null result breaks out. Example: if only tv_success_tips is absent, id holds
    // R.id.tv_success_tips at the break, and tv_success_title is never looked up.
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cl_success;
      ConstraintLayout clSuccess = (ConstraintLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (clSuccess == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.tv_success_tips;
      TextView tvSuccessTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvSuccessTips == null) {
        break missingId;
      }

      id = R.id.tv_success_title;
      TextView tvSuccessTitle = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      // All five views were found. The cast requires the root to be a RelativeLayout, and any
      // other type throws ClassCastException.
      return new ActivityAddDeviceOnlineSuccessBinding((RelativeLayout) rootView, btnOk, clSuccess,
          ivSuccess, tvSuccessTips, tvSuccessTitle);
    }
    // Reached only by a break, with id left at the failed lookup. The id is turned into its
    // resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
