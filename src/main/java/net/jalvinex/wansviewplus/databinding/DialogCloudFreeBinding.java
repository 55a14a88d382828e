/*
 * Binds the dialog_cloud_free layout to three typed fields: a button, a FrameLayout and a text
 * view. The inflate overloads create the views and delegate to bind, which checks the three ids in
 * order. bind returns a binding only when all three are present. Otherwise it throws
 * NullPointerException naming the first missing one.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class DialogCloudFreeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatButton btnConfirm;

  public final FrameLayout flCancel;

  public final TextView tvShareHint;

  public static DialogCloudFreeBinding inflate(LayoutInflater inflater) {
    // Inflating with a null parent gives a root with no parent layout params and no parent.
    return inflate(inflater, null, false);
  }

  public static DialogCloudFreeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true; the addView call below
    // does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cloud_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private; bind is the only caller, so no field is ever null.
   */
  private DialogCloudFreeBinding(LinearLayout rootView, AppCompatButton btnConfirm,
      FrameLayout flCancel, TextView tvShareHint) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.flCancel = flCancel;
    this.tvShareHint = tvShareHint;
  }

  public static DialogCloudFreeBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = (AppCompatButton) AppHelper.findChildViewById(id, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.fl_cancel;
      // flCancel is typed as a FrameLayout, so the view with id fl_cancel must be a FrameLayout or
      // the cast throws ClassCastException.
      FrameLayout flCancel = (FrameLayout) AppHelper.findChildViewById(id, rootView);
      if (flCancel == null) {
        break missingId;
      }

      id = R.id.tv_share_hint;
      TextView tvShareHint = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvShareHint == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match getRoot's return type.
      return new DialogCloudFreeBinding((LinearLayout) rootView, btnConfirm, flCancel, tvShareHint);
    }
    // Example: with btn_confirm present and fl_cancel absent, id is R.id.fl_cancel here, and
    // tv_share_hint is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
