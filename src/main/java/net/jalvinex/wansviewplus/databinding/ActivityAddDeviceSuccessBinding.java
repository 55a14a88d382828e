/*
 * Gives typed access to the views of activity_add_device_success, a RelativeLayout holding a
 * button, a Material text field with its edit text, two ImageViews and three TextViews. The
 * inflate path always ends in bind, which resolves the eight ids one by one. bind returns a
 * binding only if every view is found; the first missing id aborts with an exception naming it.
 * Fields are final and public, so callers read them directly but cannot swap views.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityAddDeviceSuccessBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final ImageView ivStepper;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final TextInputLayout lytBindingDevAlias;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitleTips;

  @NonNull
  public final TextView txtBindingDev2;

  @NonNull
  public static ActivityAddDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ActivityAddDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here; the inflater only uses parent for layout parameters,
    // and the explicit addView below does the attaching.
    View view = inflater.inflate(R.layout.activity_add_device_success, parent, false);
    // Requires a non-null parent whenever this branch is taken.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  private ActivityAddDeviceSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull TextInputEditText etName,
      @NonNull ImageView ivStepper, @NonNull ImageView ivSuccess,
      @NonNull TextInputLayout lytBindingDevAlias, @NonNull TextView tvTips,
      @NonNull TextView tvTitleTips, @NonNull TextView txtBindingDev2) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etName = etName;
    this.ivStepper = ivStepper;
    this.ivSuccess = ivSuccess;
    this.lytBindingDevAlias = lytBindingDevAlias;
    this.tvTips = tvTips;
    this.tvTitleTips = tvTitleTips;
    this.txtBindingDev2 = txtBindingDev2;
  }

  @NonNull
  public static ActivityAddDeviceSuccessBinding bind(@NonNull View view) {

    // Kept outside the labeled block so the id of the failing lookup is still readable after
    // break.
    int id;
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = (AppCompatButton) AppHelper.findViewByIdRecursive(id, view);
      if (btnOk == null) {
        break missingId;
      }

      // Each step sets id before looking up. If btn_ok is found but et_name is missing, id is left
      // at R.id.et_name and the message ends in id/et_name.
      id = R.id.et_name;
      TextInputEditText etName = (TextInputEditText) AppHelper.findViewByIdRecursive(id, view);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_stepper;
      ImageView ivStepper = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (ivStepper == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.lyt_binding_dev_alias;
      TextInputLayout lytBindingDevAlias = (TextInputLayout) AppHelper.findViewByIdRecursive(id, view);
      if (lytBindingDevAlias == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title_tips;
      TextView tvTitleTips = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvTitleTips == null) {
        break missingId;
      }

      id = R.id.txt_binding_dev_2;
      TextView txtBindingDev2 = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (txtBindingDev2 == null) {
        break missingId;
      }

      // Only reached after all eight lookups succeed; the root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new ActivityAddDeviceSuccessBinding((RelativeLayout) view, btnOk, etName, ivStepper,
          ivSuccess, lytBindingDevAlias, tvTips, tvTitleTips, txtBindingDev2);
    }
    // Reached only via break. getResourceName renders id as package:type/entry, so the thrown
    // NullPointerException names the view the layout lacked.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
