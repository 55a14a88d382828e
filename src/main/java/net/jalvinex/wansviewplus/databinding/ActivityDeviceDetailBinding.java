/*
 * Holds a direct, typed reference to each of the 91 views in the activity_device_detail layout, so
 * callers reach them as fields instead of looking them up by ID. Creation always runs inflate,
 * then bind, then the private constructor. inflate builds the view tree from the layout. bind
 * looks up every required ID under that tree through AppHelper.findViewByIdRecursive and calls the
 * constructor only once all of them are found, so a half-filled object never exists. Every field
 * is final and set once, so an instance stays tied to the single view tree it was bound from. The
 * root is exposed as a plain View through getRoot, for the ViewBinding contract, and as its
 * concrete LinearLayout through getRootLayout.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityDeviceDetailBinding implements ViewBinding {
  /**
   * The root of the bound tree: the same object that was passed to bind, cast to LinearLayout once
   * there. It is private, so callers reach it only through getRoot or getRootLayout, and both
   * return this exact reference.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, this is assigned once in the constructor and is non-null from
   * then on, because bind throws before constructing if any lookup returns null. The fields are
   * final, so a binding never points at views from a different tree; binding a new tree means
   * building a new instance.
   */
  @NonNull
  public final BottomNavigationBar bottomBar;

  @NonNull
  public final AppCompatButton btnCloudBuy;

  @NonNull
  public final AppCompatButton btnCloudBuyDirect;

  @NonNull
  public final AppCompatButton btnCloudJoin;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnDeleteDay;

  @NonNull
  public final AppCompatButton btnDownload;

  @NonNull
  public final AppCompatButton btnHibernate;

  /**
   * CloudDirectionLayout is one of the app's own view classes. Keeping it at that type here,
   * rather than at a plain View, lets callers use its own methods without a cast.
   */
  @NonNull
  public final CloudDirectionLayout cdlFullscreen;

  /**
   * Declared as a ConstraintLayout, not a FrameLayout. bind declares the same type for the local
   * it looks up under R.id.fl_bottom_time, so the field, that local and the constructor parameter
   * must all be changed together.
   */
  @NonNull
  public final ConstraintLayout flBottomTime;

  @NonNull
  public final FrameLayout flContentBottom;

  @NonNull
  public final FrameLayout flContentMiddle;

  @NonNull
  public final FrameLayout flContentTop;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final FrameLayout flDownload;

  @NonNull
  public final FrameLayout flLanRefresh;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final FrameLayout flRefreshOff;

  @NonNull
  public final ImageView imageBusy;

  @NonNull
  public final ImageView ivBackFull;

  @NonNull
  public final ImageView ivCloudImage;

  /**
   * Typed as the app's ImageView16To9 rather than a plain ImageView, so callers can use that
   * class's own members directly on this reference.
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
  public final ImageView ivRefreshOff;

  /**
   * lavScale and lavSpeak are LottieAnimationView instances, so callers can drive their animations
   * through the Lottie API on these references without casting.
   */
  @NonNull
  public final LottieAnimationView lavScale;

  @NonNull
  public final LottieAnimationView lavSpeak;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Declared as the app's VideoView4to3, not as a layout class. bind looks it up with this same
   * type, so the field type and the local in bind have to stay in step.
   */
  @NonNull
  public final VideoView4to3 layoutVideo;

  /**
   * Another ConstraintLayout; its type must match the local declared for R.id.ll_bottom_replay in
   * bind.
   */
  @NonNull
  public final ConstraintLayout llBottomReplay;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llCloudEmpty;

  @NonNull
  public final LinearLayout llCloudNotJoin;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llLiveFullscreen;

  @NonNull
  public final LinearLayout llMiddleAction;

  @NonNull
  public final LinearLayout llMiddleActionReplay;

  @NonNull
  public final LinearLayout llMiddleDate;

  @NonNull
  public final LinearLayout llNoWifi;

  @NonNull
  public final LinearLayout llOff;

  @NonNull
  public final LinearLayout llOffline;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llReplay;

  @NonNull
  public final LinearLayout llReplayFullscreen;

  @NonNull
  public final LinearLayout llTfEmpty;

  @NonNull
  public final LinearLayout llTfNotLan;

  @NonNull
  public final TextView offlineTip;

  @NonNull
  public final RadioButton rb100;

  @NonNull
  public final RadioButton rbFull;

  /**
   * ReplayTimeAxisView is an app view class, kept at that type here so its own methods are
   * reachable without a cast.
   */
  @NonNull
  public final ReplayTimeAxisView replayTime;

  @NonNull
  public final RadioGroup rgAdapter;

  /**
   * A ConstraintLayout, matching the type bind declares for R.id.rl_bottom_normal.
   */
  @NonNull
  public final ConstraintLayout rlBottomNormal;

  @NonNull
  public final RelativeLayout rlCoverHibernate;

  @NonNull
  public final RelativeLayout rlLivePortrait;

  @NonNull
  public final RelativeLayout rlLiveTop;

  @NonNull
  public final RelativeLayout rlMiddleDate;

  @NonNull
  public final RelativeLayout rlReplayPortrait;

  @NonNull
  public final RelativeLayout rlTopHintBusy;

  @NonNull
  public final RelativeLayout rlTopHintRecord;

  @NonNull
  public final RelativeLayout rlTopHintSpeak;

  @NonNull
  public final TextView tvCloudIntroduction;

  @NonNull
  public final TextView tvCloudNoteContent;

  @NonNull
  public final TextView tvCloudNoteTitle;

  @NonNull
  public final TextView tvMiddleDate;

  @NonNull
  public final TextView tvNoWifiTitle;

  @NonNull
  public final TextView tvOfflineHelp;

  @NonNull
  public final TextView tvProgressHint;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvReplayBottomHint;

  @NonNull
  public final TextView tvSpeakHint;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTfError;

  /**
   * Fulfils ViewBinding by delegating to getRootLayout, so both getters always return the same
   * object; only the declared return type is widened to View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * Passes a null parent and false to the three-argument overload. With no parent, LayoutInflater
   * has nothing to build LayoutParams from, so the layout_ attributes on the layout's root element
   * are not applied. The caller is responsible for placing getRoot() in the view hierarchy.
   */
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, parent.addView is
   * called on it directly.
   */
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot always false, even when attaching. Passing parent still lets
    // LayoutInflater create matching LayoutParams for the root. With false, inflate returns the
    // layout's own root rather than parent, and that root is what bind must receive to cast it to
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_device_detail, parent, false);
    // The root is added as the last child of parent before bind runs. So if bind later throws for
    // a missing view, the root is already attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the shared final step for both inflate overloads. It also serves callers that
    // already hold an inflated tree and only need the references.
    return bind(root);
  }

  /**
   * Returns the root at its concrete LinearLayout type, for callers that need LinearLayout methods
   * without casting the result of getRoot.
   */
  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Private, so bind is the only way to obtain an instance, and bind calls it only after every
   * lookup has returned non-null. All 92 parameters are positional, and many neighbours share a
   * type (runs of ImageView, LinearLayout and TextView). Swapping two same-typed arguments in bind
   * would still compile and would silently wire the wrong views, so any new view must be added at
   * the same position in the parameter list, the assignments and the call in bind.
   */
  private ActivityDeviceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationBar bottomBar, @NonNull AppCompatButton btnCloudBuy,
      @NonNull AppCompatButton btnCloudBuyDirect, @NonNull AppCompatButton btnCloudJoin,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatButton btnDeleteDay,
      @NonNull AppCompatButton btnDownload, @NonNull AppCompatButton btnHibernate,
      @NonNull CloudDirectionLayout cdlFullscreen, @NonNull ConstraintLayout flBottomTime,
      @NonNull FrameLayout flContentBottom, @NonNull FrameLayout flContentMiddle,
      @NonNull FrameLayout flContentTop, @NonNull FrameLayout flDelete,
      @NonNull FrameLayout flDownload, @NonNull FrameLayout flLanRefresh,
      @NonNull FrameLayout flRefresh, @NonNull FrameLayout flRefreshOff,
      @NonNull ImageView imageBusy, @NonNull ImageView ivBackFull, @NonNull ImageView ivCloudImage,
      @NonNull ImageView16To9 ivCover, @NonNull ImageView ivFullscreen,
      @NonNull ImageView ivFullscreenReplay, @NonNull ImageView ivFullscreenSnapshot,
      @NonNull ImageView ivFullscreenSnapshotReplay, @NonNull ImageView ivFullscreenSpeak,
      @NonNull ImageView ivFullscreenVideo, @NonNull ImageView ivFullscreenVoice,
      @NonNull ImageView ivFullscreenVoiceReplay, @NonNull ImageView ivMiddlePlay,
      @NonNull ImageView ivMiddleSnapshot, @NonNull ImageView ivMiddleSnapshotReplay,
      @NonNull ImageView ivMiddleSpeak, @NonNull ImageView ivMiddleVideo,
      @NonNull ImageView ivMiddleVoice, @NonNull ImageView ivMiddleVoiceReplay,
      @NonNull ImageView ivNoWifiClose, @NonNull ImageView ivPlayLandscape,
      @NonNull ImageView ivRefresh, @NonNull ImageView ivRefreshOff,
      @NonNull LottieAnimationView lavScale, @NonNull LottieAnimationView lavSpeak,
      @NonNull FrameLayout layoutBottom, @NonNull LinearLayout layoutContent,
      @NonNull VideoView4to3 layoutVideo, @NonNull ConstraintLayout llBottomReplay,
      @NonNull LinearLayout llBottomView, @NonNull LinearLayout llCloudEmpty,
      @NonNull LinearLayout llCloudNotJoin, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llDownload, @NonNull LinearLayout llLiveFullscreen,
      @NonNull LinearLayout llMiddleAction, @NonNull LinearLayout llMiddleActionReplay,
      @NonNull LinearLayout llMiddleDate, @NonNull LinearLayout llNoWifi,
      @NonNull LinearLayout llOff, @NonNull LinearLayout llOffline,
      @NonNull LinearLayout llProgress, @NonNull LinearLayout llReplay,
      @NonNull LinearLayout llReplayFullscreen, @NonNull LinearLayout llTfEmpty,
      @NonNull LinearLayout llTfNotLan, @NonNull TextView offlineTip, @NonNull RadioButton rb100,
      @NonNull RadioButton rbFull, @NonNull ReplayTimeAxisView replayTime,
      @NonNull RadioGroup rgAdapter, @NonNull ConstraintLayout rlBottomNormal,
      @NonNull RelativeLayout rlCoverHibernate, @NonNull RelativeLayout rlLivePortrait,
      @NonNull RelativeLayout rlLiveTop, @NonNull RelativeLayout rlMiddleDate,
      @NonNull RelativeLayout rlReplayPortrait, @NonNull RelativeLayout rlTopHintBusy,
      @NonNull RelativeLayout rlTopHintRecord, @NonNull RelativeLayout rlTopHintSpeak,
      @NonNull TextView tvCloudIntroduction, @NonNull TextView tvCloudNoteContent,
      @NonNull TextView tvCloudNoteTitle, @NonNull TextView tvMiddleDate,
      @NonNull TextView tvNoWifiTitle, @NonNull TextView tvOfflineHelp,
      @NonNull TextView tvProgressHint, @NonNull TextView tvQuality, @NonNull TextView tvRecordTime,
      @NonNull TextView tvReplayBottomHint, @NonNull TextView tvSpeakHint,
      @NonNull TextView tvSpeed, @NonNull TextView tvTfError) {
    // Plain field copies with no checks of their own. The non-null guarantee comes entirely from
    // bind's null checks before this constructor is reached.
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnCloudBuy = btnCloudBuy;
    this.btnCloudBuyDirect = btnCloudBuyDirect;
    this.btnCloudJoin = btnCloudJoin;
    this.btnDelete = btnDelete;
    this.btnDeleteDay = btnDeleteDay;
    this.btnDownload = btnDownload;
    this.btnHibernate = btnHibernate;
    this.cdlFullscreen = cdlFullscreen;
    this.flBottomTime = flBottomTime;
    this.flContentBottom = flContentBottom;
    this.flContentMiddle = flContentMiddle;
    this.flContentTop = flContentTop;
    this.flDelete = flDelete;
    this.flDownload = flDownload;
    this.flLanRefresh = flLanRefresh;
    this.flRefresh = flRefresh;
    this.flRefreshOff = flRefreshOff;
    this.imageBusy = imageBusy;
    this.ivBackFull = ivBackFull;
    this.ivCloudImage = ivCloudImage;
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
    this.ivRefreshOff = ivRefreshOff;
    this.lavScale = lavScale;
    this.lavSpeak = lavSpeak;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutVideo = layoutVideo;
    this.llBottomReplay = llBottomReplay;
    this.llBottomView = llBottomView;
    this.llCloudEmpty = llCloudEmpty;
    this.llCloudNotJoin = llCloudNotJoin;
    this.llDelete = llDelete;
    this.llDownload = llDownload;
    this.llLiveFullscreen = llLiveFullscreen;
    this.llMiddleAction = llMiddleAction;
    this.llMiddleActionReplay = llMiddleActionReplay;
    this.llMiddleDate = llMiddleDate;
    this.llNoWifi = llNoWifi;
    this.llOff = llOff;
    this.llOffline = llOffline;
    this.llProgress = llProgress;
    this.llReplay = llReplay;
    this.llReplayFullscreen = llReplayFullscreen;
    this.llTfEmpty = llTfEmpty;
    this.llTfNotLan = llTfNotLan;
    this.offlineTip = offlineTip;
    this.rb100 = rb100;
    this.rbFull = rbFull;
    this.replayTime = replayTime;
    this.rgAdapter = rgAdapter;
    this.rlBottomNormal = rlBottomNormal;
    this.rlCoverHibernate = rlCoverHibernate;
    this.rlLivePortrait = rlLivePortrait;
    this.rlLiveTop = rlLiveTop;
    this.rlMiddleDate = rlMiddleDate;
    this.rlReplayPortrait = rlReplayPortrait;
    this.rlTopHintBusy = rlTopHintBusy;
    this.rlTopHintRecord = rlTopHintRecord;
    this.rlTopHintSpeak = rlTopHintSpeak;
    this.tvCloudIntroduction = tvCloudIntroduction;
    this.tvCloudNoteContent = tvCloudNoteContent;
    this.tvCloudNoteTitle = tvCloudNoteTitle;
    this.tvMiddleDate = tvMiddleDate;
    this.tvNoWifiTitle = tvNoWifiTitle;
    this.tvOfflineHelp = tvOfflineHelp;
    this.tvProgressHint = tvProgressHint;
    this.tvQuality = tvQuality;
    this.tvRecordTime = tvRecordTime;
    this.tvReplayBottomHint = tvReplayBottomHint;
    this.tvSpeakHint = tvSpeakHint;
    this.tvSpeed = tvSpeed;
    this.tvTfError = tvTfError;
  }

  /**
   * Looks up each required view in a fixed order and stops at the first one that comes back null.
   * The result is either a complete binding or an exception, never a partly filled object.
   * rootView must be the root of a tree that holds every ID and must itself be a LinearLayout.
   */
  public static ActivityDeviceDetailBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // The labeled block lets any lookup failure jump straight past the return statement to the
    // error code after the block. Normal flow never leaves the block any other way, because it
    // ends in that return. The label and the String local declared after the block share the name
    // missingId, which Java allows because labels and variables live in separate namespaces.
    missingId: {
      // id is assigned before each lookup, so at any break it still holds the ID that just failed.
      // For example, if bottom_bar is found but btn_cloud_buy is not, id equals R.id.btn_cloud_buy
      // when the break happens, and that ID's resource name goes into the exception message.
      id = R.id.bottom_bar;
      // No cast appears here, so the local's declared type is what sets the class expected for
      // this ID. The lookup passes the whole rootView tree, and the same tree is searched for
      // every ID.
      BottomNavigationBar bottomBar = AppHelper.findViewByIdRecursive(id, rootView);
      // Only a null result counts as missing. The break skips every later lookup, so when several
      // views are absent only the first in this order is reported.
      if (bottomBar == null) {
        break missingId;
      }

      // The lookups run in alphabetical order of ID name, which is also the order of the
      // constructor's parameters. Example: if both iv_cover and tv_speed are absent, iv_cover is
      // checked first and is the one named in the exception.
      id = R.id.btn_cloud_buy;
      AppCompatButton btnCloudBuy = AppHelper.findViewByIdRecursive(id, rootView);
      if (btnCloudBuy == null) {
        break missingId;
      }

      id = R.id.btn_cloud_buy_direct;
      AppCompatButton btnCloudBuyDirect = AppHelper.findViewByIdRecursive(id, rootView);
      if (btnCloudBuyDirect == null) {
        break missingId;
      }

      id = R.id.btn_cloud_join;
      AppCompatButton btnCloudJoin = AppHelper.findViewByIdRecursive(id, rootView);
      if (btnCloudJoin == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatButton btnDelete = AppHelper.findViewByIdRecursive(id, rootView);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_delete_day;
      AppCompatButton btnDeleteDay = AppHelper.findViewByIdRecursive(id, rootView);
      if (btnDeleteDay == null) {
        break missingId;
      }

      id = R.id.btn_download;
      AppCompatButton btnDownload = AppHelper.findViewByIdRecursive(id, rootView);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_hibernate;
      AppCompatButton btnHibernate = AppHelper.findViewByIdRecursive(id, rootView);
      if (btnHibernate == null) {
        break missingId;
      }

      id = R.id.cdl_fullscreen;
      // The view under R.id.cdl_fullscreen is expected to be a CloudDirectionLayout, because that
      // is the type this local and the constructor parameter declare.
      CloudDirectionLayout cdlFullscreen = AppHelper.findViewByIdRecursive(id, rootView);
      if (cdlFullscreen == null) {
        break missingId;
      }

      id = R.id.fl_bottom_time;
      // Declared as ConstraintLayout, as is the field. Changing the class used under this ID means
      // changing this local, the constructor parameter and the field together.
      ConstraintLayout flBottomTime = AppHelper.findViewByIdRecursive(id, rootView);
      if (flBottomTime == null) {
        break missingId;
      }

      id = R.id.fl_content_bottom;
      FrameLayout flContentBottom = AppHelper.findViewByIdRecursive(id, rootView);
      if (flContentBottom == null) {
        break missingId;
      }

      id = R.id.fl_content_middle;
      FrameLayout flContentMiddle = AppHelper.findViewByIdRecursive(id, rootView);
      if (flContentMiddle == null) {
        break missingId;
      }

      id = R.id.fl_content_top;
      FrameLayout flContentTop = AppHelper.findViewByIdRecursive(id, rootView);
      if (flContentTop == null) {
        break missingId;
      }

      id = R.id.fl_delete;
      FrameLayout flDelete = AppHelper.findViewByIdRecursive(id, rootView);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.fl_download;
      FrameLayout flDownload = AppHelper.findViewByIdRecursive(id, rootView);
      if (flDownload == null) {
        break missingId;
      }

      id = R.id.fl_lan_refresh;
      FrameLayout flLanRefresh = AppHelper.findViewByIdRecursive(id, rootView);
      if (flLanRefresh == null) {
        break missingId;
      }

      id = R.id.fl_refresh;
      FrameLayout flRefresh = AppHelper.findViewByIdRecursive(id, rootView);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.fl_refresh_off;
      FrameLayout flRefreshOff = AppHelper.findViewByIdRecursive(id, rootView);
      if (flRefreshOff == null) {
        break missingId;
      }

      id = R.id.image_busy;
      ImageView imageBusy = AppHelper.findViewByIdRecursive(id, rootView);
      if (imageBusy == null) {
        break missingId;
      }

      id = R.id.iv_back_full;
      ImageView ivBackFull = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivBackFull == null) {
        break missingId;
      }

      id = R.id.iv_cloud_image;
      ImageView ivCloudImage = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivCloudImage == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // Expected to be the app's ImageView16To9, not just any ImageView, because of this local's
      // declared type.
      ImageView16To9 ivCover = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_replay;
      ImageView ivFullscreenReplay = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivFullscreenReplay == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_snapshot;
      ImageView ivFullscreenSnapshot = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivFullscreenSnapshot == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_snapshot_replay;
      ImageView ivFullscreenSnapshotReplay = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivFullscreenSnapshotReplay == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_speak;
      ImageView ivFullscreenSpeak = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivFullscreenSpeak == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_video;
      ImageView ivFullscreenVideo = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivFullscreenVideo == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_voice;
      ImageView ivFullscreenVoice = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivFullscreenVoice == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_voice_replay;
      ImageView ivFullscreenVoiceReplay = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivFullscreenVoiceReplay == null) {
        break missingId;
      }

      id = R.id.iv_middle_play;
      ImageView ivMiddlePlay = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivMiddlePlay == null) {
        break missingId;
      }

      id = R.id.iv_middle_snapshot;
      ImageView ivMiddleSnapshot = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivMiddleSnapshot == null) {
        break missingId;
      }

      id = R.id.iv_middle_snapshot_replay;
      ImageView ivMiddleSnapshotReplay = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivMiddleSnapshotReplay == null) {
        break missingId;
      }

      id = R.id.iv_middle_speak;
      ImageView ivMiddleSpeak = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivMiddleSpeak == null) {
        break missingId;
      }

      id = R.id.iv_middle_video;
      ImageView ivMiddleVideo = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivMiddleVideo == null) {
        break missingId;
      }

      id = R.id.iv_middle_voice;
      ImageView ivMiddleVoice = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivMiddleVoice == null) {
        break missingId;
      }

      id = R.id.iv_middle_voice_replay;
      ImageView ivMiddleVoiceReplay = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivMiddleVoiceReplay == null) {
        break missingId;
      }

      id = R.id.iv_no_wifi_close;
      ImageView ivNoWifiClose = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivNoWifiClose == null) {
        break missingId;
      }

      id = R.id.iv_play_landscape;
      ImageView ivPlayLandscape = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivPlayLandscape == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_refresh_off;
      ImageView ivRefreshOff = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivRefreshOff == null) {
        break missingId;
      }

      id = R.id.lav_scale;
      // lav_scale and lav_speak, just below, both have to resolve to LottieAnimationView instances
      // to match these locals and the fields they feed.
      LottieAnimationView lavScale = AppHelper.findViewByIdRecursive(id, rootView);
      if (lavScale == null) {
        break missingId;
      }

      id = R.id.lav_speak;
      LottieAnimationView lavSpeak = AppHelper.findViewByIdRecursive(id, rootView);
      if (lavSpeak == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_video;
      // The view under R.id.layout_video is expected to be a VideoView4to3; a plain layout class
      // would not match the type declared here.
      VideoView4to3 layoutVideo = AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.ll_bottom_replay;
      // Declared as ConstraintLayout, matching the llBottomReplay field.
      ConstraintLayout llBottomReplay = AppHelper.findViewByIdRecursive(id, rootView);
      if (llBottomReplay == null) {
        break missingId;
      }

      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = AppHelper.findViewByIdRecursive(id, rootView);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.ll_cloud_empty;
      LinearLayout llCloudEmpty = AppHelper.findViewByIdRecursive(id, rootView);
      if (llCloudEmpty == null) {
        break missingId;
      }

      id = R.id.ll_cloud_not_join;
      LinearLayout llCloudNotJoin = AppHelper.findViewByIdRecursive(id, rootView);
      if (llCloudNotJoin == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = AppHelper.findViewByIdRecursive(id, rootView);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = AppHelper.findViewByIdRecursive(id, rootView);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_live_fullscreen;
      LinearLayout llLiveFullscreen = AppHelper.findViewByIdRecursive(id, rootView);
      if (llLiveFullscreen == null) {
        break missingId;
      }

      id = R.id.ll_middle_action;
      LinearLayout llMiddleAction = AppHelper.findViewByIdRecursive(id, rootView);
      if (llMiddleAction == null) {
        break missingId;
      }

      id = R.id.ll_middle_action_replay;
      LinearLayout llMiddleActionReplay = AppHelper.findViewByIdRecursive(id, rootView);
      if (llMiddleActionReplay == null) {
        break missingId;
      }

      id = R.id.ll_middle_date;
      LinearLayout llMiddleDate = AppHelper.findViewByIdRecursive(id, rootView);
      if (llMiddleDate == null) {
        break missingId;
      }

      id = R.id.ll_no_wifi;
      LinearLayout llNoWifi = AppHelper.findViewByIdRecursive(id, rootView);
      if (llNoWifi == null) {
        break missingId;
      }

      id = R.id.ll_off;
      LinearLayout llOff = AppHelper.findViewByIdRecursive(id, rootView);
      if (llOff == null) {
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

      id = R.id.ll_replay_fullscreen;
      LinearLayout llReplayFullscreen = AppHelper.findViewByIdRecursive(id, rootView);
      if (llReplayFullscreen == null) {
        break missingId;
      }

      id = R.id.ll_tf_empty;
      LinearLayout llTfEmpty = AppHelper.findViewByIdRecursive(id, rootView);
      if (llTfEmpty == null) {
        break missingId;
      }

      id = R.id.ll_tf_not_lan;
      LinearLayout llTfNotLan = AppHelper.findViewByIdRecursive(id, rootView);
      if (llTfNotLan == null) {
        break missingId;
      }

      id = R.id.offline_tip;
      TextView offlineTip = AppHelper.findViewByIdRecursive(id, rootView);
      if (offlineTip == null) {
        break missingId;
      }

      id = R.id.rb_100;
      RadioButton rb100 = AppHelper.findViewByIdRecursive(id, rootView);
      if (rb100 == null) {
        break missingId;
      }

      id = R.id.rb_full;
      RadioButton rbFull = AppHelper.findViewByIdRecursive(id, rootView);
      if (rbFull == null) {
        break missingId;
      }

      id = R.id.replay_time;
      // Expected to be the app's ReplayTimeAxisView, matching the field of the same type.
      ReplayTimeAxisView replayTime = AppHelper.findViewByIdRecursive(id, rootView);
      if (replayTime == null) {
        break missingId;
      }

      id = R.id.rg_adapter;
      RadioGroup rgAdapter = AppHelper.findViewByIdRecursive(id, rootView);
      if (rgAdapter == null) {
        break missingId;
      }

      id = R.id.rl_bottom_normal;
      // Declared as ConstraintLayout, matching the rlBottomNormal field.
      ConstraintLayout rlBottomNormal = AppHelper.findViewByIdRecursive(id, rootView);
      if (rlBottomNormal == null) {
        break missingId;
      }

      id = R.id.rl_cover_hibernate;
      RelativeLayout rlCoverHibernate = AppHelper.findViewByIdRecursive(id, rootView);
      if (rlCoverHibernate == null) {
        break missingId;
      }

      id = R.id.rl_live_portrait;
      RelativeLayout rlLivePortrait = AppHelper.findViewByIdRecursive(id, rootView);
      if (rlLivePortrait == null) {
        break missingId;
      }

      id = R.id.rl_live_top;
      RelativeLayout rlLiveTop = AppHelper.findViewByIdRecursive(id, rootView);
      if (rlLiveTop == null) {
        break missingId;
      }

      id = R.id.rl_middle_date;
      RelativeLayout rlMiddleDate = AppHelper.findViewByIdRecursive(id, rootView);
      if (rlMiddleDate == null) {
        break missingId;
      }

      id = R.id.rl_replay_portrait;
      RelativeLayout rlReplayPortrait = AppHelper.findViewByIdRecursive(id, rootView);
      if (rlReplayPortrait == null) {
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

      id = R.id.tv_cloud_introduction;
      TextView tvCloudIntroduction = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvCloudIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_cloud_note_content;
      TextView tvCloudNoteContent = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvCloudNoteContent == null) {
        break missingId;
      }

      id = R.id.tv_cloud_note_title;
      TextView tvCloudNoteTitle = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvCloudNoteTitle == null) {
        break missingId;
      }

      id = R.id.tv_middle_date;
      TextView tvMiddleDate = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvMiddleDate == null) {
        break missingId;
      }

      id = R.id.tv_no_wifi_title;
      TextView tvNoWifiTitle = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvNoWifiTitle == null) {
        break missingId;
      }

      id = R.id.tv_offline_help;
      TextView tvOfflineHelp = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvOfflineHelp == null) {
        break missingId;
      }

      id = R.id.tv_progress_hint;
      TextView tvProgressHint = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvProgressHint == null) {
        break missingId;
      }

      id = R.id.tv_quality;
      TextView tvQuality = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_replay_bottom_hint;
      TextView tvReplayBottomHint = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvReplayBottomHint == null) {
        break missingId;
      }

      id = R.id.tv_speak_hint;
      TextView tvSpeakHint = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvSpeakHint == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvSpeed == null) {
        break missingId;
      }

      // The last of the 91 checks. Only when this one also passes does control reach the
      // constructor call.
      id = R.id.tv_tf_error;
      TextView tvTfError = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTfError == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast to LinearLayout happens only
      // here, after all lookups, so a root of another class fails with a ClassCastException at
      // this line rather than with the missing-view exception below. The argument order must match
      // the constructor's parameter list one for one.
      return new ActivityDeviceDetailBinding((LinearLayout) rootView, bottomBar, btnCloudBuy,
          btnCloudBuyDirect, btnCloudJoin, btnDelete, btnDeleteDay, btnDownload, btnHibernate,
          cdlFullscreen, flBottomTime, flContentBottom, flContentMiddle, flContentTop, flDelete,
          flDownload, flLanRefresh, flRefresh, flRefreshOff, imageBusy, ivBackFull, ivCloudImage,
          ivCover, ivFullscreen, ivFullscreenReplay, ivFullscreenSnapshot,
          ivFullscreenSnapshotReplay, ivFullscreenSpeak, ivFullscreenVideo, ivFullscreenVoice,
          ivFullscreenVoiceReplay, ivMiddlePlay, ivMiddleSnapshot, ivMiddleSnapshotReplay,
          ivMiddleSpeak, ivMiddleVideo, ivMiddleVoice, ivMiddleVoiceReplay, ivNoWifiClose,
          ivPlayLandscape, ivRefresh, ivRefreshOff, lavScale, lavSpeak, layoutBottom, layoutContent,
          layoutVideo, llBottomReplay, llBottomView, llCloudEmpty, llCloudNotJoin, llDelete,
          llDownload, llLiveFullscreen, llMiddleAction, llMiddleActionReplay, llMiddleDate, llNoWifi,
          llOff, llOffline, llProgress, llReplay, llReplayFullscreen, llTfEmpty, llTfNotLan,
          offlineTip, rb100, rbFull, replayTime, rgAdapter, rlBottomNormal, rlCoverHibernate,
          rlLivePortrait, rlLiveTop, rlMiddleDate, rlReplayPortrait, rlTopHintBusy,
          rlTopHintRecord, rlTopHintSpeak, tvCloudIntroduction, tvCloudNoteContent,
          tvCloudNoteTitle, tvMiddleDate, tvNoWifiTitle, tvOfflineHelp, tvProgressHint, tvQuality,
          tvRecordTime, tvReplayBottomHint, tvSpeakHint, tvSpeed, tvTfError);
    }
    // Runs only after a break, so id holds the ID of the first view not found. getResourceName
    // turns that integer into a package:type/entry string, which is more readable than the raw
    // number. For example, if only tv_tf_error is absent, the string ends in id/tv_tf_error.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException, not a checked exception, so callers
    // are not forced to handle it. Code that wants to recover from a layout missing an ID has to
    // catch NullPointerException specifically, around inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
