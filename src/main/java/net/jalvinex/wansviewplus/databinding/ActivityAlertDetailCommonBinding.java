/*
 * Gives typed access to the views of the activity_alert_detail_common layout. It covers the same
 * playback, loading, empty, no-wifi and list views as the alert detail binding, plus date and
 * filter controls. inflate produces the layout root and passes it to bind. bind finds 31 required
 * views below that root, checks each for null and casts it, then passes all of them with the root
 * to the private constructor. A missing view aborts with a NullPointerException carrying its
 * resource name. Because construction only happens after every check passes, each public field of
 * a returned binding is non-null.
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
 * Many field names match those of ActivityAlertDetailBinding, but the two classes share no type
 * beyond ViewBinding. Code written against one binding cannot be given the other.
 */
public final class ActivityAlertDetailCommonBinding implements ViewBinding {
    /**
     * Held privately and exposed by getRoot. Typed LinearLayout because bind casts the root it
     * receives to LinearLayout when building the instance.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flEnd;

    @NonNull
    public final FrameLayout flLoad;

    @NonNull
    public final ImageView16To9 ivCover;

    @NonNull
    public final ImageView ivDateArrow;

    @NonNull
    public final ImageView ivFilterArrow;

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
    public final LinearLayout llDate;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final LinearLayout llFilter;

    @NonNull
    public final LinearLayout llFilterContent;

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
    public final TextView tvDate;

    @NonNull
    public final TextView tvEnd;

    @NonNull
    public final TextView tvFilter;

    @NonNull
    public final TextView tvNoWifiTitle;

    @NonNull
    public final TextView tvWatch;

    /**
     * Returns the exact view given to bind. For a binding made by inflate, that is the freshly
     * inflated root of activity_alert_detail_common.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }

  /**
   * Same as calling the three-argument overload with a null parent and no attach. The root's
   * layout_ attributes then produce no LayoutParams, because LayoutInflater needs a parent for
   * that.
   */
  @NonNull
  public static ActivityAlertDetailCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertDetailCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. This lets
    // LayoutInflater derive LayoutParams from parent while leaving the decision to add the view to
    // the lines below.
    View root = inflater.inflate(R.layout.activity_alert_detail_common, parent, false);
    // parent may be null only when attachToParent is false. Otherwise addView is invoked on a null
    // reference before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already inside parent when bind runs, so a missing-view failure leaves an
    // attached but unbound layout behind.
    return bind(root);
  }

  private ActivityAlertDetailCommonBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flEnd,
      @NonNull FrameLayout flLoad, @NonNull ImageView16To9 ivCover, @NonNull ImageView ivDateArrow,
      @NonNull ImageView ivFilterArrow, @NonNull ImageView ivFullscreen, @NonNull ImageView ivFullscreenPlay,
      @NonNull ImageView ivFullscreenSnapshot, @NonNull ImageView ivFullscreenVoice,
      @NonNull ImageView ivNoWifiClose, @NonNull ImageView ivPlayPause, @NonNull ImageView ivScreenshot,
      @NonNull ImageView ivSound, @NonNull LinearLayout layoutFullscreen, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llEmpty, @NonNull LinearLayout llFilter,
      @NonNull LinearLayout llFilterContent, @NonNull LinearLayout llLoading, @NonNull LinearLayout llNoWifi,
      @NonNull ProgressBar pbTime, @NonNull LottieAnimationView progress, @NonNull VideoView16to9 pvVideo,
      @NonNull RelativeLayout rlPlayContent, @NonNull RecyclerView rvAlarmList, @NonNull TextView tvDate,
      @NonNull TextView tvEnd, @NonNull TextView tvFilter, @NonNull TextView tvNoWifiTitle,
      @NonNull TextView tvWatch) {
    this.rootView = rootView;
    this.flEnd = flEnd;
    this.flLoad = flLoad;
    this.ivCover = ivCover;
    this.ivDateArrow = ivDateArrow;
    this.ivFilterArrow = ivFilterArrow;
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
    this.llDate = llDate;
    this.llEmpty = llEmpty;
    this.llFilter = llFilter;
    this.llFilterContent = llFilterContent;
    this.llLoading = llLoading;
    this.llNoWifi = llNoWifi;
    this.pbTime = pbTime;
    this.progress = progress;
    this.pvVideo = pvVideo;
    this.rlPlayContent = rlPlayContent;
    this.rvAlarmList = rvAlarmList;
    this.tvDate = tvDate;
    this.tvEnd = tvEnd;
    this.tvFilter = tvFilter;
    this.tvNoWifiTitle = tvNoWifiTitle;
    this.tvWatch = tvWatch;
  }

  /**
   * Works on any view whose subtree contains all 31 ids, whether or not it was produced by
   * inflate. A non-LinearLayout root passes every lookup and then fails with ClassCastException at
   * construction. A view found under an id but of another class fails at its own cast, before the
   * null check.
   */
  @NonNull
  public static ActivityAlertDetailCommonBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // A break leaves this block with id set to the failing lookup's resource id, skipping the
    // return and landing on the name lookup and throw below.
    missingId: {
      // The order of these lookups decides which missing view is named. Lookups stop at the first
      // null, so later ids are never checked once one is absent.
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

      // The date and filter lookups are interleaved with the shared views, not grouped at the end.
      // A layout missing only a date or filter view therefore fails partway through the sequence.
      id = R.id.iv_date_arrow;
      ImageView ivDateArrow = ((ImageView) AppHelper.findViewByIdRecursive(id, rootView));
      if (ivDateArrow == null) {
        break missingId;
      }

      id = R.id.iv_filter_arrow;
      ImageView ivFilterArrow = ((ImageView) AppHelper.findViewByIdRecursive(id, rootView));
      if (ivFilterArrow == null) {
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

      id = R.id.ll_date;
      LinearLayout llDate = ((LinearLayout) AppHelper.findViewByIdRecursive(id, rootView));
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ((LinearLayout) AppHelper.findViewByIdRecursive(id, rootView));
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ((LinearLayout) AppHelper.findViewByIdRecursive(id, rootView));
      if (llFilter == null) {
        break missingId;
      }

      // Example: if ll_filter_content were absent, the eighteen lookups from fl_end through
      // ll_filter succeed, this call returns null, and the break leaves id as
      // R.id.ll_filter_content for the message.
      id = R.id.ll_filter_content;
      LinearLayout llFilterContent = ((LinearLayout) AppHelper.findViewByIdRecursive(id, rootView));
      if (llFilterContent == null) {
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

      id = R.id.tv_date;
      TextView tvDate = ((TextView) AppHelper.findViewByIdRecursive(id, rootView));
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ((TextView) AppHelper.findViewByIdRecursive(id, rootView));
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ((TextView) AppHelper.findViewByIdRecursive(id, rootView));
      if (tvFilter == null) {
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

      // Reached only when all 31 lookups succeeded. The remaining cast of the root to LinearLayout
      // is the last check that can fail.
      return new ActivityAlertDetailCommonBinding((LinearLayout) rootView, flEnd, flLoad, ivCover, ivDateArrow,
          ivFilterArrow, ivFullscreen, ivFullscreenPlay, ivFullscreenSnapshot, ivFullscreenVoice, ivNoWifiClose,
          ivPlayPause, ivScreenshot, ivSound, layoutFullscreen, llContent, llDate, llEmpty, llFilter,
          llFilterContent, llLoading, llNoWifi, pbTime, progress, pvVideo, rlPlayContent, rvAlarmList, tvDate,
          tvEnd, tvFilter, tvNoWifiTitle, tvWatch);
    }
    // getResourceName gives the id's full name in package:type/entry form, so the message
    // identifies the exact view id in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a caller that wants to survive a layout
    // without these views has to catch that type around inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
