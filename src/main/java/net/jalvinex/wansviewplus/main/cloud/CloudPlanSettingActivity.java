/*
 * Shows the plan the user bought, its level and validity period, and, for subscriptions and
 * trials, lets the user stop the subscription. The order comes in as a serialized
 * CloudStorageOrderInfo extra; initData fills the views from it, and onBackPressed returns it,
 * with any status change, as the activity result. Tapping the cancel row while status is "1" shows
 * a confirm dialog whose confirm sends orderCancel. A refused or failed cancel opens a dialog with
 * a six-page step guide, built from views inflated once in initView, plus a button that opens the
 * PayPal sign-in page in CloudPlanPayActivity.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elrifen.home.util.MiscUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.CloudStorageOrderInfo;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiConstant;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.UpdateBean;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonBottomDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.customview.viewpagerindicator.CirclePageIndicator;
import androidx.core.content.ContextCompat;

public class CloudPlanSettingActivity extends BaseTittleActivity {

    private LinearLayout item_cancel;
    private TextView tv_record_name;
    private TextView tv_validity_period;
    private TextView tv_cancel;
    private CloudStorageOrderInfo info;
    private CloudStorageApiUnit cloudStorageApiUnit;
    /**
     * Static, so every instance shares one formatter; the pattern yields year.month.day with US
     * digits.
     */
    private static SimpleDateFormat sd = new SimpleDateFormat("yyyy.MM.dd", Locale.US);
    /**
     * Filled once by initGuideViews and handed, as the same list, to the pager adapter in
     * showDialog.
     */
    private final List<View> guideViews = new ArrayList<>();

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_plan_setting;
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.cloud_plan_setting_nav));
        getToolbar().setLeftImg(R.drawable.icon_back);
        item_cancel = findViewById(R.id.item_cancel);
        tv_record_name = findViewById(R.id.tv_record_name);
        tv_validity_period = findViewById(R.id.tv_validity_period);
        tv_cancel = findViewById(R.id.tv_cancel);
        // The guide pages have to exist before showDialog builds the pager, because the adapter
        // reads this list as it stands.
        initGuideViews();
    }

    @Override
    public void initData() {
        cloudStorageApiUnit = new CloudStorageApiUnit(this);
        if (getIntent() != null) {
            // The lines that follow read info without a null check, so the starter must always put
            // this extra.
            info = (CloudStorageOrderInfo) getIntent().getSerializableExtra("CloudStorageOrderInfo");
            //显示当前购买的套餐名字
            tv_record_name.setText(R.string.cloud_plan_basic);
            // Level "2" gives extended and "3" gives pro; any other value, null included, keeps
            // the basic name set just above.
            if (TextUtils.equals(info.level, "2")) {
                tv_record_name.setText(R.string.cloud_plan_extended);
            } else if (TextUtils.equals(info.level, "3")) {
                tv_record_name.setText(R.string.cloud_plan_pro);
            }

            //显示当前购买的套餐开始时间和结束时间
            Date date_start = new Date(info.validTsStart);
            Date date_end = new Date(info.validTsEnd);
            // Dates come out as "start - end", each one formatted with the shared yyyy.MM.dd
            // pattern.
            tv_validity_period.setText(MiscUtils.formatWithLocale("%s - %s",
                    new Object[]{sd.format(date_start), sd.format(date_end)}));

            // A subscription or a trial shows the cancel row. Status "1" shows the cancel action
            // and "2" shows that the plan is no longer subscribed; any other status keeps the
            // layout's own text.
            if (TextUtils.equals(info.product.buyMode, "subscription") ||
                    TextUtils.equals(info.trialPeriod, "1")) {
                //显示不再订阅
                item_cancel.setVisibility(View.VISIBLE);
                //订阅状态 (1:正常状态;2:取消订阅)
                if (TextUtils.equals(info.status, "1")) {
                    tv_cancel.setText(R.string.cloud_cancel_plan);
                }else if(TextUtils.equals(info.status, "2")){
                    tv_cancel.setText(R.string.cloud_plan_no_longer_subscribed);
                }
            } else if (TextUtils.equals(info.product.buyMode, "prepay")) {
                //隐藏不再订阅
                item_cancel.setVisibility(View.GONE);
            }
            // Outside the overseas build the row is hidden whatever the order type, overriding the
            // choice above.
            if (!ApiConstant.isOversea()) {
                item_cancel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initListener() {
        item_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an active subscription opens the dialog; once a cancel has succeeded,
                // status is "2" and further taps do nothing.
                if (TextUtils.equals(info.status, "1")) {
                    showBottomDialog();
                }
            }
        });
    }

    private CommonBottomDialog commonBottomDialog;

    private void showBottomDialog() {

        // Built only once, so the trial or paid title is chosen from trialPeriod as it was at the
        // first tap.
        if (commonBottomDialog == null) {
            commonBottomDialog = new CommonBottomDialog(this);
            if (info.trialPeriod.equals("1")){
                commonBottomDialog.setTittle(getResources().getString(R.string.cloud_cancel_plan_confirm_free));
            }else {
                commonBottomDialog.setTittle(getResources().getString(R.string.cloud_cancel_plan_confirm_used));
            }
            commonBottomDialog.setConfirmText(getString(R.string.common_ok));
            commonBottomDialog.setConfirmBgRes(R.drawable.shape_red_fill);
            commonBottomDialog.setCancelBgRes(R.drawable.shape_blue_stroke);
            commonBottomDialog.setDialogClickListener(new CommonBottomDialog.OnDialogClickListener() {
                @Override
                public void confirm() {
                    progressDialogManager.showDialog("LOADING", CloudPlanSettingActivity.this);
                    cloudStorageApiUnit.orderCancel(info._id, new OkgoCommonListener<UpdateBean>() {
                        @Override
                        public void onSuccess(UpdateBean bean) {
                            progressDialogManager.dimissDialog("LOADING", 0);
                            // A cancel counts as done only when the returned value is non-empty
                            // and not "false"; for example "true" passes, while "" or "false"
                            // opens the failure guide.
                            if (bean != null && (!TextUtils.isEmpty(bean.value) && !TextUtils.equals(bean.value, "false"))) {
                                tv_cancel.setTextColor(getResources().getColor(R.color.gray_second));
                                tv_cancel.setText(R.string.cloud_plan_no_longer_subscribed);
                                // Updated locally so the row stops responding to taps and
                                // onBackPressed hands the new status back to the caller.
                                info.status = "2";
                            } else {
                                showDialog();
                            }
                        }

                        @Override
                        public void onFail(int code, String error) {
                            progressDialogManager.dimissDialog("LOADING", 0);
                            showDialog();
                        }
                    });
                }
            });
        }
        commonBottomDialog.show();
    }

    private CommonDialog cancelFailDialog;

    private void showDialog() {
        // Inflated and wired only on the first failure; later failures reuse the same dialog and
        // pager.
        if (cancelFailDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_plan_cancel_fail, null);
            ViewPager guideViewPager = view.findViewById(R.id.viewPager);
            CirclePageIndicator indicator = view.findViewById(R.id.indicator);
            indicator.setPageColor(ContextCompat.getColor(this, R.color.gray_line));
            GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(guideViews);
            guideViewPager.setAdapter(guidePagerAdapter);
            // The indicator follows the pager, showing one dot for each of the six guide pages.
            indicator.setViewPager(guideViewPager);

            cancelFailDialog = new CommonDialog.Builder(this)
                    .canceledOnTouchOutside(false)
                    .view(view)
                    .width(327)
                    .addViewOnclickListener(R.id.btn_i_know, dialogClickListener)
                    .addViewOnclickListener(R.id.iv_close, dialogClickListener)
                    .addViewOnclickListener(R.id.btn_paypal, dialogClickListener)
                    .build();
        }

        // Prevents a second show call while the dialog is already on screen.
        if(!cancelFailDialog.isShowing()) {
            cancelFailDialog.show();
        }
    }

    /**
     * Builds six pages from the same layout. Each page gets its step number, filled into the
     * common_step string, and its own cancel-guide image, and the pages are added in step order.
     */
    private void initGuideViews() {
        LayoutInflater inflater = getLayoutInflater();
        LinearLayout guide1 = (LinearLayout) inflater.inflate(R.layout.item_paypal_help, null);
        TextView tv_tittle_1 = guide1.findViewById(R.id.tv_tittle);
        tv_tittle_1.setText(String.format(getResources().getString(R.string.common_step), "1"));
        ImageView iv_content_1 = guide1.findViewById(R.id.iv_content);
        iv_content_1.setImageResource(R.mipmap.ic_cloud_storage_cancel_1);
        LinearLayout guide2 = (LinearLayout) inflater.inflate(R.layout.item_paypal_help, null);
        TextView tv_tittle_2 = guide2.findViewById(R.id.tv_tittle);
        tv_tittle_2.setText(String.format(getResources().getString(R.string.common_step), "2"));
        ImageView iv_content_2 = guide2.findViewById(R.id.iv_content);
        iv_content_2.setImageResource(R.mipmap.ic_cloud_storage_cancel_2);
        LinearLayout guide3 = (LinearLayout) inflater.inflate(R.layout.item_paypal_help, null);
        TextView tv_tittle_3 = guide3.findViewById(R.id.tv_tittle);
        tv_tittle_3.setText(String.format(getResources().getString(R.string.common_step), "3"));
        ImageView iv_content_3 = guide3.findViewById(R.id.iv_content);
        iv_content_3.setImageResource(R.mipmap.ic_cloud_storage_cancel_3);
        LinearLayout guide4 = (LinearLayout) inflater.inflate(R.layout.item_paypal_help, null);
        TextView tv_tittle_4 = guide4.findViewById(R.id.tv_tittle);
        tv_tittle_4.setText(String.format(getResources().getString(R.string.common_step), "4"));
        ImageView iv_content_4 = guide4.findViewById(R.id.iv_content);
        iv_content_4.setImageResource(R.mipmap.ic_cloud_storage_cancel_4);
        LinearLayout guide5 = (LinearLayout) inflater.inflate(R.layout.item_paypal_help, null);
        TextView tv_tittle_5 = guide5.findViewById(R.id.tv_tittle);
        tv_tittle_5.setText(String.format(getResources().getString(R.string.common_step), "5"));
        ImageView iv_content_5 = guide5.findViewById(R.id.iv_content);
        iv_content_5.setImageResource(R.mipmap.ic_cloud_storage_cancel_5);
        LinearLayout guide6 = (LinearLayout) inflater.inflate(R.layout.item_paypal_help, null);
        TextView tv_tittle_6 = guide6.findViewById(R.id.tv_tittle);
        tv_tittle_6.setText(String.format(getResources().getString(R.string.common_step), "6"));
        ImageView iv_content_6 = guide6.findViewById(R.id.iv_content);
        iv_content_6.setImageResource(R.mipmap.ic_cloud_storage_cancel_6);

        guideViews.add(guide1);
        guideViews.add(guide2);
        guideViews.add(guide3);
        guideViews.add(guide4);
        guideViews.add(guide5);
        guideViews.add(guide6);
    }


    /**
     * Gives the base class the background color for this screen.
     */
    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    @Override
    public void onBackPressed() {
        // Returns info with RESULT_OK whenever the user goes back, so the caller always gets the
        // current status, changed or not.
        Intent intent = new Intent();
        intent.putExtra("CloudStorageOrderInfo", info);
        setResult(RESULT_OK, intent);
        finish();
    }


    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_i_know || id == R.id.iv_close) {
                if (cancelFailDialog != null && cancelFailDialog.isShowing()) {
                    cancelFailDialog.dismiss();
                }
            } else if (id == R.id.btn_paypal) {
                if (cancelFailDialog != null && cancelFailDialog.isShowing()) {
                    cancelFailDialog.dismiss();
                }
                CloudPlanPayActivity.start(CloudPlanSettingActivity.this, "PayPal", "https://www.paypal.com/c2/signin");
            }
        }
    };

    /**
     * Pages over views that already exist instead of inflating them. The view itself is the key
     * object, so isViewFromObject uses identity, and destroyItem only detaches the view, which
     * stays in the list for later use.
     */
    public class GuidePagerAdapter extends PagerAdapter {

        private final List<View> guideViews;

        public GuidePagerAdapter(List<View> guideViewList) {
            this.guideViews = guideViewList;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(guideViews.get(position));
        }


        @Override
        public int getCount() {
            // A null list gives a pager with no pages.
            return guideViews != null ? guideViews.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the page to the container and returns that same view as the page key.
            container.addView(guideViews.get(position), 0);
            return guideViews.get(position);
        }


        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
