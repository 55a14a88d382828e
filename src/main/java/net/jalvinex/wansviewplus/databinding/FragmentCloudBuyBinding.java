/*
 * Inflates the fragment_cloud_buy layout, whose root is a NestedScrollView, and exposes five
 * children: two LinearLayouts and three text views. inflate builds the tree and passes it to bind.
 * bind looks up each child by id in a fixed order and constructs the instance only when all five
 * are found; otherwise it throws, naming the missing id. getRoot and getRootView return the same
 * scroll view.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class FragmentCloudBuyBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final LinearLayout llContent;

  public final LinearLayout llPlanMethodContent;

  public final TextView tvCameraNum;

  public final TextView tvDays;

  public final TextView tvPlanName;

  @NonNull
  public static FragmentCloudBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is created detached, with no container layout parameters, and the
    // caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static FragmentCloudBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean addView) {
    // The parent is passed only for layout parameters; attachToRoot is false, so the tree joins
    // the parent only through the addView call below.
    View root = inflater.inflate(R.layout.fragment_cloud_buy, parent, false);
    // addView true needs a non-null parent, which is used without a check.
    if (addView) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public NestedScrollView getRootView() {
    return rootView;
  }

  private FragmentCloudBuyBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llPlanMethodContent,
      @NonNull TextView tvCameraNum, @NonNull TextView tvDays, @NonNull TextView tvPlanName) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llPlanMethodContent = llPlanMethodContent;
    this.tvCameraNum = tvCameraNum;
    this.tvDays = tvDays;
    this.tvPlanName = tvPlanName;
  }

  @NonNull
  public static FragmentCloudBuyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this block skips the constructor and lands on the error path, with id set to
    // the first child not found.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = AppHelper.findViewByIdRecursive(id, rootView);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_plan_method_content;
      LinearLayout llPlanMethodContent = AppHelper.findViewByIdRecursive(id, rootView);
      if (llPlanMethodContent == null) {
        break missingId;
      }

      id = R.id.tv_camera_num;
      TextView tvCameraNum = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvCameraNum == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvPlanName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a NestedScrollView. Any other root class fails
      // here even when every child exists.
      return new FragmentCloudBuyBinding((NestedScrollView) rootView, llContent, llPlanMethodContent,
          tvCameraNum, tvDays, tvPlanName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
