/*
 * Gives typed access to the views of one inbox alarm entry, rooted in a RelativeLayout. Either
 * inflate overload creates R.layout.layout_inbox_alarm and hands the root to bind. bind resolves
 * nine required views by ID and builds the instance through the private constructor. The first
 * missing view produces a NullPointerException naming its resource, so an instance never carries a
 * null reference.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class LayoutInboxAlarmBinding implements ViewBinding {
  /**
   * Root of the entry; bind casts the passed view to RelativeLayout before storing it here.
   */
  private final RelativeLayout rootView;

  /**
   * Held as ConstraintLayout, so the view under fl_pic is stored as that type.
   */
  public final ConstraintLayout flPic;

  public final ImageView ivDot;

  public final ImageView ivMore;

  public final ImageView ivThumbnail;

  public final LinearLayout llMore;

  public final RelativeLayout lytAlarmTime;

  public final RelativeLayout rlTop;

  public final TextView tvDate;

  public final TextView tvTittle;

  /**
   * Private; bind is the only caller, and it has already ruled out null for every view argument.
   */
  private LayoutInboxAlarmBinding(RelativeLayout rootView, ConstraintLayout flPic, ImageView ivDot,
      ImageView ivMore, ImageView ivThumbnail, LinearLayout llMore, RelativeLayout lytAlarmTime,
      RelativeLayout rlTop, TextView tvDate, TextView tvTittle) {
    this.rootView = rootView;
    this.flPic = flPic;
    this.ivDot = ivDot;
    this.ivMore = ivMore;
    this.ivThumbnail = ivThumbnail;
    this.llMore = llMore;
    this.lytAlarmTime = lytAlarmTime;
    this.rlTop = rlTop;
    this.tvDate = tvDate;
    this.tvTittle = tvTittle;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutInboxAlarmBinding inflate(LayoutInflater inflater) {
    // Detached inflation: a null parent gives the root no parent layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static LayoutInboxAlarmBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached, so root is this layout's own root. When attachToParent is true,
    // parent gets it through addView and must not be null.
    View root = inflater.inflate(R.layout.layout_inbox_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutInboxAlarmBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one ends the search.
    int id;
    // The labeled block holds the nine lookups; a break skips the constructor and drops to the
    // error path below.
    missingId: {
      id = R.id.fl_pic;
      ConstraintLayout flPic = AppHelper.findViewByIdRecursive(id, rootView);
      if (flPic == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      ImageView ivDot = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = AppHelper.findViewByIdRecursive(id, rootView);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.lyt_alarm_time;
      RelativeLayout lytAlarmTime = AppHelper.findViewByIdRecursive(id, rootView);
      if (lytAlarmTime == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = AppHelper.findViewByIdRecursive(id, rootView);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvDate == null) {
        break missingId;
      }

      // Last required view; only if this also resolves does the method build and return a binding.
      id = R.id.tv_tittle;
      TextView tvTittle = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTittle == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, after every lookup has succeeded.
      return new LayoutInboxAlarmBinding((RelativeLayout) rootView, flPic, ivDot, ivMore,
          ivThumbnail, llMore, lytAlarmTime, rlTop, tvDate, tvTittle);
    }
    // Example: if fl_pic and iv_dot resolve but iv_more does not, id is R.id.iv_more. The message
    // then carries its resource name, and the six later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
