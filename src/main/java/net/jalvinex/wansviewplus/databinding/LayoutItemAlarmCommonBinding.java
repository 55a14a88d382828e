/*
 * Holds typed references for the common alarm item layout: a LinearLayout root plus eight children
 * covering the playing frame, the image views and the date, time and type text. inflate always
 * goes through bind, and bind checks each child in a fixed order before calling the private
 * constructor. The first missing child aborts the whole binding with a NullPointerException that
 * carries its resource name, so a half-filled instance never exists.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

import app.ui.view.AppHelper;

public final class LayoutItemAlarmCommonBinding implements ViewBinding {
  /**
   * The typed root that getRootView returns; getRoot returns the same object, typed as View for
   * the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flPlaying;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public static LayoutItemAlarmCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached, and the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static LayoutItemAlarmCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate only for layout params; attaching is left to the explicit
    // addView below, so the returned root, not the parent, reaches bind. With attachToParent true,
    // parent must be non-null or addView throws.
    View view = inflater.inflate(R.layout.layout_item_alarm_common, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private LayoutItemAlarmCommonBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flPlaying, @NonNull ImageView ivMore, @NonNull ImageView ivPlaying,
      @NonNull ImageView ivThumbnail, @NonNull ImageView ivType, @NonNull TextView tvDate,
      @NonNull TextView tvTime, @NonNull TextView tvType) {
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

  @NonNull
  public static LayoutItemAlarmCommonBinding bind(@NonNull View view) {
    // Carries the ID of the current lookup out of the labeled block, so the code after the block
    // can name whichever view was missing.
    int id;
    missingId:
    {
      // Eight lookups in a fixed order, each ending the block on null; with only tv_time and
      // tv_type absent, the message names tv_time. A view of the wrong class throws
      // ClassCastException instead.
      id = R.id.fl_playing;
      FrameLayout flPlaying = (FrameLayout) AppHelper.findViewByIdRecursive(id, view);
      if (flPlaying == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_playing;
      ImageView ivPlaying = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvType == null) {
        break missingId;
      }

      // Runs only if all eight lookups succeeded; the cast requires the root passed in to be a
      // LinearLayout.
      return new LayoutItemAlarmCommonBinding((LinearLayout) view, flPlaying, ivMore, ivPlaying,
          ivThumbnail, ivType, tvDate, tvTime, tvType);
    }
    // The break path: getResourceName resolves the integer ID into a resource name, and the
    // NullPointerException reports it.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
