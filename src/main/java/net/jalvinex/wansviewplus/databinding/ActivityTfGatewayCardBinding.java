/*
 * Wraps the activity_tf_gateway_card layout in an object with direct, typed handles to its format
 * button, space tips text, storage-space row, progress bar, and used and available space labels.
 * Callers either inflate the layout, which then hands its root to bind, or call bind on a view
 * that is already inflated. bind resolves every child through AppHelper and only then builds the
 * instance through the private constructor, so a returned binding never holds a null handle. If
 * any child is absent, no binding is returned, and a NullPointerException names the missing ID.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityTfGatewayCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnFormat;

  @NonNull
  public final TextView itemSpaceTips;

  @NonNull
  public final RelativeLayout itemStorageSpace;

  @NonNull
  public final ProgressBar pbSpaceBar;

  @NonNull
  public final TextView tvSpaceAvailable;

  @NonNull
  public final TextView tvSpaceUsed;

  @NonNull
  public static ActivityTfGatewayCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ActivityTfGatewayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next step. This means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tf_gateway_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private ActivityTfGatewayCardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnFormat, @NonNull TextView itemSpaceTips,
      @NonNull RelativeLayout itemStorageSpace, @NonNull ProgressBar pbSpaceBar,
      @NonNull TextView tvSpaceAvailable, @NonNull TextView tvSpaceUsed) {
    this.rootView = rootView;
    this.btnFormat = btnFormat;
    this.itemSpaceTips = itemSpaceTips;
    this.itemStorageSpace = itemStorageSpace;
    this.pbSpaceBar = pbSpaceBar;
    this.tvSpaceAvailable = tvSpaceAvailable;
    this.tvSpaceUsed = tvSpaceUsed;
  }

  @NonNull
  public static ActivityTfGatewayCardBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_format;
      // A view found under this ID but of another class fails the cast with ClassCastException
      // instead of taking the missing-view path.
      AppCompatButton btnFormat = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnFormat == null) {
        break missingId;
      }

      id = R.id.item_space_tips;
      TextView itemSpaceTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemSpaceTips == null) {
        break missingId;
      }

      id = R.id.item_storage_space;
      RelativeLayout itemStorageSpace = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemStorageSpace == null) {
        break missingId;
      }

      id = R.id.pb_space_bar;
      ProgressBar pbSpaceBar = (ProgressBar) AppHelper.findViewByIdRecursive(id, rootView);
      if (pbSpaceBar == null) {
        break missingId;
      }

      id = R.id.tv_space_available;
      TextView tvSpaceAvailable = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvSpaceAvailable == null) {
        break missingId;
      }

      id = R.id.tv_space_used;
      TextView tvSpaceUsed = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvSpaceUsed == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so bind accepts only a root of that type.
      return new ActivityTfGatewayCardBinding((LinearLayout) rootView, btnFormat, itemSpaceTips,
          itemStorageSpace, pbSpaceBar, tvSpaceAvailable, tvSpaceUsed);
    }
    // Reached only through a break, while id still holds the ID whose lookup returned null. For
    // example, with pb_space_bar absent, the button, tips and storage row are found and the search
    // stops there. The message then ends with the resource name in package:id/pb_space_bar form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
