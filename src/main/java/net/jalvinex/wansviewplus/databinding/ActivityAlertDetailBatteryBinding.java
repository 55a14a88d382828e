/*
 * Inflates activity_alert_detail_battery or binds an existing view, and collects twenty-four
 * required children under a FrameLayout root into one holder of public final fields. Besides
 * platform views, some children are typed as ImageView16To9, VideoView16to9, LottieAnimationView
 * and RecyclerView, and each found view is cast to its field's type. Construction runs only
 * through bind. bind checks every lookup for null in a fixed order and throws NullPointerException
 * naming the first absent ID, so a returned holder never has a null field. The two inflate
 * overloads differ only in whether a parent supplies layout params and receives the root.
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
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.video.VideoView16to9;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

/**
 * Holds references only and never touches the views' state. Showing or hiding panels, playback and
 * listeners are left to whoever owns the holder.
 */
public final class ActivityAlertDetailBatteryBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to FrameLayout by the cast in bind, and handed out by
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flEnd;

  @NonNull
  public final FrameLayout flLoad;

  /**
   * Typed as the app's ImageView16To9 rather than plain ImageView. The view declared under
   * iv_cover must therefore be that class or a subclass, or the cast in bind throws
   * ClassCastException.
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
  public final ImageView ivNoWifiClose;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivScreenshot;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final LinearLayout layoutFullscreen;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llNoWifi;

  @NonNull
  public final ProgressBar pbTime;

  /**
   * The ID is simply progress, and the field's type is Lottie's LottieAnimationView. A plain
   * ProgressBar under this ID would fail the cast in bind.
   */
  @NonNull
  public final LottieAnimationView progress;

  /**
   * Typed as the app's VideoView16to9. The same cast rule as ivCover applies to the view under
   * pv_video.
   */
  @NonNull
  public final VideoView16to9 pvVideo;

  @NonNull
  public final RelativeLayout rlPlayContent;

  /**
   * Only the reference is kept. Adapter and layout manager setup is left to the holder's user.
   */
  @NonNull
  public final RecyclerView rvAlarmList;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvNoWifiTitle;

  @NonNull
  public final TextView tvWatch;

  /**
   * Private, and the argument order must match the call in bind exactly. There are eight ImageView
   * and five LinearLayout parameters, so swapping two of the same type would still compile but
   * bind the wrong view to a field.
   */
  private ActivityAlertDetailBatteryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flEnd, @NonNull FrameLayout flLoad, @NonNull ImageView16To9 ivCover,
      @NonNull ImageView ivFullscreen, @NonNull ImageView ivFullscreenPlay,
      @NonNull ImageView ivFullscreenSnapshot, @NonNull ImageView ivFullscreenVoice,
      @NonNull ImageView ivNoWifiClose, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivScreenshot, @NonNull ImageView ivSound,
      @NonNull LinearLayout layoutFullscreen, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llLoading, @NonNull LinearLayout llNoWifi,
      @NonNull ProgressBar pbTime, @NonNull LottieAnimationView progress,
      @NonNull VideoView16to9 pvVideo, @NonNull RelativeLayout rlPlayContent,
      @NonNull RecyclerView rvAlarmList, @NonNull TextView tvEnd, @NonNull TextView tvNoWifiTitle,
      @NonNull TextView tvWatch) {
    this.rootView = rootView;
    this.flEnd = flEnd;
    this.flLoad = flLoad;
    this.ivCover = ivCover;
    this.ivFullscreen = ivFullscreen;
    this.ivFullscreenPlay = ivFullscreenPlay;
    this.ivFullscreenSnapshot = ivFullscreenSnapshot;
    this.ivFullscreenVoice = ivFullscreenVoice;
    this.ivNoWifiClose = ivNoWifiClose;
    this.ivPlayPause = ivPlayPause;
    this.ivScreenshot = ivScreenshot;
    this.ivSound = ivSound;
    this.layoutFullscreen = layoutFullscreen;
    this.llContent = llContent;
    this.llEmpty = llEmpty;
    this.llLoading = llLoading;
    this.llNoWifi = llNoWifi;
    this.pbTime = pbTime;
    this.progress = progress;
    this.pvVideo = pvVideo;
    this.rlPlayContent = rlPlayContent;
    this.rvAlarmList = rvAlarmList;
    this.tvEnd = tvEnd;
    this.tvNoWifiTitle = tvNoWifiTitle;
    this.tvWatch = tvWatch;
  }

  /**
   * Implements ViewBinding with the narrower FrameLayout return type. When the holder was inflated
   * without a parent, this view still has to be attached or set as content.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertDetailBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is neither attached nor given parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertDetailBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params, and
    // attaching is left to the step below.
    View root = inflater.inflate(R.layout.activity_alert_detail_battery, parent, false);
    if (attachToParent) {
      // Runs after inflation, so the root joins the parent carrying the params built above. The
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertDetailBatteryBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up. After a break it names the view that was not found,
    // and the code below uses it for the message.
    int id;
    // Every lookup breaks out of this labeled block on null. Falling through to the return at its
    // end means all twenty-four views were found and cast.
    missingId: {
      id = R.id.fl_end;
      FrameLayout flEnd = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (flEnd == null) {
        break missingId;
      }

      id = R.id.fl_load;
      FrameLayout flLoad = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (flLoad == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // Each lookup result is cast to the field's type. A view of an unrelated class under the
      // expected ID throws ClassCastException rather than breaking out as a missing view.
      ImageView16To9 ivCover = (ImageView16To9) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_play;
      ImageView ivFullscreenPlay = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivFullscreenPlay == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_snapshot;
      ImageView ivFullscreenSnapshot = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivFullscreenSnapshot == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_voice;
      ImageView ivFullscreenVoice = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivFullscreenVoice == null) {
        break missingId;
      }

      id = R.id.iv_no_wifi_close;
      ImageView ivNoWifiClose = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivNoWifiClose == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_screenshot;
      ImageView ivScreenshot = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivScreenshot == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      ImageView ivSound = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.layout_fullscreen;
      LinearLayout layoutFullscreen = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutFullscreen == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_no_wifi;
      LinearLayout llNoWifi = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llNoWifi == null) {
        break missingId;
      }

      id = R.id.pb_time;
      ProgressBar pbTime = (ProgressBar) AppHelper.findViewByIdRecursive(id, rootView);
      if (pbTime == null) {
        break missingId;
      }

      id = R.id.progress;
      // Same pattern as above: id is set first, so a null result here reports R.id.progress.
      LottieAnimationView progress = (LottieAnimationView) AppHelper.findViewByIdRecursive(id, rootView);
      if (progress == null) {
        break missingId;
      }

      id = R.id.pv_video;
      VideoView16to9 pvVideo = (VideoView16to9) AppHelper.findViewByIdRecursive(id, rootView);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.rl_play_content;
      RelativeLayout rlPlayContent = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (rlPlayContent == null) {
        break missingId;
      }

      id = R.id.rv_alarm_list;
      RecyclerView rvAlarmList = (RecyclerView) AppHelper.findViewByIdRecursive(id, rootView);
      if (rvAlarmList == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_no_wifi_title;
      TextView tvNoWifiTitle = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvNoWifiTitle == null) {
        break missingId;
      }

      id = R.id.tv_watch;
      TextView tvWatch = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvWatch == null) {
        break missingId;
      }

      // The root is cast last, after all children are found. A layout whose root is not a
      // FrameLayout throws ClassCastException at this point.
      return new ActivityAlertDetailBatteryBinding((FrameLayout) rootView, flEnd, flLoad, ivCover,
          ivFullscreen, ivFullscreenPlay, ivFullscreenSnapshot, ivFullscreenVoice, ivNoWifiClose,
          ivPlayPause, ivScreenshot, ivSound, layoutFullscreen, llContent, llEmpty, llLoading,
          llNoWifi, pbTime, progress, pvVideo, rlPlayContent, rvAlarmList, tvEnd, tvNoWifiTitle,
          tvWatch);
    }
    // Reached only by a break. For example, if the first twenty-three lookups succeed and tv_watch
    // is absent, id still equals R.id.tv_watch. getResourceName then gives its full name, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as NullPointerException, so callers that catch that type also catch
    // layout mismatches. Only the first absent ID in lookup order is named, even if several views
    // are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
