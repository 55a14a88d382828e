/*
 * Gives typed access to the views of the activity_alert_detail layout. Either inflate overload
 * inflates the layout and passes its root to bind. bind finds each of 24 required views under that
 * root, casts each one to its field type and hands them all to the private constructor. If any
 * view is absent, binding stops with a NullPointerException that names that view's resource.
 * Because bind is the only caller of the constructor, every field of a returned binding holds a
 * non-null view, and the root is always a FrameLayout.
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
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.video.VideoView16to9;

import app.ui.view.AppHelper;

/**
 * All fields are final and set once, so an instance stays tied to the single view tree it was
 * bound to. Binding a freshly inflated layout needs a new instance from inflate or bind.
 */
public final class ActivityAlertDetailBinding implements ViewBinding {
    /**
     * This field is private and reachable only through getRoot. It is typed FrameLayout because
     * bind casts whatever root it receives to FrameLayout before constructing.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flEnd;

    @NonNull
    public final FrameLayout flLoad;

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

    @NonNull
    public final LottieAnimationView progress;

    @NonNull
    public final VideoView16to9 pvVideo;

    @NonNull
    public final RelativeLayout rlPlayContent;

    @NonNull
    public final RecyclerView rvAlarmList;

    @NonNull
    public final TextView tvEnd;

    @NonNull
    public final TextView tvNoWifiTitle;

    @NonNull
    public final TextView tvWatch;

    /**
     * Returns the view that was passed to bind. When the binding came from inflate, that is the
     * inflated layout root, which is what callers hand to setContentView or add to a container.
     */
    public FrameLayout getRoot() {
        return this.rootView;
    }

  /**
   * Inflates with no parent. LayoutInflater needs a parent to turn the root's layout_ attributes
   * into LayoutParams, so the caller must supply suitable params when adding the returned root
   * somewhere.
   */
  @NonNull
  public static ActivityAlertDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so LayoutInflater can build LayoutParams of the parent's type, while
    // attachToRoot stays false. Attaching is done separately on the next lines.
    View root = inflater.inflate(R.layout.activity_alert_detail, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The root is appended after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If binding throws, the inflated root has already been added to
    // parent and stays there.
    return bind(root);
  }

