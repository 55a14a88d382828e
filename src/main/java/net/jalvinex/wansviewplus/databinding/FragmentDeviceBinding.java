/*
 * Inflates the fragment_device layout, a LinearLayout root, and holds seven of its children in
 * final typed fields: a button, two image views, a LinearLayout, a swipe-refresh container, a
 * RecyclerView and a text view. Both inflate overloads funnel into bind. bind looks up the seven
 * children by id in order and builds the binding only when none is missing. A missing child ends
 * the lookups at once and raises a NullPointerException naming that id. The fields are set once
 * and never looked up again, so views later removed or replaced in the tree are not reflected in
 * them.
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
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class FragmentDeviceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatButton btnAddDevice;

  public final ImageView ivLeft;

  public final ImageView ivRight;

  public final LinearLayout llDeviceNone;

  public final SwipeRefreshLayout refreshLayout;

  public final RecyclerView rvDeviceList;

  public final TextView tvTittle;

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean addView) {
    // attachToRoot is false, so the parent is consulted only to create the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    // Passing true with a null parent throws here, because the parent is used without a check.
    if (addView) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so the binding holds the same views either
    // way.
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private FragmentDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddDevice, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull LinearLayout llDeviceNone, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvDeviceList, @NonNull TextView tvTittle) {
    this.rootView = rootView;
    this.btnAddDevice = btnAddDevice;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llDeviceNone = llDeviceNone;
    this.refreshLayout = refreshLayout;
    this.rvDeviceList = rvDeviceList;
    this.tvTittle = tvTittle;
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // For example, if refresh_layout is absent, the first four lookups succeed, id becomes
    // R.id.refresh_layout, the break skips rv_device_list and tv_tittle, and the message names
    // refresh_layout.
    missingId: {
      id = R.id.btn_add_device;
      AppCompatButton btnAddDevice = AppHelper.findViewByIdRecursive(id, rootView);
      if (btnAddDevice == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_device_none;
      LinearLayout llDeviceNone = AppHelper.findViewByIdRecursive(id, rootView);
      if (llDeviceNone == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = AppHelper.findViewByIdRecursive(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = AppHelper.findViewByIdRecursive(id, rootView);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTittle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new FragmentDeviceBinding((LinearLayout) rootView, btnAddDevice, ivLeft, ivRight,
          llDeviceNone, refreshLayout, rvDeviceList, tvTittle);
    }
    // Reached only through a break, so id always holds an id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
