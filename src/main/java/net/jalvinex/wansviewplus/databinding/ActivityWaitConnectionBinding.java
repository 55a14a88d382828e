/*
 * Binds the wait-connection layout, whose root is a RelativeLayout, and holds one image and four
 * text views as final public fields. The inflate overloads inflate the layout detached, add it to
 * a parent only when asked, and delegate to bind. bind finds each required view in turn and stops
 * at the first missing one. It reports that view by resource name in a NullPointerException, so no
 * partly filled binding is ever returned.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityWaitConnectionBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWait;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvTipOne;

  @NonNull
  public final TextView tvTipTwo;

  @NonNull
  public final TextView tvWaitUpTime;

  @NonNull
  public static ActivityWaitConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaitConnectionBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching. The explicit addView below is the only place
    // the root joins the parent.
    View root = inflater.inflate(R.layout.activity_wait_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root cast in bind. The views themselves are reached through the
    // public fields.
    return rootView;
  }

  private ActivityWaitConnectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWait, @NonNull TextView tvSecond, @NonNull TextView tvTipOne,
      @NonNull TextView tvTipTwo, @NonNull TextView tvWaitUpTime) {
    this.rootView = rootView;
    this.ivWait = ivWait;
    this.tvSecond = tvSecond;
    this.tvTipOne = tvTipOne;
    this.tvTipTwo = tvTipTwo;
    this.tvWaitUpTime = tvWaitUpTime;
  }

  @NonNull
  public static ActivityWaitConnectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups follow declaration order. For example, if tv_tip_one and tv_tip_two are both
    // absent, the message names tv_tip_one only.
    missingId: {
      id = R.id.iv_wait;
      ImageView ivWait = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (ivWait == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_tip_one;
      TextView tvTipOne = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTipOne == null) {
        break missingId;
      }

      id = R.id.tv_tip_two;
      TextView tvTipTwo = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTipTwo == null) {
        break missingId;
      }

      id = R.id.tv_wait_up_time;
      TextView tvWaitUpTime = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (tvWaitUpTime == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be a RelativeLayout, otherwise it throws
      // ClassCastException.
      return new ActivityWaitConnectionBinding((RelativeLayout) rootView, ivWait, tvSecond,
          tvTipOne, tvTipTwo, tvWaitUpTime);
    }
    // The id holds the last value set before the break, so the name reported is the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
