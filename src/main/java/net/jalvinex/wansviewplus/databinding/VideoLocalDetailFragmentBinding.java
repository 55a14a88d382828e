/*
 * Wraps the inflated local video detail layout in an object whose final fields hold the root and
 * its ten child views, so callers never look them up themselves. Both inflate overloads load the
 * layout and pass its root to bind, and callers with an already inflated root can call bind
 * directly. bind looks up every id in a fixed order and builds the instance only after all ten are
 * found. The root must be a LinearLayout, because bind casts it to one.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class VideoLocalDetailFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as LinearLayout to meet
   * the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoPlayArea16To9 area;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final RelativeLayout rlPlayContent;

  @NonNull
  public final SurfaceView sfVideo;

  @NonNull
  public final RelativeLayout smallScreenLayout;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private VideoLocalDetailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull VideoPlayArea16To9 area, @NonNull ImageView ivCover, @NonNull ImageView ivFullscreen,
      @NonNull ImageView ivPlayPause, @NonNull LinearLayout llLoading,
      @NonNull LottieAnimationView progress, @NonNull RelativeLayout rlPlayContent,
      @NonNull SurfaceView sfVideo, @NonNull RelativeLayout smallScreenLayout,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.area = area;
    this.ivCover = ivCover;
    this.ivFullscreen = ivFullscreen;
    this.ivPlayPause = ivPlayPause;
    this.llLoading = llLoading;
    this.progress = progress;
    this.rlPlayContent = rlPlayContent;
    this.sfVideo = sfVideo;
    this.smallScreenLayout = smallScreenLayout;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container and is never attached.
   */
  @NonNull
  public static VideoLocalDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLocalDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, while the
    // parent still supplies layout params. Attaching is done by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.video_local_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLocalDetailFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every lookup stores its id before searching. A break therefore leaves id naming exactly the
    // view that was not found, and the return at the end runs only when all ten lookups succeed.
    missingId: {
      id = R.id.area;
      // Each cast assumes the view under that id has the declared type. A view of another type
      // ends in a ClassCastException, not the missing-view error.
      VideoPlayArea16To9 area = (VideoPlayArea16To9) AppHelper.findViewByIdRecursive(id, rootView);
      if (area == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.progress;
      LottieAnimationView progress = (LottieAnimationView) AppHelper.findViewByIdRecursive(id, rootView);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_play_content;
      RelativeLayout rlPlayContent = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (rlPlayContent == null) {
        break missingId;
      }

      id = R.id.sf_video;
      SurfaceView sfVideo = (SurfaceView) AppHelper.findViewByIdRecursive(id, rootView);
      if (sfVideo == null) {
        break missingId;
      }

      id = R.id.small_screen_layout;
      RelativeLayout smallScreenLayout = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (smallScreenLayout == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTime == null) {
        break missingId;
      }

      return new VideoLocalDetailFragmentBinding((LinearLayout) rootView, area, ivCover,
          ivFullscreen, ivPlayPause, llLoading, progress, rlPlayContent, sfVideo, smallScreenLayout,
          tvTime);
    }
    // getResourceName gives the full package:type/entry form. A missing iv_cover is reported as
    // the package name followed by ":id/iv_cover".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
