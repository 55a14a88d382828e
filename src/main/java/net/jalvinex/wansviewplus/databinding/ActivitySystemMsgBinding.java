/*
 * Binds the activity_system_msg layout, whose root is a SwipeRefreshLayout containing an
 * empty-state LinearLayout and a RecyclerView. inflate passes the inflated root to bind, which
 * resolves the two children by id and reuses the root as the refresh field. It throws with the
 * first missing id.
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

public final class ActivitySystemMsgBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout llMsgNone;

  @NonNull
  public final RecyclerView rvSystemMsgRecycle;

  @NonNull
  public final SwipeRefreshLayout srfSystemMsgSwipe;

  private ActivitySystemMsgBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout llMsgNone, @NonNull RecyclerView rvSystemMsgRecycle,
      @NonNull SwipeRefreshLayout srfSystemMsgSwipe) {
    this.rootView = rootView;
    this.llMsgNone = llMsgNone;
    this.rvSystemMsgRecycle = rvSystemMsgRecycle;
    this.srfSystemMsgSwipe = srfSystemMsgSwipe;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root for bind. attachToParent true then
    // adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_system_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemMsgBinding bind(@NonNull View rootView) {
    int id;
    // ll_msg_none is searched before rv_system_msg_recycle, so when both are missing the message
    // names ll_msg_none.
    missingId: {
      id = R.id.ll_msg_none;
      LinearLayout llMsgNone = AppHelper.findViewByIdRecursive(id, rootView);
      if (llMsgNone == null) {
        break missingId;
      }

      id = R.id.rv_system_msg_recycle;
      RecyclerView rvSystemMsgRecycle = AppHelper.findViewByIdRecursive(id, rootView);
      if (rvSystemMsgRecycle == null) {
        break missingId;
      }

      // The root view is itself the refresh layout
      SwipeRefreshLayout srfSystemMsgSwipe = (SwipeRefreshLayout) rootView;

      // srfSystemMsgSwipe and the private root are the same object. If the root is not a
      // SwipeRefreshLayout, the cast just above has already thrown ClassCastException.
      return new ActivitySystemMsgBinding((SwipeRefreshLayout) rootView, llMsgNone,
          rvSystemMsgRecycle, srfSystemMsgSwipe);
    }
    // Reached only by a break, with id still holding the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
