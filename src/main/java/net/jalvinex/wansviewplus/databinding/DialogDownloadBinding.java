/*
 * Binds the dialog_download layout: inflate builds the tree, and bind collects nine required views
 * under the LinearLayout root into public final fields. Among them are an AppCompatButton, a
 * FrameLayout, a LottieAnimationView and a ProgressBar. Lookups run in a fixed order from btnOk to
 * tvTips2, and the first one that returns null stops the process with a NullPointerException
 * naming that ID, so no partly filled binding is ever returned. getRoot hands back the inflated
 * root for showing or attaching.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.airbnb.lottie.LottieAnimationView;

import app.ui.view.AppHelper;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

public final class DialogDownloadBinding implements ViewBinding {
  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final FrameLayout flCancel;

  @NonNull
  public final ImageView ivCover;

  /**
   * Typed as LottieAnimationView from the Lottie library, so the view with ID lav_update must be
   * that class or a subclass, or bind fails at the cast.
   */
  @NonNull
  public final LottieAnimationView lavUpdate;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  private final LinearLayout rootView;

  private DialogDownloadBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnOk,
      @NonNull FrameLayout flCancel, @NonNull ImageView ivCover,
      @NonNull LottieAnimationView lavUpdate, @NonNull LinearLayout llProgress,
      @NonNull ProgressBar progress, @NonNull TextView tvProgress, @NonNull TextView tvTips1,
      @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.flCancel = flCancel;
    this.ivCover = ivCover;
    this.lavUpdate = lavUpdate;
    this.llProgress = llProgress;
    this.progress = progress;
    this.tvProgress = tvProgress;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root's layout_ attributes unused
    // until the caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so bind receives the layout's root rather than the parent;
    // attachToParent true needs a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.dialog_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported below.
    int id;
    // Each step records the ID before searching, so a break out of this block leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.fl_cancel;
      FrameLayout flCancel = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (flCancel == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.lav_update;
      LottieAnimationView lavUpdate = (LottieAnimationView) AppHelper.findViewByIdRecursive(id, rootView);
      if (lavUpdate == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) AppHelper.findViewByIdRecursive(id, rootView);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_tips_1;
      TextView tvTips1 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips_2;
      TextView tvTips2 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTips2 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the given root must be a LinearLayout for this
      // cast.
      return new DialogDownloadBinding((LinearLayout) rootView, btnOk, flCancel, ivCover, lavUpdate,
          llProgress, progress, tvProgress, tvTips1, tvTips2);
    }
    // A failed lookup lands here, and the ID is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
