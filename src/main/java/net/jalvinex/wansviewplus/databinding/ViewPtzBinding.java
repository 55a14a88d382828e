/*
 * Binds the view_ptz layout, which has a LinearLayout root, to typed fields for four ImageViews,
 * two LinearLayout rows and a CloudDirectionLayout. Both inflate overloads inflate the layout and
 * pass the root to bind, and callers may also bind an already inflated root. bind resolves all
 * seven children once and either returns a complete binding or throws, so every public field is
 * non-null for the binding's life.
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
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ViewPtzBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout unchecked, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFocusAdd;

  @NonNull
  public final ImageView ivFocusSubtract;

  @NonNull
  public final ImageView ivZoomAdd;

  @NonNull
  public final ImageView ivZoomSubtract;

  @NonNull
  public final LinearLayout llFocus;

  @NonNull
  public final LinearLayout llZoom;

  @NonNull
  public final CloudDirectionLayout ptzDirectionControl;

  private ViewPtzBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFocusAdd,
      @NonNull ImageView ivFocusSubtract, @NonNull ImageView ivZoomAdd,
      @NonNull ImageView ivZoomSubtract, @NonNull LinearLayout llFocus,
      @NonNull LinearLayout llZoom, @NonNull CloudDirectionLayout ptzDirectionControl) {
    this.rootView = rootView;
    this.ivFocusAdd = ivFocusAdd;
    this.ivFocusSubtract = ivFocusSubtract;
    this.ivZoomAdd = ivZoomAdd;
    this.ivZoomSubtract = ivZoomSubtract;
    this.llFocus = llFocus;
    this.llZoom = llZoom;
    this.ptzDirectionControl = ptzDirectionControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPtzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPtzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false so the parent only shapes the root's layout params.
    // addView runs only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_ptz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the seven children in field order and builds the binding only after all are found.
   * Example: if iv_focus_add and iv_focus_subtract are found but iv_zoom_add is not, id stays at
   * R.id.iv_zoom_add, the message names it, and the remaining four are never searched. A child
   * whose type differs from its cast throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ViewPtzBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.iv_focus_add;
      ImageView ivFocusAdd = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivFocusAdd == null) {
        break missingId;
      }

      id = R.id.iv_focus_subtract;
      ImageView ivFocusSubtract = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivFocusSubtract == null) {
        break missingId;
      }

      id = R.id.iv_zoom_add;
      ImageView ivZoomAdd = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivZoomAdd == null) {
        break missingId;
      }

      id = R.id.iv_zoom_subtract;
      ImageView ivZoomSubtract = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivZoomSubtract == null) {
        break missingId;
      }

      id = R.id.ll_focus;
      LinearLayout llFocus = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llFocus == null) {
        break missingId;
      }

      id = R.id.ll_zoom;
      LinearLayout llZoom = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llZoom == null) {
        break missingId;
      }

      id = R.id.ptz_direction_control;
      CloudDirectionLayout ptzDirectionControl = (CloudDirectionLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (ptzDirectionControl == null) {
        break missingId;
      }

      return new ViewPtzBinding((LinearLayout) rootView, ivFocusAdd, ivFocusSubtract, ivZoomAdd,
          ivZoomSubtract, llFocus, llZoom, ptzDirectionControl);
    }
    // Converts the numeric ID to its package:type/entry resource name so the thrown message
    // identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
