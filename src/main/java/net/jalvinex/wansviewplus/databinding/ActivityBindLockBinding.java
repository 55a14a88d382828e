/*
 * Binds the activity_bind_lock layout, whose root must be a ConstraintLayout, to eight typed child
 * views found by id. inflate creates the tree without attaching it, optionally adds it to a
 * parent, and then calls bind. bind resolves the ids in field order and builds the instance only
 * after all eight are found. The first null lookup ends binding with a NullPointerException that
 * carries the missing resource's name.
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
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

/**
 * Instances come only from bind, because the constructor is private, and every reference is final
 * and non-null.
 */
public final class ActivityBindLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddLock;

  /**
   * This lookup uses R.id.imageView2 exactly as the layout names it. If the layout renames the id,
   * the R constant changes, and so must the lookup in bind.
   */
  @NonNull
  public final ImageView imageView2;

  /**
   * layoutLocks and layoutNone are separate ConstraintLayout children found by their own ids;
   * neither is the root, which is held only in rootView.
   */
  @NonNull
  public final ConstraintLayout layoutLocks;

  @NonNull
  public final ConstraintLayout layoutNone;

  @NonNull
  public final RecyclerView rvLocks;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvBindTips;

  @NonNull
  public static ActivityBindLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ActivityBindLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent, if any, only shapes the layout parameters
    // and the returned view is this layout's root.
    View root = inflater.inflate(R.layout.activity_bind_lock, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here, before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  private ActivityBindLockBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnAddLock,
      @NonNull ImageView imageView2, @NonNull ConstraintLayout layoutLocks, @NonNull ConstraintLayout layoutNone,
      @NonNull RecyclerView rvLocks, @NonNull TextView textView10, @NonNull TextView textView7,
      @NonNull TextView tvBindTips) {
    this.rootView = rootView;
    this.btnAddLock = btnAddLock;
    this.imageView2 = imageView2;
    this.layoutLocks = layoutLocks;
    this.layoutNone = layoutNone;
    this.rvLocks = rvLocks;
    this.textView10 = textView10;
    this.textView7 = textView7;
    this.tvBindTips = tvBindTips;
  }

  @NonNull
  public static ActivityBindLockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any lookup in this block skips the constructor and lands on the exception
    // below, with id naming the failed lookup.
    missingId: {
      id = R.id.btn_add_lock;
      AppCompatButton btnAddLock = (AppCompatButton)AppHelper.findViewByIdRecursive(R.id.btn_add_lock, rootView);
      if (btnAddLock == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView)AppHelper.findViewByIdRecursive(R.id.imageView2, rootView);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.layout_locks;
      ConstraintLayout layoutLocks = (ConstraintLayout)AppHelper.findViewByIdRecursive(R.id.layout_locks, rootView);
      if (layoutLocks == null) {
        break missingId;
      }

      id = R.id.layout_none;
      ConstraintLayout layoutNone = (ConstraintLayout)AppHelper.findViewByIdRecursive(R.id.layout_none, rootView);
      if (layoutNone == null) {
        break missingId;
      }

      id = R.id.rv_locks;
      RecyclerView rvLocks = (RecyclerView)AppHelper.findViewByIdRecursive(R.id.rv_locks, rootView);
      if (rvLocks == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = (TextView)AppHelper.findViewByIdRecursive(R.id.textView10, rootView);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = (TextView)AppHelper.findViewByIdRecursive(R.id.textView7, rootView);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tv_bind_tips;
      TextView tvBindTips = (TextView)AppHelper.findViewByIdRecursive(R.id.tv_bind_tips, rootView);
      if (tvBindTips == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups succeed, and rootView must be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new ActivityBindLockBinding((ConstraintLayout) rootView, btnAddLock, imageView2,
          layoutLocks, layoutNone, rvLocks, textView10, textView7, tvBindTips);
    }
    // For example, if textView7 is absent, id was last set to R.id.textView7, so that resource
    // name is reported and the tv_bind_tips lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
