/*
 * Gives typed access to the views of the fragment_alert layout. inflate builds the view tree and
 * hands its root to bind, which looks up the empty-state LinearLayout, the SwipeRefreshLayout and
 * the RecyclerView and passes them to the private constructor. bind stops at the first view it
 * cannot find and throws a NullPointerException naming that id, so any binding it returns has
 * every field non-null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

import app.ui.view.AppHelper;

public final class FragmentAlertBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final LinearLayout llAlertNone;

  public final SwipeRefreshLayout refreshLayout;

  public final RecyclerView rvMessageList;

  public static FragmentAlertBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so parent only supplies layout
   * parameters. Attaching happens through the explicit addView, so attachToParent true needs a
   * non-null parent.
   */
  public static FragmentAlertBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentAlertBinding(LinearLayout rootView, LinearLayout llAlertNone,
      SwipeRefreshLayout refreshLayout, RecyclerView rvMessageList) {
    this.rootView = rootView;
    this.llAlertNone = llAlertNone;
    this.refreshLayout = refreshLayout;
    this.rvMessageList = rvMessageList;
  }

  public static FragmentAlertBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // A null lookup breaks out of this block before the constructor runs. Control then falls to
    // the throw below, with id still set to the view that failed.
    missingId: {
      id = R.id.ll_alert_none;
      LinearLayout llAlertNone = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llAlertNone == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_message_list;
      RecyclerView rvMessageList = (RecyclerView) AppHelper.findViewByIdRecursive(id, rootView);
      if (rvMessageList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree whose root is another type throws
      // ClassCastException, even after all three lookups succeed.
      return new FragmentAlertBinding((LinearLayout) rootView, llAlertNone, refreshLayout,
          rvMessageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
