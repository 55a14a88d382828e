/*
 * Holds direct references to the views of activity_add_device_scan_qr so callers need no lookups
 * of their own. Both inflate overloads end in bind, which resolves each id against the given root
 * and stops at the first one that comes back null. Otherwise bind builds the binding around the
 * LinearLayout root. The private constructor only copies its arguments, so a binding exists only
 * once all eight views were found.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityAddDeviceScanQrBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSure;

  @NonNull
  public final FrameLayout flQrFail;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivStepper;

  @NonNull
  public final TextView tvHear;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSound;

  @NonNull
  public static ActivityAddDeviceScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    // Satisfies ViewBinding by returning the same LinearLayout that getRootView gives, typed as a
    // plain View.
    return getRootView();
  }

  @NonNull
  public static ActivityAddDeviceScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.activity_add_device_scan_qr, parent, false);
    // The inflater call above never attaches, so this is the only place the view joins parent;
    // with attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private ActivityAddDeviceScanQrBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSure, @NonNull FrameLayout flQrFail,
      @NonNull FrameLayout flRefresh, @NonNull ImageView ivQrCode, @NonNull ImageView ivStepper,
      @NonNull TextView tvHear, @NonNull TextView tvHint, @NonNull TextView tvSound) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.flQrFail = flQrFail;
    this.flRefresh = flRefresh;
    this.ivQrCode = ivQrCode;
    this.ivStepper = ivStepper;
    this.tvHear = tvHear;
    this.tvHint = tvHint;
    this.tvSound = tvSound;
  }

  @NonNull
  public static ActivityAddDeviceScanQrBinding bind(@NonNull View view) {

    // id always holds the last id tried, so when a lookup fails the break leaves it pointing at
    // the missing view. For example, if btn_sure is found but fl_qr_fail is not, the message below
    // names <package>:id/fl_qr_fail and the later lookups never run.
    int id;
    missingId: {
      id = R.id.btn_sure;
      AppCompatButton btnSure = (AppCompatButton) AppHelper.findViewByIdRecursive(id, view);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.fl_qr_fail;
      FrameLayout flQrFail = (FrameLayout) AppHelper.findViewByIdRecursive(id, view);
      if (flQrFail == null) {
        break missingId;
      }

      id = R.id.fl_refresh;
      FrameLayout flRefresh = (FrameLayout) AppHelper.findViewByIdRecursive(id, view);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_stepper;
      ImageView ivStepper = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (ivStepper == null) {
        break missingId;
      }

      id = R.id.tv_hear;
      TextView tvHear = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvHear == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_sound;
      TextView tvSound = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvSound == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type fails with
      // ClassCastException even when every child is present.
      return new ActivityAddDeviceScanQrBinding((LinearLayout) view, btnSure, flQrFail, flRefresh,
          ivQrCode, ivStepper, tvHear, tvHint, tvSound);
    }
    // Reached only through break. getResourceName turns the numeric id into its package:type/entry
    // name for the message, and the failure surfaces as a NullPointerException.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
