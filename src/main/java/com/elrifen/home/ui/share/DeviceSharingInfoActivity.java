/*
 * Shows two tabs over a ViewPager2: the devices shared out and the devices received from others.
 * shareTabs holds each page's fragment with its title. Both the pager adapter and the
 * TabLayoutMediator read it by position, so the list order is the tab order.
 */
package com.elrifen.home.ui.share;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.base.BaseTaskFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.philips.home.R;

import java.util.ArrayList;

import app.invite.GuestDevicesFragment;
import app.invite.SharedDevicesFragment;

public class DeviceSharingInfoActivity extends BaseTaskActivity {
    public static final int DEFAULT_VALUE = 0;

    public ArrayList shareTabs;

    @Override
    public final void onMyCreate(Bundle bundle) {
        setContentView(R.layout.activity_device_sharing_info);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_main));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.me_share_device_title);
        // The list is filled before the adapter and mediator are attached, because attach builds
        // the tabs from it right away.
        shareTabs = new ArrayList();
        shareTabs.add(new ShareTab(new SharedDevicesFragment(), R.string.me_share_device_seg_sharing_btn));
        shareTabs.add(new ShareTab(new GuestDevicesFragment(), R.string.me_share_device_seg_receive_btn));
        ViewPager2 viewPager = findViewById(R.id.view_device_share_pagers);
        viewPager.setAdapter(new SharePagerAdapter(this));
        TabLayout layout = findViewById(R.id.lyt_device_share_tabs);
        new TabLayoutMediator(layout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public final void onConfigureTab(TabLayout.Tab tab, int position) {
                // The tab at a given position takes the title of the entry at the same index.
                tab.setText(((ShareTab) shareTabs.get(position)).titleRes);
            }
        }).attach();
    }

    /**
     * Pairs a page fragment with the string resource used as its tab title.
     */
    public static final class ShareTab {
        public final Fragment fragment;
        public final int titleRes;

        public ShareTab(BaseTaskFragment fragment, int titleRes) {
            this.fragment = fragment;
            this.titleRes = titleRes;
        }
    }

    public final class SharePagerAdapter extends FragmentStateAdapter {
        public SharePagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public final int getItemCount() {
            return shareTabs.size();
        }

        @Override
        public final Fragment createFragment(int position) {
            // Returns the fragment created in onMyCreate for that position rather than building a
            // new one.
            return ((ShareTab) shareTabs.get(position)).fragment;
        }
    }
}
