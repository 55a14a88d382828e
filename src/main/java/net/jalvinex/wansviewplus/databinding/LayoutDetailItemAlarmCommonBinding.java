/*
 * Gives typed access to the views of one alarm detail item, whose root is a LinearLayout. inflate
 * creates R.layout.layout_detail_item_alarm_common and passes it to bind. bind resolves eight
 * required views by ID, then builds the instance. A missing view ends binding with a
 * NullPointerException naming it, so callers either get every reference or none.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class LayoutDetailItemAlarmCommonBinding implements ViewBinding {
  /**
   * Root of the item, typed LinearLayout because bind casts it that way.
   */
  private final LinearLayout rootView;

  public final FrameLayout flPlaying;

  public final ImageView ivMore;

  public final ImageView ivPlaying;

  public final ImageView ivThumbnail;

  public final ImageView ivType;

  public final TextView tvDate;

  public final TextView tvTime;

  public final TextView tvType;

  private LayoutDetailItemAlarmCommonBinding(LinearLayout rootView, FrameLayout flPlaying,
      ImageView ivMore, ImageView ivPlaying, ImageView ivThumbnail, ImageView ivType,
      TextView tvDate, TextView tvTime, TextView tvType) {
    this.rootView = rootView;
    this.flPlaying = flPlaying;
    this.ivMore = ivMore;
    this.ivPlaying = ivPlaying;
    this.ivThumbnail = ivThumbnail;
    this.ivType = ivType;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutDetailItemAlarmCommonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater unless attachToParent is true; then it also
   * receives the root through addView, and must not be null.
   */
  public static LayoutDetailItemAlarmCommonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root the item view itself. With true, the inflater would return parent,
    // and bind would search from the wrong root.
    View root = inflater.inflate(R.layout.layout_detail_item_alarm_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDetailItemAlarmCommonBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one ends the search.
    int id;
    // The lookups run in the order written. The first null one leaves the block, so for an item
    // missing both iv_type and tv_date, only iv_type is reported.
    missingId: {
      id = R.id.fl_playing;
      FrameLayout flPlaying = AppHelper.findViewByIdRecursive(id, rootView);
      if (flPlaying == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_playing;
      ImageView ivPlaying = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvType == null) {
        break missingId;
      }

      // The cast happens only after all eight lookups succeed, so a wrong root type with a missing
      // view reports the missing view, not a ClassCastException.
      return new LayoutDetailItemAlarmCommonBinding((LinearLayout) rootView, flPlaying, ivMore,
          ivPlaying, ivThumbnail, ivType, tvDate, tvTime, tvType);
    }
    // id still holds the ID whose lookup failed, since nothing assigns it after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
