/*
 * Binds the activity_set_invite_list layout, whose root is a SwipeRefreshLayout holding a share
 * row, its icon and a RecyclerView. inflate builds the layout and passes its root to bind, which
 * finds the three child views by id and fails with the first missing id. The refresh field needs
 * no lookup, because it is the root.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivitySetInviteListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llInviteShare;

  @NonNull
  public final RecyclerView rvSetInviteRecycle;

  @NonNull
  public final SwipeRefreshLayout sflSetInviteRefresh;

  private ActivitySetInviteListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView ivShare, @NonNull LinearLayout llInviteShare,
      @NonNull RecyclerView rvSetInviteRecycle,
      @NonNull SwipeRefreshLayout sflSetInviteRefresh) {
    this.rootView = rootView;
    this.ivShare = ivShare;
    this.llInviteShare = llInviteShare;
    this.rvSetInviteRecycle = rvSetInviteRecycle;
    this.sflSetInviteRefresh = sflSetInviteRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetInviteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetInviteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root, not the parent. With
    // attachToParent true the root is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_set_invite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetInviteListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the exception after this block names whichever view
    // was missing first, in the order iv_share, ll_invite_share, rv_set_invite_recycle.
    missingId: {
      id = R.id.iv_share;
      ImageView ivShare = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_invite_share;
      LinearLayout llInviteShare = AppHelper.findViewByIdRecursive(id, rootView);
      if (llInviteShare == null) {
        break missingId;
      }

      id = R.id.rv_set_invite_recycle;
      RecyclerView rvSetInviteRecycle = AppHelper.findViewByIdRecursive(id, rootView);
      if (rvSetInviteRecycle == null) {
        break missingId;
      }

      // The root view is itself the refresh layout
      SwipeRefreshLayout sflSetInviteRefresh = (SwipeRefreshLayout) rootView;

      // rootView and sflSetInviteRefresh are the same object, so getRoot() and the
      // sflSetInviteRefresh field return the same view. A root of any other type fails the cast
      // with ClassCastException.
      return new ActivitySetInviteListBinding((SwipeRefreshLayout) rootView, ivShare, llInviteShare,
          rvSetInviteRecycle, sflSetInviteRefresh);
    }
    // getResourceName turns the numeric id left by the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
