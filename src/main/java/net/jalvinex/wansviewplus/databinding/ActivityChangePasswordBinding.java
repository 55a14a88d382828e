/*
 * Gives typed access to the activity_change_password layout: two MaterialEditText fields, an OK
 * button and a hint text under a LinearLayout root. Instances come only from inflate, which feeds
 * bind, and bind either returns a binding with every view set or throws.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * bind casts the root to this type, so the layout's top element must be a LinearLayout.
   */
  private final LinearLayout rootView;

  public final AppCompatButton btnOk;

  public final MaterialEditText etNewPwd;

  public final MaterialEditText etPwd;

  public final TextView tvPasswordHint;

  private ActivityChangePasswordBinding(LinearLayout rootView,
      AppCompatButton btnOk, MaterialEditText etNewPwd,
      MaterialEditText etPwd, TextView tvPasswordHint) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etNewPwd = etNewPwd;
    this.etPwd = etPwd;
    this.tvPasswordHint = tvPasswordHint;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not turn the root's own layout_* attributes into layout
   * params.
   */
  public static ActivityChangePasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it without a check.
   */
  public static ActivityChangePasswordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityChangePasswordBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one leads to the exception below.
    int id;
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_new_pwd;
      // etNewPwd is looked up before etPwd, so if both are missing the message names et_new_pwd.
      MaterialEditText etNewPwd = (MaterialEditText) AppHelper.findViewByIdRecursive(id, rootView);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      MaterialEditText etPwd = (MaterialEditText) AppHelper.findViewByIdRecursive(id, rootView);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.tv_password_hint;
      TextView tvPasswordHint = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvPasswordHint == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, btnOk, etNewPwd, etPwd,
          tvPasswordHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
