/*
 * Inflates the activity_home layout, or wraps a view already inflated from it, and keeps typed
 * references to its RelativeLayout root, a BottomNavigationBar and a FrameLayout named content.
 * Construction runs only through bind, which checks that both children exist before building the
 * instance. getRoot and getRootView hand back the same root, one typed as View and one as
 * RelativeLayout.
 */
package net.jalvinex.wansviewplus.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationBar bottomNavigationBar;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup container, boolean attachToParent) {
    // When a container is given, it only shapes layout parameters here. The returned view is the
    // layout root, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_home, container, false);
    if (attachToParent) {
      container.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  private ActivityHomeBinding(@NonNull RelativeLayout rootView,
                              @NonNull BottomNavigationBar bottomNavigationBar, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.bottomNavigationBar = bottomNavigationBar;
    this.content = content;
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.bottom_navigation_bar;
      // Casting null is legal in Java, so a missing view passes the cast and is caught by the null
      // test.
      BottomNavigationBar bottomNavigationBar = (BottomNavigationBar) AppHelper.findViewByIdRecursive(id, rootView);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (content == null) {
        break missingId;
      }

      // The root cast runs only after both children are found. A layout whose root is not a
      // RelativeLayout throws ClassCastException here.
      return new ActivityHomeBinding((RelativeLayout) rootView, bottomNavigationBar, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
