/*
 * Holds typed references to the views of the view_dynamic layout: its LinearLayout root plus a
 * show-more button, an image, a refresh layout, a scroll container, date and empty-state rows, a
 * RecyclerView and a date label. Both inflate overloads end in bind, and a root inflated elsewhere
 * can go straight to bind. bind resolves every child once, so all the final fields are non-null
 * from construction on, and callers read them without further lookups.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ViewDynamicBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout without a type check, so any other
   * root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnShowMore;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final NestedScrollView llContent;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvAlarmList;

  @NonNull
  public final TextView tvDate;

  private ViewDynamicBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnShowMore,
      @NonNull ImageView ivMore, @NonNull SwipeRefreshLayout layoutRefresh,
      @NonNull NestedScrollView llContent, @NonNull LinearLayout llDate,
      @NonNull LinearLayout llEmpty, @NonNull RecyclerView rvAlarmList, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.btnShowMore = btnShowMore;
    this.ivMore = ivMore;
    this.layoutRefresh = layoutRefresh;
    this.llContent = llContent;
    this.llDate = llDate;
    this.llEmpty = llEmpty;
    this.rvAlarmList = rvAlarmList;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a parent and is
   * attached nowhere.
   */
  @NonNull
  public static ViewDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and calls addView itself when attachToParent is true,
   * which then needs a non-null parent. The parent is still passed so that the root's layout
   * params are built for it.
   */
  @NonNull
  public static ViewDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for the eight children in field order and builds the binding only when all are found.
   * Example: if btn_show_more is found but iv_more is not, id stays at R.id.iv_more, the error
   * names that view, and the later IDs are never searched. A child whose type does not match its
   * cast fails with ClassCastException instead.
   */
  @NonNull
  public static ViewDynamicBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.btn_show_more;
      AppCompatButton btnShowMore = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnShowMore == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SwipeRefreshLayout layoutRefresh = (SwipeRefreshLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.ll_content;
      NestedScrollView llContent = (NestedScrollView) AppHelper.findViewByIdRecursive(id, rootView);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rv_alarm_list;
      RecyclerView rvAlarmList = (RecyclerView) AppHelper.findViewByIdRecursive(id, rootView);
      if (rvAlarmList == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvDate == null) {
        break missingId;
      }

      return new ViewDynamicBinding((LinearLayout) rootView, btnShowMore, ivMore, layoutRefresh,
          llContent, llDate, llEmpty, rvAlarmList, tvDate);
    }
    // Turns the numeric ID into its package:type/entry resource name so the error message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
