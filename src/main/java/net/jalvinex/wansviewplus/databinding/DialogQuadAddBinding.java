/*
 * Binds the dialog_quad_add layout: its LinearLayout root, the ivClose ImageView, the llDeviceNone
 * LinearLayout and the rvDevices RecyclerView. Instances come only from bind, reached directly or
 * through either inflate. bind throws unless all three children are found.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class DialogQuadAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDeviceNone;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public static DialogQuadAddBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static DialogQuadAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the inflated root as the value that
    // gets bound. If parent is null and attachToParent is true, the call fails at addView.
    View root = inflater.inflate(R.layout.dialog_quad_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  private DialogQuadAddBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llDeviceNone, @NonNull RecyclerView rvDevices) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llDeviceNone = llDeviceNone;
    this.rvDevices = rvDevices;
  }

  @NonNull
  public static DialogQuadAddBinding bind(@NonNull View view) {
    int id;
    // The first null lookup leaves the block with id still holding that child's ID. Later children
    // are not searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_device_none;
      LinearLayout llDeviceNone = (LinearLayout) AppHelper.findViewByIdRecursive(id, view);
      if (llDeviceNone == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = (RecyclerView) AppHelper.findViewByIdRecursive(id, view);
      if (rvDevices == null) {
        break missingId;
      }

      // Casting view assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogQuadAddBinding((LinearLayout) view, ivClose, llDeviceNone, rvDevices);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
