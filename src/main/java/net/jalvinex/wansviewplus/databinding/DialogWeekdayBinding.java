/*
 * Holds the views of the dialog_weekday layout under a LinearLayout root. These are seven check
 * boxes cb1 to cb7, seven LinearLayouts ll1 to ll7, and cancel and confirm text views. inflate
 * creates the layout and passes its root to bind. bind resolves the sixteen children in order,
 * check boxes first, then layouts, then the two text views, and either builds the holder or throws
 * with the first absent ID. Every field is final and is set once in the private constructor, so a
 * holder always points at one inflated tree.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class DialogWeekdayBinding implements ViewBinding {
  /**
   * The very view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * cb1 to cb7 are separate fields matched to cb_1 to cb_7 by ID. Nothing in this code gives any
   * index a meaning beyond that.
   */
  @NonNull
  public final AppCompatCheckBox cb1;

  @NonNull
  public final AppCompatCheckBox cb2;

  @NonNull
  public final AppCompatCheckBox cb3;

  @NonNull
  public final AppCompatCheckBox cb4;

  @NonNull
  public final AppCompatCheckBox cb5;

  @NonNull
  public final AppCompatCheckBox cb6;

  @NonNull
  public final AppCompatCheckBox cb7;

  /**
   * ll1 to ll7 are found by their own IDs, independently of the check boxes. Nothing here checks
   * that a check box lies inside the layout with the same number.
   */
  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll5;

  @NonNull
  public final LinearLayout ll6;

  @NonNull
  public final LinearLayout ll7;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  // This class is not publicly instantiable. Use {@link #inflate} instead.
  @NonNull
  public static DialogWeekdayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached root that has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeekdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build the root's layout parameters. The root is
    // attached below so that bind searches the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.dialog_weekday, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private DialogWeekdayBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckBox cb1,
      @NonNull AppCompatCheckBox cb2, @NonNull AppCompatCheckBox cb3,
      @NonNull AppCompatCheckBox cb4, @NonNull AppCompatCheckBox cb5,
      @NonNull AppCompatCheckBox cb6, @NonNull AppCompatCheckBox cb7, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull LinearLayout ll3, @NonNull LinearLayout ll4,
      @NonNull LinearLayout ll5, @NonNull LinearLayout ll6, @NonNull LinearLayout ll7,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.cb1 = cb1;
    this.cb2 = cb2;
    this.cb3 = cb3;
    this.cb4 = cb4;
    this.cb5 = cb5;
    this.cb6 = cb6;
    this.cb7 = cb7;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.ll6 = ll6;
    this.ll7 = ll7;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogWeekdayBinding bind(@NonNull View view) {
    // Records the ID of the current lookup so that, after a break, the code below the block knows
    // which one failed.
    int id;
    // Every null check breaks out of this block. For example, if cb_4 is absent, cb1 to cb3 are
    // found, the fourth lookup returns null and break leaves with id equal to R.id.cb_4. The
    // exception then names cb_4, and the twelve later lookups never run.
    missingId: {
      id = R.id.cb_1;
      AppCompatCheckBox cb1 = AppHelper.findViewByIdRecursive(id, view);
      if (cb1 == null) {
        break missingId;
      }

      id = R.id.cb_2;
      AppCompatCheckBox cb2 = AppHelper.findViewByIdRecursive(id, view);
      if (cb2 == null) {
        break missingId;
      }

      id = R.id.cb_3;
      AppCompatCheckBox cb3 = AppHelper.findViewByIdRecursive(id, view);
      if (cb3 == null) {
        break missingId;
      }

      id = R.id.cb_4;
      AppCompatCheckBox cb4 = AppHelper.findViewByIdRecursive(id, view);
      if (cb4 == null) {
        break missingId;
      }

      id = R.id.cb_5;
      AppCompatCheckBox cb5 = AppHelper.findViewByIdRecursive(id, view);
      if (cb5 == null) {
        break missingId;
      }

      id = R.id.cb_6;
      AppCompatCheckBox cb6 = AppHelper.findViewByIdRecursive(id, view);
      if (cb6 == null) {
        break missingId;
      }

      id = R.id.cb_7;
      AppCompatCheckBox cb7 = AppHelper.findViewByIdRecursive(id, view);
      if (cb7 == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = AppHelper.findViewByIdRecursive(id, view);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = AppHelper.findViewByIdRecursive(id, view);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_3;
      LinearLayout ll3 = AppHelper.findViewByIdRecursive(id, view);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll_4;
      LinearLayout ll4 = AppHelper.findViewByIdRecursive(id, view);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll_5;
      LinearLayout ll5 = AppHelper.findViewByIdRecursive(id, view);
      if (ll5 == null) {
        break missingId;
      }

      id = R.id.ll_6;
      LinearLayout ll6 = AppHelper.findViewByIdRecursive(id, view);
      if (ll6 == null) {
        break missingId;
      }

      id = R.id.ll_7;
      LinearLayout ll7 = AppHelper.findViewByIdRecursive(id, view);
      if (ll7 == null) {
        break missingId;
      }

      // The two text views are checked last, so a layout lacking both tv_cancel and a check box
      // reports the check box.
      id = R.id.tv_cancel;
      TextView tvCancel = AppHelper.findViewByIdRecursive(id, view);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = AppHelper.findViewByIdRecursive(id, view);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so a non-LinearLayout root throws
      // ClassCastException only after all sixteen children were found.
      return new DialogWeekdayBinding((LinearLayout) view, cb1, cb2, cb3, cb4, cb5, cb6, cb7, ll1,
          ll2, ll3, ll4, ll5, ll6, ll7, tvCancel, tvConfirm);
    }
    // This runs only after a break. getResourceName turns the integer ID into its
    // package:type/entry name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
