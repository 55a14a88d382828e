/*
 * Wraps the views of the activity_video_lock_play layout in one immutable object, with a public
 * final field for each required child, so callers reach every widget without looking it up again.
 * The inflate overloads turn the layout resource into a view tree and pass its root to bind. bind
 * finds each child by id in a fixed order, stops at the first one it cannot find, and otherwise
 * hands the whole set to the private constructor. Every field is assigned exactly once there. A
 * missing child is reported by throwing a NullPointerException that names the resource, never by
 * returning null.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.ImageViewVertical;
import net.jalvinex.wansviewplus.support.customview.video.VideoViewVertical;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

/**
 * Instances come only from bind, because the constructor is private. getRoot satisfies ViewBinding
 * by returning the same ConstraintLayout held in rootView.
 */
public final class ActivityVideoLockPlayBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to ConstraintLayout, so the layout's
   * root element must be one.
   */
  private final ConstraintLayout rootView;

  public final FrameLayout flRefresh;

  /**
   * Flow is a ConstraintLayout helper that positions the views it references rather than drawing
   * content of its own.
   */
  public final Flow flow;

  /**
   * Despite the group prefix, this is a full ConstraintLayout container, unlike groupPlayComponent
   * below, which is a Group helper.
   */
  public final ConstraintLayout groupCallComponent;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so one
   * call can show or hide a whole set of play controls.
   */
  public final Group groupPlayComponent;

  /**
   * A Guideline is an invisible anchor for constraints; it is bound so its position can be read or
   * changed in code.
   */
  public final Guideline guideline2;

  public final AppCompatImageView imageAccept;

  public final ImageView imageBusy;

  public final AppCompatImageView imageDecline;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivBatteryDeviceTip;

  public final AppCompatImageView ivCountdownTipsBubble;

  /**
   * Declared as the app's own ImageViewVertical, not a plain ImageView, so the layout must use
   * that class for this id.
   */
  public final ImageViewVertical ivCover;

  public final ImageView ivFullscreenMute;

  public final ImageView ivFullscreenRecord;

  public final ImageView ivFullscreenSnapshot;

  public final ImageView ivFullscreenSound;

  public final ImageView ivFullscreenSpeak;

  public final AppCompatImageView ivNoWifiClose;

  public final AppCompatImageView ivReplay;

  public final AppCompatImageView ivStartPlay;

  /**
   * A LottieAnimationView from the Lottie library, which plays an animation resource instead of a
   * static image.
   */
  public final LottieAnimationView lavSpeak;

  public final ConstraintLayout layoutCountdown;

  public final FrameLayout layoutMiddleComponent;

  public final ConstraintLayout layoutSound;

  public final LinearLayout layoutTopComponent;

  /**
   * Typed as the app's VideoViewVertical, so the layout must declare this id with that class.
   */
  public final VideoViewVertical layoutVideo;

  public final LinearLayout llNoWifi;

  public final LinearLayout llOffline;

  public final LinearLayout llProgress;

  public final LinearLayout llReplay;

  public final LinearLayout llStartPlay;

  public final LinearLayout llTimeOutLayout;

  public final AppCompatTextView offlineTip;

  public final RadioButton rbVoiceFunny;

  public final RadioButton rbVoiceOrigin;

  public final RadioButton rbVoiceUncle;

  public final RadioGroup rgVoices;

  public final RelativeLayout rlBatteryTimeItem;

  public final RelativeLayout rlTopHintBusy;

  public final RelativeLayout rlTopHintRecord;

  public final RelativeLayout rlTopHintSpeak;

  public final AppCompatTextView tvBatteryTimeContinue;

  public final AppCompatTextView tvBatteryTimeStop;

  public final AppCompatTextView tvCallName;

  public final AppCompatTextView tvCallTime;

  public final AppCompatTextView tvCountdownTips;

  public final AppCompatTextView tvNoWifiTitle;

  public final AppCompatTextView tvOfflineHelp;

  public final AppCompatTextView tvProgressHint;

  public final AppCompatTextView tvRecordTime;

  public final AppCompatTextView tvTips;

  public final AppCompatTextView tvVoiceFunny;

  public final AppCompatTextView tvVoiceOrigin;

  public final AppCompatTextView tvVoiceUncle;

  /**
   * Convenience overload that inflates with no parent and no attachment. Per LayoutInflater, the
   * root element's layout parameters are then not resolved against any parent.
   */
  public static ActivityVideoLockPlayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Delegates to getRootLayout, so both accessors always return the same object; ViewBinding
   * callers simply see it as a View.
   */
  @Override
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * When attachToRoot is true, parent must be non-null, because it is dereferenced by addView.
   * When attachToRoot is false, parent is used only to resolve the root's layout parameters.
   */
  public static ActivityVideoLockPlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // Always passes false here. With true, LayoutInflater.inflate returns the parent rather than
    // the inflated view, and bind needs the layout's own root. The parent still supplies the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.activity_video_lock_play, parent, false);
    if (attachToRoot) {
      // The view is added to the parent before bind runs. If bind then throws for a missing child,
      // the half-usable tree stays attached to parent.
      parent.addView(root);
    }
    // Any NullPointerException from bind passes straight through to the caller; no binding is
    // returned in that case.
    return bind(root);
  }

  /**
   * Same object as getRoot, but typed as ConstraintLayout so callers can use constraint-specific
   * methods without a cast.
   */
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Arguments are positional and must match the order in the call inside bind exactly. Many share
   * a type; there are fourteen AppCompatTextView parameters, for example. Swapping two of them
   * would still compile and would silently bind fields to the wrong views.
   */
  private ActivityVideoLockPlayBinding(ConstraintLayout rootView, FrameLayout flRefresh, Flow flow,
      ConstraintLayout groupCallComponent, Group groupPlayComponent, Guideline guideline2,
      AppCompatImageView imageAccept, ImageView imageBusy, AppCompatImageView imageDecline,
      AppCompatImageView ivBack, AppCompatImageView ivBatteryDeviceTip,
      AppCompatImageView ivCountdownTipsBubble, ImageViewVertical ivCover,
      ImageView ivFullscreenMute, ImageView ivFullscreenRecord, ImageView ivFullscreenSnapshot,
      ImageView ivFullscreenSound, ImageView ivFullscreenSpeak, AppCompatImageView ivNoWifiClose,
      AppCompatImageView ivReplay, AppCompatImageView ivStartPlay, LottieAnimationView lavSpeak,
      ConstraintLayout layoutCountdown, FrameLayout layoutMiddleComponent,
      ConstraintLayout layoutSound, LinearLayout layoutTopComponent, VideoViewVertical layoutVideo,
      LinearLayout llNoWifi, LinearLayout llOffline, LinearLayout llProgress, LinearLayout llReplay,
      LinearLayout llStartPlay, LinearLayout llTimeOutLayout, AppCompatTextView offlineTip,
      RadioButton rbVoiceFunny, RadioButton rbVoiceOrigin, RadioButton rbVoiceUncle,
      RadioGroup rgVoices, RelativeLayout rlBatteryTimeItem, RelativeLayout rlTopHintBusy,
      RelativeLayout rlTopHintRecord, RelativeLayout rlTopHintSpeak,
      AppCompatTextView tvBatteryTimeContinue, AppCompatTextView tvBatteryTimeStop,
      AppCompatTextView tvCallName, AppCompatTextView tvCallTime, AppCompatTextView tvCountdownTips,
      AppCompatTextView tvNoWifiTitle, AppCompatTextView tvOfflineHelp,
      AppCompatTextView tvProgressHint, AppCompatTextView tvRecordTime, AppCompatTextView tvTips,
      AppCompatTextView tvVoiceFunny, AppCompatTextView tvVoiceOrigin,
      AppCompatTextView tvVoiceUncle) {
    this.rootView = rootView;
    this.flRefresh = flRefresh;
    this.flow = flow;
    this.groupCallComponent = groupCallComponent;
    this.groupPlayComponent = groupPlayComponent;
    this.guideline2 = guideline2;
    this.imageAccept = imageAccept;
    this.imageBusy = imageBusy;
    this.imageDecline = imageDecline;
    this.ivBack = ivBack;
    this.ivBatteryDeviceTip = ivBatteryDeviceTip;
    this.ivCountdownTipsBubble = ivCountdownTipsBubble;
    this.ivCover = ivCover;
    this.ivFullscreenMute = ivFullscreenMute;
    this.ivFullscreenRecord = ivFullscreenRecord;
    this.ivFullscreenSnapshot = ivFullscreenSnapshot;
    this.ivFullscreenSound = ivFullscreenSound;
    this.ivFullscreenSpeak = ivFullscreenSpeak;
    this.ivNoWifiClose = ivNoWifiClose;
    this.ivReplay = ivReplay;
    this.ivStartPlay = ivStartPlay;
    this.lavSpeak = lavSpeak;
    this.layoutCountdown = layoutCountdown;
    this.layoutMiddleComponent = layoutMiddleComponent;
    this.layoutSound = layoutSound;
    this.layoutTopComponent = layoutTopComponent;
    this.layoutVideo = layoutVideo;
    this.llNoWifi = llNoWifi;
    this.llOffline = llOffline;
    this.llProgress = llProgress;
    this.llReplay = llReplay;
    this.llStartPlay = llStartPlay;
    this.llTimeOutLayout = llTimeOutLayout;
    this.offlineTip = offlineTip;
    this.rbVoiceFunny = rbVoiceFunny;
    this.rbVoiceOrigin = rbVoiceOrigin;
    this.rbVoiceUncle = rbVoiceUncle;
    this.rgVoices = rgVoices;
    this.rlBatteryTimeItem = rlBatteryTimeItem;
    this.rlTopHintBusy = rlTopHintBusy;
    this.rlTopHintRecord = rlTopHintRecord;
    this.rlTopHintSpeak = rlTopHintSpeak;
    this.tvBatteryTimeContinue = tvBatteryTimeContinue;
    this.tvBatteryTimeStop = tvBatteryTimeStop;
    this.tvCallName = tvCallName;
    this.tvCallTime = tvCallTime;
    this.tvCountdownTips = tvCountdownTips;
    this.tvNoWifiTitle = tvNoWifiTitle;
    this.tvOfflineHelp = tvOfflineHelp;
    this.tvProgressHint = tvProgressHint;
    this.tvRecordTime = tvRecordTime;
    this.tvTips = tvTips;
    this.tvVoiceFunny = tvVoiceFunny;
    this.tvVoiceOrigin = tvVoiceOrigin;
    this.tvVoiceUncle = tvVoiceUncle;
  }

  /**
   * Looks up each required child by id with AppHelper.findViewByIdRecursive against rootView,
   * treating a null result as missing. The lookups run in the order of the fields. For example, if
   * fl_refresh through image_decline are all found but iv_back is not, id still holds R.id.iv_back
   * when the break fires. The exception then names that resource, and the later ids are never
   * looked up.
   */
  public static ActivityVideoLockPlayBinding bind(View rootView) {
    // Declared outside the labeled block so its value survives the break. Each step writes id
    // before its lookup, so after a break it always holds the id that failed.
    int id;
    // A labeled block used as an early exit: break missingId jumps past the return straight to the
    // throw. Normal completion of the block never reaches the throw, because the block ends in a
    // return.
    missingId: {
      // Only the first missing id in this order is reported. Other ids that are also absent stay
      // unreported until this one is supplied.
      id = R.id.fl_refresh;
      FrameLayout flRefresh = AppHelper.findViewByIdRecursive(id, rootView);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = AppHelper.findViewByIdRecursive(id, rootView);
      if (flow == null) {
        break missingId;
      }

      id = R.id.group_call_component;
      ConstraintLayout groupCallComponent = AppHelper.findViewByIdRecursive(id, rootView);
      if (groupCallComponent == null) {
        break missingId;
      }

      id = R.id.group_play_component;
      Group groupPlayComponent = AppHelper.findViewByIdRecursive(id, rootView);
      if (groupPlayComponent == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = AppHelper.findViewByIdRecursive(id, rootView);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.image_accept;
      AppCompatImageView imageAccept = AppHelper.findViewByIdRecursive(id, rootView);
      if (imageAccept == null) {
        break missingId;
      }

      id = R.id.image_busy;
      ImageView imageBusy = AppHelper.findViewByIdRecursive(id, rootView);
      if (imageBusy == null) {
        break missingId;
      }

      id = R.id.image_decline;
      AppCompatImageView imageDecline = AppHelper.findViewByIdRecursive(id, rootView);
      if (imageDecline == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_battery_device_tip;
      AppCompatImageView ivBatteryDeviceTip = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivBatteryDeviceTip == null) {
        break missingId;
      }

      id = R.id.iv_countdown_tips_bubble;
      AppCompatImageView ivCountdownTipsBubble = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivCountdownTipsBubble == null) {
        break missingId;
      }

      // Assigning the lookup result to ImageViewVertical means a view of another class under this
      // id fails at this assignment, not later when the field is used.
      id = R.id.iv_cover;
      ImageViewVertical ivCover = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_mute;
      ImageView ivFullscreenMute = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivFullscreenMute == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_record;
      ImageView ivFullscreenRecord = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivFullscreenRecord == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_snapshot;
      ImageView ivFullscreenSnapshot = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivFullscreenSnapshot == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_sound;
      ImageView ivFullscreenSound = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivFullscreenSound == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_speak;
      ImageView ivFullscreenSpeak = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivFullscreenSpeak == null) {
        break missingId;
      }

      id = R.id.iv_no_wifi_close;
      AppCompatImageView ivNoWifiClose = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivNoWifiClose == null) {
        break missingId;
      }

      id = R.id.iv_replay;
      AppCompatImageView ivReplay = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.iv_start_play;
      AppCompatImageView ivStartPlay = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivStartPlay == null) {
        break missingId;
      }

      id = R.id.lav_speak;
      LottieAnimationView lavSpeak = AppHelper.findViewByIdRecursive(id, rootView);
      if (lavSpeak == null) {
        break missingId;
      }

      id = R.id.layout_countdown;
      ConstraintLayout layoutCountdown = AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutCountdown == null) {
        break missingId;
      }

      id = R.id.layout_middle_component;
      FrameLayout layoutMiddleComponent = AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutMiddleComponent == null) {
        break missingId;
      }

      id = R.id.layout_sound;
      ConstraintLayout layoutSound = AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutSound == null) {
        break missingId;
      }

      id = R.id.layout_top_component;
      LinearLayout layoutTopComponent = AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutTopComponent == null) {
        break missingId;
      }

      id = R.id.layout_video;
      // Same type rule as ivCover: the layout must use VideoViewVertical for layout_video, or this
      // assignment fails.
      VideoViewVertical layoutVideo = AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.ll_no_wifi;
      LinearLayout llNoWifi = AppHelper.findViewByIdRecursive(id, rootView);
      if (llNoWifi == null) {
        break missingId;
      }

      id = R.id.ll_offline;
      LinearLayout llOffline = AppHelper.findViewByIdRecursive(id, rootView);
      if (llOffline == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = AppHelper.findViewByIdRecursive(id, rootView);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.ll_replay;
      LinearLayout llReplay = AppHelper.findViewByIdRecursive(id, rootView);
      if (llReplay == null) {
        break missingId;
      }

      id = R.id.ll_start_play;
      LinearLayout llStartPlay = AppHelper.findViewByIdRecursive(id, rootView);
      if (llStartPlay == null) {
        break missingId;
      }

      id = R.id.ll_time_out_layout;
      LinearLayout llTimeOutLayout = AppHelper.findViewByIdRecursive(id, rootView);
      if (llTimeOutLayout == null) {
        break missingId;
      }

      id = R.id.offline_tip;
      AppCompatTextView offlineTip = AppHelper.findViewByIdRecursive(id, rootView);
      if (offlineTip == null) {
        break missingId;
      }

      id = R.id.rb_voice_funny;
      RadioButton rbVoiceFunny = AppHelper.findViewByIdRecursive(id, rootView);
      if (rbVoiceFunny == null) {
        break missingId;
      }

      id = R.id.rb_voice_origin;
      RadioButton rbVoiceOrigin = AppHelper.findViewByIdRecursive(id, rootView);
      if (rbVoiceOrigin == null) {
        break missingId;
      }

      id = R.id.rb_voice_uncle;
      RadioButton rbVoiceUncle = AppHelper.findViewByIdRecursive(id, rootView);
      if (rbVoiceUncle == null) {
        break missingId;
      }

      // The RadioGroup and the three RadioButtons above are each required separately; finding the
      // group does not stand in for finding its buttons.
      id = R.id.rg_voices;
      RadioGroup rgVoices = AppHelper.findViewByIdRecursive(id, rootView);
      if (rgVoices == null) {
        break missingId;
      }

      id = R.id.rl_battery_time_item;
      RelativeLayout rlBatteryTimeItem = AppHelper.findViewByIdRecursive(id, rootView);
      if (rlBatteryTimeItem == null) {
        break missingId;
      }

      id = R.id.rl_top_hint_busy;
      RelativeLayout rlTopHintBusy = AppHelper.findViewByIdRecursive(id, rootView);
      if (rlTopHintBusy == null) {
        break missingId;
      }

      id = R.id.rl_top_hint_record;
      RelativeLayout rlTopHintRecord = AppHelper.findViewByIdRecursive(id, rootView);
      if (rlTopHintRecord == null) {
        break missingId;
      }

      id = R.id.rl_top_hint_speak;
      RelativeLayout rlTopHintSpeak = AppHelper.findViewByIdRecursive(id, rootView);
      if (rlTopHintSpeak == null) {
        break missingId;
      }

      id = R.id.tv_battery_time_continue;
      AppCompatTextView tvBatteryTimeContinue = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvBatteryTimeContinue == null) {
        break missingId;
      }

      id = R.id.tv_battery_time_stop;
      AppCompatTextView tvBatteryTimeStop = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvBatteryTimeStop == null) {
        break missingId;
      }

      id = R.id.tv_call_name;
      AppCompatTextView tvCallName = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvCallName == null) {
        break missingId;
      }

      id = R.id.tv_call_time;
      AppCompatTextView tvCallTime = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvCallTime == null) {
        break missingId;
      }

      id = R.id.tv_countdown_tips;
      AppCompatTextView tvCountdownTips = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvCountdownTips == null) {
        break missingId;
      }

      id = R.id.tv_no_wifi_title;
      AppCompatTextView tvNoWifiTitle = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvNoWifiTitle == null) {
        break missingId;
      }

      id = R.id.tv_offline_help;
      AppCompatTextView tvOfflineHelp = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvOfflineHelp == null) {
        break missingId;
      }

      id = R.id.tv_progress_hint;
      AppCompatTextView tvProgressHint = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvProgressHint == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      AppCompatTextView tvRecordTime = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_voice_funny;
      AppCompatTextView tvVoiceFunny = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvVoiceFunny == null) {
        break missingId;
      }

      id = R.id.tv_voice_origin;
      AppCompatTextView tvVoiceOrigin = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvVoiceOrigin == null) {
        break missingId;
      }

      // Last of the 54 child lookups. Passing this check means every constructor argument after
      // rootView is non-null.
      id = R.id.tv_voice_uncle;
      AppCompatTextView tvVoiceUncle = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvVoiceUncle == null) {
        break missingId;
      }

      // Reached only when all 54 lookups succeeded. The cast of rootView to ConstraintLayout
      // happens only after them, so a missing child is reported before a wrong root type, which
      // would surface as a ClassCastException.
      return new ActivityVideoLockPlayBinding((ConstraintLayout) rootView, flRefresh, flow,
          groupCallComponent, groupPlayComponent, guideline2, imageAccept, imageBusy, imageDecline,
          ivBack, ivBatteryDeviceTip, ivCountdownTipsBubble, ivCover, ivFullscreenMute,
          ivFullscreenRecord, ivFullscreenSnapshot, ivFullscreenSound, ivFullscreenSpeak,
          ivNoWifiClose, ivReplay, ivStartPlay, lavSpeak, layoutCountdown, layoutMiddleComponent,
          layoutSound, layoutTopComponent, layoutVideo, llNoWifi, llOffline, llProgress, llReplay,
          llStartPlay, llTimeOutLayout, offlineTip, rbVoiceFunny, rbVoiceOrigin, rbVoiceUncle,
          rgVoices, rlBatteryTimeItem, rlTopHintBusy, rlTopHintRecord, rlTopHintSpeak,
          tvBatteryTimeContinue, tvBatteryTimeStop, tvCallName, tvCallTime, tvCountdownTips,
          tvNoWifiTitle, tvOfflineHelp, tvProgressHint, tvRecordTime, tvTips, tvVoiceFunny,
          tvVoiceOrigin, tvVoiceUncle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message. The local named missingId does not clash with the
    // label of the same name, because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so inflate can propagate it without declaring it. The caller gets no
    // binding for a tree that lacks any required child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
