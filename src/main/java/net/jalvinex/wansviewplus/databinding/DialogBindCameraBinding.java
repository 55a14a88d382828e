/*
 * Binds the dialog_bind_camera layout to three typed text views under a LinearLayout root. inflate
 * creates the views from the layout and then hands the root to bind. bind looks up the three
 * children by id and returns the binding only when all three exist. Otherwise it throws
 * NullPointerException with the name of the first missing id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class DialogBindCameraBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvCancel;

  public final TextView tvFirst;

  public final TextView tvSecond;

  public static DialogBindCameraBinding inflate(LayoutInflater inflater) {
    // Shorthand that inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  public static DialogBindCameraBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done separately below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bind_camera, parent, false);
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
   * Private, so instances exist only after bind has found every view.
   */
  private DialogBindCameraBinding(LinearLayout rootView, TextView tvCancel, TextView tvFirst,
      TextView tvSecond) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
  }

  public static DialogBindCameraBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so tv_cancel is reported first if it and later views are all
      // missing.
      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView tvFirst = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvSecond == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DialogBindCameraBinding((LinearLayout) rootView, tvCancel, tvFirst, tvSecond);
    }
    // Example: if tv_cancel and tv_first are found but tv_second is not, id is R.id.tv_second here
    // and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
