/*
 * Hosts the cloud section. Back, buy and about icons sit above a ViewPager whose pages come from
 * the parallel lists fragments and titles. It currently holds a single battery-camera page, with
 * the tab strip hidden. setPosition may arrive before the view exists; the requested page is then
 * held in cloudTabPosition, applied once when initViewPager attaches the adapter, and cleared.
 * onCreate and onDestroy make paired calls on EventBus.getDefault() with this fragment, bracketing its
 * lifetime.
 */
package net.jalvinex.wansviewplus.main.cloud;

import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.Subscribe;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.WVFragment;
import net.jalvinex.wansviewplus.support.event.CloudTabEvent;
import net.jalvinex.wansviewplus.support.event.PointEvent;

import org.greenrobot.eventbus.ThreadMode;

public class CloudBaseFragment extends WVFragment implements View.OnClickListener {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Parallel lists: titles at index i labels fragments at index i, and the adapter reads both by
     * the same position, so they must be added in pairs.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private ImageView iv_left;
    private ImageView iv_buy;
    private ImageView mCloudAbout;
    /**
     * -1 means no page is waiting to be selected.
     */
    private int cloudTabPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cloud_base, null);
        // A clickable root consumes touches, so taps on empty areas do not reach views underneath.
        rootView.setClickable(true);
        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTabLayout = view.findViewById(R.id.tab_layout);
        mViewPager = view.findViewById(R.id.base_view_pager);
        iv_left = view.findViewById(R.id.iv_left);
        iv_buy = view.findViewById(R.id.iv_right);
        mCloudAbout = view.findViewById(R.id.iv_cloud_about);
        iv_buy.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        mCloudAbout.setOnClickListener(this);
        initViewPager();
        // Hidden after setupWithViewPager has linked it, since only one page exists.
        mTabLayout.setVisibility(View.GONE);
    }

    private void initTab() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initViewPager() {
        titles.add(getString(R.string.add_device_battery));
        fragments.add(new CloudBatteryFragment());
        FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same instance held in the list each time instead of creating a new
                // fragment per call.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Applies a page requested through setPosition before the view was ready. For example,
        // setPosition(0) before onViewCreated stores 0; the pager already shows item 0, so only
        // the reset runs.
        if (cloudTabPosition != -1) {
            if (mViewPager.getCurrentItem() != cloudTabPosition) {
                mViewPager.setCurrentItem(cloudTabPosition);
            }
            // Cleared so a later rebuild does not select the stale page again.
            cloudTabPosition = -1;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_right) {
            // Opens the plan purchase screen with "type" set to 1, then creates a PointEvent with
            // false.
            Intent intent = new Intent(mActivity, CloudPlanBuyActivity.class).putExtra("type", 1);
            startActivity(intent);
            EventBus.getDefault().post(new PointEvent(false));
        } else if (v.getId() == R.id.iv_cloud_about) {
            Intent intent = new Intent(getContext(), CloudAboutActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.iv_left) {
            mActivity.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCloudTab(CloudTabEvent event) {
        if (event != null && event.getPosition() != CloudTabEvent.NONE) {
        }
    }

    public void setPosition(int position) {
        // If the adapter is already attached, the page switches at once; otherwise the request is
        // stored for initViewPager.
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            if (mViewPager.getCurrentItem() != position) {
                mViewPager.setCurrentItem(position);
            }
        } else {
            cloudTabPosition = position;
        }
    }

}
