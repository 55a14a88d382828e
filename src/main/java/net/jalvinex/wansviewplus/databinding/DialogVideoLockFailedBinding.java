/*
 * Gives typed access to the views of the dialog_video_lock_failed layout: a restart button, two
 * images, a button container and four text views under a ConstraintLayout root. Callers get an
 * instance from an inflate overload, which inflates the layout and passes its root to bind, or
 * they call bind on a root that is already inflated. bind looks up each child by ID in field
 * order. It then either builds the holder with final references or throws, naming the first ID it
 * could not find.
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

public final class DialogVideoLockFailedBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to ConstraintLayout; getRoot hands it out so the caller
   * can place the whole layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBindingFailedRestart;

  @NonNull
  public final ImageView imgBindingFailed1;

  @NonNull
  public final ImageView imgBindingFailed2;

  @NonNull
  public final ConstraintLayout lytBindFailedButtons;

  @NonNull
  public final TextView txtBindingFailed1;

  @NonNull
  public final TextView txtBindingFailed2;

  @NonNull
  public final TextView txtBindingFailedIgnore;

  @NonNull
  public final TextView txtBindingFailedTitle;

  // This class is not publicly instantiable. Use {@link #inflate} instead.
  @NonNull
  public static DialogVideoLockFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root whose layout_ attributes have no parent to
    // build layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoLockFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from the parent's type without adding the root yet. With true, inflate would return the
    // parent instead, and bind would be searching the wrong view.
    View root = inflater.inflate(R.layout.dialog_video_lock_failed, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private DialogVideoLockFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBindingFailedRestart, @NonNull ImageView imgBindingFailed1,
      @NonNull ImageView imgBindingFailed2, @NonNull ConstraintLayout lytBindFailedButtons,
      @NonNull TextView txtBindingFailed1, @NonNull TextView txtBindingFailed2,
      @NonNull TextView txtBindingFailedIgnore, @NonNull TextView txtBindingFailedTitle) {
    this.rootView = rootView;
    this.btnBindingFailedRestart = btnBindingFailedRestart;
    this.imgBindingFailed1 = imgBindingFailed1;
    this.imgBindingFailed2 = imgBindingFailed2;
    this.lytBindFailedButtons = lytBindFailedButtons;
    this.txtBindingFailed1 = txtBindingFailed1;
    this.txtBindingFailed2 = txtBindingFailed2;
    this.txtBindingFailedIgnore = txtBindingFailedIgnore;
    this.txtBindingFailedTitle = txtBindingFailedTitle;
  }

  @NonNull
  public static DialogVideoLockFailedBinding bind(@NonNull View view) {
    // After a break, this still holds the ID whose lookup returned null, which is what the message
    // after the block reports.
    int id;
    // Each break leaves this labeled block and skips the remaining lookups and the constructor.
    // For example, if img_binding_failed_1 is absent, the restart button is found, the second
    // lookup returns null and the break fires with id set to R.id.img_binding_failed_1. The
    // exception then names that resource, and the other six lookups never run.
    missingId: {
      id = R.id.btn_binding_failed_restart;
      AppCompatButton btnBindingFailedRestart = AppHelper.findViewByIdRecursive(id, view);
      if (btnBindingFailedRestart == null) {
        break missingId;
      }

      id = R.id.img_binding_failed_1;
      ImageView imgBindingFailed1 = AppHelper.findViewByIdRecursive(id, view);
      if (imgBindingFailed1 == null) {
        break missingId;
      }

      id = R.id.img_binding_failed_2;
      ImageView imgBindingFailed2 = AppHelper.findViewByIdRecursive(id, view);
      if (imgBindingFailed2 == null) {
        break missingId;
      }

      id = R.id.lyt_bind_failed_buttons;
      ConstraintLayout lytBindFailedButtons = AppHelper.findViewByIdRecursive(id, view);
      if (lytBindFailedButtons == null) {
        break missingId;
      }

      id = R.id.txt_binding_failed_1;
      TextView txtBindingFailed1 = AppHelper.findViewByIdRecursive(id, view);
      if (txtBindingFailed1 == null) {
        break missingId;
      }

      id = R.id.txt_binding_failed_2;
      TextView txtBindingFailed2 = AppHelper.findViewByIdRecursive(id, view);
      if (txtBindingFailed2 == null) {
        break missingId;
      }

      id = R.id.txt_binding_failed_ignore;
      TextView txtBindingFailedIgnore = AppHelper.findViewByIdRecursive(id, view);
      if (txtBindingFailedIgnore == null) {
        break missingId;
      }

      id = R.id.txt_binding_failed_title;
      TextView txtBindingFailedTitle = AppHelper.findViewByIdRecursive(id, view);
      if (txtBindingFailedTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with ClassCastException, even after every child was found.
      return new DialogVideoLockFailedBinding((ConstraintLayout) view, btnBindingFailedRestart,
          imgBindingFailed1, imgBindingFailed2, lytBindFailedButtons, txtBindingFailed1,
          txtBindingFailed2, txtBindingFailedIgnore, txtBindingFailedTitle);
    }
    // This is reached only through a break. getResourceName gives the package:type/entry form, so
    // the crash message identifies the exact view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
