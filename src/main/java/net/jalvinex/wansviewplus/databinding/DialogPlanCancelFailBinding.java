/*
 * Binds the dialog_plan_cancel_fail layout, exposing btnIKnow and btnPaypal (AppCompatButtons), a
 * CirclePageIndicator, the ivClose ImageView and a ViewPager as final fields. inflate hands the
 * inflated root to bind. bind resolves each child by ID in declaration order and builds the
 * binding only when all five exist; otherwise it throws. The fields are assigned once in the
 * private constructor and never change.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.viewpagerindicator.CirclePageIndicator;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class DialogPlanCancelFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnIKnow;

  @NonNull
  public final AppCompatButton btnPaypal;

  /**
   * bind casts the found view to CirclePageIndicator, so a different view type under this ID
   * raises ClassCastException.
   */
  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public static DialogPlanCancelFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static DialogPlanCancelFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the binding's root is the inflated layout. Attaching is done
    // separately below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_plan_cancel_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  private DialogPlanCancelFailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnIKnow, @NonNull AppCompatButton btnPaypal,
      @NonNull CirclePageIndicator indicator, @NonNull ImageView ivClose,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnIKnow = btnIKnow;
    this.btnPaypal = btnPaypal;
    this.indicator = indicator;
    this.ivClose = ivClose;
    this.viewPager = viewPager;
  }

  @NonNull
  public static DialogPlanCancelFailBinding bind(@NonNull View view) {
    int id;
    // id tracks the ID being looked up. A break skips the remaining lookups and falls through to
    // the throw, with id still set to the missing child's ID.
    missingId: {
      id = R.id.btn_i_know;
      AppCompatButton btnIKnow = (AppCompatButton) AppHelper.findViewByIdRecursive(id, view);
      if (btnIKnow == null) {
        break missingId;
      }

      id = R.id.btn_paypal;
      AppCompatButton btnPaypal = (AppCompatButton) AppHelper.findViewByIdRecursive(id, view);
      if (btnPaypal == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = (CirclePageIndicator) AppHelper.findViewByIdRecursive(id, view);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) AppHelper.findViewByIdRecursive(id, view);
      if (viewPager == null) {
        break missingId;
      }

      return new DialogPlanCancelFailBinding((LinearLayout) view, btnIKnow, btnPaypal, indicator,
          ivClose, viewPager);
    }
    // Resolves the numeric ID to its resource name so the NullPointerException message identifies
    // the missing view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
