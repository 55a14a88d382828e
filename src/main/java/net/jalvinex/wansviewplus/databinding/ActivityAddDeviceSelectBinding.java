/*
 * Binds the activity_add_device_select layout, whose NestedScrollView root holds eleven CardViews,
 * into one object with a final field per card. inflate creates the tree and calls bind. bind looks
 * each card up by id in a fixed order and gives up at the first absent one; otherwise it passes
 * all eleven to the private constructor. Callers read the card fields directly, and nothing here
 * changes after construction.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityAddDeviceSelectBinding implements ViewBinding {

  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView cv850g;

  @NonNull
  public final CardView cvB1;

  @NonNull
  public final CardView cvB2;

  @NonNull
  public final CardView cvK3;

  @NonNull
  public final CardView cvK5;

  @NonNull
  public final CardView cvQ3s;

  @NonNull
  public final CardView cvQ5;

  @NonNull
  public final CardView cvQ6;

  @NonNull
  public final CardView cvTmp;

  @NonNull
  public final CardView cvW4;

  @NonNull
  public final CardView cvW5;

  @NonNull
  public static ActivityAddDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached and its root has no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ActivityAddDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout parameters from
    // parent while leaving the attach decision to the check below.
    View view = inflater.inflate(R.layout.activity_add_device_select, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the view is added before bind
      // runs.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public NestedScrollView getRootView() {
    return rootView;
  }

  private ActivityAddDeviceSelectBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView cv850g, @NonNull CardView cvB1, @NonNull CardView cvB2,
      @NonNull CardView cvK3, @NonNull CardView cvK5, @NonNull CardView cvQ3s,
      @NonNull CardView cvQ5, @NonNull CardView cvQ6, @NonNull CardView cvTmp,
      @NonNull CardView cvW4, @NonNull CardView cvW5) {
    this.rootView = rootView;
    this.cv850g = cv850g;
    this.cvB1 = cvB1;
    this.cvB2 = cvB2;
    this.cvK3 = cvK3;
    this.cvK5 = cvK5;
    this.cvQ3s = cvQ3s;
    this.cvQ5 = cvQ5;
    this.cvQ6 = cvQ6;
    this.cvTmp = cvTmp;
    this.cvW4 = cvW4;
    this.cvW5 = cvW5;
  }

  @NonNull
  public static ActivityAddDeviceSelectBinding bind(@NonNull View view) {

    // Declared outside the labeled block so its value survives the break; each step assigns it
    // before the lookup, so it names whichever card was missing.
    int id;
    missingId: {
      // The lookups run in this fixed order and stop at the first miss. If cv_850g and cv_b1 exist
      // but cv_b2 does not, id is R.id.cv_b2, the remaining eight lookups are skipped, and no
      // binding is built.
      id = R.id.cv_850g;
      CardView cv850g = (CardView) AppHelper.findViewByIdRecursive(id, view);
      if (cv850g == null) {
        break missingId;
      }

      id = R.id.cv_b1;
      CardView cvB1 = (CardView) AppHelper.findViewByIdRecursive(id, view);
      if (cvB1 == null) {
        break missingId;
      }

      id = R.id.cv_b2;
      CardView cvB2 = (CardView) AppHelper.findViewByIdRecursive(id, view);
      if (cvB2 == null) {
        break missingId;
      }

      id = R.id.cv_k3;
      CardView cvK3 = (CardView) AppHelper.findViewByIdRecursive(id, view);
      if (cvK3 == null) {
        break missingId;
      }

      id = R.id.cv_k5;
      CardView cvK5 = (CardView) AppHelper.findViewByIdRecursive(id, view);
      if (cvK5 == null) {
        break missingId;
      }

      id = R.id.cv_q3s;
      CardView cvQ3s = (CardView) AppHelper.findViewByIdRecursive(id, view);
      if (cvQ3s == null) {
        break missingId;
      }

      id = R.id.cv_q5;
      CardView cvQ5 = (CardView) AppHelper.findViewByIdRecursive(id, view);
      if (cvQ5 == null) {
        break missingId;
      }

      id = R.id.cv_q6;
      CardView cvQ6 = (CardView) AppHelper.findViewByIdRecursive(id, view);
      if (cvQ6 == null) {
        break missingId;
      }

      id = R.id.cv_tmp;
      CardView cvTmp = (CardView) AppHelper.findViewByIdRecursive(id, view);
      if (cvTmp == null) {
        break missingId;
      }

      id = R.id.cv_w4;
      CardView cvW4 = (CardView) AppHelper.findViewByIdRecursive(id, view);
      if (cvW4 == null) {
        break missingId;
      }

      id = R.id.cv_w5;
      CardView cvW5 = (CardView) AppHelper.findViewByIdRecursive(id, view);
      if (cvW5 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the cast needs the root itself to
      // be a NestedScrollView, else ClassCastException.
      return new ActivityAddDeviceSelectBinding((NestedScrollView) view, cv850g, cvB1, cvB2, cvK3,
          cvK5, cvQ3s, cvQ5, cvQ6, cvTmp, cvW4, cvW5);
    }
    // getResourceName gives a name such as <package>:id/cv_b2 for the message; the
    // NullPointerException is the only signal of a missing card.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
