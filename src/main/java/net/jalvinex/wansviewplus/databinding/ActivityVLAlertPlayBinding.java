/*
 * Wraps the activity_v_l_alert_play layout so callers get typed references to its views instead of
 * looking each one up again. Both inflate overloads build the view tree and pass it to bind, which
 * is also the entry point when a tree already exists. bind finds every required child in a fixed
 * order and stops at the first one it cannot find, throwing an exception that names that id.
 * Otherwise it hands all the references to the private constructor. The resulting object only
 * holds final view references and keeps no other state.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.ImageViewVertical;
import net.jalvinex.wansviewplus.support.customview.video.VideoViewVlcVertical;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

/**
 * View binding for the 'activity_v_l_alert_play' layout file.
 */
public final class ActivityVLAlertPlayBinding implements ViewBinding {

  /**
   * Returned by getRoot and cast from the view passed to bind, so that view must be a
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the root cast and not from an id lookup,
   * so it can never be reported missing.
   */
  public final ConstraintLayout cslPlayRoot;

  public final ImageView ivBack;

  public final ImageView ivCloudDown;

  public final ImageViewVertical ivCover;

  public final ImageView ivDelete;

  public final ImageView ivNoWifiClose;

  public final ImageView ivPlay;

  public final ImageView ivSnapshot;

  public final ImageView ivVoice;

  public final LinearLayout llLiveFullscreen;

  public final LinearLayout llLoading;

  public final LinearLayout llNoWifi;

  public final ProgressBar pbPlayProgress;

  public final LottieAnimationView progress;

  public final TextView tvNoWifiTitle;

  public final TextView tvTitle;

