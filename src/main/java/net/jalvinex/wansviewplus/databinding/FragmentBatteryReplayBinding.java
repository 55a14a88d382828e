/*
 * Gives typed access to the views of the fragment_battery_replay layout: cloud buy/join buttons,
 * empty and not-joined panels, delete and download frames, a date bar, a Lottie animation, a
 * ReplayTimeAxisView and bottom hint texts. inflate builds the tree and calls bind, which looks up
 * twenty-one views in a fixed order. bind then passes them, with the root, to a private
 * constructor that stores each in a public final field. A missing view stops the lookups and
 * throws a NullPointerException naming its id. The root field and getRoot both refer to the bound
 * root, which is never searched for.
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;

import app.ui.view.AppHelper;

public final class FragmentBatteryReplayBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final AppCompatButton btnCloudBuy;

  public final AppCompatButton btnCloudJoin;

  /**
   * Declared as ConstraintLayout, and bind casts the looked-up view to that type. A layout whose
   * fl_bottom_time is a different class would make bind throw ClassCastException.
   */
  public final ConstraintLayout flBottomTime;

  public final FrameLayout flContentBottom;

  public final FrameLayout flDelete;

  public final FrameLayout flDownload;

  public final ImageView ivCloudImage;

  /**
   * Typed as the Lottie library's LottieAnimationView, so the layout must declare that exact class
   * or a subclass for the cast in bind to succeed.
   */
  public final LottieAnimationView lavScale;

  /**
   * Typed as ConstraintLayout, like rlBottomNormal. The field type, the cast in bind and the
   * layout must stay in step when the layout changes.
   */
  public final ConstraintLayout llBottomReplay;

  public final LinearLayout llCloudEmpty;

  public final LinearLayout llCloudNotJoin;

  public final LinearLayout llMiddleDate;

  public final LinearLayout llPlayRoot;

  /**
   * Typed as ReplayTimeAxisView. bind's cast requires the layout to declare that view class or a
   * subclass for the replay_time id.
   */
  public final ReplayTimeAxisView replayTime;

  public final ConstraintLayout rlBottomNormal;

  public final RelativeLayout rlMiddleDate;

  /**
   * Holds the same object as rootView, because bind assigns the root directly instead of looking
   * up an id.
   */
  public final LinearLayout root;

  public final TextView tvCloudIntroduction;

  public final TextView tvCloudNoteContent;

  public final TextView tvCloudNoteTitle;

  public final TextView tvMiddleDate;

  public final TextView tvReplayBottomHint;

  public static FragmentBatteryReplayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false; attaching is done by the addView that
   * follows. attachToParent true therefore needs a non-null parent.
   */
  public static FragmentBatteryReplayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_battery_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * All twenty-three arguments are matched by position, and many share a type (six LinearLayouts,
   * five TextViews, three ConstraintLayouts, three FrameLayouts). Reordering them here or in bind
   * would swap fields without a compile error.
   */
  private FragmentBatteryReplayBinding(LinearLayout rootView, AppCompatButton btnCloudBuy,
      AppCompatButton btnCloudJoin, ConstraintLayout flBottomTime, FrameLayout flContentBottom,
      FrameLayout flDelete, FrameLayout flDownload, ImageView ivCloudImage,
      LottieAnimationView lavScale, ConstraintLayout llBottomReplay, LinearLayout llCloudEmpty,
      LinearLayout llCloudNotJoin, LinearLayout llMiddleDate, LinearLayout llPlayRoot,
      ReplayTimeAxisView replayTime, ConstraintLayout rlBottomNormal, RelativeLayout rlMiddleDate,
      LinearLayout root, TextView tvCloudIntroduction, TextView tvCloudNoteContent,
      TextView tvCloudNoteTitle, TextView tvMiddleDate, TextView tvReplayBottomHint) {
    this.rootView = rootView;
    this.btnCloudBuy = btnCloudBuy;
    this.btnCloudJoin = btnCloudJoin;
    this.flBottomTime = flBottomTime;
    this.flContentBottom = flContentBottom;
    this.flDelete = flDelete;
    this.flDownload = flDownload;
    this.ivCloudImage = ivCloudImage;
    this.lavScale = lavScale;
    this.llBottomReplay = llBottomReplay;
    this.llCloudEmpty = llCloudEmpty;
    this.llCloudNotJoin = llCloudNotJoin;
    this.llMiddleDate = llMiddleDate;
    this.llPlayRoot = llPlayRoot;
    this.replayTime = replayTime;
    this.rlBottomNormal = rlBottomNormal;
    this.rlMiddleDate = rlMiddleDate;
    this.root = root;
    this.tvCloudIntroduction = tvCloudIntroduction;
    this.tvCloudNoteContent = tvCloudNoteContent;
    this.tvCloudNoteTitle = tvCloudNoteTitle;
    this.tvMiddleDate = tvMiddleDate;
    this.tvReplayBottomHint = tvReplayBottomHint;
  }

  public static FragmentBatteryReplayBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // Lookups run in the order written, and the first miss ends them. Example: if the first
    // fifteen are found but rl_middle_date is not, id holds R.id.rl_middle_date at the break. The
    // five remaining text views are then never searched, and the exception names rl_middle_date.
    missingId: {
      id = R.id.btn_cloud_buy;
      AppCompatButton btnCloudBuy = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnCloudBuy == null) {
        break missingId;
      }

      id = R.id.btn_cloud_join;
      AppCompatButton btnCloudJoin = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnCloudJoin == null) {
        break missingId;
      }

      id = R.id.fl_bottom_time;
      ConstraintLayout flBottomTime = (ConstraintLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (flBottomTime == null) {
        break missingId;
      }

      id = R.id.fl_content_bottom;
      FrameLayout flContentBottom = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (flContentBottom == null) {
        break missingId;
      }

      id = R.id.fl_delete;
      FrameLayout flDelete = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.fl_download;
      FrameLayout flDownload = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (flDownload == null) {
        break missingId;
      }

      id = R.id.iv_cloud_image;
      ImageView ivCloudImage = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivCloudImage == null) {
        break missingId;
      }

      id = R.id.lav_scale;
      LottieAnimationView lavScale = (LottieAnimationView) AppHelper.findViewByIdRecursive(id, rootView);
      if (lavScale == null) {
        break missingId;
      }

      id = R.id.ll_bottom_replay;
      ConstraintLayout llBottomReplay = (ConstraintLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llBottomReplay == null) {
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

      id = R.id.ll_play_root;
      LinearLayout llPlayRoot = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llPlayRoot == null) {
        break missingId;
      }

      id = R.id.replay_time;
      ReplayTimeAxisView replayTime = (ReplayTimeAxisView) AppHelper.findViewByIdRecursive(id, rootView);
      if (replayTime == null) {
        break missingId;
      }

      id = R.id.rl_bottom_normal;
      ConstraintLayout rlBottomNormal = (ConstraintLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (rlBottomNormal == null) {
        break missingId;
      }

      id = R.id.rl_middle_date;
      RelativeLayout rlMiddleDate = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (rlMiddleDate == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps the previous value. If rootView is not a LinearLayout,
      // this cast throws ClassCastException before the remaining lookups run.
      LinearLayout root = (LinearLayout) rootView;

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
      TextView tvMiddleDate = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvMiddleDate == null) {
        break missingId;
      }

      id = R.id.tv_replay_bottom_hint;
      TextView tvReplayBottomHint = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvReplayBottomHint == null) {
        break missingId;
      }

      // This is reached only after every lookup returned non-null, so the constructor never
      // receives a null view.
      return new FragmentBatteryReplayBinding((LinearLayout) rootView, btnCloudBuy, btnCloudJoin,
          flBottomTime, flContentBottom, flDelete, flDownload, ivCloudImage, lavScale,
          llBottomReplay, llCloudEmpty, llCloudNotJoin, llMiddleDate, llPlayRoot, replayTime,
          rlBottomNormal, rlMiddleDate, root, tvCloudIntroduction, tvCloudNoteContent,
          tvCloudNoteTitle, tvMiddleDate, tvReplayBottomHint);
    }
    // getResourceName yields the package:type/entry form, for example package:id/tv_middle_date.
    // The message therefore shows the entry name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
