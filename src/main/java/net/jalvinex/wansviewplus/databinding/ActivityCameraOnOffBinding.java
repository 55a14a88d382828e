/*
 * Binds the activity_camera_on_off layout, which must have a LinearLayout root, to three typed
 * children: a RelativeLayout, a TextView and a SwitchCompat. inflate creates the tree and hands it
 * to bind, and bind can also be used on a tree inflated elsewhere. Each id is looked up in turn,
 * and the first one that is not found ends binding with a NullPointerException naming that
 * resource.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityCameraOnOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemCameraOnOff;

  @NonNull
  public final TextView itemCameraOnOffTips;

  /**
   * Declared as SwitchCompat, so the view under sc_on_off_status must be that class or a subclass
   * of it, or bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat scOnOffStatus;

  @NonNull
  public static ActivityCameraOnOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ActivityCameraOnOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the result is the layout's own root and any attaching
    // happens explicitly on the next lines.
    View root = inflater.inflate(R.layout.activity_camera_on_off, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private ActivityCameraOnOffBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout itemCameraOnOff,
      @NonNull TextView itemCameraOnOffTips, @NonNull SwitchCompat scOnOffStatus) {
    this.rootView = rootView;
    this.itemCameraOnOff = itemCameraOnOff;
    this.itemCameraOnOffTips = itemCameraOnOffTips;
    this.scOnOffStatus = scOnOffStatus;
  }

  @NonNull
  public static ActivityCameraOnOffBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_camera_on_off;
      // A view of another class under item_camera_on_off fails this cast before the null check, so
      // it is never reported as missing.
      RelativeLayout itemCameraOnOff = (RelativeLayout)AppHelper.findViewByIdRecursive(R.id.item_camera_on_off, rootView);
      if (itemCameraOnOff == null) {
        break missingId;
      }

      id = R.id.item_camera_on_off_tips;
      TextView itemCameraOnOffTips = (TextView)AppHelper.findViewByIdRecursive(R.id.item_camera_on_off_tips, rootView);
      if (itemCameraOnOffTips == null) {
        break missingId;
      }

      id = R.id.sc_on_off_status;
      SwitchCompat scOnOffStatus = (SwitchCompat)AppHelper.findViewByIdRecursive(R.id.sc_on_off_status, rootView);
      if (scOnOffStatus == null) {
        break missingId;
      }

      // This line is reached only after all three lookups succeed, and rootView must be a
      // LinearLayout or this cast throws.
      return new ActivityCameraOnOffBinding((LinearLayout) rootView, itemCameraOnOff, itemCameraOnOffTips,
          scOnOffStatus);
    }
    // Control gets here only through a break; for example, a missing item_camera_on_off_tips
    // leaves id at R.id.item_camera_on_off_tips, and sc_on_off_status is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
