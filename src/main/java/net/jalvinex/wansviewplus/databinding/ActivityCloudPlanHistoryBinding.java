/*
 * Wraps the plan history layout, whose top element is itself the refresh container, into typed
 * references to that container, an empty-state layout and a list. inflate builds the tree from
 * R.layout.activity_cloud_plan_history and passes it to bind. bind casts the root, looks up the
 * two children and throws naming the first id that is missing.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityCloudPlanHistoryBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * The same object as rootView: bind assigns both from the single root view, so a listener set on
   * either reaches one widget.
   */
  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final LinearLayout llHistoryNone;

  @NonNull
  public final RecyclerView rvPlanHistory;

  private ActivityCloudPlanHistoryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout layoutRefresh, @NonNull LinearLayout llHistoryNone,
      @NonNull RecyclerView rvPlanHistory) {
    this.rootView = rootView;
    this.layoutRefresh = layoutRefresh;
    this.llHistoryNone = llHistoryNone;
    this.rvPlanHistory = rvPlanHistory;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudPlanHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudPlanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment is done below, so the returned root is the
    // layout's own top view.
    View root = inflater.inflate(R.layout.activity_cloud_plan_history, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudPlanHistoryBinding bind(@NonNull View rootView) {
    // The root view itself is the refresh layout; the id of the first missing child is reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // before any missing-child check.
      SwipeRefreshLayout layoutRefresh = (SwipeRefreshLayout) rootView;
      id = R.id.ll_history_none;
      LinearLayout llHistoryNone = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llHistoryNone == null) {
        break missingId;
      }

      id = R.id.rv_plan_history;
      RecyclerView rvPlanHistory = (RecyclerView) AppHelper.findViewByIdRecursive(id, rootView);
      if (rvPlanHistory == null) {
        break missingId;
      }

      return new ActivityCloudPlanHistoryBinding((SwipeRefreshLayout) rootView, layoutRefresh,
          llHistoryNone, rvPlanHistory);
    }
    // Reached only when a lookup broke out; id then holds R.id.ll_history_none or
    // R.id.rv_plan_history, whichever was tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