  public final VideoViewVlcVertical vvPlay;

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  public static ActivityVLAlertPlayBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  public static ActivityVLAlertPlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean isAttachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent while
    // still returning the inflated layout itself, not the parent; attaching, when asked for,
    // happens separately through addView.
    View rootView = inflater.inflate(R.layout.activity_v_l_alert_play, parent, false);
    if (isAttachToParent) {
      parent.addView(rootView);
    }
    // Every inflate path ends here, so a layout that lacks a required id fails the same way as a
    // direct bind call.
    return bind(rootView);
  }

  @Override
  public ConstraintLayout getRoot() {
      return rootView;
  }

  private ActivityVLAlertPlayBinding(ConstraintLayout rootView, ConstraintLayout cslPlayRoot,
      ImageView ivBack, ImageView ivCloudDown, ImageViewVertical ivCover, ImageView ivDelete,
      ImageView ivNoWifiClose, ImageView ivPlay, ImageView ivSnapshot, ImageView ivVoice,
      LinearLayout llLiveFullscreen, LinearLayout llLoading, LinearLayout llNoWifi,
      ProgressBar pbPlayProgress, LottieAnimationView progress, TextView tvNoWifiTitle,
      TextView tvTitle, VideoViewVlcVertical vvPlay) {
    this.rootView = rootView;
    this.cslPlayRoot = cslPlayRoot;
    this.ivBack = ivBack;
    this.ivCloudDown = ivCloudDown;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.ivNoWifiClose = ivNoWifiClose;
    this.ivPlay = ivPlay;
    this.ivSnapshot = ivSnapshot;
    this.ivVoice = ivVoice;
    this.llLiveFullscreen = llLiveFullscreen;
    this.llLoading = llLoading;
    this.llNoWifi = llNoWifi;
    this.pbPlayProgress = pbPlayProgress;
    this.progress = progress;
    this.tvNoWifiTitle = tvNoWifiTitle;
    this.tvTitle = tvTitle;
    this.vvPlay = vvPlay;
  }

  public static ActivityVLAlertPlayBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before any child id is checked.
      ConstraintLayout cslPlayRoot = (ConstraintLayout) rootView;
      // The id is recorded before each lookup so that after a break it still names the view that
      // failed; for example, if iv_back and iv_cloud_down are found but iv_cover comes back null,
      // the message names the iv_cover resource.
      id = R.id.iv_back;
      ImageView ivBack = AppHelper.findViewByIdRecursive(R.id.iv_back, rootView);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.iv_cloud_down;
      ImageView ivCloudDown = AppHelper.findViewByIdRecursive(R.id.iv_cloud_down, rootView);
      if (ivCloudDown == null) {
        break missingId;
      }
      id = R.id.iv_cover;
      ImageViewVertical ivCover = AppHelper.findViewByIdRecursive(R.id.iv_cover, rootView);
      if (ivCover == null) {
        break missingId;
      }
      id = R.id.iv_delete;
      ImageView ivDelete = AppHelper.findViewByIdRecursive(R.id.iv_delete, rootView);
      if (ivDelete == null) {
        break missingId;
      }
      id = R.id.iv_no_wifi_close;
      ImageView ivNoWifiClose = AppHelper.findViewByIdRecursive(R.id.iv_no_wifi_close, rootView);
      if (ivNoWifiClose == null) {
        break missingId;
      }
      id = R.id.iv_play;
      ImageView ivPlay = AppHelper.findViewByIdRecursive(R.id.iv_play, rootView);
      if (ivPlay == null) {
        break missingId;
      }
      id = R.id.iv_snapshot;
      ImageView ivSnapshot = AppHelper.findViewByIdRecursive(R.id.iv_snapshot, rootView);
      if (ivSnapshot == null) {
        break missingId;
      }
      id = R.id.iv_voice;
      ImageView ivVoice = AppHelper.findViewByIdRecursive(R.id.iv_voice, rootView);
      if (ivVoice == null) {
        break missingId;
      }
      id = R.id.ll_live_fullscreen;
      LinearLayout llLiveFullscreen = AppHelper.findViewByIdRecursive(R.id.ll_live_fullscreen, rootView);
      if (llLiveFullscreen == null) {
        break missingId;
      }
      id = R.id.ll_loading;
      LinearLayout llLoading = AppHelper.findViewByIdRecursive(R.id.ll_loading, rootView);
      if (llLoading == null) {
        break missingId;
      }
      id = R.id.ll_no_wifi;
      LinearLayout llNoWifi = AppHelper.findViewByIdRecursive(R.id.ll_no_wifi, rootView);
      if (llNoWifi == null) {
        break missingId;
      }
      id = R.id.pb_play_progress;
      ProgressBar pbPlayProgress = AppHelper.findViewByIdRecursive(R.id.pb_play_progress, rootView);
      if (pbPlayProgress == null) {
        break missingId;
      }
      id = R.id.progress;
      LottieAnimationView progress = AppHelper.findViewByIdRecursive(R.id.progress, rootView);
      if (progress == null) {
        break missingId;
      }
      id = R.id.tv_no_wifi_title;
      TextView tvNoWifiTitle = AppHelper.findViewByIdRecursive(R.id.tv_no_wifi_title, rootView);
      if (tvNoWifiTitle == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = AppHelper.findViewByIdRecursive(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.vv_play;
      VideoViewVlcVertical vvPlay = AppHelper.findViewByIdRecursive(R.id.vv_play, rootView);
      if (vvPlay == null) {
        break missingId;
      }
      // Reached only when all sixteen lookups returned non-null; the root is passed twice, once as
      // rootView and once as cslPlayRoot.
      return new ActivityVLAlertPlayBinding((ConstraintLayout) rootView, cslPlayRoot, ivBack,
          ivCloudDown, ivCover, ivDelete, ivNoWifiClose, ivPlay, ivSnapshot, ivVoice,
          llLiveFullscreen, llLoading, llNoWifi, pbPlayProgress, progress, tvNoWifiTitle, tvTitle, 
          vvPlay);
    }
    // Reached only through a break; it turns the numeric id into its resource name so the
    // exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so callers never
    // receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
