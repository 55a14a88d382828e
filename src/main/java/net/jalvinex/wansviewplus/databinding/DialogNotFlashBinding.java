/*
 * Gives typed access to the btn_ok button of the dialog_not_flash layout. The inflate overloads
 * build the tree and pass its root to bind. bind throws NullPointerException naming btn_ok if it
 * is absent, and otherwise pairs the button with the root cast to LinearLayout.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class DialogNotFlashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  private DialogNotFlashBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnOk) {
    this.rootView = rootView;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotFlashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling with attachToParent true and a null parent fails in addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_not_flash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotFlashBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = AppHelper.findViewByIdRecursive(id, rootView);
      if (btnOk == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root element is not a LinearLayout.
      return new DialogNotFlashBinding((LinearLayout) rootView, btnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
