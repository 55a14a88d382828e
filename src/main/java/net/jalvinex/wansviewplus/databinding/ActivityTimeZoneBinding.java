/*
 * Binds the activity_time_zone layout, whose ConstraintLayout root holds a search TextInputLayout,
 * a TextInputEditText and a RecyclerView. inflate creates the tree and hands its root to bind.
 * bind finds the three children through AppHelper in order and builds the instance only when all
 * three are present; otherwise a NullPointerException names the first absent ID.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityTimeZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText inputSearch;

  @NonNull
  public final TextInputLayout lytSearch;

  @NonNull
  public final RecyclerView rvTimezone;

  @NonNull
  public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens in the next step, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_time_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Typed as ConstraintLayout because bind casts the root to it; a root of any other type fails
   * with ClassCastException.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  private ActivityTimeZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText inputSearch, @NonNull TextInputLayout lytSearch,
      @NonNull RecyclerView rvTimezone) {
    this.rootView = rootView;
    this.inputSearch = inputSearch;
    this.lytSearch = lytSearch;
    this.rvTimezone = rvTimezone;
  }

  @NonNull
  public static ActivityTimeZoneBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.input_search;
      // input_search is looked up before lyt_search, so if both are absent, input_search is the
      // one reported.
      TextInputEditText inputSearch = (TextInputEditText) AppHelper.findViewByIdRecursive(id, rootView);
      if (inputSearch == null) {
        break missingId;
      }

      id = R.id.lyt_search;
      TextInputLayout lytSearch = (TextInputLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (lytSearch == null) {
        break missingId;
      }

      id = R.id.rv_timezone;
      RecyclerView rvTimezone = (RecyclerView) AppHelper.findViewByIdRecursive(id, rootView);
      if (rvTimezone == null) {
        break missingId;
      }

      return new ActivityTimeZoneBinding((ConstraintLayout) rootView, inputSearch, lytSearch,
          rvTimezone);
    }
    // id holds the ID whose lookup failed, and getResourceName turns it into the package:id/entry
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
