/*
 * Holds a ConstraintLayout root and four required children, a button, an image and two text views,
 * in public final fields. The inflate overloads produce the tree, optionally add it to a parent,
 * and pass it to bind. bind resolves the children in order and either constructs the binding or
 * throws with the first absent id's resource name.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityAlreadyBoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAlreadyBoundOk;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  private ActivityAlreadyBoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAlreadyBoundOk, @NonNull ImageView imageView4,
      @NonNull TextView textView4, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.btnAlreadyBoundOk = btnAlreadyBoundOk;
    this.imageView4 = imageView4;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same root as getRootLayout, typed as View for ViewBinding.
    return getRootLayout();
  }

  @NonNull
  public static ActivityAlreadyBoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlreadyBoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so root is the layout's own top view. parent
    // must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_already_bound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  public static ActivityAlreadyBoundBinding bind(@NonNull View view) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_already_bound_ok;
      // The cast expects an AppCompatButton. Another view type under this id throws
      // ClassCastException rather than being reported missing.
      AppCompatButton btnAlreadyBoundOk = (AppCompatButton) AppHelper.findViewByIdRecursive(id, view);
      if (btnAlreadyBoundOk == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = (ImageView) AppHelper.findViewByIdRecursive(id, view);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = (TextView) AppHelper.findViewByIdRecursive(id, view);
      if (textView5 == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root must be a ConstraintLayout or this
      // cast throws.
      return new ActivityAlreadyBoundBinding((ConstraintLayout) view, btnAlreadyBoundOk,
          imageView4, textView4, textView5);
    }
    // id still holds the failed lookup. For example, if textView4 is found but textView5 is not,
    // the message ends with textView5's full resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
