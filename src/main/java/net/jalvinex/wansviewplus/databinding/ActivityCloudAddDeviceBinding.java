/*
 * Gives typed access to the activity_cloud_add_device layout: a RecyclerView, a LinearLayout with
 * a tip text, and a button inside a RelativeLayout, all under a RelativeLayout root. inflate
 * produces the tree and passes it to bind. bind finds each child by id and returns a binding only
 * when all five are found.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityCloudAddDeviceBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to it. A different top element fails there
   * with ClassCastException.
   */
  private final RelativeLayout rootView;

  public final AppCompatButton btnAdd;

  public final LinearLayout llDeviceNone;

  public final RelativeLayout rlButton;

  public final RecyclerView rvDeviceList;

  public final TextView tvAddNoneTips;

  /**
   * Private, because only bind creates instances, after all its null checks. That keeps every
   * public field non-null for the life of the object.
   */
  private ActivityCloudAddDeviceBinding(RelativeLayout rootView,
      AppCompatButton btnAdd, LinearLayout llDeviceNone,
      RelativeLayout rlButton, RecyclerView rvDeviceList,
      TextView tvAddNoneTips) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.llDeviceNone = llDeviceNone;
    this.rlButton = rlButton;
    this.rvDeviceList = rvDeviceList;
    this.tvAddNoneTips = tvAddNoneTips;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityCloudAddDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCloudAddDeviceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cloud_add_device, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException before any
    // view lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCloudAddDeviceBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one leads to the exception below.
    int id;
    // Example trace: if btn_add is found but ll_device_none is not, id still holds
    // R.id.ll_device_none when the block is left, and the exception names that view. rl_button and
    // the later ids are never tried.
    missingId: {
      id = R.id.btn_add;
      AppCompatButton btnAdd = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.ll_device_none;
      LinearLayout llDeviceNone = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llDeviceNone == null) {
        break missingId;
      }

      id = R.id.rl_button;
      RelativeLayout rlButton = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (rlButton == null) {
        break missingId;
      }

      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = (RecyclerView) AppHelper.findViewByIdRecursive(id, rootView);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_add_none_tips;
      TextView tvAddNoneTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvAddNoneTips == null) {
        break missingId;
      }

      return new ActivityCloudAddDeviceBinding((RelativeLayout) rootView, btnAdd, llDeviceNone,
          rlButton, rvDeviceList, tvAddNoneTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
