/*
 * Binds the progress dialog layout, a RelativeLayout root with one Lottie animation child, to
 * typed fields. inflate creates the tree and always passes it to bind, which resolves the
 * animation view and then builds the instance, or throws a NullPointerException naming the ID if
 * it is missing.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

import app.ui.view.AppHelper;

public final class LayoutProgressDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A LottieAnimationView from the Lottie library; callers get it already resolved and typed.
   */
  @NonNull
  public final LottieAnimationView loadingImageView;

  @NonNull
  public static LayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static LayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the layout root; a null parent combined with
    // attachToParent true fails at addView.
    View view = inflater.inflate(R.layout.layout_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  private LayoutProgressDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView loadingImageView) {
    this.rootView = rootView;
    this.loadingImageView = loadingImageView;
  }

  @NonNull
  public static LayoutProgressDialogBinding bind(@NonNull View view) {
    int id;
    missingId:
    {
      // The only required lookup; a view with this ID that is not a LottieAnimationView throws
      // ClassCastException.
      id = R.id.loading_imageView;
      LottieAnimationView loadingImageView = (LottieAnimationView) AppHelper.findViewByIdRecursive(id, view);
      if (loadingImageView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails at this cast.
      return new LayoutProgressDialogBinding((RelativeLayout) view, loadingImageView);
    }
    // Reached only when the animation view is absent; the message carries its resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
