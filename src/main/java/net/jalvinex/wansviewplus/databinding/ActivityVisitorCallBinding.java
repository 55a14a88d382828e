/*
 * Binds the visitor call layout, whose root is a ConstraintLayout, and keeps final references to
 * three images and six text views. Both inflate overloads inflate the layout without attaching it,
 * add it to the parent only on request, and then call bind. bind looks up the nine views in
 * declaration order and stops at the first one that returns null. It then throws a
 * NullPointerException naming that resource, so a binding is never built with a view left unset.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityVisitorCallBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAccept;

  @NonNull
  public final ImageView ivDecline;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public static ActivityVisitorCallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is neither given layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitorCallBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true, it is attached
    // by the explicit addView that follows.
    View root = inflater.inflate(R.layout.activity_visitor_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast and stored. The child views are reached through
    // the public fields.
    return rootView;
  }

  private ActivityVisitorCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAccept, @NonNull ImageView ivDecline, @NonNull ImageView ivThumbnail,
      @NonNull TextView textView2, @NonNull TextView textView6, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAccept = ivAccept;
    this.ivDecline = ivDecline;
    this.ivThumbnail = ivThumbnail;
    this.textView2 = textView2;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ActivityVisitorCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order fixes which id is reported. If both iv_decline and tv_time are missing,
    // only iv_decline appears in the message, because the block is left at the first null.
    missingId: {
      id = R.id.iv_accept;
      ImageView ivAccept = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.iv_decline;
      ImageView ivDecline = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (ivDecline == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = (ImageView)AppHelper.findViewByIdRecursive(id, rootView);
      if (ivThumbnail == null) {
        break missingId;
      }

      // The numbered text views are required just like the named ones. Removing any of them from
      // the layout makes bind throw rather than leave a field null.
      id = R.id.textView2;
      // The cast throws ClassCastException if the view found under this id is not a TextView. That
      // failure is separate from the missing-view path.
      TextView textView2 = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView)AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // all nine lookups have passed.
      return new ActivityVisitorCallBinding((ConstraintLayout) rootView, ivAccept, ivDecline,
          ivThumbnail, textView2, textView6, textView8, textView9, tvName, tvTime);
    }
    // The id still holds the last one assigned before the break, which is the missing view.
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
