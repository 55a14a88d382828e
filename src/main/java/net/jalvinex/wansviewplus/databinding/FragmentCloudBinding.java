/*
 * Inflates the fragment_cloud layout and gives typed access to eleven of its child views, held in
 * final fields beside the LinearLayout root. Both inflate overloads pass the new tree to bind.
 * bind resolves every child by resource id and calls the private constructor only once all are
 * found, so an instance never holds a null field. getRoot, required by ViewBinding, returns the
 * same LinearLayout as getRootView.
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

public final class FragmentCloudBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it, so a layout with any other root class
   * fails there with a ClassCastException.
   */
  private final LinearLayout rootView;

  public final AppCompatButton btnCloudBuy;

  public final AppCompatButton btnCloudBuyDirect;

  public final ImageView ivImage;

  public final ImageView ivRight;

  public final SwipeRefreshLayout layoutRefresh;

  public final LinearLayout llBuyBottom;

  public final LinearLayout llCloudNone;

  public final RecyclerView rvMessageList;

  public final TextView tvCloudIntroduction;

  public final TextView tvCloudNoteContent;

  public final TextView tvCloudNoteTitle;

  /**
   * With no parent the root gets no layout parameters from a container and is attached nowhere, so
   * the caller must add getRoot() itself.
   */
  @NonNull
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean addView) {
    // attachToRoot is always false here, so a given parent only supplies layout parameters for the
    // root; attaching is left to the addView branch below.
    View root = inflater.inflate(R.layout.fragment_cloud, parent, false);
    // addView true requires a non-null parent, which is used here without a check.
    if (addView) {
      parent.addView(root);
    }
    // The tree is added to the parent before bind runs, so if a child is missing the exception is
    // thrown with the root already attached.
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private FragmentCloudBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCloudBuy, @NonNull AppCompatButton btnCloudBuyDirect,
      @NonNull ImageView ivImage, @NonNull ImageView ivRight, @NonNull SwipeRefreshLayout layoutRefresh,
      @NonNull LinearLayout llBuyBottom, @NonNull LinearLayout llCloudNone,
      @NonNull RecyclerView rvMessageList, @NonNull TextView tvCloudIntroduction,
      @NonNull TextView tvCloudNoteContent, @NonNull TextView tvCloudNoteTitle) {
    this.rootView = rootView;
    this.btnCloudBuy = btnCloudBuy;
    this.btnCloudBuyDirect = btnCloudBuyDirect;
    this.ivImage = ivImage;
    this.ivRight = ivRight;
    this.layoutRefresh = layoutRefresh;
    this.llBuyBottom = llBuyBottom;
    this.llCloudNone = llCloudNone;
    this.rvMessageList = rvMessageList;
    this.tvCloudIntroduction = tvCloudIntroduction;
    this.tvCloudNoteContent = tvCloudNoteContent;
    this.tvCloudNoteTitle = tvCloudNoteTitle;
  }

  @NonNull
  public static FragmentCloudBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step stores its id before the lookup, so a break leaves id at the view that failed. For
    // example, if iv_image is absent, the two buttons were found, id is R.id.iv_image and the
    // eight later lookups never run.
    missingId: {
      id = R.id.btn_cloud_buy;
      // A null result from the lookup is taken to mean the view is absent from the tree under
      // rootView.
      AppCompatButton btnCloudBuy = AppHelper.findViewByIdRecursive(id, rootView);
      if (btnCloudBuy == null) {
        break missingId;
      }

      id = R.id.btn_cloud_buy_direct;
      AppCompatButton btnCloudBuyDirect = AppHelper.findViewByIdRecursive(id, rootView);
      if (btnCloudBuyDirect == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = AppHelper.findViewByIdRecursive(id, rootView);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SwipeRefreshLayout layoutRefresh = AppHelper.findViewByIdRecursive(id, rootView);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.ll_buy_bottom;
      LinearLayout llBuyBottom = AppHelper.findViewByIdRecursive(id, rootView);
      if (llBuyBottom == null) {
        break missingId;
      }

      id = R.id.ll_cloud_none;
      LinearLayout llCloudNone = AppHelper.findViewByIdRecursive(id, rootView);
      if (llCloudNone == null) {
        break missingId;
      }

      id = R.id.rv_message_list;
      RecyclerView rvMessageList = AppHelper.findViewByIdRecursive(id, rootView);
      if (rvMessageList == null) {
        break missingId;
      }

      id = R.id.tv_cloud_introduction;
      TextView tvCloudIntroduction = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvCloudIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_cloud_note_content;
      TextView tvCloudNoteContent = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvCloudNoteContent == null) {
        break missingId;
      }

      id = R.id.tv_cloud_note_title;
      TextView tvCloudNoteTitle = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvCloudNoteTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new FragmentCloudBinding((LinearLayout) rootView, btnCloudBuy, btnCloudBuyDirect,
          ivImage, ivRight, layoutRefresh, llBuyBottom, llCloudNone, rvMessageList,
          tvCloudIntroduction, tvCloudNoteContent, tvCloudNoteTitle);
    }
    // getResourceName returns the package:type/entry form, so the message identifies the exact id
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
