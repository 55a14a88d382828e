/*
 * Gives typed references to every view in the activity_capture layout: a preview SurfaceView, four
 * mask images, a crop area, a scan line, a button, light controls and two tip texts. Instances
 * come only from inflate or bind. inflate builds the tree and passes its root to bind, which finds
 * each child by id and either returns a fully filled binding or throws.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityCaptureBinding implements ViewBinding {
  /**
   * bind casts the root to this type, so a layout whose top element is not a ConstraintLayout
   * fails there with ClassCastException before any field is set.
   */
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and is set once in the private constructor. Only bind calls
   * that constructor, and only after all lookups returned non-null, so no field is ever null.
   */
  public final AppCompatButton btnInputDeviceId;

  public final ConstraintLayout captureContainer;

  public final RelativeLayout captureCropView;

  public final ImageView captureMaskBottom;

  public final ImageView captureMaskLeft;

  public final ImageView captureMaskRight;

  public final ImageView captureMaskTop;

  public final SurfaceView capturePreview;

  public final ImageView captureScanLine;

  public final ImageView imgBindingStep;

  public final ImageView imgLight;

  public final ConstraintLayout lytLight;

  public final TextView txtBindingTips1;

  public final TextView txtBindingTips2;

  public final TextView txtLight;

  /**
   * Private, so the null checks in bind cannot be bypassed. The parameter order must match the
   * call at the end of bind whenever a view is added or removed.
   */
  private ActivityCaptureBinding(ConstraintLayout rootView,
      AppCompatButton btnInputDeviceId, ConstraintLayout captureContainer,
      RelativeLayout captureCropView, ImageView captureMaskBottom,
      ImageView captureMaskLeft, ImageView captureMaskRight,
      ImageView captureMaskTop, SurfaceView capturePreview,
      ImageView captureScanLine, ImageView imgBindingStep,
      ImageView imgLight, ConstraintLayout lytLight,
      TextView txtBindingTips1, TextView txtBindingTips2,
      TextView txtLight) {
    this.rootView = rootView;
    this.btnInputDeviceId = btnInputDeviceId;
    this.captureContainer = captureContainer;
    this.captureCropView = captureCropView;
    this.captureMaskBottom = captureMaskBottom;
    this.captureMaskLeft = captureMaskLeft;
    this.captureMaskRight = captureMaskRight;
    this.captureMaskTop = captureMaskTop;
    this.capturePreview = capturePreview;
    this.captureScanLine = captureScanLine;
    this.imgBindingStep = imgBindingStep;
    this.imgLight = imgLight;
    this.lytLight = lytLight;
    this.txtBindingTips1 = txtBindingTips1;
    this.txtBindingTips2 = txtBindingTips2;
    this.txtLight = txtLight;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCaptureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCaptureBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the layout's own root. With true, the inflater would return parent,
    // and bind would cast the wrong view.
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCaptureBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one leads to the exception below.
    int id;
    // The labeled block lets every failed lookup skip the return and reach the shared error path.
    // id always holds the last id tried, so after a break it names the missing view. Example: if
    // btn_input_deviceId and capture_container are found but capture_crop_view is not, the break
    // leaves id set to R.id.capture_crop_view.
    missingId: {
      id = R.id.btn_input_deviceId;
      // The cast assumes an AppCompatButton. A view of another class under this id throws
      // ClassCastException here instead of the missing-view exception.
      AppCompatButton btnInputDeviceId = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnInputDeviceId == null) {
        break missingId;
      }

      id = R.id.capture_container;
      ConstraintLayout captureContainer = (ConstraintLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (captureContainer == null) {
        break missingId;
      }

      id = R.id.capture_crop_view;
      RelativeLayout captureCropView = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (captureCropView == null) {
        break missingId;
      }

      id = R.id.capture_mask_bottom;
      ImageView captureMaskBottom = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (captureMaskBottom == null) {
        break missingId;
      }

      id = R.id.capture_mask_left;
      ImageView captureMaskLeft = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (captureMaskLeft == null) {
        break missingId;
      }

      id = R.id.capture_mask_right;
      ImageView captureMaskRight = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (captureMaskRight == null) {
        break missingId;
      }

      id = R.id.capture_mask_top;
      ImageView captureMaskTop = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (captureMaskTop == null) {
        break missingId;
      }

      id = R.id.capture_preview;
      SurfaceView capturePreview = (SurfaceView) AppHelper.findViewByIdRecursive(id, rootView);
      if (capturePreview == null) {
        break missingId;
      }

      id = R.id.capture_scan_line;
      ImageView captureScanLine = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (captureScanLine == null) {
        break missingId;
      }

      id = R.id.img_binding_step;
      ImageView imgBindingStep = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (imgBindingStep == null) {
        break missingId;
      }

      id = R.id.img_light;
      ImageView imgLight = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (imgLight == null) {
        break missingId;
      }

      id = R.id.lyt_light;
      ConstraintLayout lytLight = (ConstraintLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (lytLight == null) {
        break missingId;
      }

      id = R.id.txt_binding_tips_1;
      TextView txtBindingTips1 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (txtBindingTips1 == null) {
        break missingId;
      }

      id = R.id.txt_binding_tips_2;
      TextView txtBindingTips2 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (txtBindingTips2 == null) {
        break missingId;
      }

      id = R.id.txt_light;
      TextView txtLight = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (txtLight == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root itself is cast, not looked up,
      // so it gets no null check of its own.
      return new ActivityCaptureBinding((ConstraintLayout) rootView, btnInputDeviceId,
          captureContainer, captureCropView, captureMaskBottom, captureMaskLeft, captureMaskRight,
          captureMaskTop, capturePreview, captureScanLine, imgBindingStep, imgLight, lytLight,
          txtBindingTips1, txtBindingTips2, txtLight);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message shows
    // a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
