/*
 * Gives typed access to the activity_cloud_choose_type layout: two buttons, three image views and
 * three text views under a ConstraintLayout root. inflate builds the tree, optionally adds it to a
 * parent, and passes the root to bind. bind finds all eight children by id in a fixed order and
 * returns a binding only if every one is present.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityCloudChooseTypeBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, or the one inflate created, cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final AppCompatButton btnBuyBattery;

  public final AppCompatButton btnBuyIpc;

  public final ImageView image1;

  public final ImageView image2;

  public final ImageView image4;

  public final TextView text1;

  public final TextView text2;

  public final TextView text4;

  /**
   * The parameter order must match the constructor call at the end of bind. Swapping two views of
   * the same type would still compile but would cross the fields.
   */
  private ActivityCloudChooseTypeBinding(ConstraintLayout rootView,
      AppCompatButton btnBuyBattery, AppCompatButton btnBuyIpc,
      ImageView image1, ImageView image2, ImageView image4,
      TextView text1, TextView text2, TextView text4) {
    this.rootView = rootView;
    this.btnBuyBattery = btnBuyBattery;
    this.btnBuyIpc = btnBuyIpc;
    this.image1 = image1;
    this.image2 = image2;
    this.image4 = image4;
    this.text1 = text1;
    this.text2 = text2;
    this.text4 = text4;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so this path never reaches addView.
   */
  public static ActivityCloudChooseTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCloudChooseTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cloud_choose_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCloudChooseTypeBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one leads to the exception below.
    int id;
    // Lookups run in the order the fields are declared. When several views are missing, only the
    // first in this order is reported: with image_2 and text_1 both absent, the message names
    // image_2.
    missingId: {
      id = R.id.btn_buy_battery;
      AppCompatButton btnBuyBattery = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnBuyBattery == null) {
        break missingId;
      }

      id = R.id.btn_buy_ipc;
      AppCompatButton btnBuyIpc = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnBuyIpc == null) {
        break missingId;
      }

      id = R.id.image_1;
      ImageView image1 = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_4;
      ImageView image4 = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView text2 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_4;
      TextView text4 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (text4 == null) {
        break missingId;
      }

      // The eight local views are all in scope and all non-null only here, which is why
      // construction sits at the end of the labeled block.
      return new ActivityCloudChooseTypeBinding((ConstraintLayout) rootView, btnBuyBattery,
          btnBuyIpc, image1, image2, image4, text1, text2, text4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