  /**
   * Private, so only bind can create a binding, and only after every view has been checked for
   * null. The arguments are positional and many share a type (nine ImageViews, five
   * LinearLayouts). Reordering the parameters here, or the arguments at the call in bind, would
   * still compile but would wire views to the wrong fields.
   */
  private ActivityAlertDetailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flEnd,
      @NonNull FrameLayout flLoad, @NonNull ImageView16To9 ivCover, @NonNull ImageView ivFullscreen,
      @NonNull ImageView ivFullscreenPlay, @NonNull ImageView ivFullscreenSnapshot,
      @NonNull ImageView ivFullscreenVoice, @NonNull ImageView ivNoWifiClose, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivScreenshot, @NonNull ImageView ivSound, @NonNull LinearLayout layoutFullscreen,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llEmpty, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llNoWifi, @NonNull ProgressBar pbTime, @NonNull LottieAnimationView progress,
      @NonNull VideoView16to9 pvVideo, @NonNull RelativeLayout rlPlayContent, @NonNull RecyclerView rvAlarmList,
      @NonNull TextView tvEnd, @NonNull TextView tvNoWifiTitle, @NonNull TextView tvWatch) {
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
   * Accepts any view whose subtree holds all 24 ids. The root is cast to FrameLayout only when the
   * instance is built, so a root of another type fails with ClassCastException after every lookup
   * has succeeded. A found view of an unexpected type also fails at its own cast with
   * ClassCastException, not with the missing-view message.
   */
  @NonNull
  public static ActivityAlertDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // Each break jumps past the return to the code after this block, with id still holding the
    // resource id whose lookup came back null. Reaching the return is the only way out that does
    // not throw.
    missingId: {
      // Lookups stop at the first null, so only the earliest missing view in this order is
      // reported. For example, if both fl_load and tv_watch are absent, the message names fl_load
      // only.
      id = R.id.fl_end;
      FrameLayout flEnd = ((FrameLayout) AppHelper.findViewByIdRecursive(id, rootView));
      if (flEnd == null) {
        break missingId;
      }

      id = R.id.fl_load;
      FrameLayout flLoad = ((FrameLayout) AppHelper.findViewByIdRecursive(id, rootView));
      if (flLoad == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView16To9 ivCover = ((ImageView16To9) AppHelper.findViewByIdRecursive(id, rootView));
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = ((ImageView) AppHelper.findViewByIdRecursive(id, rootView));
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_play;
      ImageView ivFullscreenPlay = ((ImageView) AppHelper.findViewByIdRecursive(id, rootView));
      if (ivFullscreenPlay == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_snapshot;
      ImageView ivFullscreenSnapshot = ((ImageView) AppHelper.findViewByIdRecursive(id, rootView));
      if (ivFullscreenSnapshot == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_voice;
      ImageView ivFullscreenVoice = ((ImageView) AppHelper.findViewByIdRecursive(id, rootView));
      if (ivFullscreenVoice == null) {
        break missingId;
      }

      id = R.id.iv_no_wifi_close;
      ImageView ivNoWifiClose = ((ImageView) AppHelper.findViewByIdRecursive(id, rootView));
      if (ivNoWifiClose == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ((ImageView) AppHelper.findViewByIdRecursive(id, rootView));
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_screenshot;
      ImageView ivScreenshot = ((ImageView) AppHelper.findViewByIdRecursive(id, rootView));
      if (ivScreenshot == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      ImageView ivSound = ((ImageView) AppHelper.findViewByIdRecursive(id, rootView));
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.layout_fullscreen;
      LinearLayout layoutFullscreen = ((LinearLayout) AppHelper.findViewByIdRecursive(id, rootView));
      if (layoutFullscreen == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ((LinearLayout) AppHelper.findViewByIdRecursive(id, rootView));
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ((LinearLayout) AppHelper.findViewByIdRecursive(id, rootView));
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ((LinearLayout) AppHelper.findViewByIdRecursive(id, rootView));
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_no_wifi;
      LinearLayout llNoWifi = ((LinearLayout) AppHelper.findViewByIdRecursive(id, rootView));
      if (llNoWifi == null) {
        break missingId;
      }

      id = R.id.pb_time;
      ProgressBar pbTime = ((ProgressBar) AppHelper.findViewByIdRecursive(id, rootView));
      if (pbTime == null) {
        break missingId;
      }

      id = R.id.progress;
      LottieAnimationView progress = ((LottieAnimationView) AppHelper.findViewByIdRecursive(id, rootView));
      if (progress == null) {
        break missingId;
      }

      id = R.id.pv_video;
      VideoView16to9 pvVideo = ((VideoView16to9) AppHelper.findViewByIdRecursive(id, rootView));
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.rl_play_content;
      RelativeLayout rlPlayContent = ((RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView));
      if (rlPlayContent == null) {
        break missingId;
      }

      id = R.id.rv_alarm_list;
      RecyclerView rvAlarmList = ((RecyclerView) AppHelper.findViewByIdRecursive(id, rootView));
      if (rvAlarmList == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ((TextView) AppHelper.findViewByIdRecursive(id, rootView));
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_no_wifi_title;
      TextView tvNoWifiTitle = ((TextView) AppHelper.findViewByIdRecursive(id, rootView));
      if (tvNoWifiTitle == null) {
        break missingId;
      }

      id = R.id.tv_watch;
      TextView tvWatch = ((TextView) AppHelper.findViewByIdRecursive(id, rootView));
      if (tvWatch == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned non-null views.
      return new ActivityAlertDetailBinding((FrameLayout) rootView, flEnd, flLoad, ivCover, ivFullscreen,
          ivFullscreenPlay, ivFullscreenSnapshot, ivFullscreenVoice, ivNoWifiClose, ivPlayPause, ivScreenshot,
          ivSound, layoutFullscreen, llContent, llEmpty, llLoading, llNoWifi, pbTime, progress, pvVideo,
          rlPlayContent, rvAlarmList, tvEnd, tvNoWifiTitle, tvWatch);
    }
    // Example: if the layout lacked ll_empty, the lookups for fl_end through ll_content succeed
    // and the check breaks out with id equal to R.id.ll_empty. The message then ends with that
    // id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a resource or inflation exception, so any handler
    // for a broken layout has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
