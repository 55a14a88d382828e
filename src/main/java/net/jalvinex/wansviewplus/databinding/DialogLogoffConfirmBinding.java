/*
 * Gives typed access to the btn_cancel, btn_confirm and tv_tittle views in the
 * dialog_logoff_confirm layout. Both inflate overloads build the tree and pass the root to bind.
 * bind searches for the three views in that order and constructs the instance, with the root cast
 * to LinearLayout, only when all are found. The first absent ID ends the search and is reported in
 * a NullPointerException.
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

public final class DialogLogoffConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final TextView tvTittle;

  /**
   * Private; bind is the only caller.
   */
  private DialogLogoffConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull TextView tvTittle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvTittle = tvTittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogoffConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoffConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a false attach flag lets the inflater create matching layout params
    // without adding the view. The addView call below attaches only on request and needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.dialog_logoff_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoffConfirmBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = AppHelper.findViewByIdRecursive(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = AppHelper.findViewByIdRecursive(id, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      // Searched last, so its absence is reported only when both buttons were found.
      id = R.id.tv_tittle;
      TextView tvTittle = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTittle == null) {
        break missingId;
      }

      return new DialogLogoffConfirmBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          tvTittle);
    }
    // Views already found are discarded before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
