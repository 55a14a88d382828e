/*
 * Inflates the activity_add_device_wifi_setting layout, or wraps a view that is already inflated,
 * and gathers twelve required child views into the public final fields of one holder. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor. So a holder
 * exists only when every lookup returned a non-null view. When a lookup fails, bind throws and
 * names the first missing ID instead of returning a partial holder. The layout's root must be a
 * LinearLayout, because bind casts it to that type.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

/**
 * Keeps only view references and never changes the views itself, so the caller sets text,
 * listeners and visibility on the exposed fields.
 */
public final class ActivityAddDeviceWifiSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object that was passed to bind, narrowed to LinearLayout
   * by the cast there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnJoin;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etWifiName;

  @NonNull
  public final FrameLayout flWifiSsid;

  @NonNull
  public final ImageView ivChangePhoneWifi;

  @NonNull
  public final ImageView ivStepper;

  @NonNull
  public final TextInputLayout lytSignUpPassword;

  @NonNull
  public final TextInputLayout lytWifiSsid;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView tvChangePhoneWifi;

  @NonNull
  public final TextView tvHint;

  /**
   * Every argument is non-null because bind calls this only after all twelve null checks have
   * passed. Several parameters share a type, so the order here must match the call in bind
   * argument for argument.
   */
  private ActivityAddDeviceWifiSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnJoin, @NonNull TextInputEditText etPassword,
      @NonNull TextInputEditText etWifiName, @NonNull FrameLayout flWifiSsid,
      @NonNull ImageView ivChangePhoneWifi, @NonNull ImageView ivStepper,
      @NonNull TextInputLayout lytSignUpPassword, @NonNull TextInputLayout lytWifiSsid,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView tvChangePhoneWifi,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.etPassword = etPassword;
    this.etWifiName = etWifiName;
    this.flWifiSsid = flWifiSsid;
    this.ivChangePhoneWifi = ivChangePhoneWifi;
    this.ivStepper = ivStepper;
    this.lytSignUpPassword = lytSignUpPassword;
    this.lytWifiSsid = lytWifiSsid;
    this.text1 = text1;
    this.text2 = text2;
    this.tvChangePhoneWifi = tvChangePhoneWifi;
    this.tvHint = tvHint;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceWifiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The root gets no layout params from a parent, and
    // the caller must add getRoot() to a hierarchy or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent only lets the inflater build
    // layout params that suit that parent type. Attaching is done separately below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_device_wifi_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceWifiSettingBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup. When a lookup breaks out of the labeled block, id still
    // holds the ID of the view that was not found.
    int id;
    // Each failed lookup leaves this block early. Reaching the return at its end means all twelve
    // views were found and cast to their field types.
    missingId: {
      id = R.id.btn_join;
      AppCompatButton btnJoin = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = (TextInputEditText) AppHelper.findViewByIdRecursive(id, rootView);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_wifi_name;
      TextInputEditText etWifiName = (TextInputEditText) AppHelper.findViewByIdRecursive(id, rootView);
      if (etWifiName == null) {
        break missingId;
      }

      id = R.id.fl_wifi_ssid;
      FrameLayout flWifiSsid = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (flWifiSsid == null) {
        break missingId;
      }

      id = R.id.iv_change_phone_wifi;
      ImageView ivChangePhoneWifi = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivChangePhoneWifi == null) {
        break missingId;
      }

      id = R.id.iv_stepper;
      ImageView ivStepper = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivStepper == null) {
        break missingId;
      }

      id = R.id.lyt_sign_up_password;
      TextInputLayout lytSignUpPassword = (TextInputLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (lytSignUpPassword == null) {
        break missingId;
      }

      id = R.id.lyt_wifi_ssid;
      TextInputLayout lytWifiSsid = (TextInputLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (lytWifiSsid == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView text2 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv_change_phone_wifi;
      TextView tvChangePhoneWifi = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvChangePhoneWifi == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvHint == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here, even though all children were found.
      return new ActivityAddDeviceWifiSettingBinding((LinearLayout) rootView, btnJoin, etPassword,
          etWifiName, flWifiSsid, ivChangePhoneWifi, ivStepper, lytSignUpPassword, lytWifiSsid,
          text1, text2, tvChangePhoneWifi, tvHint);
    }
    // Reached only by a break. For example, if the first eleven lookups succeed and tv_hint is
    // absent, id equals R.id.tv_hint and the message ends with its full resource name. Only the
    // first missing view is reported, in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
