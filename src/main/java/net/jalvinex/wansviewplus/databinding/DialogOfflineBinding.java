/*
 * Gives typed access to the iv_close image in the dialog_offline layout. The inflate overloads
 * build the tree and pass the root to bind. bind throws NullPointerException naming iv_close if it
 * is absent, and otherwise wraps the root, cast to LinearLayout, together with the image.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class DialogOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  private DialogOfflineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfflineBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      return new DialogOfflineBinding((LinearLayout) rootView, ivClose);
    }
    // getResourceName gives the package:type/entry name, so the message identifies iv_close by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
