/*
 * Binds the dialog_camera_refresh layout, exposing its two buttons as typed fields of one object.
 * The inflate overloads build the view tree and pass its root to bind. bind finds btn_close and
 * then btn_refresh, and it returns a binding only if both are present. When either is missing it
 * throws, naming that id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class DialogCameraRefreshBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatButton btnClose;

  public final AppCompatButton btnRefresh;

  public static DialogCameraRefreshBinding inflate(LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  public static DialogCameraRefreshBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; addView below does it, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_camera_refresh, parent, false);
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
   * Private, so every field is set only by bind after its null checks.
   */
  private DialogCameraRefreshBinding(LinearLayout rootView, AppCompatButton btnClose,
      AppCompatButton btnRefresh) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRefresh = btnRefresh;
  }

  public static DialogCameraRefreshBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_close;
      // If btn_close is missing, btn_refresh is never looked up, and the error names btn_close.
      AppCompatButton btnClose = (AppCompatButton) AppHelper.findChildViewById(id, rootView);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      AppCompatButton btnRefresh = (AppCompatButton) AppHelper.findChildViewById(id, rootView);
      if (btnRefresh == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; another root type throws ClassCastException.
      return new DialogCameraRefreshBinding((LinearLayout) rootView, btnClose, btnRefresh);
    }
    // The id left from the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
