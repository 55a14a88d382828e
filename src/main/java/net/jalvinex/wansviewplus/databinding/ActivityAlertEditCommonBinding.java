/*
 * Ties one RelativeLayout-rooted layout to eight required child views held in public final fields.
 * inflate builds the tree with the inflater and can add it to a parent, then always funnels the
 * root into bind. bind looks the children up in a set order under that root, constructs the
 * binding only when every lookup succeeds, and otherwise throws naming the first id it could not
 * find.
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

public final class ActivityAlertEditCommonBinding implements ViewBinding {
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

  private ActivityAlertEditCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvEdit, @NonNull FrameLayout flEnd, @NonNull FrameLayout flLoad,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDownload,
      @NonNull RecyclerView rvAlarmList, @NonNull TextView tvEnd, @NonNull TextView tvSelectAll) {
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
    // Same instance as getRootLayout, returned as a plain View for callers that only know
    // ViewBinding.
    return getRootLayout();
  }

  @NonNull
  public static ActivityAlertEditCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertEditCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so root is always this layout's own top view,
    // which bind then casts. The optional parent only provides layout params here. It is added to
    // explicitly below, and must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_alert_edit_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  public static ActivityAlertEditCommonBinding bind(@NonNull View view) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cv_edit;
      // A view found under this id but of a different class fails this cast with
      // ClassCastException. Only a null lookup result counts as missing.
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

      // Constructed only after all eight lookups return non-null. The root cast requires a
      // RelativeLayout at the top of the layout.
      return new ActivityAlertEditCommonBinding((RelativeLayout) view, cvEdit, flEnd, flLoad,
          ivDelete, ivDownload, rvAlarmList, tvEnd, tvSelectAll);
    }
    // id is left at the lookup that failed. If only tv_selectAll is absent, all seven earlier
    // checks pass, id is R.id.tv_selectAll, and its full resource name ends the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
