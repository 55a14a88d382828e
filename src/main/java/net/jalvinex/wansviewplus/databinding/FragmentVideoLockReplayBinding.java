/*
 * Wraps the view tree of fragment_video_lock_replay, whose root must be a FrameLayout, and holds
 * typed, final references to 34 of its child views. Callers reach the replay screen's buttons,
 * containers, time axis, video view and labels through these fields without repeated lookups. Both
 * inflate overloads build the tree and hand it to bind, and bind can also wrap a tree built
 * elsewhere. bind looks up every id in a fixed order and calls the private constructor only once
 * all 34 are found; the first missing id aborts with a NullPointerException naming it. Nothing
 * changes after construction.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.camera.ImageViewVertical;
import net.jalvinex.wansviewplus.support.customview.video.VideoViewVlcVertical;

import app.ui.view.AppHelper;

import androidx.viewbinding.ViewBinding;

/**
 * Holds no state besides the references set once in the constructor. Every public field is final
 * and has already been null-checked in bind, so code using these views needs no null checks of its
 * own.
 */
public final class FragmentVideoLockReplayBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * FrameLayout. bind casts the given view to this type, so a root of any other class fails there
   * with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCloudBuy;

  @NonNull
  public final AppCompatButton btnCloudJoin;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnDeleteDay;

  @NonNull
  public final AppCompatButton btnDownload;

  @NonNull
  public final FrameLayout flLanRefresh;

  /**
   * A ConstraintLayout helper that arranges the views it references and draws no content of its
   * own. It is still looked up like any other child, so it must be present in the layout.
   */
  @NonNull
  public final Flow flow;

  /**
   * A ConstraintLayout Group applies the visibility or elevation set on it to every view it
   * references, so toggling it shows or hides those views together.
   */
  @NonNull
  public final Group groupCloudAction;

  @NonNull
  public final ImageView ivCloudImage;

  /**
   * Declared with the custom ImageViewVertical type. The layout must use that class, or a
   * subclass, for iv_cover, or the cast in bind throws.
   */
  @NonNull
  public final ImageViewVertical ivCover;

  @NonNull
  public final ImageView ivFullscreenDelete;

  @NonNull
  public final ImageView ivFullscreenDownload;

  @NonNull
  public final ImageView ivFullscreenMute;

  @NonNull
  public final ImageView ivFullscreenPlay;

  @NonNull
  public final ImageView ivFullscreenSnapshot;

  @NonNull
  public final FrameLayout layoutActionMore;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutDownload;

  @NonNull
  public final ConstraintLayout layoutPlay;

  /**
   * Same rule as ivCover: layout_video must be a VideoViewVlcVertical or a subclass, because bind
   * casts to that type.
   */
  @NonNull
  public final VideoViewVlcVertical layoutVideo;

  @NonNull
  public final LinearLayout llCloudEmpty;

  @NonNull
  public final LinearLayout llCloudNotJoin;

  @NonNull
  public final LinearLayout llMiddleDate;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llTfEmpty;

  @NonNull
  public final LinearLayout llTfNotLan;

  /**
   * Looked up by the id replayTimeAxisView, which unlike the other ids is not snake_case. Renaming
   * the id in the layout needs the matching change to the lookup in bind.
   */
  @NonNull
  public final ReplayTimeAxisView replayTimeAxisView;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final TextView tvCloudIntroduction;

  @NonNull
  public final TextView tvCloudNoteContent;

  @NonNull
  public final TextView tvCloudNoteTitle;

  /**
   * tvMiddleDate and tvProgressHint are typed AppCompatTextView, while the other labels are plain
   * TextView. The casts in bind therefore require the layout to produce that class for these two
   * ids.
   */
  @NonNull
  public final AppCompatTextView tvMiddleDate;

  @NonNull
  public final AppCompatTextView tvProgressHint;

  @NonNull
  public final TextView tvTfError;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null. Many
   * parameters share a type, so the argument order must match the call at the end of bind exactly;
   * a swap would compile without any error.
   */
  private FragmentVideoLockReplayBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnCloudBuy, @NonNull AppCompatButton btnCloudJoin,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatButton btnDeleteDay,
      @NonNull AppCompatButton btnDownload, @NonNull FrameLayout flLanRefresh,
      @NonNull Flow flow, @NonNull Group groupCloudAction, @NonNull ImageView ivCloudImage,
      @NonNull ImageViewVertical ivCover, @NonNull ImageView ivFullscreenDelete,
      @NonNull ImageView ivFullscreenDownload, @NonNull ImageView ivFullscreenMute,
      @NonNull ImageView ivFullscreenPlay, @NonNull ImageView ivFullscreenSnapshot,
      @NonNull FrameLayout layoutActionMore, @NonNull LinearLayout layoutDelete,
      @NonNull LinearLayout layoutDownload, @NonNull ConstraintLayout layoutPlay,
      @NonNull VideoViewVlcVertical layoutVideo, @NonNull LinearLayout llCloudEmpty,
      @NonNull LinearLayout llCloudNotJoin, @NonNull LinearLayout llMiddleDate,
      @NonNull LinearLayout llProgress, @NonNull LinearLayout llTfEmpty,
      @NonNull LinearLayout llTfNotLan, @NonNull ReplayTimeAxisView replayTimeAxisView,
      @NonNull RelativeLayout rlDate, @NonNull TextView tvCloudIntroduction,
      @NonNull TextView tvCloudNoteContent, @NonNull TextView tvCloudNoteTitle,
      @NonNull AppCompatTextView tvMiddleDate, @NonNull AppCompatTextView tvProgressHint,
      @NonNull TextView tvTfError) {
    this.rootView = rootView;
    this.btnCloudBuy = btnCloudBuy;
    this.btnCloudJoin = btnCloudJoin;
    this.btnDelete = btnDelete;
    this.btnDeleteDay = btnDeleteDay;
    this.btnDownload = btnDownload;
    this.flLanRefresh = flLanRefresh;
    this.flow = flow;
    this.groupCloudAction = groupCloudAction;
    this.ivCloudImage = ivCloudImage;
    this.ivCover = ivCover;
    this.ivFullscreenDelete = ivFullscreenDelete;
    this.ivFullscreenDownload = ivFullscreenDownload;
    this.ivFullscreenMute = ivFullscreenMute;
    this.ivFullscreenPlay = ivFullscreenPlay;
    this.ivFullscreenSnapshot = ivFullscreenSnapshot;
    this.layoutActionMore = layoutActionMore;
    this.layoutDelete = layoutDelete;
    this.layoutDownload = layoutDownload;
    this.layoutPlay = layoutPlay;
    this.layoutVideo = layoutVideo;
    this.llCloudEmpty = llCloudEmpty;
    this.llCloudNotJoin = llCloudNotJoin;
    this.llMiddleDate = llMiddleDate;
    this.llProgress = llProgress;
    this.llTfEmpty = llTfEmpty;
    this.llTfNotLan = llTfNotLan;
    this.replayTimeAxisView = replayTimeAxisView;
    this.rlDate = rlDate;
    this.tvCloudIntroduction = tvCloudIntroduction;
    this.tvCloudNoteContent = tvCloudNoteContent;
    this.tvCloudNoteTitle = tvCloudNoteTitle;
    this.tvMiddleDate = tvMiddleDate;
    this.tvProgressHint = tvProgressHint;
    this.tvTfError = tvTfError;
  }

  /**
   * Returns the same FrameLayout that was given to bind, so attaching or removing it changes the
   * live view tree.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the returned root is detached. With no parent,
   * LayoutInflater does not turn the root's layout_ attributes into layout params, so the caller
   * supplies params when adding it.
   */
  @NonNull
  public static FragmentVideoLockReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to LayoutInflater only to build matching layout params. Attaching is done
   * separately below, so bind receives the same root in both cases.
   */
  @NonNull
  public static FragmentVideoLockReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent,
    // which is what bind casts to FrameLayout.
    View root = inflater.inflate(R.layout.fragment_video_lock_replay, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException. When it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that holds all 34 ids. rootView must be the FrameLayout root itself, not a
   * descendant, because it is cast and then returned by getRoot.
   */
  @NonNull
  public static FragmentVideoLockReplayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    // Labeled block used as a structured jump: a failed lookup breaks out to the error path below,
    // and a full pass returns from inside, so the code after the block runs only on failure.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that was
      // not found.
      id = R.id.btn_cloud_buy;
      // A null result counts as missing. A view found with a different class throws
      // ClassCastException here instead of reaching the missing-view message.
      AppCompatButton btnCloudBuy = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnCloudBuy == null) {
        break missingId;
      }

      id = R.id.btn_cloud_join;
      AppCompatButton btnCloudJoin = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnCloudJoin == null) {
        break missingId;
      }

      // The lookup order only decides which id is reported when several are missing. For example,
      // if both btn_delete and tv_tf_error are absent, btn_delete is named.
      id = R.id.btn_delete;
      AppCompatButton btnDelete = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_delete_day;
      AppCompatButton btnDeleteDay = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnDeleteDay == null) {
        break missingId;
      }

      id = R.id.btn_download;
      AppCompatButton btnDownload = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.fl_lan_refresh;
      FrameLayout flLanRefresh = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (flLanRefresh == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = (Flow) AppHelper.findViewByIdRecursive(id, rootView);
      if (flow == null) {
        break missingId;
      }

      id = R.id.group_cloud_action;
      Group groupCloudAction = (Group) AppHelper.findViewByIdRecursive(id, rootView);
      if (groupCloudAction == null) {
        break missingId;
      }

      id = R.id.iv_cloud_image;
      ImageView ivCloudImage = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivCloudImage == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageViewVertical ivCover = (ImageViewVertical) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_delete;
      ImageView ivFullscreenDelete = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivFullscreenDelete == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_download;
      ImageView ivFullscreenDownload = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivFullscreenDownload == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_mute;
      ImageView ivFullscreenMute = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivFullscreenMute == null) {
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

      id = R.id.layout_action_more;
      FrameLayout layoutActionMore = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutActionMore == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      LinearLayout layoutDelete = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_download;
      LinearLayout layoutDownload = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.layout_play;
      ConstraintLayout layoutPlay = (ConstraintLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutPlay == null) {
        break missingId;
      }

      id = R.id.layout_video;
      VideoViewVlcVertical layoutVideo = (VideoViewVlcVertical) AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.ll_cloud_empty;
      LinearLayout llCloudEmpty = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llCloudEmpty == null) {
        break missingId;
      }

      id = R.id.ll_cloud_not_join;
      LinearLayout llCloudNotJoin = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llCloudNotJoin == null) {
        break missingId;
      }

      id = R.id.ll_middle_date;
      LinearLayout llMiddleDate = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llMiddleDate == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.ll_tf_empty;
      LinearLayout llTfEmpty = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llTfEmpty == null) {
        break missingId;
      }

      id = R.id.ll_tf_not_lan;
      LinearLayout llTfNotLan = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llTfNotLan == null) {
        break missingId;
      }

      id = R.id.replayTimeAxisView;
      ReplayTimeAxisView replayTimeAxisView = (ReplayTimeAxisView) AppHelper.findViewByIdRecursive(id, rootView);
      if (replayTimeAxisView == null) {
        break missingId;
      }

      id = R.id.rl_date;
      RelativeLayout rlDate = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (rlDate == null) {
        break missingId;
      }

      id = R.id.tv_cloud_introduction;
      TextView tvCloudIntroduction = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvCloudIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_cloud_note_content;
      TextView tvCloudNoteContent = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvCloudNoteContent == null) {
        break missingId;
      }

      id = R.id.tv_cloud_note_title;
      TextView tvCloudNoteTitle = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvCloudNoteTitle == null) {
        break missingId;
      }

      id = R.id.tv_middle_date;
      AppCompatTextView tvMiddleDate = (AppCompatTextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvMiddleDate == null) {
        break missingId;
      }

      id = R.id.tv_progress_hint;
      AppCompatTextView tvProgressHint = (AppCompatTextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvProgressHint == null) {
        break missingId;
      }

      id = R.id.tv_tf_error;
      TextView tvTfError = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTfError == null) {
        break missingId;
      }

      // Reached only when all 34 lookups succeed. Because the root cast happens here, a root that
      // is not a FrameLayout fails only after every child was found.
      return new FragmentVideoLockReplayBinding((FrameLayout) rootView, btnCloudBuy, btnCloudJoin,
          btnDelete, btnDeleteDay, btnDownload, flLanRefresh, flow, groupCloudAction, ivCloudImage,
          ivCover, ivFullscreenDelete, ivFullscreenDownload, ivFullscreenMute, ivFullscreenPlay,
          ivFullscreenSnapshot, layoutActionMore, layoutDelete, layoutDownload, layoutPlay,
          layoutVideo, llCloudEmpty, llCloudNotJoin, llMiddleDate, llProgress, llTfEmpty,
          llTfNotLan, replayTimeAxisView, rlDate, tvCloudIntroduction, tvCloudNoteContent,
          tvCloudNoteTitle, tvMiddleDate, tvProgressHint, tvTfError);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // For example, a layout lacking btn_download passes the first four checks, breaks with id
    // equal to R.id.btn_download, and reports a name ending in id/btn_download.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no binding ever exists with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
