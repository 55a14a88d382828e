/*
 * Holds typed references to the views of the view_quad_live layout, so callers reach them through
 * fields instead of repeated id lookups. Either inflate creates the layout and hands the new root
 * to bind, or a caller passes an already inflated root straight to bind. bind resolves every
 * required child id in a fixed order. It stops at the first one that cannot be found and throws an
 * exception naming it; otherwise it builds the binding through the private constructor. Every
 * field is final and set once, so a binding always refers to the views of one inflated tree.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.video.LandscapeVideoView;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

/**
 * Instances come only from bind, because the constructor is private; getRoot satisfies ViewBinding
 * by returning the FrameLayout that bind received.
 */
public final class ViewQuadLiveBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which hands it out typed as FrameLayout
   * rather than plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below is non-null once constructed, because bind throws before reaching the
   * constructor if any of these views is absent.
   */
  @NonNull
  public final LinearLayout addCamera;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flErrorRefresh;

  @NonNull
  public final FrameLayout flOffRefresh;

  @NonNull
  public final FrameLayout flOfflineRefresh;

  @NonNull
  public final ImageView ivBatteryDeviceTip;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivErrorRefresh;

  @NonNull
  public final ImageView ivOfflineRefresh;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivStartPlay;

  /**
   * The one field of an app-specific view type; bind casts the found view to LandscapeVideoView,
   * so a layout giving layout_video another class fails with ClassCastException rather than being
   * reported as missing.
   */
  @NonNull
  public final LandscapeVideoView layoutVideo;

  @NonNull
  public final RelativeLayout llAction;

  @NonNull
  public final RelativeLayout llDetail;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llOff;

  @NonNull
  public final LinearLayout llOffline;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llReplay;

  @NonNull
  public final LinearLayout llStartPlay;

  @NonNull
  public final LinearLayout llTimeOutLayout;

  @NonNull
  public final RelativeLayout rlBatteryTimeItem;

  @NonNull
  public final TextView tvBatteryTime;

  @NonNull
  public final TextView tvBatteryTimeContinue;

  @NonNull
  public final TextView tvBatteryTimeStop;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvShowTimeOutTips;

  /**
   * Only stores what it is given and does no lookup or null check itself, so the non-null
   * guarantee rests entirely on bind having checked each view.
   */
  private ViewQuadLiveBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout addCamera,
      @NonNull FrameLayout flContent, @NonNull FrameLayout flErrorRefresh,
      @NonNull FrameLayout flOffRefresh, @NonNull FrameLayout flOfflineRefresh,
      @NonNull ImageView ivBatteryDeviceTip, @NonNull ImageView ivCover, @NonNull ImageView ivDelete,
      @NonNull ImageView ivErrorRefresh, @NonNull ImageView ivOfflineRefresh,
      @NonNull ImageView ivPlay, @NonNull ImageView ivStartPlay,
      @NonNull LandscapeVideoView layoutVideo, @NonNull RelativeLayout llAction,
      @NonNull RelativeLayout llDetail, @NonNull LinearLayout llError, @NonNull LinearLayout llOff,
      @NonNull LinearLayout llOffline, @NonNull LinearLayout llProgress,
      @NonNull LinearLayout llReplay, @NonNull LinearLayout llStartPlay,
      @NonNull LinearLayout llTimeOutLayout, @NonNull RelativeLayout rlBatteryTimeItem,
      @NonNull TextView tvBatteryTime, @NonNull TextView tvBatteryTimeContinue,
      @NonNull TextView tvBatteryTimeStop, @NonNull TextView tvError, @NonNull TextView tvName,
      @NonNull TextView tvOffline, @NonNull TextView tvProgress,
      @NonNull TextView tvShowTimeOutTips) {
    this.rootView = rootView;
    this.addCamera = addCamera;
    this.flContent = flContent;
    this.flErrorRefresh = flErrorRefresh;
    this.flOffRefresh = flOffRefresh;
    this.flOfflineRefresh = flOfflineRefresh;
    this.ivBatteryDeviceTip = ivBatteryDeviceTip;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.ivErrorRefresh = ivErrorRefresh;
    this.ivOfflineRefresh = ivOfflineRefresh;
    this.ivPlay = ivPlay;
    this.ivStartPlay = ivStartPlay;
    this.layoutVideo = layoutVideo;
    this.llAction = llAction;
    this.llDetail = llDetail;
    this.llError = llError;
    this.llOff = llOff;
    this.llOffline = llOffline;
    this.llProgress = llProgress;
    this.llReplay = llReplay;
    this.llStartPlay = llStartPlay;
    this.llTimeOutLayout = llTimeOutLayout;
    this.rlBatteryTimeItem = rlBatteryTimeItem;
    this.tvBatteryTime = tvBatteryTime;
    this.tvBatteryTimeContinue = tvBatteryTimeContinue;
    this.tvBatteryTimeStop = tvBatteryTimeStop;
    this.tvError = tvError;
    this.tvName = tvName;
    this.tvOffline = tvOffline;
    this.tvProgress = tvProgress;
    this.tvShowTimeOutTips = tvShowTimeOutTips;
  }

  /**
   * Returns the same root object on every call; the FrameLayout return type saves callers a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ViewQuadLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; otherwise parent.addView throws
   * NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static ViewQuadLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent without attaching it; inflating with true would make inflate return the
    // parent instead of the layout root, and bind would be handed the wrong view.
    View root = inflater.inflate(R.layout.view_quad_live, parent, false);
    if (attachToParent) {
      // Attaching by hand afterwards means the inflated root, not the parent, is what reaches bind
      // in both cases.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the FrameLayout root of view_quad_live; any other class fails with
   * ClassCastException at the final cast, even after every child was found.
   */
  @NonNull
  public static ViewQuadLiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Every failed lookup shares one exit: break skips the return inside the block and falls
    // through to the error path, with id still holding the id that failed.
    missingId: {
      // id is reassigned before each lookup so it always names the view being checked; the order
      // of these checks decides which view is reported when several are missing.
      id = R.id.add_camera;
      // The cast comes before the null test, so a view with this id but the wrong class throws
      // ClassCastException instead of being reported as missing.
      LinearLayout addCamera = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (addCamera == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_error_refresh;
      FrameLayout flErrorRefresh = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (flErrorRefresh == null) {
        break missingId;
      }

      id = R.id.fl_off_refresh;
      FrameLayout flOffRefresh = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (flOffRefresh == null) {
        break missingId;
      }

      id = R.id.fl_offline_refresh;
      FrameLayout flOfflineRefresh = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (flOfflineRefresh == null) {
        break missingId;
      }

      id = R.id.iv_battery_device_tip;
      ImageView ivBatteryDeviceTip = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivBatteryDeviceTip == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_error_refresh;
      ImageView ivErrorRefresh = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivErrorRefresh == null) {
        break missingId;
      }

      id = R.id.iv_offline_refresh;
      ImageView ivOfflineRefresh = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivOfflineRefresh == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_start_play;
      ImageView ivStartPlay = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivStartPlay == null) {
        break missingId;
      }

      id = R.id.layout_video;
      LandscapeVideoView layoutVideo =
          (LandscapeVideoView) AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.ll_action;
      RelativeLayout llAction = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      RelativeLayout llDetail = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_off;
      LinearLayout llOff = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llOff == null) {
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

      id = R.id.rl_battery_time_item;
      RelativeLayout rlBatteryTimeItem =
          (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (rlBatteryTimeItem == null) {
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

      id = R.id.tv_error;
      TextView tvError = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_offline;
      TextView tvOffline = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvOffline == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvProgress == null) {
        break missingId;
      }

      // Last of the thirty-one required views; getting past this check means every lookup
      // succeeded.
      id = R.id.tv_show_time_out_tips;
      TextView tvShowTimeOutTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvShowTimeOutTips == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many neighbours share a type, so
      // a swap would still compile and put the wrong view in a field.
      return new ViewQuadLiveBinding((FrameLayout) rootView, addCamera, flContent, flErrorRefresh,
          flOffRefresh, flOfflineRefresh, ivBatteryDeviceTip, ivCover, ivDelete, ivErrorRefresh,
          ivOfflineRefresh, ivPlay, ivStartPlay, layoutVideo, llAction, llDetail, llError, llOff,
          llOffline, llProgress, llReplay, llStartPlay, llTimeOutLayout, rlBatteryTimeItem,
          tvBatteryTime, tvBatteryTimeContinue, tvBatteryTimeStop, tvError, tvName, tvOffline,
          tvProgress, tvShowTimeOutTips);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name. For example, if both iv_cover and tv_name are absent, the checks
    // stop at iv_cover first, so the message ends in id/iv_cover.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type also see missing layout views;
    // the message carries the resolved name rather than the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
