/*
 * Gives typed access to the nine required child views of the activity_cloud_storage layout, whose
 * root must be a LinearLayout. inflate inflates the layout, optionally adds it to a parent and
 * passes it to bind. bind looks up each id in order and stops at the first null, throwing a
 * NullPointerException that carries that id's resource name. Otherwise it builds the binding with
 * every reference set.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

/**
 * Fields are public and final, and none of them is null after bind succeeds, since a missing view
 * aborts construction.
 */
public final class ActivityCloudStorageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView itemDeleteTips;

  public final RelativeLayout itemRemove;

  public final RelativeLayout itemStorage;

  public final SwitchCompat itemStorageSwitch;

  public final TextView itemStorageTips;

  public final RelativeLayout itemTime;

  public final ImageView itemTimeArrow;

  public final TextView itemTimeTime;

  public final TextView itemTimeTips;

  private ActivityCloudStorageBinding(LinearLayout rootView, TextView itemDeleteTips,
      RelativeLayout itemRemove, RelativeLayout itemStorage, SwitchCompat itemStorageSwitch,
      TextView itemStorageTips, RelativeLayout itemTime, ImageView itemTimeArrow,
      TextView itemTimeTime, TextView itemTimeTips) {
    this.rootView = rootView;
    this.itemDeleteTips = itemDeleteTips;
    this.itemRemove = itemRemove;
    this.itemStorage = itemStorage;
    this.itemStorageSwitch = itemStorageSwitch;
    this.itemStorageTips = itemStorageTips;
    this.itemTime = itemTime;
    this.itemTimeArrow = itemTimeArrow;
    this.itemTimeTime = itemTimeTime;
    this.itemTimeTips = itemTimeTips;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCloudStorageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCloudStorageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root and not parent. The
    // optional attach below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cloud_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCloudStorageBinding bind(View rootView) {
    // The id of the first view that is not found is reported in the exception below.
    int id;
    // The nine lookups run in field order. For example, if item_delete_tips and item_remove exist
    // but item_storage does not, the block exits at the third check with id equal to
    // R.id.item_storage, and the remaining six ids are never looked up.
    missingId: {
      id = R.id.item_delete_tips;
      TextView itemDeleteTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemDeleteTips == null) {
        break missingId;
      }

      id = R.id.item_remove;
      RelativeLayout itemRemove = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemRemove == null) {
        break missingId;
      }

      id = R.id.item_storage;
      RelativeLayout itemStorage = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemStorage == null) {
        break missingId;
      }

      id = R.id.item_storage_switch;
      SwitchCompat itemStorageSwitch = (SwitchCompat) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemStorageSwitch == null) {
        break missingId;
      }

      id = R.id.item_storage_tips;
      TextView itemStorageTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemStorageTips == null) {
        break missingId;
      }

      id = R.id.item_time;
      RelativeLayout itemTime = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_time_arrow;
      ImageView itemTimeArrow = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemTimeArrow == null) {
        break missingId;
      }

      id = R.id.item_time_time;
      TextView itemTimeTime = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemTimeTime == null) {
        break missingId;
      }

      id = R.id.item_time_tips;
      TextView itemTimeTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemTimeTips == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all nine children were found. A root of another
      // type therefore fails with ClassCastException rather than with the missing-view message.
      return new ActivityCloudStorageBinding((LinearLayout) rootView, itemDeleteTips, itemRemove,
          itemStorage, itemStorageSwitch, itemStorageTips, itemTime, itemTimeArrow, itemTimeTime,
          itemTimeTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
