/*
 * Builds and holds typed references to the views of one camera-playback layout, so callers never
 * look views up by id themselves. Callers either inflate the layout through one of the inflate
 * overloads or pass an already-inflated tree to bind. bind looks up every required child by id
 * from that root, in a fixed order, and builds an instance only when all of them are present. If
 * any child is absent, bind stops at the first one and throws, naming that id. After construction
 * every reference is final and non-null, and getRoot hands back the CardView at the top of the
 * tree.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.video.VideoView16to9;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

/**
 * Holds one final reference per required view. The constructor is private, so an instance can only
 * come from bind, or from inflate, which ends in bind. Because bind refuses to build an instance
 * while any view is absent, code that has an instance can use every field without a null check.
 */
public final class ViewCameraPlaying169Binding implements ViewBinding {
  /**
   * Top of the bound tree. bind fills it by casting the View it receives to CardView, so the root
   * element of the layout must be a CardView or a subclass, or that cast throws
   * ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The first id bind checks. If this view is absent, the error message names fl_content_top even
   * when later views are also absent.
   */
  @NonNull
  public final FrameLayout flContentTop;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final ImageView ivBackFull;

  @NonNull
  public final ImageView ivBatteryDeviceTip;

  /**
   * Typed as the custom ImageView16To9 class rather than ImageView. bind casts to that class, so
   * the element with id iv_cover must be that class or a subclass.
   */
  @NonNull
  public final ImageView16To9 ivCover;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivFullscreenReplay;

  @NonNull
  public final ImageView ivFullscreenSnapshot;

  @NonNull
  public final ImageView ivFullscreenSnapshotReplay;

  @NonNull
  public final ImageView ivFullscreenSpeak;

  @NonNull
  public final ImageView ivFullscreenVideo;

  @NonNull
  public final ImageView ivFullscreenVoice;

  @NonNull
  public final ImageView ivFullscreenVoiceReplay;

  @NonNull
  public final ImageView ivMiddlePlay;

  @NonNull
  public final ImageView ivMiddleSnapshot;

  @NonNull
  public final ImageView ivMiddleSnapshotReplay;

  @NonNull
  public final ImageView ivMiddleSpeak;

  @NonNull
  public final ImageView ivMiddleVideo;

  @NonNull
  public final ImageView ivMiddleVoice;

  @NonNull
  public final ImageView ivMiddleVoiceReplay;

  @NonNull
  public final ImageView ivNoWifiClose;

  @NonNull
  public final ImageView ivPlayLandscape;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivStartPlay;

  /**
   * A Lottie animation view. bind casts to LottieAnimationView, so the layout must declare that
   * class, or a subclass, for id lav_speak.
   */
  @NonNull
  public final LottieAnimationView lavSpeak;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Typed as VideoView16to9 even though its name starts with layout. The cast in bind fixes the
   * class the layout must use for id layout_video.
   */
  @NonNull
  public final VideoView16to9 layoutVideo;

  @NonNull
  public final LinearLayout llLiveFullscreen;

  @NonNull
  public final LinearLayout llMiddleAction;

  @NonNull
  public final LinearLayout llMiddleActionReplay;

  @NonNull
  public final LinearLayout llNoWifi;

  @NonNull
  public final LinearLayout llOffline;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llReplay;

  @NonNull
  public final LinearLayout llReplayFullscreen;

  @NonNull
  public final LinearLayout llTimeOutLayout;

  @NonNull
  public final TextView offlineTip;

  @NonNull
  public final ProgressBar pbTime;

  /**
   * rb100, rbFull and rgAdapter are each looked up from the root on their own. bind does not check
   * that the two buttons sit inside the group.
   */
  @NonNull
  public final RadioButton rb100;

  @NonNull
  public final RadioButton rbFull;

  @NonNull
  public final RadioGroup rgAdapter;

  /**
   * Held as a LinearLayout, and bind casts to LinearLayout. Changing the element for
   * rl_battery_continue_tip to another layout class means changing this field, the constructor
   * parameter and the cast together.
   */
  @NonNull
  public final LinearLayout rlBatteryContinueTip;

  @NonNull
  public final RelativeLayout rlBatteryTimeItem;

  @NonNull
  public final RelativeLayout rlLivePortrait;

  @NonNull
  public final RelativeLayout rlLiveTop;

  @NonNull
  public final RelativeLayout rlReplayPortrait;

