/*
 * Gives typed access to the btn_cancel, btn_logoff and tv_tips views of the dialog_logoff layout.
 * Inflation always goes through bind, which looks the three up under the root in that order and
 * builds the instance only if all are found. Otherwise it throws NullPointerException with the
 * resource name of the first one missing.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class DialogLogoffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnLogoff;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so every instance has passed the three null checks in bind.
   */
  private DialogLogoffBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnLogoff, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLogoff = btnLogoff;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching happens through addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_logoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoffBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    // Lookups stop at the first absence: a missing btn_logoff means tv_tips is never searched, and
    // the error names btn_logoff.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = AppHelper.findViewByIdRecursive(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_logoff;
      AppCompatButton btnLogoff = AppHelper.findViewByIdRecursive(id, rootView);
      if (btnLogoff == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTips == null) {
        break missingId;
      }

      return new DialogLogoffBinding((LinearLayout) rootView, btnCancel, btnLogoff, tvTips);
    }
    // getResourceName reports the ID in package:type/entry form, so the message shows a name
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
