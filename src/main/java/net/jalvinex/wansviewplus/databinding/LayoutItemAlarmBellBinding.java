/*
 * Wraps the alarm-bell list item layout in typed view references. inflate builds the view tree and
 * hands it to bind. bind looks up seven child views by ID and passes them, with the LinearLayout
 * root, to the private constructor. Because bind throws rather than return a partial object, every
 * field of a finished instance is non-null.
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

public final class LayoutItemAlarmBellBinding implements ViewBinding {
  /**
   * Kept with its concrete type so getRootView can return a LinearLayout, while getRoot meets the
   * ViewBinding contract with a plain View.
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
  public final TextView tvType;

  @NonNull
  public static LayoutItemAlarmBellBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflated root gets no layout params from a parent;
    // callers that need them must use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static LayoutItemAlarmBellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent, and bind receives that root; parent is still used to build layout params. addView
    // does any attaching afterwards, and it throws a NullPointerException if attachToParent is
    // true while parent is null.
    View view = inflater.inflate(R.layout.layout_item_alarm_bell, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private LayoutItemAlarmBellBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flPlaying,
      @NonNull ImageView ivMore, @NonNull ImageView ivPlaying, @NonNull ImageView ivThumbnail,
      @NonNull ImageView ivType, @NonNull TextView tvDate, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.flPlaying = flPlaying;
    this.ivMore = ivMore;
    this.ivPlaying = ivPlaying;
    this.ivThumbnail = ivThumbnail;
    this.ivType = ivType;
    this.tvDate = tvDate;
    this.tvType = tvType;
  }

  @NonNull
  public static LayoutItemAlarmBellBinding bind(@NonNull View view) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // returned null, for the error message.
    int id;
    missingId:
    {
      // Lookups run in a fixed order and stop at the first miss; if both iv_more and tv_date are
      // absent, only iv_more is reported. A view with the right ID but another type throws
      // ClassCastException at its cast.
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

      id = R.id.tv_type;
      TextView tvType = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvType == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout; any other root throws
      // ClassCastException, but only after all seven children were found.
      return new LayoutItemAlarmBellBinding((LinearLayout) view, flPlaying, ivMore, ivPlaying,
          ivThumbnail, ivType, tvDate, tvType);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable resource
    // name for the exception text.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