  @NonNull
  public final RelativeLayout rlTopHintRecord;

  @NonNull
  public final RelativeLayout rlTopHintSpeak;

  @NonNull
  public final TextView tvBatteryTime;

  @NonNull
  public final TextView tvBatteryTimeContinue;

  @NonNull
  public final TextView tvBatteryTimeStop;

  @NonNull
  public final TextView tvNoWifiTitle;

  @NonNull
  public final TextView tvOfflineHelp;

  @NonNull
  public final TextView tvProgressHint;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvShowTimeOutTips;

  @NonNull
  public final TextView tvSpeakHint;

  /**
   * The last id bind checks. It is only reported as missing when every earlier view was found.
   */
  @NonNull
  public final TextView tvSpeed;

  /**
   * Takes one argument per field, in the same order as the fields, and bind passes them by
   * position. Many parameters share a type: ten TextViews, about twenty ImageViews. Swapping two
   * of them in bind or here still compiles but binds the wrong widget. The constructor adds no
   * null checks of its own, because bind has already rejected nulls.
   */
  private ViewCameraPlaying169Binding(@NonNull CardView rootView, @NonNull FrameLayout flContentTop,
      @NonNull FrameLayout flRefresh, @NonNull ImageView ivBackFull,
      @NonNull ImageView ivBatteryDeviceTip, @NonNull ImageView16To9 ivCover,
      @NonNull ImageView ivFullscreen, @NonNull ImageView ivFullscreenReplay,
      @NonNull ImageView ivFullscreenSnapshot, @NonNull ImageView ivFullscreenSnapshotReplay,
      @NonNull ImageView ivFullscreenSpeak, @NonNull ImageView ivFullscreenVideo,
      @NonNull ImageView ivFullscreenVoice, @NonNull ImageView ivFullscreenVoiceReplay,
      @NonNull ImageView ivMiddlePlay, @NonNull ImageView ivMiddleSnapshot,
      @NonNull ImageView ivMiddleSnapshotReplay, @NonNull ImageView ivMiddleSpeak,
      @NonNull ImageView ivMiddleVideo, @NonNull ImageView ivMiddleVoice,
      @NonNull ImageView ivMiddleVoiceReplay, @NonNull ImageView ivNoWifiClose,
      @NonNull ImageView ivPlayLandscape, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivStartPlay, @NonNull LottieAnimationView lavSpeak,
      @NonNull LinearLayout layoutContent, @NonNull VideoView16to9 layoutVideo,
      @NonNull LinearLayout llLiveFullscreen, @NonNull LinearLayout llMiddleAction,
      @NonNull LinearLayout llMiddleActionReplay, @NonNull LinearLayout llNoWifi,
      @NonNull LinearLayout llOffline, @NonNull LinearLayout llProgress,
      @NonNull LinearLayout llReplay, @NonNull LinearLayout llReplayFullscreen,
      @NonNull LinearLayout llTimeOutLayout, @NonNull TextView offlineTip,
      @NonNull ProgressBar pbTime, @NonNull RadioButton rb100, @NonNull RadioButton rbFull,
      @NonNull RadioGroup rgAdapter, @NonNull LinearLayout rlBatteryContinueTip,
      @NonNull RelativeLayout rlBatteryTimeItem, @NonNull RelativeLayout rlLivePortrait,
      @NonNull RelativeLayout rlLiveTop, @NonNull RelativeLayout rlReplayPortrait,
      @NonNull RelativeLayout rlTopHintRecord, @NonNull RelativeLayout rlTopHintSpeak,
      @NonNull TextView tvBatteryTime, @NonNull TextView tvBatteryTimeContinue,
      @NonNull TextView tvBatteryTimeStop, @NonNull TextView tvNoWifiTitle,
      @NonNull TextView tvOfflineHelp, @NonNull TextView tvProgressHint, @NonNull TextView tvQuality,
      @NonNull TextView tvRate, @NonNull TextView tvRecordTime, @NonNull TextView tvShowTimeOutTips,
      @NonNull TextView tvSpeakHint, @NonNull TextView tvSpeed) {
    // Stored as is. getRoot returns this same object on every call.
    this.rootView = rootView;
    this.flContentTop = flContentTop;
    this.flRefresh = flRefresh;
    this.ivBackFull = ivBackFull;
    this.ivBatteryDeviceTip = ivBatteryDeviceTip;
    this.ivCover = ivCover;
    this.ivFullscreen = ivFullscreen;
    this.ivFullscreenReplay = ivFullscreenReplay;
    this.ivFullscreenSnapshot = ivFullscreenSnapshot;
    this.ivFullscreenSnapshotReplay = ivFullscreenSnapshotReplay;
    this.ivFullscreenSpeak = ivFullscreenSpeak;
    this.ivFullscreenVideo = ivFullscreenVideo;
    this.ivFullscreenVoice = ivFullscreenVoice;
    this.ivFullscreenVoiceReplay = ivFullscreenVoiceReplay;
    this.ivMiddlePlay = ivMiddlePlay;
    this.ivMiddleSnapshot = ivMiddleSnapshot;
    this.ivMiddleSnapshotReplay = ivMiddleSnapshotReplay;
    this.ivMiddleSpeak = ivMiddleSpeak;
    this.ivMiddleVideo = ivMiddleVideo;
    this.ivMiddleVoice = ivMiddleVoice;
    this.ivMiddleVoiceReplay = ivMiddleVoiceReplay;
    this.ivNoWifiClose = ivNoWifiClose;
    this.ivPlayLandscape = ivPlayLandscape;
    this.ivRefresh = ivRefresh;
    this.ivStartPlay = ivStartPlay;
    this.lavSpeak = lavSpeak;
    this.layoutContent = layoutContent;
    this.layoutVideo = layoutVideo;
    this.llLiveFullscreen = llLiveFullscreen;
    this.llMiddleAction = llMiddleAction;
    this.llMiddleActionReplay = llMiddleActionReplay;
    this.llNoWifi = llNoWifi;
    this.llOffline = llOffline;
    this.llProgress = llProgress;
    this.llReplay = llReplay;
    this.llReplayFullscreen = llReplayFullscreen;
    this.llTimeOutLayout = llTimeOutLayout;
    this.offlineTip = offlineTip;
    this.pbTime = pbTime;
    this.rb100 = rb100;
    this.rbFull = rbFull;
    this.rgAdapter = rgAdapter;
    this.rlBatteryContinueTip = rlBatteryContinueTip;
    this.rlBatteryTimeItem = rlBatteryTimeItem;
    this.rlLivePortrait = rlLivePortrait;
    this.rlLiveTop = rlLiveTop;
    this.rlReplayPortrait = rlReplayPortrait;
    this.rlTopHintRecord = rlTopHintRecord;
    this.rlTopHintSpeak = rlTopHintSpeak;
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
    this.tvSpeed = tvSpeed;
  }

