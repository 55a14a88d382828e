/*
 * Gives typed access to the views of the activity_video_lock_alert layout. inflate builds the tree
 * and forwards it to bind. bind resolves nine required children by id in a fixed order and either
 * constructs the binding or throws for the first one it cannot find. The root is held only as the
 * private rootView behind getRoot and is not exposed as a public field.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

/**
 * View binding for the 'activity_video_lock_alert' layout file.
 */
public final class ActivityVideoLockAlertBinding implements ViewBinding {

  /**
   * Returned by getRoot and cast from the view given to bind, so that view must be a
   * ConstraintLayout or binding fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final ImageView ivDateArrow;

  public final ImageView ivFilterArrow;

  public final LinearLayout llDate;

  public final LinearLayout llFilter;

  public final LinearLayout llFilterContent;

  public final RecyclerView rvMessageList;

  public final SwipeRefreshLayout srlMessageRefresh;

  public final TextView tvDate;

  public final TextView tvFilter;

  public static ActivityVideoLockAlertBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  /**
   * The root is sized against parent but attached only through addView when isAttachToParent is
   * true, so the binding's root is always the layout's own top view.
   */
  public static ActivityVideoLockAlertBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean isAttachToParent) {
    View rootView = inflater.inflate(R.layout.activity_video_lock_alert, parent, false);
    if (isAttachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  @Override
  public ConstraintLayout getRoot() {
      return rootView;
  }

  /**
   * Called only from bind after every lookup succeeded, so no field is ever null.
   */
  private ActivityVideoLockAlertBinding(ConstraintLayout rootView, ImageView ivDateArrow,
      ImageView ivFilterArrow, LinearLayout llDate, LinearLayout llFilter,
      LinearLayout llFilterContent, RecyclerView rvMessageList,
      SwipeRefreshLayout srlMessageRefresh, TextView tvDate, TextView tvFilter) {
    this.rootView = rootView;
    this.ivDateArrow = ivDateArrow;
    this.ivFilterArrow = ivFilterArrow;
    this.llDate = llDate;
    this.llFilter = llFilter;
    this.llFilterContent = llFilterContent;
    this.rvMessageList = rvMessageList;
    this.srlMessageRefresh = srlMessageRefresh;
    this.tvDate = tvDate;
    this.tvFilter = tvFilter;
  }

  public static ActivityVideoLockAlertBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // Recording the id before the lookup leaves it pointing at the view that was not found; if
      // iv_date_arrow is found but iv_filter_arrow is null, the message names the iv_filter_arrow
      // resource.
      id = R.id.iv_date_arrow;
      ImageView ivDateArrow = AppHelper.findViewByIdRecursive(R.id.iv_date_arrow, rootView);
      if (ivDateArrow == null) {
        break missingId;
      }
      id = R.id.iv_filter_arrow;
      ImageView ivFilterArrow = AppHelper.findViewByIdRecursive(R.id.iv_filter_arrow, rootView);
      if (ivFilterArrow == null) {
        break missingId;
      }
      id = R.id.ll_date;
      LinearLayout llDate = AppHelper.findViewByIdRecursive(R.id.ll_date, rootView);
      if (llDate == null) {
        break missingId;
      }
      id = R.id.ll_filter;
      LinearLayout llFilter = AppHelper.findViewByIdRecursive(R.id.ll_filter, rootView);
      if (llFilter == null) {
        break missingId;
      }
      id = R.id.ll_filter_content;
      LinearLayout llFilterContent = AppHelper.findViewByIdRecursive(R.id.ll_filter_content, rootView);
      if (llFilterContent == null) {
        break missingId;
      }
      id = R.id.rv_message_list;
      RecyclerView rvMessageList = AppHelper.findViewByIdRecursive(R.id.rv_message_list, rootView);
      if (rvMessageList == null) {
        break missingId;
      }
      id = R.id.srl_message_refresh;
      SwipeRefreshLayout srlMessageRefresh = AppHelper.findViewByIdRecursive(R.id.srl_message_refresh, rootView);
      if (srlMessageRefresh == null) {
        break missingId;
      }
      id = R.id.tv_date;
      TextView tvDate = AppHelper.findViewByIdRecursive(R.id.tv_date, rootView);
      if (tvDate == null) {
        break missingId;
      }
      id = R.id.tv_filter;
      TextView tvFilter = AppHelper.findViewByIdRecursive(R.id.tv_filter, rootView);
      if (tvFilter == null) {
        break missingId;
      }
      // Here the root is cast only after all nine lookups, so a wrong root type shows up only once
      // every child has been found.
      return new ActivityVideoLockAlertBinding((ConstraintLayout) rootView, ivDateArrow, ivFilterArrow,
          llDate, llFilter, llFilterContent, rvMessageList, srlMessageRefresh, tvDate, tvFilter);
    }
    // Reached only by a break; getResourceName turns the numeric id into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
