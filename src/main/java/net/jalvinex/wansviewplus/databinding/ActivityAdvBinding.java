/*
 * Inflates activity_adv or binds an existing view, requiring two children, a TextView and an
 * ImageView, under a RelativeLayout root. bind is the only way to build the holder, so its fields
 * are set once and are never null. A missing child ends in a NullPointerException that names the
 * missing ID.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityAdvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final ImageView ivAdv;

  private ActivityAdvBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSkip,
      @NonNull ImageView ivAdv) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.ivAdv = ivAdv;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the root with no parent and leaves it unattached. The caller decides where getRoot()
   * goes.
   */
  @NonNull
  public static ActivityAdvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root. addView below attaches it only
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_adv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_skip;
      TextView btnSkip = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.iv_adv;
      ImageView ivAdv = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (ivAdv == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout fails with ClassCastException if the layout's root has
      // a different type.
      return new ActivityAdvBinding((RelativeLayout) rootView, btnSkip, ivAdv);
    }
    // Only reached by a break. id holds the ID of the lookup that returned null. For example, it
    // is R.id.iv_adv when btn_skip was found but iv_adv was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
