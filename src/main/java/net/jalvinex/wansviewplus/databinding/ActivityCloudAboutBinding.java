/*
 * Gives typed access to the activity_cloud_about layout: a TabLayout, a ViewPager and a terms text
 * view under a LinearLayout root. inflate creates the tree and passes its root to bind. bind finds
 * the three children by id and either builds the binding or throws, naming the first id it could
 * not find.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityCloudAboutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TabLayout tabLayout;

  public final TextView tvTermsCloud;

  public final ViewPager vpViewPager;

  private ActivityCloudAboutBinding(LinearLayout rootView, TabLayout tabLayout,
      TextView tvTermsCloud, ViewPager vpViewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tvTermsCloud = tvTermsCloud;
    this.vpViewPager = vpViewPager;
  }

  /**
   * Returns the root exactly as bind cast it, typed as LinearLayout, so callers need no cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCloudAboutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCloudAboutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attaching is a separate step, so the returned
    // view stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_cloud_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCloudAboutBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one leads to the exception below.
    int id;
    missingId: {
      id = R.id.tab_layout;
      // A null result counts as missing. A view with this id that is not a TabLayout fails the
      // cast with ClassCastException before the check is reached.
      TabLayout tabLayout = (TabLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_terms_cloud;
      TextView tvTermsCloud = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTermsCloud == null) {
        break missingId;
      }

      id = R.id.vp_view_pager;
      ViewPager vpViewPager = (ViewPager) AppHelper.findViewByIdRecursive(id, rootView);
      if (vpViewPager == null) {
        break missingId;
      }

      return new ActivityCloudAboutBinding((LinearLayout) rootView, tabLayout, tvTermsCloud,
          vpViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
