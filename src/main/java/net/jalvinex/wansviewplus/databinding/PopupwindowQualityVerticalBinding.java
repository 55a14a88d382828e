/*
 * Binds the popupwindow_quality_vertical layout, a LinearLayout root with five LinearLayout rows,
 * quality1 to quality5, and five TextViews, tvQuality1 to tvQuality5, each kept in a public final
 * field. Both inflate overloads funnel into bind. bind resolves the ten children in a fixed order
 * and either builds the instance with all of them or throws. The code never links a row to its
 * TextView; each is looked up on its own.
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

public final class PopupwindowQualityVerticalBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout quality1;

  public final LinearLayout quality2;

  public final LinearLayout quality3;

  public final LinearLayout quality4;

  public final LinearLayout quality5;

  public final TextView tvQuality1;

  public final TextView tvQuality2;

  public final TextView tvQuality3;

  public final TextView tvQuality4;

  public final TextView tvQuality5;

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  public static PopupwindowQualityVerticalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  public View getRoot() {
    return getRootView();
  }

  public static PopupwindowQualityVerticalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater build layout params
    // from it without adding the view. The addView below then attaches that same root only when
    // asked.
    View root = inflater.inflate(R.layout.popupwindow_quality_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  private PopupwindowQualityVerticalBinding(LinearLayout rootView, LinearLayout quality1,
      LinearLayout quality2, LinearLayout quality3, LinearLayout quality4, LinearLayout quality5,
      TextView tvQuality1, TextView tvQuality2, TextView tvQuality3, TextView tvQuality4,
      TextView tvQuality5) {
    this.rootView = rootView;
    this.quality1 = quality1;
    this.quality2 = quality2;
    this.quality3 = quality3;
    this.quality4 = quality4;
    this.quality5 = quality5;
    this.tvQuality1 = tvQuality1;
    this.tvQuality2 = tvQuality2;
    this.tvQuality3 = tvQuality3;
    this.tvQuality4 = tvQuality4;
    this.tvQuality5 = tvQuality5;
  }

  /**
   * Accepts any already inflated view tree, but its root must be a LinearLayout or the final cast
   * throws ClassCastException.
   */
  public static PopupwindowQualityVerticalBinding bind(View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // The labelled block lets every failed lookup jump to the shared error path below. id always
    // holds the id of the lookup that broke out, because each assignment comes before its lookup.
    missingId: {
      id = R.id.quality_1;
      // A view found with this id but of another class fails this cast with ClassCastException,
      // not with the absent-view error.
      LinearLayout quality1 = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (quality1 == null) {
        break missingId;
      }

      id = R.id.quality_2;
      LinearLayout quality2 = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (quality2 == null) {
        break missingId;
      }

      id = R.id.quality_3;
      LinearLayout quality3 = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (quality3 == null) {
        break missingId;
      }

      id = R.id.quality_4;
      LinearLayout quality4 = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (quality4 == null) {
        break missingId;
      }

      id = R.id.quality_5;
      LinearLayout quality5 = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (quality5 == null) {
        break missingId;
      }

      // TextViews are looked up only after all five rows are found. If quality_3 and tv_quality_1
      // were both absent, the message would name quality_3.
      id = R.id.tv_quality_1;
      TextView tvQuality1 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvQuality1 == null) {
        break missingId;
      }

      id = R.id.tv_quality_2;
      TextView tvQuality2 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvQuality2 == null) {
        break missingId;
      }

      id = R.id.tv_quality_3;
      TextView tvQuality3 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvQuality3 == null) {
        break missingId;
      }

      id = R.id.tv_quality_4;
      TextView tvQuality4 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvQuality4 == null) {
        break missingId;
      }

      id = R.id.tv_quality_5;
      TextView tvQuality5 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvQuality5 == null) {
        break missingId;
      }

      return new PopupwindowQualityVerticalBinding((LinearLayout) rootView, quality1, quality2,
          quality3, quality4, quality5, tvQuality1, tvQuality2, tvQuality3, tvQuality4, tvQuality5);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
