/*
 * Binds the activity_calendar layout, whose root must be a LinearLayout, to its two required
 * children, rv_calendar and week_layout. inflate builds the tree and calls bind. bind looks up
 * both ids, then throws a NullPointerException naming the first one that is missing.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCalendar;

  @NonNull
  public final LinearLayout weekLayout;

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false always returns the layout root, so bind receives the
    // right view even when a parent is given.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private ActivityCalendarBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvCalendar,
      @NonNull LinearLayout weekLayout) {
    this.rootView = rootView;
    this.rvCalendar = rvCalendar;
    this.weekLayout = weekLayout;
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and leaves id set to whichever of the
    // two lookups failed.
    missingId: {
      id = R.id.rv_calendar;
      RecyclerView rvCalendar = (RecyclerView)AppHelper.findViewByIdRecursive(R.id.rv_calendar, rootView);
      if (rvCalendar == null) {
        break missingId;
      }

      id = R.id.week_layout;
      LinearLayout weekLayout = (LinearLayout)AppHelper.findViewByIdRecursive(R.id.week_layout, rootView);
      if (weekLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another class throws ClassCastException even
      // when both children exist.
      return new ActivityCalendarBinding((LinearLayout) rootView, rvCalendar, weekLayout);
    }
    // If rv_calendar is missing, week_layout is never looked up and the message names rv_calendar;
    // if only week_layout is missing, it names week_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
