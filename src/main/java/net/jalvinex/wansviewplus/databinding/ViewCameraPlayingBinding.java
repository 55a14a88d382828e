/*
 * Holds typed references to every view a camera live-playing layout needs, so callers reach them
 * as fields instead of looking each one up by ID. A caller gets an instance in one of two ways:
 * inflate builds the layout resource and hands the result to bind, or bind is called directly on a
 * tree that is already inflated. bind looks up each child ID in a fixed order, stops at the first
 * one it cannot find, and throws. Otherwise it passes every view to the private constructor.
 * Because that constructor is reached only through bind, every child field of a returned instance
 * is non-null and final.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

/**
 * Only bind can build an instance, so a caller gets either every view below or an exception, never
 * a partly filled binding. getRoot meets ViewBinding by returning the same LinearLayout that
 * getRootView returns.
 */
public final class ViewCameraPlayingBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to LinearLayout, so the layout's
   * root must be that type. Kept private and exposed through getRootView and getRoot.
   */
  private final LinearLayout rootView;

  public final FrameLayout flContentTop;

  public final FrameLayout flRefresh;

  public final ImageView imageBusy;

  public final ImageView ivBackFull;

  public final ImageView ivBatteryDeviceTip;

  /**
   * Declared as the custom ImageView16To9 rather than ImageView. If the view with iv_cover is of
   * another class, the cast in bind throws ClassCastException instead of the missing-view error.
   */
  public final ImageView16To9 ivCover;

  public final ImageView ivFullscreen;

  public final ImageView ivFullscreenSnapshot;

  public final ImageView ivFullscreenSpeak;

  public final ImageView ivFullscreenVideo;

  public final ImageView ivFullscreenVoice;

  public final ImageView ivMiddleSnapshot;

  public final ImageView ivMiddleSpeak;

  public final ImageView ivMiddleVideo;

  public final ImageView ivMiddleVoice;

  public final ImageView ivNoWifiClose;

  public final ImageView ivRefresh;

  public final ImageView ivStartPlay;

  /**
   * Typed as LottieAnimationView, so the layout must place that class or a subclass under
   * lav_speak for the cast in bind to succeed.
   */
  public final LottieAnimationView lavSpeak;

  public final LinearLayout layoutContent;

  /**
   * Despite the layout prefix, this is held as the custom VideoView4to3, and bind casts the
   * layout_video view to that type.
   */
  public final VideoView4to3 layoutVideo;

  public final LinearLayout llLiveFullscreen;

  public final LinearLayout llMiddleAction;

  public final LinearLayout llNoWifi;

  public final LinearLayout llOffline;

  public final LinearLayout llProgress;

  public final LinearLayout llReplay;

  public final LinearLayout llStartPlay;

  public final LinearLayout llTimeOutLayout;

  public final TextView offlineTip;

  public final RadioButton rb100;

  public final RadioButton rbFull;

  public final RadioGroup rgAdapter;

  /**
   * Named with an rl prefix but typed LinearLayout, matching the cast on rl_battery_continue_tip
   * in bind. Changing the layout element's class means changing this field, the constructor
   * parameter and that cast together.
   */
  public final LinearLayout rlBatteryContinueTip;

  public final RelativeLayout rlBatteryTimeItem;

  public final RelativeLayout rlLivePortrait;

  public final RelativeLayout rlLiveTop;

  public final RelativeLayout rlTopHintBusy;

  public final RelativeLayout rlTopHintRecord;

  public final RelativeLayout rlTopHintSpeak;

  public final TextView tvBatteryContinueTip;

  public final TextView tvBatteryTime;

  public final TextView tvBatteryTimeContinue;

  public final TextView tvBatteryTimeStop;

  public final TextView tvNoWifiTitle;

  public final TextView tvOfflineHelp;

  public final TextView tvProgressHint;

  public final TextView tvQuality;

  public final TextView tvRate;

  public final TextView tvRecordTime;

  public final TextView tvShowTimeOutTips;

  public final TextView tvSpeakHint;

  /**
   * Convenience overload that inflates with no parent and no attaching, so the root gets no layout
   * params from a container and the caller must add it to a hierarchy itself.
   */
  public static ViewCameraPlayingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the same object as getRootView, widened to View for the ViewBinding contract.
   */
  public View getRoot() {
    return getRootView();
  }

  /**
   * Calling this with attachToParent true and a null parent reaches parent.addView, which throws
   * NullPointerException after the layout has already been inflated.
   */
  public static ViewCameraPlayingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the parent only supplies layout params. Attaching
    // happens separately below. This keeps the returned View as the layout's own root rather than
    // the parent, which matters because bind casts it to LinearLayout.
    View root = inflater.inflate(R.layout.view_camera_playing, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a required child is missing, the exception is
      // thrown only after the root is already in the parent.
      parent.addView(root);
    }
    // All view lookups and null checks happen in bind; inflate only creates the tree and
    // optionally attaches it.
    return bind(root);
  }

  /**
   * Typed accessor for the root. Callers that need LinearLayout methods use this instead of
   * getRoot.
   */
  public LinearLayout getRootView() {
    return this.rootView;
  }

  /**
   * Plain field assignment with no checks. Every argument relies on bind having already rejected
   * nulls, which is why this constructor stays private.
   */
  private ViewCameraPlayingBinding(LinearLayout rootView, FrameLayout flContentTop,
      FrameLayout flRefresh, ImageView imageBusy, ImageView ivBackFull,
      ImageView ivBatteryDeviceTip, ImageView16To9 ivCover, ImageView ivFullscreen,
      ImageView ivFullscreenSnapshot, ImageView ivFullscreenSpeak, ImageView ivFullscreenVideo,
      ImageView ivFullscreenVoice, ImageView ivMiddleSnapshot, ImageView ivMiddleSpeak,
      ImageView ivMiddleVideo, ImageView ivMiddleVoice, ImageView ivNoWifiClose,
      ImageView ivRefresh, ImageView ivStartPlay, LottieAnimationView lavSpeak,
      LinearLayout layoutContent, VideoView4to3 layoutVideo, LinearLayout llLiveFullscreen,
      LinearLayout llMiddleAction, LinearLayout llNoWifi, LinearLayout llOffline,
      LinearLayout llProgress, LinearLayout llReplay, LinearLayout llStartPlay,
      LinearLayout llTimeOutLayout, TextView offlineTip, RadioButton rb100, RadioButton rbFull,
      RadioGroup rgAdapter, LinearLayout rlBatteryContinueTip, RelativeLayout rlBatteryTimeItem,
      RelativeLayout rlLivePortrait, RelativeLayout rlLiveTop, RelativeLayout rlTopHintBusy,
      RelativeLayout rlTopHintRecord, RelativeLayout rlTopHintSpeak,
      TextView tvBatteryContinueTip, TextView tvBatteryTime, TextView tvBatteryTimeContinue,
      TextView tvBatteryTimeStop, TextView tvNoWifiTitle, TextView tvOfflineHelp,
      TextView tvProgressHint, TextView tvQuality, TextView tvRate, TextView tvRecordTime,
      TextView tvShowTimeOutTips, TextView tvSpeakHint) {
    this.rootView = rootView;
    this.flContentTop = flContentTop;
    this.flRefresh = flRefresh;
    this.imageBusy = imageBusy;
    this.ivBackFull = ivBackFull;
    this.ivBatteryDeviceTip = ivBatteryDeviceTip;
    this.ivCover = ivCover;
    this.ivFullscreen = ivFullscreen;
    this.ivFullscreenSnapshot = ivFullscreenSnapshot;
    this.ivFullscreenSpeak = ivFullscreenSpeak;
    this.ivFullscreenVideo = ivFullscreenVideo;
    this.ivFullscreenVoice = ivFullscreenVoice;
    this.ivMiddleSnapshot = ivMiddleSnapshot;
    this.ivMiddleSpeak = ivMiddleSpeak;
    this.ivMiddleVideo = ivMiddleVideo;
    this.ivMiddleVoice = ivMiddleVoice;
    this.ivNoWifiClose = ivNoWifiClose;
    this.ivRefresh = ivRefresh;
    this.ivStartPlay = ivStartPlay;
    this.lavSpeak = lavSpeak;
    this.layoutContent = layoutContent;
    this.layoutVideo = layoutVideo;
    this.llLiveFullscreen = llLiveFullscreen;
    this.llMiddleAction = llMiddleAction;
    this.llNoWifi = llNoWifi;
    this.llOffline = llOffline;
    this.llProgress = llProgress;
    this.llReplay = llReplay;
    this.llStartPlay = llStartPlay;
    this.llTimeOutLayout = llTimeOutLayout;
    this.offlineTip = offlineTip;
    this.rb100 = rb100;
    this.rbFull = rbFull;
    this.rgAdapter = rgAdapter;
    this.rlBatteryContinueTip = rlBatteryContinueTip;
    this.rlBatteryTimeItem = rlBatteryTimeItem;
    this.rlLivePortrait = rlLivePortrait;
    this.rlLiveTop = rlLiveTop;
    this.rlTopHintBusy = rlTopHintBusy;
    this.rlTopHintRecord = rlTopHintRecord;
    this.rlTopHintSpeak = rlTopHintSpeak;
    this.tvBatteryContinueTip = tvBatteryContinueTip;
    this.tvBatteryTime = tvBatteryTime;
    this.tvBatteryTimeContinue = tvBatteryTimeContinue;
    this.tvBatteryTimeStop = tvBatteryTimeStop;
    this.tvNoWifiTitle = tvNoWifiTitle;
    this.tvOfflineHelp = tvOfflineHelp;
    this.tvProgressHint = tvProgressHint;
    this.tvQuality = tvQuality;
    this.tvRate = tvRate;
    this.tvRecordTime = tvRecordTime;
    this.tvShowTimeOutTips = tvShowTimeOutTips;
    this.tvSpeakHint = tvSpeakHint;
  }

  /**
   * Works on any tree whose root is a LinearLayout and that holds all the IDs below. Each lookup
   * is given rootView as its starting point. Nothing is cached between calls, so binding the same
   * tree twice repeats every lookup and yields a separate instance.
   */
  public static ViewCameraPlayingBinding bind(View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Labeled block. A failed lookup breaks out of it, skipping the return and falling through to
    // the throw with id still holding the ID that failed. A full success returns from inside the
    // block, so the code after it runs only on failure.
    missingId: {
      // id is reassigned before every lookup so that, on a break, it names the view just missed.
      // For example, if fl_content_top is found but fl_refresh is not, the second break leaves id
      // equal to R.id.fl_refresh.
      id = R.id.fl_content_top;
      // If a view is found under this ID but is of a different class, this line throws
      // ClassCastException rather than the missing-view exception. Only a null result triggers the
      // break.
      FrameLayout flContentTop = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (flContentTop == null) {
        break missingId;
      }

      id = R.id.fl_refresh;
      FrameLayout flRefresh = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.image_busy;
      ImageView imageBusy = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (imageBusy == null) {
        break missingId;
      }

      id = R.id.iv_back_full;
      ImageView ivBackFull = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivBackFull == null) {
        break missingId;
      }

      id = R.id.iv_battery_device_tip;
      ImageView ivBatteryDeviceTip = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivBatteryDeviceTip == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView16To9 ivCover = (ImageView16To9) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_snapshot;
      ImageView ivFullscreenSnapshot = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivFullscreenSnapshot == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_speak;
      ImageView ivFullscreenSpeak = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivFullscreenSpeak == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_video;
      ImageView ivFullscreenVideo = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivFullscreenVideo == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_voice;
      ImageView ivFullscreenVoice = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivFullscreenVoice == null) {
        break missingId;
      }

      id = R.id.iv_middle_snapshot;
      ImageView ivMiddleSnapshot = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivMiddleSnapshot == null) {
        break missingId;
      }

      id = R.id.iv_middle_speak;
      ImageView ivMiddleSpeak = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivMiddleSpeak == null) {
        break missingId;
      }

      id = R.id.iv_middle_video;
      ImageView ivMiddleVideo = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivMiddleVideo == null) {
        break missingId;
      }

      id = R.id.iv_middle_voice;
      ImageView ivMiddleVoice = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivMiddleVoice == null) {
        break missingId;
      }

      id = R.id.iv_no_wifi_close;
      ImageView ivNoWifiClose = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivNoWifiClose == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_start_play;
      ImageView ivStartPlay = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivStartPlay == null) {
        break missingId;
      }

      id = R.id.lav_speak;
      LottieAnimationView lavSpeak = (LottieAnimationView) AppHelper.findViewByIdRecursive(id, rootView);
      if (lavSpeak == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_video;
      VideoView4to3 layoutVideo = (VideoView4to3) AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.ll_live_fullscreen;
      LinearLayout llLiveFullscreen = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llLiveFullscreen == null) {
        break missingId;
      }

      id = R.id.ll_middle_action;
      LinearLayout llMiddleAction = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llMiddleAction == null) {
        break missingId;
      }

      id = R.id.ll_no_wifi;
      LinearLayout llNoWifi = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llNoWifi == null) {
        break missingId;
      }

      id = R.id.ll_offline;
      LinearLayout llOffline = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llOffline == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.ll_replay;
      LinearLayout llReplay = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llReplay == null) {
        break missingId;
      }

      id = R.id.ll_start_play;
      LinearLayout llStartPlay = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llStartPlay == null) {
        break missingId;
      }

      id = R.id.ll_time_out_layout;
      LinearLayout llTimeOutLayout = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llTimeOutLayout == null) {
        break missingId;
      }

      id = R.id.offline_tip;
      TextView offlineTip = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (offlineTip == null) {
        break missingId;
      }

      // rb_100 and rb_full are looked up on their own; bind does not check that they sit inside
      // the rg_adapter group.
      id = R.id.rb_100;
      RadioButton rb100 = (RadioButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (rb100 == null) {
        break missingId;
      }

      id = R.id.rb_full;
      RadioButton rbFull = (RadioButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (rbFull == null) {
        break missingId;
      }

      // The order of these checks decides which ID is reported when several are absent. Reordering
      // changes the message, not the outcome.
      id = R.id.rg_adapter;
      RadioGroup rgAdapter = (RadioGroup) AppHelper.findViewByIdRecursive(id, rootView);
      if (rgAdapter == null) {
        break missingId;
      }

      id = R.id.rl_battery_continue_tip;
      LinearLayout rlBatteryContinueTip = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (rlBatteryContinueTip == null) {
        break missingId;
      }

      id = R.id.rl_battery_time_item;
      RelativeLayout rlBatteryTimeItem = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (rlBatteryTimeItem == null) {
        break missingId;
      }

      id = R.id.rl_live_portrait;
      RelativeLayout rlLivePortrait = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (rlLivePortrait == null) {
        break missingId;
      }

      id = R.id.rl_live_top;
      RelativeLayout rlLiveTop = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (rlLiveTop == null) {
        break missingId;
      }

      id = R.id.rl_top_hint_busy;
      RelativeLayout rlTopHintBusy = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (rlTopHintBusy == null) {
        break missingId;
      }

      id = R.id.rl_top_hint_record;
      RelativeLayout rlTopHintRecord = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (rlTopHintRecord == null) {
        break missingId;
      }

      id = R.id.rl_top_hint_speak;
      RelativeLayout rlTopHintSpeak = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (rlTopHintSpeak == null) {
        break missingId;
      }

      id = R.id.tv_battery_continue_tip;
      TextView tvBatteryContinueTip = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvBatteryContinueTip == null) {
        break missingId;
      }

      id = R.id.tv_battery_time;
      TextView tvBatteryTime = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvBatteryTime == null) {
        break missingId;
      }

      id = R.id.tv_battery_time_continue;
      TextView tvBatteryTimeContinue = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvBatteryTimeContinue == null) {
        break missingId;
      }

      id = R.id.tv_battery_time_stop;
      TextView tvBatteryTimeStop = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvBatteryTimeStop == null) {
        break missingId;
      }

      id = R.id.tv_no_wifi_title;
      TextView tvNoWifiTitle = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvNoWifiTitle == null) {
        break missingId;
      }

      id = R.id.tv_offline_help;
      TextView tvOfflineHelp = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvOfflineHelp == null) {
        break missingId;
      }

      id = R.id.tv_progress_hint;
      TextView tvProgressHint = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvProgressHint == null) {
        break missingId;
      }

      id = R.id.tv_quality;
      TextView tvQuality = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_show_time_out_tips;
      TextView tvShowTimeOutTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvShowTimeOutTips == null) {
        break missingId;
      }

      // Last lookup. Passing it means every child argument for the constructor is non-null.
      id = R.id.tv_speak_hint;
      TextView tvSpeakHint = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvSpeakHint == null) {
        break missingId;
      }

      // Reached only when all checks above have passed. The root cast comes last, so a root that
      // is not a LinearLayout fails with ClassCastException only after every child lookup has
      // succeeded.
      return new ViewCameraPlayingBinding((LinearLayout) rootView, flContentTop, flRefresh,
          imageBusy, ivBackFull, ivBatteryDeviceTip, ivCover, ivFullscreen, ivFullscreenSnapshot,
          ivFullscreenSpeak, ivFullscreenVideo, ivFullscreenVoice, ivMiddleSnapshot, ivMiddleSpeak,
          ivMiddleVideo, ivMiddleVoice, ivNoWifiClose, ivRefresh, ivStartPlay, lavSpeak,
          layoutContent, layoutVideo, llLiveFullscreen, llMiddleAction, llNoWifi, llOffline,
          llProgress, llReplay, llStartPlay, llTimeOutLayout, offlineTip, rb100, rbFull, rgAdapter,
          rlBatteryContinueTip, rlBatteryTimeItem, rlLivePortrait, rlLiveTop, rlTopHintBusy,
          rlTopHintRecord, rlTopHintSpeak, tvBatteryContinueTip, tvBatteryTime, tvBatteryTimeContinue, tvBatteryTimeStop, tvNoWifiTitle, tvOfflineHelp, tvProgressHint, tvQuality, tvRate, tvRecordTime, tvShowTimeOutTips, tvSpeakHint);
    }
    // getResourceName gives the full name in package:type/entry form. In the fl_refresh example
    // above, the message would end with the package followed by :id/fl_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with absent views. The
    // message names only the first missing ID even if several are absent, because the checks stop
    // at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
