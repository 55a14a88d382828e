/*
 * Wraps the dialog_date_pick_big layout's root LinearLayout, which has no child views referenced
 * by id. inflate builds the tree and passes the root to bind, which only checks it for null and
 * casts it.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

public final class DialogDatePickBigBinding implements ViewBinding {
  private final LinearLayout rootView;

  public static DialogDatePickBigBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  public static DialogDatePickBigBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_date_pick_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private DialogDatePickBigBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public static DialogDatePickBigBinding bind(View rootView) {
    // This is the only check, because there are no children to look up; a null root throws here
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new DialogDatePickBigBinding((LinearLayout) rootView);
  }
}
