/*
 * Gives typed access to the btn_ok button and dialog_close image of the dialog_not_support_5g
 * layout. Inflation always ends in bind, which searches for the two in that order. It builds the
 * instance, with the root cast to LinearLayout, only if both exist; otherwise it throws
 * NullPointerException naming the first one absent.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class DialogNotSupport5gBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ImageView dialogClose;

  /**
   * Private, so each instance holds two views that bind found.
   */
  private DialogNotSupport5gBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull ImageView dialogClose) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.dialogClose = dialogClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotSupport5gBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotSupport5gBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. addView attaches on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_not_support_5g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotSupport5gBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    // A missing btn_ok stops the search before dialog_close is looked up, so only btn_ok is named
    // in the error.
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = AppHelper.findViewByIdRecursive(id, rootView);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = AppHelper.findViewByIdRecursive(id, rootView);
      if (dialogClose == null) {
        break missingId;
      }

      return new DialogNotSupport5gBinding((LinearLayout) rootView, btnOk, dialogClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
