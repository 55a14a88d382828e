/*
 * Wraps the dialog_video_lock_offline layout, whose only required child is the ImageView iv_close
 * under a LinearLayout root. The inflate overloads create the layout and hand its root to bind.
 * bind throws, naming iv_close, when that view is absent; otherwise it stores both views for
 * getRoot and the public field.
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

public final class DialogVideoLockOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  // This class is not publicly instantiable. Use {@link #inflate} instead.
  @NonNull
  public static DialogVideoLockOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoLockOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters. Attaching happens below by hand, so
    // bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.dialog_video_lock_offline, parent, false);
    // With attachToParent true, the parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private DialogVideoLockOfflineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivClose = ivClose;
  }

  @NonNull
  public static DialogVideoLockOfflineBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = AppHelper.findViewByIdRecursive(id, view);
      if (ivClose == null) {
        break missingId;
      }

      // The root is cast, not searched, so a layout whose top view is not a LinearLayout throws
      // ClassCastException here.
      return new DialogVideoLockOfflineBinding((LinearLayout) view, ivClose);
    }
    // The label's break leaves id at R.id.iv_close, the only ID that can be missing here.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
