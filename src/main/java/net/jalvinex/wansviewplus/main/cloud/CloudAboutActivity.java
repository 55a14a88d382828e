/*
 * Shows cloud service explanations in a ViewPager with a linked TabLayout and a terms link.
 * initData reads the "type" extra, builds the tab and the pager, then selects page type. Only one
 * page exists, an AboutCloudFragment with position 1 titled add_device_battery, and the tab bar is
 * hidden.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.mine.TermsActivity;

public class CloudAboutActivity extends BaseTittleActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.vp_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_terms_cloud)
    TextView mTermsCloud;
    /**
     * Parallel lists: index i of titles is the tab text for fragment i, so both must grow
     * together.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_about;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        int type = getIntent().getIntExtra("type", 0);
        initTab();
        initViewPager();
        // Must follow initViewPager so an adapter is set; with a single page, type 1 still shows
        // page 0 because ViewPager limits the index to the adapter's count.
        mViewPager.setCurrentItem(type);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        super.initView();
        getToolbar().setTittle(R.string.cloud_explain);
        getToolbar().setLeftImg(R.drawable.icon_back);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The activity is the listener, and onClick lets the base class handle the view first
        // before checking for the terms link.
        mTermsCloud.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_terms_cloud) {
            TermsActivity.start(this, 2, false);
        }
    }

    /**
     * 初始化TAB
     */
    private void initTab() {
        // The strip is hidden, so the single page shows without visible tabs even though the tab
        // and its selection listener still exist.
        mTabLayout.setVisibility(View.GONE);
        mTabLayout.addTab(mTabLayout.newTab().setText(getResources().getString(R.string.add_device_battery)));
        // Keeps the pager in step with tab selection in the tab-to-pager direction.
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

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        fragments.add(AboutCloudFragment.newInstance(1));
        titles.add(getString(R.string.add_device_battery));

        // The adapter reads the fragments list live, so its count and pages reflect whatever was
        // added before it was set.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // setupWithViewPager repopulates tabs from the adapter's page titles, replacing the tab
        // added in initTab.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
