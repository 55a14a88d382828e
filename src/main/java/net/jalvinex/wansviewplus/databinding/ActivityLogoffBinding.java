/*
 * Inflates the activity_logoff layout, or wraps a view already inflated from it, and holds its
 * LinearLayout root with the btnLogoff button and the etEmail and etPwd MaterialEditText fields.
 * Every instance comes from bind, which checks btn_logoff, et_email and et_pwd in that order and
 * throws on the first absent one, so all three references are non-null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityLogoffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLogoff;

  /**
   * etEmail and etPwd share the MaterialEditText type. Swapping their order in bind or the
   * constructor compiles and silently exchanges the two fields.
   */
  @NonNull
  public final MaterialEditText etEmail;

  @NonNull
  public final MaterialEditText etPwd;

  @NonNull
  public static ActivityLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ActivityLogoffBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup container, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, which is what bind needs. The container
    // contributes layout parameters only.
    View root = inflater.inflate(R.layout.activity_logoff, container, false);
    if (attachToParent) {
      // Requires a non-null container whenever attachToParent is true.
      container.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private ActivityLogoffBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnLogoff,
                                @NonNull MaterialEditText etEmail, @NonNull MaterialEditText etPwd) {
    this.rootView = rootView;
    this.btnLogoff = btnLogoff;
    this.etEmail = etEmail;
    this.etPwd = etPwd;
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ActivityLogoffBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_logoff;
      AppCompatButton btnLogoff = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnLogoff == null) {
        break missingId;
      }

      id = R.id.et_email;
      // Casting a null lookup result does not throw, so the null test below is what detects a
      // missing et_email.
      MaterialEditText etEmail = (MaterialEditText) AppHelper.findViewByIdRecursive(id, rootView);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      MaterialEditText etPwd = (MaterialEditText) AppHelper.findViewByIdRecursive(id, rootView);
      if (etPwd == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after every child check. A root of another class throws
      // ClassCastException here.
      return new ActivityLogoffBinding((LinearLayout) rootView, btnLogoff, etEmail, etPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
