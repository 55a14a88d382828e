/*
 * Gives typed access to one RelativeLayout-rooted layout and its eight required child views
 * through public final fields, so callers don't repeat lookups. Both inflate overloads build the
 * view tree and pass its root to bind. bind searches for each child under the root, then either
 * calls the private constructor or throws with the id of the first child it could not find. The
 * fields and root are set once and never change, and getRoot exposes the root through ViewBinding.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityAlertEditBellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvEdit;

  @NonNull
  public final FrameLayout flEnd;

  @NonNull
  public final FrameLayout flLoad;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final RecyclerView rvAlarmList;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvSelectAll;

  private ActivityAlertEditBellBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvEdit,
      @NonNull FrameLayout flEnd, @NonNull FrameLayout flLoad, @NonNull ImageView ivDelete,
      @NonNull ImageView ivDownload, @NonNull RecyclerView rvAlarmList, @NonNull TextView tvEnd,
      @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.cvEdit = cvEdit;
    this.flEnd = flEnd;
    this.flLoad = flLoad;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.rvAlarmList = rvAlarmList;
    this.tvEnd = tvEnd;
    this.tvSelectAll = tvSelectAll;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, widened to View to meet the ViewBinding contract.
    return getRootLayout();
  }

  @NonNull
  public static ActivityAlertEditBellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertEditBellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout params and
    // bind receives the layout's own root. Attaching happens separately below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_alert_edit_bell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  public static ActivityAlertEditBellBinding bind(@NonNull View view) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cv_edit;
      // Each cast assumes the found view has the declared class. A view with this id but another
      // type throws ClassCastException instead of being reported as missing.
      CardView cvEdit = (CardView) AppHelper.findViewByIdRecursive(id, view);
      if (cvEdit == null) {
        break missingId;
      }

      id = R.id.fl_end;
      FrameLayout flEnd = (FrameLayout) AppHelper.findViewByIdRecursive(id, view);
      if (flEnd == null) {
        break missingId;
      }

      id = R.id.fl_load;
      FrameLayout flLoad = (FrameLayout) AppHelper.findViewByIdRecursive(id, view);
      if (flLoad == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.rv_alarm_list;
      RecyclerView rvAlarmList = (RecyclerView) AppHelper.findViewByIdRecursive(id, view);
      if (rvAlarmList == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_selectAll;
      TextView tvSelectAll = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (tvSelectAll == null) {
        break missingId;
      }

      // The bound view itself must be a RelativeLayout, or this cast throws.
      return new ActivityAlertEditBellBinding((RelativeLayout) view, cvEdit, flEnd, flLoad,
          ivDelete, ivDownload, rvAlarmList, tvEnd, tvSelectAll);
    }
    // Reached only through a break, so id still holds the id whose lookup came back null. For
    // example, if cv_edit is found but fl_end is not, id is R.id.fl_end and the message ends with
    // that id's full resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
