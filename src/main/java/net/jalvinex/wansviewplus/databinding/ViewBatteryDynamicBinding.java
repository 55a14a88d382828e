/*
 * Binds the battery dynamic layout: a LinearLayout root and seven child views, including a refresh
 * container and a RecyclerView, held in public final fields. inflate produces the root and
 * optionally adds it to a parent, then bind resolves every child and returns a complete instance
 * or throws a NullPointerException naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ViewBatteryDynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMore;

  /**
   * Typed as the SwipeRefreshLayout from the project's customview package, so the layout must use
   * that class or a subclass of it for the cast in bind to succeed.
   */
  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final RecyclerView viewRecycler;

  private ViewBatteryDynamicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
      @NonNull SwipeRefreshLayout layoutRefresh, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llEmpty, @NonNull TextView tvDate,
      @NonNull RecyclerView viewRecycler) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.layoutRefresh = layoutRefresh;
    this.llContent = llContent;
    this.llDate = llDate;
    this.llEmpty = llEmpty;
    this.tvDate = tvDate;
    this.viewRecycler = viewRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatteryDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatteryDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which is what bind expects to receive.
    View root = inflater.inflate(R.layout.view_battery_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBatteryDynamicBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block serves as a single exit: any null result breaks to the error path below
    // with id still set to the failed lookup.
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      // The cast targets the imported customview SwipeRefreshLayout; a view of an unrelated class
      // under this id throws a ClassCastException here.
      SwipeRefreshLayout layoutRefresh = (SwipeRefreshLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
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

      id = R.id.tv_date;
      TextView tvDate = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.view_recycler;
      RecyclerView viewRecycler = (RecyclerView) AppHelper.findViewByIdRecursive(id, rootView);
      if (viewRecycler == null) {
        break missingId;
      }

      // All seven children were found at this point; a root that is not a LinearLayout still fails
      // this cast.
      return new ViewBatteryDynamicBinding((LinearLayout) rootView, ivMore, layoutRefresh,
          llContent, llDate, llEmpty, tvDate, viewRecycler);
    }
    // If ll_date is the first missing view, id equals R.id.ll_date here, and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
