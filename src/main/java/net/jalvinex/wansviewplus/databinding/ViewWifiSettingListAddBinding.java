/*
 * Binds view_wifi_setting_list_add, a LinearLayout root containing a RecyclerView and a
 * SwipeRefreshLayout, through the same inflate-then-bind path. bind looks up the two children in
 * order and throws an exception naming the first one absent; the root is cast to LinearLayout only
 * after both are found.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ViewWifiSettingListAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvWifiListG;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  private ViewWifiSettingListAddBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvWifiListG, @NonNull SwipeRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.rvWifiListG = rvWifiListG;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWifiSettingListAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWifiSettingListAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens separately so bind always
    // receives the inflated root, and attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_wifi_setting_list_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWifiSettingListAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked before srl_refresh, so if both views are absent the error names rv_wifi_list_g.
      id = R.id.rv_wifi_list_g;
      RecyclerView rvWifiListG = (RecyclerView) AppHelper.findViewByIdRecursive(id, rootView);
      if (rvWifiListG == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SwipeRefreshLayout srlRefresh =
          (SwipeRefreshLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (srlRefresh == null) {
        break missingId;
      }

      return new ViewWifiSettingListAddBinding((LinearLayout) rootView, rvWifiListG, srlRefresh);
    }
    // id holds whichever lookup failed; a successful run never gets here, because the block
    // returns the binding first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
