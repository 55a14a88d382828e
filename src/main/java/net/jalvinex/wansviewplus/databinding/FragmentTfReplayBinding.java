/*
 * Binds the views of the fragment_tf_replay layout to typed final fields, so a fragment can reach
 * them without repeated lookups. Every instance is built by bind, which both inflate overloads
 * call after inflating the layout without attaching it through the inflater. bind looks up each
 * required child by id, and the private constructor receives the views only when all of them were
 * found. A missing child ends construction with a NullPointerException naming the resource, so a
 * binding never holds a null view. The root must be a LinearLayout and is exposed both through
 * getRootLayout and as the public field root.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

/**
 * Every field is set once in the private constructor and never reassigned, so a binding is fixed
 * after bind returns.
 */
public final class FragmentTfReplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout flBottomTime;

  @NonNull
  public final FrameLayout flContentBottom;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final FrameLayout flDownload;

  @NonNull
  public final FrameLayout flLanRefresh;

  @NonNull
  public final LottieAnimationView lavScale;

  @NonNull
  public final ConstraintLayout llBottomReplay;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llMiddleDate;

  @NonNull
  public final LinearLayout llPlayRoot;

  @NonNull
  public final LinearLayout llTfEmpty;

  @NonNull
  public final LinearLayout llTfNotLan;

  @NonNull
  public final ReplayTimeAxisView replayTime;

  @NonNull
  public final ConstraintLayout rlBottomNormal;

  @NonNull
  public final RelativeLayout rlMiddleDate;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvMiddleDate;

  @NonNull
  public final TextView tvReplayBottomHint;

  @NonNull
  public final TextView tvTfError;

  @NonNull
  public static FragmentTfReplayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives the inflated view no parent layout params; the caller
    // attaches it later.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, widened to View as ViewBinding requires.
    return getRootLayout();
  }

  @NonNull
  public static FragmentTfReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true; the parent is passed
    // only so the inflater can build layout params for it, and any attaching is done by the
    // addView below.
    View view = inflater.inflate(R.layout.fragment_tf_replay, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException; the view is appended as the parent's last child.
      parent.addView(view);
    }
    // bind runs after the optional addView, so a missing child still throws after the view has
    // been added to parent.
    return bind(view);
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Makes no checks of its own; only bind calls it, and bind passes each view only after its
   * lookup came back non-null.
   */
  private FragmentTfReplayBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout flBottomTime, @NonNull FrameLayout flContentBottom,
      @NonNull FrameLayout flDelete, @NonNull FrameLayout flDownload,
      @NonNull FrameLayout flLanRefresh, @NonNull LottieAnimationView lavScale,
      @NonNull ConstraintLayout llBottomReplay, @NonNull LinearLayout llBottomView,
      @NonNull LinearLayout llMiddleDate, @NonNull LinearLayout llPlayRoot,
      @NonNull LinearLayout llTfEmpty, @NonNull LinearLayout llTfNotLan,
      @NonNull ReplayTimeAxisView replayTime, @NonNull ConstraintLayout rlBottomNormal,
      @NonNull RelativeLayout rlMiddleDate, @NonNull LinearLayout root,
      @NonNull TextView tvMiddleDate, @NonNull TextView tvReplayBottomHint,
      @NonNull TextView tvTfError) {
    this.rootView = rootView;
    this.flBottomTime = flBottomTime;
    this.flContentBottom = flContentBottom;
    this.flDelete = flDelete;
    this.flDownload = flDownload;
    this.flLanRefresh = flLanRefresh;
    this.lavScale = lavScale;
    this.llBottomReplay = llBottomReplay;
    this.llBottomView = llBottomView;
    this.llMiddleDate = llMiddleDate;
    this.llPlayRoot = llPlayRoot;
    this.llTfEmpty = llTfEmpty;
    this.llTfNotLan = llTfNotLan;
    this.replayTime = replayTime;
    this.rlBottomNormal = rlBottomNormal;
    this.rlMiddleDate = rlMiddleDate;
    this.root = root;
    this.tvMiddleDate = tvMiddleDate;
    this.tvReplayBottomHint = tvReplayBottomHint;
    this.tvTfError = tvTfError;
  }

  @NonNull
  public static FragmentTfReplayBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below it; id always
    // holds the failing lookup's id because it is reassigned just before each lookup.
    missingId: {
      id = R.id.fl_bottom_time;
      // The cast assumes the view under this id is a ConstraintLayout; a view of another type
      // throws ClassCastException rather than the missing-view error.
      ConstraintLayout flBottomTime = (ConstraintLayout) AppHelper.findChildViewById(id, rootView);
      if (flBottomTime == null) {
        break missingId;
      }

      id = R.id.fl_content_bottom;
      FrameLayout flContentBottom = (FrameLayout) AppHelper.findChildViewById(id, rootView);
      if (flContentBottom == null) {
        break missingId;
      }

      // Lookup order decides which id is reported: if both fl_delete and lav_scale are absent,
      // fl_delete is checked first, so its name is the one in the message.
      id = R.id.fl_delete;
      FrameLayout flDelete = (FrameLayout) AppHelper.findChildViewById(id, rootView);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.fl_download;
      FrameLayout flDownload = (FrameLayout) AppHelper.findChildViewById(id, rootView);
      if (flDownload == null) {
        break missingId;
      }

      id = R.id.fl_lan_refresh;
      FrameLayout flLanRefresh = (FrameLayout) AppHelper.findChildViewById(id, rootView);
      if (flLanRefresh == null) {
        break missingId;
      }

      id = R.id.lav_scale;
      LottieAnimationView lavScale = (LottieAnimationView) AppHelper.findChildViewById(id, rootView);
      if (lavScale == null) {
        break missingId;
      }

      id = R.id.ll_bottom_replay;
      ConstraintLayout llBottomReplay = (ConstraintLayout) AppHelper.findChildViewById(id, rootView);
      if (llBottomReplay == null) {
        break missingId;
      }

      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = (LinearLayout) AppHelper.findChildViewById(id, rootView);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.ll_middle_date;
      LinearLayout llMiddleDate = (LinearLayout) AppHelper.findChildViewById(id, rootView);
      if (llMiddleDate == null) {
        break missingId;
      }

      id = R.id.ll_play_root;
      LinearLayout llPlayRoot = (LinearLayout) AppHelper.findChildViewById(id, rootView);
      if (llPlayRoot == null) {
        break missingId;
      }

      id = R.id.ll_tf_empty;
      LinearLayout llTfEmpty = (LinearLayout) AppHelper.findChildViewById(id, rootView);
      if (llTfEmpty == null) {
        break missingId;
      }

      id = R.id.ll_tf_not_lan;
      LinearLayout llTfNotLan = (LinearLayout) AppHelper.findChildViewById(id, rootView);
      if (llTfNotLan == null) {
        break missingId;
      }

      id = R.id.replay_time;
      ReplayTimeAxisView replayTime = (ReplayTimeAxisView) AppHelper.findChildViewById(id, rootView);
      if (replayTime == null) {
        break missingId;
      }

      id = R.id.rl_bottom_normal;
      ConstraintLayout rlBottomNormal = (ConstraintLayout) AppHelper.findChildViewById(id, rootView);
      if (rlBottomNormal == null) {
        break missingId;
      }

      id = R.id.rl_middle_date;
      RelativeLayout rlMiddleDate = (RelativeLayout) AppHelper.findChildViewById(id, rootView);
      if (rlMiddleDate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after the earlier lookups have already succeeded. id is not
      // changed because nothing is looked up.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_middle_date;
      TextView tvMiddleDate = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvMiddleDate == null) {
        break missingId;
      }

      id = R.id.tv_replay_bottom_hint;
      TextView tvReplayBottomHint = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvReplayBottomHint == null) {
        break missingId;
      }

      id = R.id.tv_tf_error;
      TextView tvTfError = (TextView) AppHelper.findChildViewById(id, rootView);
      if (tvTfError == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned views; rootView is cast again and passed
      // twice, once as rootView and once as root.
      return new FragmentTfReplayBinding((LinearLayout) rootView, flBottomTime, flContentBottom,
          flDelete, flDownload, flLanRefresh, lavScale, llBottomReplay, llBottomView, llMiddleDate,
          llPlayRoot, llTfEmpty, llTfNotLan, replayTime, rlBottomNormal, rlMiddleDate, root,
          tvMiddleDate, tvReplayBottomHint, tvTfError);
    }
    // Reached only through break, so id is the id of the failing lookup; getResourceName gives the
    // full package:type/entry name, so a missing tv_tf_error yields a name ending in
    // id/tv_tf_error.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the message, so the caller learns which view is absent at
    // bind time instead of meeting a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
