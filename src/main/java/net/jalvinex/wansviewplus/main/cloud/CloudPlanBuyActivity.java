/*
 * Shows the cloud-storage plans on offer as up to three swipeable pages, one per plan level, and
 * passes the chosen plan and billing period to the confirmation screen. initData reads the type
 * extra and fetches the plans. A non-empty reply builds one CloudBuyFragment per level and routes
 * each fragment's picks into applyPlanMethod. The radio group and the pager keep each other in
 * sync. Both paths update currentPlan, currentMethod and the billing label in the bottom bar, and
 * these are what the confirm button sends on, together with isFree or isTry and type.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.WVFragment;
import net.jalvinex.wansviewplus.support.core.api.ApiConstant;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStoragePlanBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package;
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;
import net.jalvinex.wansviewplus.support.utils.FirebaseAnalyticsUtil;

public class CloudPlanBuyActivity extends BaseTittleActivity {

    private ImageView iv_share;
    private ViewPager vp_content;
    private RadioButton btn_basic;
    private RadioButton btn_extended;
    private RadioButton btn_pro;
    private TextView tv_type;
    private TextView tv_method;
    private TextView tv_plan;
    private TextView tv_tittle;
    private Button btn_cloud_buy_confirm;
    private RadioGroup rg_content;
    private FrameLayout fl_refresh;
    private RelativeLayout rl_bottom;
    private RelativeLayout rl_cloud_plan;
    private FrameLayout layout_top;
    private LinearLayout ll_cloud_plan_none;
    private FrameLayout fl_setting;
    private FrameLayout fl_share;
    private FrameLayout fl_back;
    private ImageView iv_setting;

    /**
     * Set only after the plan list loads, so the info and confirm buttons pass false until then.
     */
    private boolean isFree = false;
    /**
     * Read from the intent only when ApiConstant.isOversea() is false; in the overseas case it
     * stays false and isFree is used instead.
     */
    private boolean isTry = false;
    /**
     * Intent extra, 0 by default. A value of 1 requests plan ids 6 and 16, shows the battery label
     * and passes true as the last confirm argument. Any other value requests plan id 1.
     */
    private int type = 0;

    /**
     * Sent on confirm. It is null until a level-1 plan loads, a page is selected or a fragment
     * reports a pick.
     */
    private CloudStoragePlanBean.CloudStoragePlan currentPlan;
    private Package currentMethod;
    private ViewPagerAdapter viewPagerAdapter;


    @Override
    public void initView() {
        layout_top = findViewById(R.id.layout_top);
        fl_back = findViewById(R.id.fl_back);
        fl_share = findViewById(R.id.fl_share);
        fl_setting = findViewById(R.id.fl_setting);
        fl_back = findViewById(R.id.fl_back);
        tv_tittle = findViewById(R.id.tv_tittle);
        tv_type = findViewById(R.id.tv_type);
        iv_share = findViewById(R.id.iv_share);
        iv_setting = findViewById(R.id.iv_setting);
        ll_cloud_plan_none = findViewById(R.id.ll_cloud_plan_none);
        rl_cloud_plan = findViewById(R.id.rl_cloud_plan);
        rg_content = findViewById(R.id.rg_content);
        btn_basic = findViewById(R.id.btn_basic);
        btn_extended = findViewById(R.id.btn_extended);
        btn_pro = findViewById(R.id.btn_pro);

        vp_content = findViewById(R.id.vp_content);
        fl_refresh = findViewById(R.id.fl_refresh);
        rl_bottom = findViewById(R.id.rl_bottom);
        tv_plan = findViewById(R.id.tv_plan);
        tv_method = findViewById(R.id.tv_method);
        btn_cloud_buy_confirm = findViewById(R.id.btn_cloud_buy_confirm);

        tv_tittle.setText(R.string.cloud_purchase_cloud_nav);
        iv_share.setImageResource(R.drawable.icon_about_white);
        iv_setting.setImageResource(R.mipmap.ic_history);
        // Keeping two pages on each side holds all three plan pages alive, so a fragment read in
        // onPageSelected still has its selection.
        vp_content.setOffscreenPageLimit(2);

        // 8dp is converted to pixels for the screen density, lifting the bottom bar above the
        // pager.
        ViewCompat.setElevation(rl_bottom, DisplayUtil.dip2Pix(this, 8));
        if (!ApiConstant.isOversea()) {
            isTry = getIntent().getBooleanExtra("isTry", false);
        }
    }

    @Override
    public boolean hasTittle() {
        return false;
    }

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_plan_buy;
    }

    @Override
    public void initListener() {
        fl_back.setOnClickListener(this);
        fl_share.setOnClickListener(this);
        fl_setting.setOnClickListener(this);
        btn_cloud_buy_confirm.setOnClickListener(this);
        fl_refresh.setOnClickListener(this);
        // On a tab change this highlights the checked tab, moves the pager only if it is on
        // another page, and shows the short plan name. The position guard avoids calling
        // setCurrentItem for the page already shown.
        rg_content.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.btn_basic) {
                btn_basic.setTextColor(getResources().getColor(R.color.afColorPrimary));
                btn_extended.setTextColor(getResources().getColor(R.color.afTextBlackThirdly));
                btn_pro.setTextColor(getResources().getColor(R.color.afTextBlackThirdly));
                if (vp_content.getCurrentItem() != 0) {
                    vp_content.setCurrentItem(0);
                }
                tv_plan.setText(R.string.cloud_plan_basic_short);
            } else if (checkedId == R.id.btn_extended) {
                btn_basic.setTextColor(getResources().getColor(R.color.afTextBlackThirdly));
                btn_extended.setTextColor(getResources().getColor(R.color.afColorPrimary));
                btn_pro.setTextColor(getResources().getColor(R.color.afTextBlackThirdly));
                if (vp_content.getCurrentItem() != 1) {
                    vp_content.setCurrentItem(1);
                }
                tv_plan.setText(R.string.cloud_plan_extended_short);
            } else if (checkedId == R.id.btn_pro) {
                btn_basic.setTextColor(getResources().getColor(R.color.afTextBlackThirdly));
                btn_extended.setTextColor(getResources().getColor(R.color.afTextBlackThirdly));
                btn_pro.setTextColor(getResources().getColor(R.color.afColorPrimary));
                if (vp_content.getCurrentItem() != 2) {
                    vp_content.setCurrentItem(2);
                }
                tv_plan.setText(R.string.cloud_plan_pro_short);
            }
        });
        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe is mirrored onto the tabs. The isChecked guards skip a check call when
                // the tab already matches.
                if (position == 0) {
                    if (!btn_basic.isChecked()) {
                        btn_basic.setChecked(true);
                    }
                } else if (position == 1) {
                    if (!btn_extended.isChecked()) {
                        btn_extended.setChecked(true);
                    }
                } else if (position == 2) {
                    if (!btn_pro.isChecked()) {
                        btn_pro.setChecked(true);
                    }
                }
                // The page's current pick is read from its fragment. Position indexes the fragment
                // list directly, so position 1 is the second level that loaded.
                currentPlan = ((CloudBuyFragment) viewPagerAdapter.getItem(position)).getCurrentPlan();
                currentMethod = ((CloudBuyFragment) viewPagerAdapter.getItem(position)).getCurrentMethod();
                // Units are compared in lower case, so "Yearly" matches. An unknown unit leaves
                // the previous label in place.
                if (TextUtils.equals(currentMethod.unit.toLowerCase(), "yearly")) {
                    tv_method.setText(R.string.cloud_storage_annually);
                } else if (TextUtils.equals(currentMethod.unit.toLowerCase(), "quarterly")) {
                    tv_method.setText(R.string.cloud_storage_quarterly);
                } else if (TextUtils.equals(currentMethod.unit.toLowerCase(), "monthly")) {
                    tv_method.setText(R.string.cloud_storage_monthly);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void resetRootView() {
        // Removes all padding from the content view. hasTittle returns false, so the layout's own
        // top bar supplies the title, share and history buttons.
        getContentView().setPadding(0, 0, 0, 0);
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 0);

        getPlanList();
    }

    private void getPlanList() {
        // The default request is plan id 1. It is replaced for type 1 only.
        int[] planIds = new int[]{1};
        if (type == 1) {
            planIds = new int[]{6, 16};
            tv_type.setText(R.string.cloud_pick_battery);
        }
        // The same "LOADING" key is dismissed in both callbacks, so the dialog closes on success
        // and on failure.
        ProgressDialogManager.getDialogManager().showDialog("LOADING", this);
        CloudStorageApiUnit cloudStorageApiUnit = new CloudStorageApiUnit(this);
        cloudStorageApiUnit.getPlanListExt(planIds, new OkgoCommonListener<CloudStoragePlanBean>() {
            @Override
            public void onSuccess(CloudStoragePlanBean bean) {
                ProgressDialogManager.getDialogManager().dimissDialog("LOADING", 0);
                // A null or empty plan list shows the same empty view as a failed request. Tapping
                // fl_refresh then calls getPlanList again.
                if (bean.plans != null && bean.plans.size() > 0) {
                    ll_cloud_plan_none.setVisibility(View.GONE);
                    rl_cloud_plan.setVisibility(View.VISIBLE);
                    // A free trial is only offered overseas, for standard plans, when no trial has been used yet
                    isFree = ApiConstant.isOversea() && bean.usedTrials == 0 && type == 0 ? true : false;
                    initViewPager(bean);
                }else {
                    ll_cloud_plan_none.setVisibility(View.VISIBLE);
                    rl_cloud_plan.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ProgressDialogManager.getDialogManager().dimissDialog("LOADING", 0);
                ll_cloud_plan_none.setVisibility(View.VISIBLE);
                rl_cloud_plan.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Builds pages for levels 1 to 3 in order. For each level it uses the first plan whose level
     * parses to that number, and a level with no plan gets no page. A title is added for all three
     * levels either way, and getCount reads the titles. plan.level must be a decimal string, since
     * parseInt throws NumberFormatException otherwise.
     */
    private void initViewPager(CloudStoragePlanBean bean) {
        List<String> tittles = new ArrayList<>();
        List<WVFragment> fragments = new ArrayList<>();
        for (int i = 1; i < 4; i++) {
            tittles.add(String.valueOf(i));
            for (CloudStoragePlanBean.CloudStoragePlan plan : bean.plans) {
                if (Integer.parseInt(plan.level) == i) {
                    CloudBuyFragment fragment = (CloudBuyFragment) CloudBuyFragment.newInstance(isFree, plan);
                    fragments.add(fragment);
                    // The level-1 plan becomes the default selection on its yearly package, which
                    // matches the annual label set next.
                    if (TextUtils.equals(plan.level, "1")) {
                        currentPlan = plan;
                        currentMethod = plan.yearly;
                        tv_method.setText(R.string.cloud_storage_annually);
                    }
                    // Stopping at the first match means a level never gets two pages, even if the
                    // reply lists duplicates.
                    break;
                }
            }
        }

        // Fragments are passed in level order, so page 0 is the lowest level that loaded.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), tittles, fragments);
        vp_content.setAdapter(viewPagerAdapter);

        // Each fragment reports billing-period picks back through applyPlanMethod, which replaces
        // the current selection.
        for (WVFragment fragment : fragments) {
            ((CloudBuyFragment) fragment).setOnItemSelected((plan, method) -> applyPlanMethod(plan, method));
        }
    }

    /**
     * Serves pages from the fragment list by position, with page titles "1" to "3". The count is
     * taken from the titles list, not from the fragments.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private List<String> tittles;
        private List<WVFragment> fragments;

        public ViewPagerAdapter(FragmentManager fm, List<String> tittles, List<WVFragment> fragments) {
            super(fm);
            this.tittles = tittles;
            this.fragments = fragments;
        }

        @Override
        public WVFragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return tittles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tittles.get(position);
        }
    }

    @Override
    public void onClickView(View v) {
        if (v.getId() == R.id.fl_back) {
            onBackPressed();
        } else if (v.getId() == R.id.fl_share) {
            Intent intent = new Intent(this, CloudAboutActivity.class);
            intent.putExtra("isFree", isFree);
            intent.putExtra("type", type);
            startActivity(intent);
        } else if (v.getId() == R.id.fl_setting) {
            startActivity(new Intent(this, CloudPlanHistoryActivity.class));
        } else if (v.getId() == R.id.fl_refresh) {
            // This retries the whole load, showing the dialog again and rebuilding the pager on
            // success.
            getPlanList();
        } else if (v.getId() == R.id.btn_cloud_buy_confirm) {
            // Overseas, isFree is passed as the trial flag; otherwise isTry from the intent is
            // used. type == 1 marks the battery plan list.
            if (ApiConstant.isOversea()) {
                CloudPlanConfirmActivity.start(this, currentPlan, currentMethod, isFree, type == 1);
            } else {
                CloudPlanConfirmActivity.start(this, currentPlan, currentMethod, isTry, type == 1);
            }
            // Logged after the confirm screen starts, adding 1 for each tap.
            FirebaseAnalyticsUtil.getInstance(this).logEventIntValue(FirebaseAnalyticsUtil.KEY_CLOUD_BUY_CONFIRM_NUM, 1);
        }
    }

    // Called when a billing period is picked in one of the plan fragments
    private void applyPlanMethod(CloudStoragePlanBean.CloudStoragePlan plan, Package method) {
        // Stores the pick without checking which page is showing, then maps the unit to a label in
        // the same way as onPageSelected.
        currentPlan = plan;
        currentMethod = method;
        if (TextUtils.equals(currentMethod.unit.toLowerCase(), "yearly")) {
            tv_method.setText(R.string.cloud_storage_annually);
        } else if (TextUtils.equals(currentMethod.unit.toLowerCase(), "quarterly")) {
            tv_method.setText(R.string.cloud_storage_quarterly);
        } else if (TextUtils.equals(currentMethod.unit.toLowerCase(), "monthly")) {
            tv_method.setText(R.string.cloud_storage_monthly);
        }
    }

    @Override
    public void setTheme() {
        // Applies the dark theme style to this screen.
        setTheme(R.style.Theme_Alfred_Dark);
    }
}
