/*
 * Binds a RelativeLayout-rooted layout to an object whose public final fields hold eight required
 * children: a card, two frames, two images, a RecyclerView and two text views. The inflate
 * overloads produce the tree and then call bind. bind resolves every child under the root before
 * it builds the instance, so a constructed binding never holds a null field. getRoot and
 * getRootLayout both return the single stored root.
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

public final class ActivityAlertEditBinding implements ViewBinding {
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

  private ActivityAlertEditBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvEdit,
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
    // Delegates to getRootLayout so both accessors always hand back the same root instance.
    return getRootLayout();
  }

  @NonNull
  public static ActivityAlertEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller is left to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout's root rather than the parent. A
    // non-null parent still shapes the root's layout params. With attachToParent true and parent
    // null, addView fails.
    View root = inflater.inflate(R.layout.activity_alert_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  public static ActivityAlertEditBinding bind(@NonNull View view) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cv_edit;
      // The cast applies to whatever the lookup returns. A matching id on a view of another class
      // throws ClassCastException rather than reaching the missing-view report.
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

      // Children are resolved in a fixed order before construction. The root cast throws if the
      // layout's top view is not a RelativeLayout.
      return new ActivityAlertEditBinding((RelativeLayout) view, cvEdit, flEnd, flLoad, ivDelete,
          ivDownload, rvAlarmList, tvEnd, tvSelectAll);
    }
    // Only a break reaches this point, and id still holds the last id tried. If everything up to
    // rv_alarm_list is found but tv_end is not, the message names tv_end's full resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
