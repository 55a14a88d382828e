/*
 * Binds the dialog_alert_detail layout, whose root is a LinearLayout, and holds its three text
 * views as final public fields. The inflate overloads create a detached root, add it to the parent
 * on request, and call bind. bind finds the views in order and throws a NullPointerException with
 * the first missing view's resource name, so a binding never carries a null field.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class DialogAlertDetailBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public static DialogAlertDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertDetailBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the addView below.
    View root = inflater.inflate(R.layout.dialog_alert_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private DialogAlertDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvDelete, @NonNull TextView tvDownload) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvDownload = tvDownload;
  }

  @NonNull
  public static DialogAlertDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run tv_cancel, tv_delete, tv_download. For example, with tv_delete absent, the
    // message names it and tv_download is never looked up.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (tvDownload == null) {
        break missingId;
      }

      // Reached only when all three were found. The root must still be a LinearLayout, or the cast
      // throws ClassCastException.
      return new DialogAlertDetailBinding((LinearLayout) rootView, tvCancel, tvDelete, tvDownload);
    }
    // The id left by the break becomes a package:type/entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
