/*
 * Binds video_detail_fragment, a LinearLayout root holding cover, fullscreen and play-pause
 * images, a loading LinearLayout, a Lottie progress view, a LandscapeVideoView, a
 * VideoPlayArea16To9, a control RelativeLayout, a seek bar and a time label. The inflate overloads
 * always end in bind. bind resolves ten children by id in a fixed order and throws, naming the
 * first absent one. The root itself is exposed twice, through getRootView and the public llRoot
 * field.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;
import net.jalvinex.wansviewplus.support.customview.video.LandscapeVideoView;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class VideoDetailFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivCover;

  public final ImageView ivFullscreen;

  public final ImageView ivPlayPause;

  public final LinearLayout llLoading;

  /**
   * Same object as rootView; bind takes it from the root instead of looking it up.
   */
  public final LinearLayout llRoot;

  public final LottieAnimationView progress;

  public final LandscapeVideoView pvVideo;

  public final VideoPlayArea16To9 rlPlayContent;

  public final RelativeLayout rlVideoControl;

  public final AppCompatSeekBar sbProgress;

  public final TextView tvTime;

  /**
   * No parent means the inflated root carries no layout params derived from a container.
   */
  public static VideoDetailFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  public View getRoot() {
    return getRootView();
  }

  public static VideoDetailFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and then attached by hand, so bind always receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.video_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  private VideoDetailFragmentBinding(LinearLayout rootView, ImageView ivCover,
      ImageView ivFullscreen, ImageView ivPlayPause, LinearLayout llLoading, LinearLayout llRoot,
      LottieAnimationView progress, LandscapeVideoView pvVideo, VideoPlayArea16To9 rlPlayContent,
      RelativeLayout rlVideoControl, AppCompatSeekBar sbProgress, TextView tvTime) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivFullscreen = ivFullscreen;
    this.ivPlayPause = ivPlayPause;
    this.llLoading = llLoading;
    this.llRoot = llRoot;
    this.progress = progress;
    this.pvVideo = pvVideo;
    this.rlPlayContent = rlPlayContent;
    this.rlVideoControl = rlVideoControl;
    this.sbProgress = sbProgress;
    this.tvTime = tvTime;
  }

  public static VideoDetailFragmentBinding bind(View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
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

      // Not looked up and never null: the root is cast directly. A root that is not a LinearLayout
      // throws ClassCastException here, after the first four lookups have already run.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.progress;
      LottieAnimationView progress =
          (LottieAnimationView) AppHelper.findViewByIdRecursive(id, rootView);
      if (progress == null) {
        break missingId;
      }

      // If a view with id pv_video exists but is not a LandscapeVideoView, this cast throws
      // ClassCastException instead of the absent-view error.
      id = R.id.pv_video;
      LandscapeVideoView pvVideo =
          (LandscapeVideoView) AppHelper.findViewByIdRecursive(id, rootView);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.rl_play_content;
      VideoPlayArea16To9 rlPlayContent =
          (VideoPlayArea16To9) AppHelper.findViewByIdRecursive(id, rootView);
      if (rlPlayContent == null) {
        break missingId;
      }

      id = R.id.rl_video_control;
      RelativeLayout rlVideoControl =
          (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (rlVideoControl == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      AppCompatSeekBar sbProgress = (AppCompatSeekBar) AppHelper.findViewByIdRecursive(id, rootView);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTime == null) {
        break missingId;
      }

      // llRoot fills both the rootView and llRoot parameters, so getRootView() == llRoot holds for
      // every instance.
      return new VideoDetailFragmentBinding(llRoot, ivCover, ivFullscreen,
          ivPlayPause, llLoading, llRoot, progress, pvVideo, rlPlayContent, rlVideoControl,
          sbProgress, tvTime);
    }
    // Reached only via a break. For example, if sb_progress is absent, id was set to
    // R.id.sb_progress just before the failing lookup, so that name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
