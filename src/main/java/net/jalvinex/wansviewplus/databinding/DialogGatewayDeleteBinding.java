/*
 * Gives typed access to the three views of the dialog_gateway_delete layout. Either inflate
 * overload builds the tree and passes its root to bind. bind searches for btn_cancel,
 * btn_formatting and dialog_close in that order and throws NullPointerException naming the first
 * one that is absent. The root must be a LinearLayout for the cast in bind to succeed.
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

public final class DialogGatewayDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnFormatting;

  @NonNull
  public final ImageView dialogClose;

  /**
   * Private; instances come only from bind, once all three views were found.
   */
  private DialogGatewayDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnFormatting,
      @NonNull ImageView dialogClose) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFormatting = btnFormatting;
    this.dialogClose = dialogClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGatewayDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGatewayDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because the inflater never attaches. The
    // addView call below attaches when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gateway_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGatewayDeleteBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    // If btn_cancel is present but btn_formatting is not, the break leaves id at btn_formatting
    // and dialog_close is never searched for.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = AppHelper.findViewByIdRecursive(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_formatting;
      AppCompatButton btnFormatting = AppHelper.findViewByIdRecursive(id, rootView);
      if (btnFormatting == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = AppHelper.findViewByIdRecursive(id, rootView);
      if (dialogClose == null) {
        break missingId;
      }

      return new DialogGatewayDeleteBinding((LinearLayout) rootView, btnCancel, btnFormatting,
          dialogClose);
    }
    // Runs only after a break; getResourceName turns the integer ID into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