  /**
   * Returns the CardView passed to bind. After inflate, that is the freshly inflated layout root,
   * never the parent.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach. The returned root has no parent, and a null parent
   * means LayoutInflater applies no parent-derived layout params to it. The caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static ViewCameraPlaying169Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced for addView.
   */
  @NonNull
  public static ViewCameraPlaying169Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment. The inflater then returns the layout's own root, and
    // parent serves only to build layout params. With true, the inflater would return parent
    // instead, and bind would search the wrong tree and cast parent to CardView.
    View root = inflater.inflate(R.layout.view_camera_playing_16_9, parent, false);
    // Attaching happens by hand after inflation, with the new root appended as the last child of
    // parent. Doing it here keeps root pointing at the inflated CardView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind. A layout without a required id therefore fails here with
    // the same exception as a direct bind call.
    return bind(root);
  }

  /**
   * Requires rootView to be the CardView root of this layout. It checks each required id in a
   * fixed order, leaves the labelled block at the first absent view, and otherwise returns a fully
   * populated instance. The lookups go through AppHelper.findChildViewById, and a null result is
   * treated as the view being absent.
   */
  @NonNull
  public static ViewCameraPlaying169Binding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it still holds the id being checked when a break
    // jumps out. The error path after the block reads it to build the message.
    int id;
    // A labelled block used as a single exit. Any break skips all later lookups and lands on the
    // throw after the block. Normal completion only happens through the return at the end.
    missingId: {
      // Each step sets id before the lookup, so id always names the view currently being looked
      // for.
      id = R.id.fl_content_top;
      // The cast runs before the null check. A null result passes through a Java cast without
      // error, while a found view of the wrong class throws ClassCastException here rather than
      // reaching the null check.
      FrameLayout flContentTop = (FrameLayout) AppHelper.findChildViewById(id, rootView);
      // Stops at the first absent view. Views after it are not looked up, so only one missing id
      // is ever reported at a time.
      if (flContentTop == null) {
        break missingId;
      }

      id = R.id.fl_refresh;
      FrameLayout flRefresh = (FrameLayout) AppHelper.findChildViewById(id, rootView);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.iv_back_full;
      ImageView ivBackFull = (ImageView) AppHelper.findChildViewById(id, rootView);
      if (ivBackFull == null) {
        break missingId;
      }

      id = R.id.iv_battery_device_tip;
      ImageView ivBatteryDeviceTip = (ImageView) AppHelper.findChildViewById(id, rootView);
      if (ivBatteryDeviceTip == null) {
        break missingId;
      }

      // Looked up and cast like the others, but to the custom ImageView16To9 class. A plain
      // ImageView declared for iv_cover would throw ClassCastException here.
      id = R.id.iv_cover;
      ImageView16To9 ivCover = (ImageView16To9) AppHelper.findChildViewById(id, rootView);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = (ImageView) AppHelper.findChildViewById(id, rootView);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_replay;
      ImageView ivFullscreenReplay = (ImageView) AppHelper.findChildViewById(id, rootView);
      if (ivFullscreenReplay == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_snapshot;
      ImageView ivFullscreenSnapshot = (ImageView) AppHelper.findChildViewById(id, rootView);
      if (ivFullscreenSnapshot == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_snapshot_replay;
      ImageView ivFullscreenSnapshotReplay = (ImageView) AppHelper.findChildViewById(id, rootView);
      if (ivFullscreenSnapshotReplay == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_speak;
      ImageView ivFullscreenSpeak = (ImageView) AppHelper.findChildViewById(id, rootView);
      if (ivFullscreenSpeak == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_video;
      ImageView ivFullscreenVideo = (ImageView) AppHelper.findChildViewById(id, rootView);
      if (ivFullscreenVideo == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_voice;
      ImageView ivFullscreenVoice = (ImageView) AppHelper.findChildViewById(id, rootView);
      if (ivFullscreenVoice == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_voice_replay;
      ImageView ivFullscreenVoiceReplay = (ImageView) AppHelper.findChildViewById(id, rootView);
      if (ivFullscreenVoiceReplay == null) {
        break missingId;
      }

      id = R.id.iv_middle_play;
      ImageView ivMiddlePlay = (ImageView) AppHelper.findChildViewById(id, rootView);
      if (ivMiddlePlay == null) {
        break missingId;
      }

      id = R.id.iv_middle_snapshot;
      ImageView ivMiddleSnapshot = (ImageView) AppHelper.findChildViewById(id, rootView);
      if (ivMiddleSnapshot == null) {
        break missingId;
      }

      id = R.id.iv_middle_snapshot_replay;
      ImageView ivMiddleSnapshotReplay = (ImageView) AppHelper.findChildViewById(id, rootView);
      if (ivMiddleSnapshotReplay == null) {
        break missingId;
      }

      id = R.id.iv_middle_speak;
      ImageView ivMiddleSpeak = (ImageView) AppHelper.findChildViewById(id, rootView);
      if (ivMiddleSpeak == null) {
        break missingId;
      }

      id = R.id.iv_middle_video;
      ImageView ivMiddleVideo = (ImageView) AppHelper.findChildViewById(id, rootView);
      if (ivMiddleVideo == null) {
        break missingId;
      }

      id = R.id.iv_middle_voice;
      ImageView ivMiddleVoice = (ImageView) AppHelper.findChildViewById(id, rootView);
      if (ivMiddleVoice == null) {
        break missingId;
      }

      id = R.id.iv_middle_voice_replay;
      ImageView ivMiddleVoiceReplay = (ImageView) AppHelper.findChildViewById(id, rootView);
      if (ivMiddleVoiceReplay == null) {
        break missingId;
      }

      id = R.id.iv_no_wifi_close;
      ImageView ivNoWifiClose = (ImageView) AppHelper.findChildViewById(id, rootView);
      if (ivNoWifiClose == null) {
        break missingId;
      }

      id = R.id.iv_play_landscape;
      ImageView ivPlayLandscape = (ImageView) AppHelper.findChildViewById(id, rootView);
      if (ivPlayLandscape == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = (ImageView) AppHelper.findChildViewById(id, rootView);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_start_play;
      ImageView ivStartPlay = (ImageView) AppHelper.findChildViewById(id, rootView);
      if (ivStartPlay == null) {
        break missingId;
      }

      // Cast to LottieAnimationView, so the layout must provide that class, or a subclass, for
      // lav_speak.
      id = R.id.lav_speak;
      LottieAnimationView lavSpeak = (LottieAnimationView) AppHelper.findChildViewById(id, rootView);
      if (lavSpeak == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = (LinearLayout) AppHelper.findChildViewById(id, rootView);
      if (layoutContent == null) {
        break missingId;
      }

      // Cast to VideoView16to9. Changing that element's class in the layout requires changing this
      // cast, the field and the constructor parameter.
      id = R.id.layout_video;
      VideoView16to9 layoutVideo = (VideoView16to9) AppHelper.findChildViewById(id, rootView);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.ll_live_fullscreen;
      LinearLayout llLiveFullscreen = (LinearLayout) AppHelper.findChildViewById(id, rootView);
      if (llLiveFullscreen == null) {
        break missingId;
      }

      id = R.id.ll_middle_action;
      LinearLayout llMiddleAction = (LinearLayout) AppHelper.findChildViewById(id, rootView);
      if (llMiddleAction == null) {
        break missingId;
      }

      id = R.id.ll_middle_action_replay;
      LinearLayout llMiddleActionReplay = (LinearLayout) AppHelper.findChildViewById(id, rootView);
      if (llMiddleActionReplay == null) {
        break missingId;
      }

      id = R.id.ll_no_wifi;
      LinearLayout llNoWifi = (LinearLayout) AppHelper.findChildViewById(id, rootView);
      if (llNoWifi == null) {
        break missingId;
      }

      id = R.id.ll_offline;
      LinearLayout llOffline = (LinearLayout) AppHelper.findChildViewById(id, rootView);
      if (llOffline == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = (LinearLayout) AppHelper.findChildViewById(id, rootView);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.ll_replay;
      LinearLayout llReplay = (LinearLayout) AppHelper.findChildViewById(id, rootView);
      if (llReplay == null) {
        break missingId;
      }

      id = R.id.ll_replay_fullscreen;
      LinearLayout llReplayFullscreen = (LinearLayout) AppHelper.findChildViewById(id, rootView);
      if (llReplayFullscreen == null) {
        break missingId;
      }

      id = R.id.ll_time_out_layout;
      LinearLayout llTimeOutLayout = (LinearLayout) AppHelper.findChildViewById(id, rootView);
      if (llTimeOutLayout == null) {
        break missingId;
      }

      id = R.id.offline_tip;
      TextView offlineTip = (TextView) AppHelper.findChildViewById(id, rootView);
      if (offlineTip == null) {
        break missingId;
      }

      id = R.id.pb_time;
      ProgressBar pbTime = (ProgressBar) AppHelper.findChildViewById(id, rootView);
      if (pbTime == null) {
        break missingId;
      }

      // The two radio buttons are found from the root, not from rgAdapter, so they are bound even
      // if they are moved out of the group.
      id = R.id.rb_100;
      RadioButton rb100 = (RadioButton) AppHelper.findChildViewById(id, rootView);
      if (rb100 == null) {
        break missingId;
      }

      id = R.id.rb_full;
      RadioButton rbFull = (RadioButton) AppHelper.findChildViewById(id, rootView);
      if (rbFull == null) {
        break missingId;
      }

      id = R.id.rg_adapter;
      RadioGroup rgAdapter = (RadioGroup) AppHelper.findChildViewById(id, rootView);
      if (rgAdapter == null) {
        break missingId;
      }

      // Cast to LinearLayout, matching the field type.
      id = R.id.rl_battery_continue_tip;
      LinearLayout rlBatteryContinueTip = (LinearLayout) AppHelper.findChildViewById(id, rootView);
      if (rlBatteryContinueTip == null) {
        break missingId;
      }

      id = R.id.rl_battery_time_item;
      RelativeLayout rlBatteryTimeItem = (RelativeLayout) AppHelper.findChildViewById(id, rootView);
      if (rlBatteryTimeItem == null) {
        break missingId;
      }

      id = R.id.rl_live_portrait;
      RelativeLayout rlLivePortrait = (RelativeLayout) AppHelper.findChildViewById(id, rootView);
      if (rlLivePortrait == null) {
        break missingId;
      }

      id = R.id.rl_live_top;
      RelativeLayout rlLiveTop = (RelativeLayout) AppHelper.findChildViewById(id, rootView);
      if (rlLiveTop == null) {
        break missingId;
      }

      id = R.id.rl_replay_portrait;
      RelativeLayout rlReplayPortrait = (RelativeLayout) AppHelper.findChildViewById(id, rootView);
      if (rlReplayPortrait == null) {
        break missingId;
      }

      id = R.id.rl_top_hint_record;
      RelativeLayout rlTopHintRecord = (RelativeLayout) AppHelper.findChildViewById(id, rootView);
      if (rlTopHintRecord == null) {
        break missingId;
      }

      id = R.id.rl_top_hint_speak;
      RelativeLayout rlTopHintSpeak = (RelativeLayout) AppHelper.findChildViewById(id, rootView);
      if (rlTopHintSpeak == null) {
        break missingId;
      }

      id = R.id.tv_battery_time;
      TextView tvBatteryTime = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvBatteryTime == null) {
        break missingId;
      }

      id = R.id.tv_battery_time_continue;
      TextView tvBatteryTimeContinue = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvBatteryTimeContinue == null) {
        break missingId;
      }

      id = R.id.tv_battery_time_stop;
      TextView tvBatteryTimeStop = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvBatteryTimeStop == null) {
        break missingId;
      }

      id = R.id.tv_no_wifi_title;
      TextView tvNoWifiTitle = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvNoWifiTitle == null) {
        break missingId;
      }

      id = R.id.tv_offline_help;
      TextView tvOfflineHelp = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvOfflineHelp == null) {
        break missingId;
      }

      id = R.id.tv_progress_hint;
      TextView tvProgressHint = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvProgressHint == null) {
        break missingId;
      }

      id = R.id.tv_quality;
      TextView tvQuality = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_show_time_out_tips;
      TextView tvShowTimeOutTips = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvShowTimeOutTips == null) {
        break missingId;
      }

      id = R.id.tv_speak_hint;
      TextView tvSpeakHint = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvSpeakHint == null) {
        break missingId;
      }

      // The final check. Reaching the return below means all listed ids resolved to views of the
      // expected classes.
      id = R.id.tv_speed;
      TextView tvSpeed = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvSpeed == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The root cast to CardView
      // happens only here, after every child was found, so a root of another class fails with
      // ClassCastException rather than the missing-id error.
      return new ViewCameraPlaying169Binding((CardView) rootView, flContentTop, flRefresh,
          ivBackFull, ivBatteryDeviceTip, ivCover, ivFullscreen, ivFullscreenReplay,
          ivFullscreenSnapshot, ivFullscreenSnapshotReplay, ivFullscreenSpeak, ivFullscreenVideo,
          ivFullscreenVoice, ivFullscreenVoiceReplay, ivMiddlePlay, ivMiddleSnapshot,
          ivMiddleSnapshotReplay, ivMiddleSpeak, ivMiddleVideo, ivMiddleVoice, ivMiddleVoiceReplay,
          ivNoWifiClose, ivPlayLandscape, ivRefresh, ivStartPlay, lavSpeak, layoutContent,
          layoutVideo, llLiveFullscreen, llMiddleAction, llMiddleActionReplay, llNoWifi, llOffline,
          llProgress, llReplay, llReplayFullscreen, llTimeOutLayout, offlineTip, pbTime, rb100,
          rbFull, rgAdapter, rlBatteryContinueTip, rlBatteryTimeItem, rlLivePortrait, rlLiveTop,
          rlReplayPortrait, rlTopHintRecord, rlTopHintSpeak, tvBatteryTime, tvBatteryTimeContinue,
          tvBatteryTimeStop, tvNoWifiTitle, tvOfflineHelp, tvProgressHint, tvQuality, tvRate,
          tvRecordTime, tvShowTimeOutTips, tvSpeakHint, tvSpeed);
    }
    // Only reached through a break, so id holds the first absent view. For example, if
    // fl_content_top is found but fl_refresh is not, id still equals R.id.fl_refresh and the name
    // comes from that id. getResourceName returns the full package:type/entry form, and throws
    // Resources.NotFoundException for an id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException with the resource name appended. A caller that catches it
    // can tell which required view the layout lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
