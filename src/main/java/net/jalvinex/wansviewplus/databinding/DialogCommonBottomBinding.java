/*
 * Binds the dialog_common_bottom layout, exposing two buttons and two text views as typed,
 * non-null fields. Both inflate overloads build the views and end in bind. bind checks btn_cancel,
 * btn_confirm, tv_hint and tv_tittle in that order. It returns a binding only when all four are
 * found, and otherwise it throws, naming the first one missing.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class DialogCommonBottomBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatButton btnCancel;

  public final AppCompatButton btnConfirm;

  public final TextView tvHint;

  public final TextView tvTittle;

  public static DialogCommonBottomBinding inflate(LayoutInflater inflater) {
    // Uses no parent, so the root stays detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  public static DialogCommonBottomBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done by addView below
    // and fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_common_bottom, parent, false);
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
   * Private; bind builds every instance after checking each view is not null.
   */
  private DialogCommonBottomBinding(LinearLayout rootView, AppCompatButton btnCancel,
      AppCompatButton btnConfirm, TextView tvHint, TextView tvTittle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvHint = tvHint;
    this.tvTittle = tvTittle;
  }

  public static DialogCommonBottomBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = (AppCompatButton) AppHelper.findChildViewById(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      // btn_cancel is checked before btn_confirm, so if both buttons are missing the error names
      // btn_cancel.
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = (AppCompatButton) AppHelper.findChildViewById(id, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvTittle == null) {
        break missingId;
      }

      // The cast makes the layout's root type a precondition: it must be a LinearLayout.
      return new DialogCommonBottomBinding((LinearLayout) rootView, btnCancel, btnConfirm, tvHint,
          tvTittle);
    }
    // Example: if both buttons and tv_hint exist but tv_tittle does not, id is R.id.tv_tittle here
    // and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
