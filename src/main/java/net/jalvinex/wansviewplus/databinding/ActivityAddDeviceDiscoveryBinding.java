/*
 * Wraps the views of the activity_add_device_discovery layout in one object, with a typed public
 * field for each view a caller works with. Callers either use an inflate overload, which builds
 * the view tree and hands its root to bind, or call bind on a tree inflated elsewhere. bind looks
 * up every required id under the root in a fixed order and throws at the first one that is absent.
 * A returned instance therefore always has all six fields set, and getRoot gives back the root
 * LinearLayout, for example to pass as an activity's content view.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityAddDeviceDiscoveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoDevice;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final TextView tvDeviceNum;

  @NonNull
  public final TextView tvWifi;

  @NonNull
  public final TextView tvWifiName;

  /**
   * Private, so bind is the only path that creates an instance. Each view is stored once in a
   * final field and never replaced.
   */
  private ActivityAddDeviceDiscoveryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoDevice, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvDeviceList, @NonNull TextView tvDeviceNum, @NonNull TextView tvWifi,
      @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.llNoDevice = llNoDevice;
    this.refreshLayout = refreshLayout;
    this.rvDeviceList = rvDeviceList;
    this.tvDeviceNum = tvDeviceNum;
    this.tvWifi = tvWifi;
    this.tvWifiName = tvWifiName;
  }

  @NonNull
  public static ActivityAddDeviceDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The root is then built without any parent's layout params
    // and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Passing
    // false keeps the root detached so that attaching happens in the step below. If attachToParent
    // is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_add_device_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceDiscoveryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every missing view to the single throw after it. id is set before
    // each lookup, so it names the view that failed. Example: if ll_no_device is found but
    // refresh_layout is not, the break leaves id at R.id.refresh_layout, and the three later
    // lookups never run.
    missingId: {
      id = R.id.ll_no_device;
      LinearLayout llNoDevice = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llNoDevice == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The found view must be this package's SwipeRefreshLayout. A view of another class fails
      // with ClassCastException, not with the missing-view message.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = (RecyclerView) AppHelper.findViewByIdRecursive(id, rootView);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_device_num;
      TextView tvDeviceNum = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvDeviceNum == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvWifi == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvWifiName == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root itself must be a
      // LinearLayout, or this cast throws.
      return new ActivityAddDeviceDiscoveryBinding((LinearLayout) rootView, llNoDevice, refreshLayout,
          rvDeviceList, tvDeviceNum, tvWifi, tvWifiName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
