/*
 * Binds the dialog_share layout to the btnConfirm AppCompatButton, the flCancel FrameLayout and
 * the tvShareHint TextView. Both inflate overloads end in bind, the only caller of the private
 * constructor. A returned binding therefore always holds all three children and its LinearLayout
 * root.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final FrameLayout flCancel;

  @NonNull
  public final TextView tvShareHint;

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are derived from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflated root, not the parent, reaches bind. Attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnConfirm,
      @NonNull FrameLayout flCancel, @NonNull TextView tvShareHint) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.flCancel = flCancel;
    this.tvShareHint = tvShareHint;
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View view) {
    int id;
    // A null lookup breaks to the throw and leaves id on the first missing child. For example, if
    // fl_cancel is absent, id stays R.id.fl_cancel and tv_share_hint is never searched.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = (AppCompatButton) AppHelper.findViewByIdRecursive(id, view);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.fl_cancel;
      FrameLayout flCancel = (FrameLayout) AppHelper.findViewByIdRecursive(id, view);
      if (flCancel == null) {
        break missingId;
      }

      id = R.id.tv_share_hint;
      TextView tvShareHint = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvShareHint == null) {
        break missingId;
      }

      return new DialogShareBinding((LinearLayout) view, btnConfirm, flCancel, tvShareHint);
    }
    // Converts the ID to its resource name for the exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
