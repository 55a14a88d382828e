/*
 * Binds a layout whose only exposed view is its own LinearLayout root. bind does no child lookups,
 * so rootView and playRootGroup always refer to the same object, and inflate reaches that object
 * the same way as the other bindings.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityB2PlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout playRootGroup;

  private ActivityB2PlayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout playRootGroup) {
    this.rootView = rootView;
    this.playRootGroup = playRootGroup;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ActivityB2PlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityB2PlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_b2_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  public static ActivityB2PlayBinding bind(@NonNull View rootView) {
    // An explicit check throws NullPointerException naming rootView, because the @NonNull
    // annotation alone does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused rather than searched for, so a root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout playRootGroup = (LinearLayout) rootView;

    return new ActivityB2PlayBinding((LinearLayout) rootView, playRootGroup);
  }
}
