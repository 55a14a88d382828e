/*
 * Binds the popupwindow_speed_vertical layout, a LinearLayout root with three LinearLayout
 * children held in llSpeed1, llSpeed2 and llSpeed4. The inflate overloads always end in bind. bind
 * resolves the three children in that order and throws on the first one absent, so a built
 * instance has no null fields.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class PopupwindowSpeedVerticalBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llSpeed1;

  public final LinearLayout llSpeed2;

  public final LinearLayout llSpeed4;

  public static PopupwindowSpeedVerticalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  public View getRoot() {
    return getRootView();
  }

  public static PopupwindowSpeedVerticalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root. With attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.popupwindow_speed_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  private PopupwindowSpeedVerticalBinding(LinearLayout rootView, LinearLayout llSpeed1,
      LinearLayout llSpeed2, LinearLayout llSpeed4) {
    this.rootView = rootView;
    this.llSpeed1 = llSpeed1;
    this.llSpeed2 = llSpeed2;
    this.llSpeed4 = llSpeed4;
  }

  public static PopupwindowSpeedVerticalBinding bind(View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ll_speed_1;
      LinearLayout llSpeed1 = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llSpeed1 == null) {
        break missingId;
      }

      id = R.id.ll_speed_2;
      LinearLayout llSpeed2 = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llSpeed2 == null) {
        break missingId;
      }

      // For example, with ll_speed_1 and ll_speed_2 present but ll_speed_4 absent, id still holds
      // R.id.ll_speed_4 when the break fires, so that id is the one named in the exception.
      id = R.id.ll_speed_4;
      LinearLayout llSpeed4 = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llSpeed4 == null) {
        break missingId;
      }

      return new PopupwindowSpeedVerticalBinding((LinearLayout) rootView, llSpeed1, llSpeed2,
          llSpeed4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
