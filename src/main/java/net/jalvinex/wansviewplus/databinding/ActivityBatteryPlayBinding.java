/*
 * Turns the activity_battery_play layout into one object that holds the root FrameLayout and ten
 * required child views. Callers either call inflate, which builds the tree and passes it to bind,
 * or pass a tree that already exists straight to bind. bind looks up each id in a fixed order
 * under the root and casts each match to its field type. The first id that is not found stops the
 * whole bind with a NullPointerException that names that resource. A built instance holds only
 * final references and is never changed afterwards.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.VisitorCallView;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field then
 * points into the tree rooted at rootView.
 */
public final class ActivityBatteryPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomNavigationBar bottomBar;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnDeleteDay;

  @NonNull
  public final AppCompatButton btnDownload;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llDownload;

  /**
   * This field is a nested binding, not a view: ActivityDeviceDetailTittleBinding.bind builds it
   * over the view with id title, and that layout's children are reached through it.
   */
  @NonNull
  public final ActivityDeviceDetailTittleBinding title;

  @NonNull
  public final FrameLayout viewFragment;

  @NonNull
  public final VisitorCallView visitorCallView;

  @NonNull
  public static ActivityBatteryPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the tree stays detached, and the caller must
    // add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    // Returns the same object as getRootView, typed as a plain View for ViewBinding callers.
    return getRootView();
  }

  @NonNull
  public static ActivityBatteryPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout
    // parameters and the returned view is the layout's own root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_battery_play, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  private ActivityBatteryPlayBinding(@NonNull FrameLayout rootView, @NonNull BottomNavigationBar bottomBar,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatButton btnDeleteDay,
      @NonNull AppCompatButton btnDownload, @NonNull FrameLayout layoutBottom, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llDownload, @NonNull ActivityDeviceDetailTittleBinding title,
      @NonNull FrameLayout viewFragment, @NonNull VisitorCallView visitorCallView) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnDelete = btnDelete;
    this.btnDeleteDay = btnDeleteDay;
    this.btnDownload = btnDownload;
    this.layoutBottom = layoutBottom;
    this.llDelete = llDelete;
    this.llDownload = llDownload;
    this.title = title;
    this.viewFragment = viewFragment;
    this.visitorCallView = visitorCallView;
  }

  @NonNull
  public static ActivityBatteryPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      // The cast applies to whatever view carries this id, so a view of another class here throws
      // ClassCastException rather than taking the missing-id path.
      BottomNavigationBar bottomBar = (BottomNavigationBar)AppHelper.findViewByIdRecursive(R.id.bottom_bar, rootView);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatButton btnDelete = (AppCompatButton)AppHelper.findViewByIdRecursive(R.id.btn_delete, rootView);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_delete_day;
      AppCompatButton btnDeleteDay = (AppCompatButton)AppHelper.findViewByIdRecursive(R.id.btn_delete_day, rootView);
      if (btnDeleteDay == null) {
        break missingId;
      }

      id = R.id.btn_download;
      AppCompatButton btnDownload = (AppCompatButton)AppHelper.findViewByIdRecursive(R.id.btn_download, rootView);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = (FrameLayout)AppHelper.findViewByIdRecursive(R.id.layout_bottom, rootView);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = (LinearLayout)AppHelper.findViewByIdRecursive(R.id.ll_delete, rootView);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = (LinearLayout)AppHelper.findViewByIdRecursive(R.id.ll_download, rootView);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.title;
      View title = AppHelper.findViewByIdRecursive(R.id.title, rootView);
      if (title == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups run, so anything thrown while it
      // binds surfaces ahead of a missing view_fragment or visitorCallView.
      ActivityDeviceDetailTittleBinding binding_title = ActivityDeviceDetailTittleBinding.bind(title);

      id = R.id.view_fragment;
      FrameLayout viewFragment = (FrameLayout)AppHelper.findViewByIdRecursive(R.id.view_fragment, rootView);
      if (viewFragment == null) {
        break missingId;
      }

      id = R.id.visitorCallView;
      VisitorCallView visitorCallView = (VisitorCallView)AppHelper.findViewByIdRecursive(R.id.visitorCallView, rootView);
      if (visitorCallView == null) {
        break missingId;
      }

      // This line runs only when every lookup succeeded, and rootView must itself be a FrameLayout
      // or this cast throws.
      return new ActivityBatteryPlayBinding((FrameLayout) rootView, bottomBar, btnDelete,
          btnDeleteDay, btnDownload, layoutBottom, llDelete, llDownload, binding_title, viewFragment,
          visitorCallView);
    }
    // Control reaches this line only through a break, so id is the first id whose lookup returned
    // null; for example, if btn_delete_day is absent, id was last set to R.id.btn_delete_day and
    // that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
