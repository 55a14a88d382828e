/*
 * Gives typed access to the views of the activity_battery_replay layout: twenty-six children found
 * by id, plus the root, which must be a LinearLayout. inflate builds the tree and hands it to
 * bind, and bind also accepts a tree inflated elsewhere. bind looks up the ids in field
 * declaration order, casts each result to its field type, and stops at the first one that is
 * absent, reporting its resource name in a NullPointerException. An instance is only created once
 * every view has resolved, so callers never see a partly filled binding. The object is immutable
 * once built.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.video.VideoView16to9;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

/**
 * Only bind can create an instance, because the constructor is private, and all twenty-seven
 * public references are final and non-null once it returns.
 */
public final class ActivityBatteryReplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCloudBuy;

  @NonNull
  public final AppCompatButton btnCloudJoin;

  @NonNull
  public final FrameLayout flEnd;

  @NonNull
  public final FrameLayout flLoad;

  /**
   * Because this field is declared as ImageView16To9, the view with id iv_cover must be that class
   * or a subclass of it, or bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView16To9 ivCover;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivFullscreenPlay;

  @NonNull
  public final ImageView ivFullscreenSnapshot;

  @NonNull
  public final ImageView ivFullscreenVoice;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivScreenshot;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final LinearLayout layoutFullscreen;

  @NonNull
  public final LinearLayout llCloudEmpty;

  @NonNull
  public final LinearLayout llCloudNotJoin;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ProgressBar pbTime;

  /**
   * Its id is progress and its type is LottieAnimationView, so the layout must put a view of that
   * class under that id.
   */
  @NonNull
  public final LottieAnimationView progress;

  /**
   * Typed as VideoView16to9, so the cast in bind decides which class the pv_video view must be.
   */
  @NonNull
  public final VideoView16to9 pvVideo;

  @NonNull
  public final RelativeLayout rlPlayContent;

  /**
   * This is the same view as rootView, made public. bind fills it by casting the root itself, so
   * no id lookup guards it.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvAlarmList;

  @NonNull
  public final TextView tvCloudIntroduction;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvWatch;

  @NonNull
  public static ActivityBatteryReplayBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the inflated tree detached; the caller is responsible for adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    // Returns rootView widened to View to satisfy ViewBinding, so it is the same object that
    // getRootView returns.
    return getRootView();
  }

  @NonNull
  public static ActivityBatteryReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout root and
    // not the parent; a non-null parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_battery_replay, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent cannot be null, or this line throws before any view is
      // bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * The arguments follow field declaration order. bind passes the same view as both rootView and
   * root, and that shared identity is what keeps the two fields equal.
   */
  private ActivityBatteryReplayBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnCloudBuy,
      @NonNull AppCompatButton btnCloudJoin, @NonNull FrameLayout flEnd, @NonNull FrameLayout flLoad,
      @NonNull ImageView16To9 ivCover, @NonNull ImageView ivFullscreen, @NonNull ImageView ivFullscreenPlay,
      @NonNull ImageView ivFullscreenSnapshot, @NonNull ImageView ivFullscreenVoice,
      @NonNull ImageView ivPlayPause, @NonNull ImageView ivScreenshot, @NonNull ImageView ivSound,
      @NonNull LinearLayout layoutFullscreen, @NonNull LinearLayout llCloudEmpty,
      @NonNull LinearLayout llCloudNotJoin, @NonNull LinearLayout llContent, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llLoading, @NonNull ProgressBar pbTime, @NonNull LottieAnimationView progress,
      @NonNull VideoView16to9 pvVideo, @NonNull RelativeLayout rlPlayContent, @NonNull LinearLayout root,
      @NonNull RecyclerView rvAlarmList, @NonNull TextView tvCloudIntroduction, @NonNull TextView tvEnd,
      @NonNull TextView tvWatch) {
    this.rootView = rootView;
    this.btnCloudBuy = btnCloudBuy;
    this.btnCloudJoin = btnCloudJoin;
    this.flEnd = flEnd;
    this.flLoad = flLoad;
    this.ivCover = ivCover;
    this.ivFullscreen = ivFullscreen;
    this.ivFullscreenPlay = ivFullscreenPlay;
    this.ivFullscreenSnapshot = ivFullscreenSnapshot;
    this.ivFullscreenVoice = ivFullscreenVoice;
    this.ivPlayPause = ivPlayPause;
    this.ivScreenshot = ivScreenshot;
    this.ivSound = ivSound;
    this.layoutFullscreen = layoutFullscreen;
    this.llCloudEmpty = llCloudEmpty;
    this.llCloudNotJoin = llCloudNotJoin;
    this.llContent = llContent;
    this.llEmpty = llEmpty;
    this.llLoading = llLoading;
    this.pbTime = pbTime;
    this.progress = progress;
    this.pvVideo = pvVideo;
    this.rlPlayContent = rlPlayContent;
    this.root = root;
    this.rvAlarmList = rvAlarmList;
    this.tvCloudIntroduction = tvCloudIntroduction;
    this.tvEnd = tvEnd;
    this.tvWatch = tvWatch;
  }

  @NonNull
  public static ActivityBatteryReplayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and go straight to the
    // error path with a single break.
    missingId: {
      id = R.id.btn_cloud_buy;
      AppCompatButton btnCloudBuy = (AppCompatButton)AppHelper.findViewByIdRecursive(R.id.btn_cloud_buy, rootView);
      if (btnCloudBuy == null) {
        break missingId;
      }

      id = R.id.btn_cloud_join;
      AppCompatButton btnCloudJoin = (AppCompatButton)AppHelper.findViewByIdRecursive(R.id.btn_cloud_join, rootView);
      if (btnCloudJoin == null) {
        break missingId;
      }

      id = R.id.fl_end;
      FrameLayout flEnd = (FrameLayout)AppHelper.findViewByIdRecursive(R.id.fl_end, rootView);
      if (flEnd == null) {
        break missingId;
      }

      id = R.id.fl_load;
      FrameLayout flLoad = (FrameLayout)AppHelper.findViewByIdRecursive(R.id.fl_load, rootView);
      if (flLoad == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // If the view under iv_cover is not an ImageView16To9, this cast throws ClassCastException
      // instead of reaching the missing-id report.
      ImageView16To9 ivCover = (ImageView16To9)AppHelper.findViewByIdRecursive(R.id.iv_cover, rootView);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = (ImageView)AppHelper.findViewByIdRecursive(R.id.iv_fullscreen, rootView);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_play;
      ImageView ivFullscreenPlay = (ImageView)AppHelper.findViewByIdRecursive(R.id.iv_fullscreen_play, rootView);
      if (ivFullscreenPlay == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_snapshot;
      ImageView ivFullscreenSnapshot = (ImageView)AppHelper.findViewByIdRecursive(R.id.iv_fullscreen_snapshot, rootView);
      if (ivFullscreenSnapshot == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_voice;
      ImageView ivFullscreenVoice = (ImageView)AppHelper.findViewByIdRecursive(R.id.iv_fullscreen_voice, rootView);
      if (ivFullscreenVoice == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = (ImageView)AppHelper.findViewByIdRecursive(R.id.iv_play_pause, rootView);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_screenshot;
      ImageView ivScreenshot = (ImageView)AppHelper.findViewByIdRecursive(R.id.iv_screenshot, rootView);
      if (ivScreenshot == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      ImageView ivSound = (ImageView)AppHelper.findViewByIdRecursive(R.id.iv_sound, rootView);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.layout_fullscreen;
      LinearLayout layoutFullscreen = (LinearLayout)AppHelper.findViewByIdRecursive(R.id.layout_fullscreen, rootView);
      if (layoutFullscreen == null) {
        break missingId;
      }

      id = R.id.ll_cloud_empty;
      LinearLayout llCloudEmpty = (LinearLayout)AppHelper.findViewByIdRecursive(R.id.ll_cloud_empty, rootView);
      if (llCloudEmpty == null) {
        break missingId;
      }

      id = R.id.ll_cloud_not_join;
      LinearLayout llCloudNotJoin = (LinearLayout)AppHelper.findViewByIdRecursive(R.id.ll_cloud_not_join, rootView);
      if (llCloudNotJoin == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout)AppHelper.findViewByIdRecursive(R.id.ll_content, rootView);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = (LinearLayout)AppHelper.findViewByIdRecursive(R.id.ll_empty, rootView);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = (LinearLayout)AppHelper.findViewByIdRecursive(R.id.ll_loading, rootView);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.pb_time;
      ProgressBar pbTime = (ProgressBar)AppHelper.findViewByIdRecursive(R.id.pb_time, rootView);
      if (pbTime == null) {
        break missingId;
      }

      id = R.id.progress;
      // This lookup has no special handling: a missing progress view breaks out like any other,
      // and a view of the wrong class fails the cast.
      LottieAnimationView progress = (LottieAnimationView)AppHelper.findViewByIdRecursive(R.id.progress, rootView);
      if (progress == null) {
        break missingId;
      }

      id = R.id.pv_video;
      // pv_video must resolve to a VideoView16to9, and the cast enforces that here, before the
      // later lookups run.
      VideoView16to9 pvVideo = (VideoView16to9)AppHelper.findViewByIdRecursive(R.id.pv_video, rootView);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.rl_play_content;
      RelativeLayout rlPlayContent = (RelativeLayout)AppHelper.findViewByIdRecursive(R.id.rl_play_content, rootView);
      if (rlPlayContent == null) {
        break missingId;
      }

      // The root is not searched for by id. The passed view is cast directly, so a root that is
      // not a LinearLayout throws ClassCastException here, after all earlier lookups succeeded. id
      // still holds R.id.rl_play_content at this point, but no break follows, so that value is
      // never reported.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.rv_alarm_list;
      RecyclerView rvAlarmList = (RecyclerView)AppHelper.findViewByIdRecursive(R.id.rv_alarm_list, rootView);
      if (rvAlarmList == null) {
        break missingId;
      }

      id = R.id.tv_cloud_introduction;
      TextView tvCloudIntroduction = (TextView)AppHelper.findViewByIdRecursive(R.id.tv_cloud_introduction, rootView);
      if (tvCloudIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = (TextView)AppHelper.findViewByIdRecursive(R.id.tv_end, rootView);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_watch;
      TextView tvWatch = (TextView)AppHelper.findViewByIdRecursive(R.id.tv_watch, rootView);
      if (tvWatch == null) {
        break missingId;
      }

      // rootView is cast a second time for the private field. Combined with the earlier cast into
      // root, this gives both fields the same reference.
      return new ActivityBatteryReplayBinding((LinearLayout) rootView, btnCloudBuy, btnCloudJoin,
          flEnd, flLoad, ivCover, ivFullscreen, ivFullscreenPlay, ivFullscreenSnapshot, ivFullscreenVoice,
          ivPlayPause, ivScreenshot, ivSound, layoutFullscreen, llCloudEmpty, llCloudNotJoin, llContent,
          llEmpty, llLoading, pbTime, progress, pvVideo, rlPlayContent, root, rvAlarmList, tvCloudIntroduction,
          tvEnd, tvWatch);
    }
    // This line is reached only through a break, so the name is always that of the first absent
    // view; for example, if ll_empty is missing, id was last set to R.id.ll_empty, and the lookups
    // from ll_loading onward never ran.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the fully qualified resource name, so the message identifies the
    // view even when several layouts use similar ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
