/*
 * Binds the ringing visitor call layout, whose root is a ConstraintLayout. It holds final
 * references to twelve views: plain images and text views, an ImageView16To9, a VideoView4to3, a
 * LottieAnimationView and a FrameLayout. Both inflate overloads inflate the layout detached,
 * optionally add it to the parent, and hand the root to bind. bind checks each id in a fixed order
 * and builds the object only when every view exists. Otherwise it throws a NullPointerException
 * that names the first absent resource.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityVisitorCallRingBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAccept;

  @NonNull
  public final ImageView16To9 ivCover;

  @NonNull
  public final ImageView ivDecline;

  @NonNull
  public final FrameLayout ivThumbnail;

  @NonNull
  public final VideoView4to3 layoutVideo;

  @NonNull
  public final LottieAnimationView llProgress;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public static ActivityVisitorCallRingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitorCallRingBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attaching is done by addView when requested, so bind always
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_visitor_call_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored by bind, cast to ConstraintLayout there.
    return rootView;
  }

  private ActivityVisitorCallRingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAccept, @NonNull ImageView16To9 ivCover, @NonNull ImageView ivDecline,
      @NonNull FrameLayout ivThumbnail, @NonNull VideoView4to3 layoutVideo,
      @NonNull LottieAnimationView llProgress, @NonNull TextView textView2,
      @NonNull TextView textView6, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAccept = ivAccept;
    this.ivCover = ivCover;
    this.ivDecline = ivDecline;
    this.ivThumbnail = ivThumbnail;
    this.layoutVideo = layoutVideo;
    this.llProgress = llProgress;
    this.textView2 = textView2;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ActivityVisitorCallRingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Twelve lookups run in this order. The id is updated before each one, so a break carries the
    // resource of the first null view into the error below.
    missingId: {
      id = R.id.iv_accept;
      ImageView ivAccept = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // The view under iv_cover must be an ImageView16To9 or a subclass of it, otherwise the cast
      // throws ClassCastException instead of the missing-view error.
      ImageView16To9 ivCover = (ImageView16To9)AppHelper.findViewByIdRecursive(id, rootView);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_decline;
      ImageView ivDecline = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (ivDecline == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      // The view with id iv_thumbnail is typed as a FrameLayout, so the layout must place a
      // FrameLayout, or a subclass, under this id for the cast to pass.
      FrameLayout ivThumbnail = (FrameLayout)AppHelper.findViewByIdRecursive(id, rootView);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.layout_video;
      // Requires a VideoView4to3 under layout_video. A plain view with this id would fail the
      // cast, not the null check.
      VideoView4to3 layoutVideo = (VideoView4to3)AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      // Requires a LottieAnimationView under ll_progress. The null check only covers an absent id,
      // not a view of the wrong type.
      LottieAnimationView llProgress = (LottieAnimationView)AppHelper.findViewByIdRecursive(id, rootView);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTime == null) {
        break missingId;
      }

      // All twelve views are non-null by this point. The remaining failure is the ConstraintLayout
      // cast of the root.
      return new ActivityVisitorCallRingBinding((ConstraintLayout) rootView, ivAccept, ivCover,
          ivDecline, ivThumbnail, layoutVideo, llProgress, textView2, textView6, textView8,
          textView9, tvName, tvTime);
    }
    // Turns the numeric id left by the break into a readable package:type/entry name, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
