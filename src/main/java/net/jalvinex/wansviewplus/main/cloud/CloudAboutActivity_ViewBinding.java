/*
 * Binds CloudAboutActivity's tab bar, pager and terms text to views by id and clears them on
 * unbind. The single-argument constructor searches the activity's decor view, and the two-argument
 * one takes any root that contains those ids.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;

public class CloudAboutActivity_ViewBinding implements Unbinder {
    private CloudAboutActivity target;

    public CloudAboutActivity_ViewBinding(CloudAboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CloudAboutActivity_ViewBinding(CloudAboutActivity target, View source) {
        this.target = target;

        // Each field is found and cast on its own, so lookup order does not matter, and a missing
        // or wrongly typed view fails immediately.
        target.mTabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mTermsCloud = Utils.castView(Utils.findRequiredView(source, R.id.tv_terms_cloud, "field 'mTermsCloud'"), R.id.tv_terms_cloud, "field 'mTermsCloud'", TextView.class);
        target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.vp_view_pager, "field 'mViewPager'"), R.id.vp_view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CloudAboutActivity target = this.target;
        if (target == null) {
            // Thrown when unbind is called again after the bindings were cleared.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mTabLayout = null;
            target.mTermsCloud = null;
            target.mViewPager = null;
        }
    }
}
