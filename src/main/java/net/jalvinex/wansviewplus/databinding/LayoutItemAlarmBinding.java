/*
 * Binds the alarm list item layout to typed fields. A caller either inflates a new row, which goes
 * straight into bind, or calls bind on an existing view. bind resolves six children by ID and
 * builds the instance only when all of them are found; otherwise it throws.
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

/**
 * Instances come only from bind, since the constructor is private, so the fields are always filled
 * and never change after construction.
 */
public final class LayoutItemAlarmBinding implements ViewBinding {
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
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public static LayoutItemAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching; the root's layout params
    // from the XML then have no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static LayoutItemAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the layout root as the value that is
    // bound. A null parent with attachToParent true fails at addView.
    View view = inflater.inflate(R.layout.layout_item_alarm, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private LayoutItemAlarmBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flPlaying,
      @NonNull ImageView ivMore, @NonNull ImageView ivPlaying, @NonNull ImageView ivThumbnail,
      @NonNull TextView tvDate, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flPlaying = flPlaying;
    this.ivMore = ivMore;
    this.ivPlaying = ivPlaying;
    this.ivThumbnail = ivThumbnail;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }

  @NonNull
  public static LayoutItemAlarmBinding bind(@NonNull View view) {
    // Updated before each lookup, so a failed lookup leaves it pointing at exactly the view that
    // was missing.
    int id;
    missingId:
    {
      // Required views are checked one by one, and the first null ends the block early; casts
      // assume each ID's view type and throw ClassCastException on a mismatch.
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

      // The root is cast to LinearLayout, so binding a view of another type fails here even when
      // all six children exist.
      return new LayoutItemAlarmBinding((LinearLayout) view, flPlaying, ivMore, ivPlaying,
          ivThumbnail, tvDate, tvTime);
    }
    // Only reachable after a break; the ID is turned into its resource name so the
    // NullPointerException names the missing view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
