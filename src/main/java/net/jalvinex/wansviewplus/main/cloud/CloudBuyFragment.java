/*
 * Shows one cloud storage plan taken from the fragment arguments and lets the user pick one of its
 * billing periods. onCreateView reads the plan and the trial flag, and onViewCreated binds the
 * views. initView then fills the header and builds one row per present period into methodList and
 * methodDataList. init preselects the first row and wires the click handlers. The two lists stay
 * index-aligned, so a row's position also picks its Package, and every selection updates
 * currentMethod and reports the plan and Package to the OnItemSelected listener.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrifen.home.util.MiscUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.WVFragment;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStoragePlanBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Price;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;
import net.jalvinex.wansviewplus.support.utils.StringUtil;

public class CloudBuyFragment extends WVFragment {

    private TextView tv_plan_name, tv_days, tv_camera_num;
    private LinearLayout ll_plan_method_content;
    private LinearLayout ll_content;
    /**
     * Picks the header background and plan name in initView. It defaults to 1 and is replaced by
     * the plan's level string parsed as an integer.
     */
    private int level = 1;
    private CloudStoragePlanBean.CloudStoragePlan currentPlan;
    private Package currentMethod;
    private List<Package> methodDataList;
    /**
     * Row views, index-aligned with methodDataList. Both lists are rebuilt in initView.
     */
    private List<RelativeLayout> methodList;
    private OnItemSelected onItemSelected;
    /**
     * When true, every row shows the free-trial label as its current price and shows the per-month
     * price struck through beneath it.
     */
    private boolean isFree = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset before reading the arguments, so a re-created view falls back to the basic level
        // when no arguments are present.
        level = 1;
        if (getArguments() != null) {
            currentPlan = (CloudStoragePlanBean.CloudStoragePlan) getArguments().getSerializable("CloudStoragePlan");
            isFree = getArguments().getBoolean("isFree");
            // The level arrives as a string. A value outside 1–3 matches no case in initView's
            // switch, so the layout's default background and plan name remain.
            level = Integer.parseInt(currentPlan.level);
        }
        return inflater.inflate(R.layout.fragment_cloud_buy, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ll_content = view.findViewById(R.id.ll_content);
        tv_plan_name = view.findViewById(R.id.tv_plan_name);
        tv_days = view.findViewById(R.id.tv_days);
        tv_camera_num = view.findViewById(R.id.tv_camera_num);
        ll_plan_method_content = view.findViewById(R.id.ll_plan_method_content);

        // initView must run first, because init walks methodList, which initView creates and
        // fills.
        initView();
        init();
    }

    private void initView() {
        switch (level) {
            case 1:
                ll_content.setBackgroundResource(R.drawable.shape_storage_basic);
                tv_plan_name.setText(R.string.cloud_plan_basic);
                break;
            case 2:
                ll_content.setBackgroundResource(R.drawable.shape_storage_extended);
                tv_plan_name.setText(R.string.cloud_plan_extended);
                break;
            case 3:
                ll_content.setBackgroundResource(R.drawable.shape_storage_pro);
                tv_plan_name.setText(R.string.cloud_plan_pro);
                break;
        }

        // The cycle day count is formatted into the localized template, and then that same value
        // is colored white within the resulting text.
        String daysStr = MiscUtils.formatWithLocale(mActivity.getString(R.string.cloud_storage), currentPlan.cycleDays);
        tv_days.setText(StringUtil.formatRichText(daysStr,
                currentPlan.cycleDays, mActivity.getResources().getColor(R.color.white)));

        String cameraStr = MiscUtils.formatWithLocale(MiscUtils.getStringRes(R.string.cloud_support), currentPlan.limitDevices);
        tv_camera_num.setText(StringUtil.formatRichText(cameraStr,
                currentPlan.limitDevices, mActivity.getResources().getColor(R.color.white)));

        // Fresh lists are made on each view creation, so rows from an earlier view are not kept.
        methodList = new ArrayList<>();
        methodDataList = new ArrayList<>();
        // The call order fixes the row positions as yearly, quarterly, monthly, skipping any null
        // package. With only quarterly and monthly present, quarterly becomes index 0 and is the
        // row init preselects.
        createPlanMethod(currentPlan.yearly, 0);
        createPlanMethod(currentPlan.quarterly, 1);
        createPlanMethod(currentPlan.monthly, 2);
    }

    /**
     * type selects the labelling: 0 is yearly, 1 is quarterly and 2 is monthly. Each row shows a
     * monthly-equivalent price in large type and the full period price in the subscription line.
     */
    private void createPlanMethod(Package plan, int type) {
        // A missing period adds no row, so both lists hold only existing packages.
        if (plan == null) return;
        // The US symbols force a dot as the decimal separator whatever the device locale. The
        // "0.00" pattern always prints two fraction digits and keeps a leading zero, so 9.99
        // divided by 12 (0.8325) prints as "0.83".
        DecimalFormat df = new DecimalFormat("0.00",
                new DecimalFormatSymbols(Locale.US));
        // The row is inflated without a parent; the layout params built below give it its size
        // when it is added.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.item_plan_method, null);
        TextView tv_annually, tv_price_current, tv_price_original, tv_subscription_price, tv_best;
        tv_annually = view.findViewById(R.id.tv_annually);
        tv_price_current = view.findViewById(R.id.tv_price_current);
        tv_price_original = view.findViewById(R.id.tv_price_original);
        tv_subscription_price = view.findViewById(R.id.tv_subscription_price);
        tv_best = view.findViewById(R.id.tv_best);

        Price price = plan.price;
        switch (type) {
            // The yearly row divides the yearly amount by 12 for its monthly figure, and it is the
            // only row whose "best" badge is visible.
            case 0://yearly
                tv_annually.setText(R.string.cloud_storage_annually);
                tv_subscription_price.setText(MiscUtils.getFormattedString(R.string.cloud_storage_subscription_price,
                        printPrice(price.currency, price.curAmount, MiscUtils.getStringRes(R.string.cloud_plan_unit_yearly))));
                tv_best.setVisibility(View.VISIBLE);
                if (isFree) {
                    tv_price_current.setText(R.string.cloud_storage_free_trial);
                    tv_price_original.setVisibility(View.VISIBLE);
                    tv_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    // In the trial case, the computed monthly equivalent is shown struck through
                    // under the free-trial label rather than as the current price.
                    tv_price_original.setText(printPrice(price.currency,
                            df.format(Double.parseDouble(price.curAmount) / 12), MiscUtils.getStringRes(R.string.cloud_plan_unit_monthly)));
                } else {
                    tv_price_current.setText(printPrice(price.currency,
                            df.format(Double.parseDouble(price.curAmount) / 12), MiscUtils.getStringRes(R.string.cloud_plan_unit_monthly)));
                    tv_price_original.setVisibility(View.GONE);
                }
                break;
            // The quarterly row divides by 3 for its monthly figure, so 29.97 becomes "9.99".
            case 1://quarterly
                tv_annually.setText(R.string.cloud_storage_quarterly);
                tv_subscription_price.setText(MiscUtils.getFormattedString(R.string.cloud_storage_subscription_price,
                        printPrice(price.currency, price.curAmount, MiscUtils.getStringRes(R.string.cloud_plan_unit_quarterly))));
                tv_best.setVisibility(View.GONE);
                if (isFree) {
                    tv_price_current.setText(R.string.cloud_storage_free_trial);
                    tv_price_original.setVisibility(View.VISIBLE);
                    tv_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_price_original.setText(printPrice(price.currency,
                            df.format(Double.parseDouble(price.curAmount) / 3), MiscUtils.getStringRes(R.string.cloud_plan_unit_monthly)));
                } else {
                    tv_price_current.setText(printPrice(price.currency,
                            df.format(Double.parseDouble(price.curAmount) / 3), MiscUtils.getStringRes(R.string.cloud_plan_unit_monthly)));
                    tv_price_original.setVisibility(View.GONE);
                }
                break;
            // The monthly amount is shown exactly as the server string gives it, without
            // DecimalFormat reformatting.
            case 2://monthly
                tv_annually.setText(R.string.cloud_storage_monthly);
                tv_subscription_price.setText(MiscUtils.getFormattedString(R.string.cloud_storage_subscription_price,
                        printPrice(price.currency, price.curAmount, MiscUtils.getStringRes(R.string.cloud_plan_unit_monthly))));
                tv_best.setVisibility(View.GONE);
                if (isFree) {
                    tv_price_current.setText(R.string.cloud_storage_free_trial);
                    tv_price_original.setVisibility(View.VISIBLE);
                    tv_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_price_original.setText(printPrice(price.currency, price.curAmount, MiscUtils.getStringRes(R.string.cloud_plan_unit_monthly)));
                } else {
                    tv_price_current.setText(printPrice(price.currency, price.curAmount, MiscUtils.getStringRes(R.string.cloud_plan_unit_monthly)));
                    tv_price_original.setVisibility(View.GONE);
                }
                break;
        }
        // Each row is full width and 84dp tall, with an 8dp bottom gap. Both values are converted
        // to pixels for the current screen density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2Pix(mActivity, 84));
        params.setMargins(0, 0, 0, DisplayUtil.dip2Pix(mActivity, 8));
        ll_plan_method_content.addView(view, params);
        // The row and its data are appended together to keep the two lists index-aligned.
        methodList.add(view);
        methodDataList.add(plan);
    }

    /**
     * Joins the currency and amount, then a slash, then the unit: for example "$", "9.99" and
     * "month" give "$9.99/month".
     */
    private String printPrice(String currency, String curAmount, String unit) {
        return MiscUtils.formatWithLocale("%s%s/%s", currency, curAmount, unit);
    }

    /**
     * Marks the first row selected and reports it. With no rows, nothing is selected and
     * currentMethod stays null. The listener hears about this initial selection only if it was set
     * before the view was created.
     */
    private void init() {
        for (int i = 0; i < methodList.size(); i++) {
            RelativeLayout relativeLayout = methodList.get(i);
            if (i == 0) {
                relativeLayout.setSelected(true);
                currentMethod = methodDataList.get(0);
                if (onItemSelected != null) onItemSelected.onItemSelected(currentPlan, currentMethod);
            } else {
                relativeLayout.setSelected(false);
            }

            // Each row gets its own router holding its index.
            relativeLayout.setOnClickListener(new ClickRouter(i, 0, this));
        }

    }

    /**
     * Single selection: only the clicked row is marked selected, and currentMethod comes from the
     * same index. Clicking the row that is already selected still notifies the listener again.
     */
    static void onPlanMethodClick(CloudBuyFragment fragment, int position, View view) {
        fragment.onPlanMethodClick(position, view);
    }

    private void onPlanMethodClick(int position, View view) {
        for (int j = 0; j < methodList.size(); j++) {
            RelativeLayout relativeLayout = methodList.get(j);
            if (position == j) {
                relativeLayout.setSelected(true);
                currentMethod = methodDataList.get(j);
                if (onItemSelected != null) onItemSelected.onItemSelected(currentPlan, currentMethod);
            } else {
                relativeLayout.setSelected(false);
            }
        }
    }

    /**
     * Packs the plan and the trial flag under the same keys that onCreateView reads back.
     */
    public static WVFragment newInstance(boolean isFree, CloudStoragePlanBean.CloudStoragePlan plan) {
        CloudBuyFragment fragment = new CloudBuyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CloudStoragePlan", plan);
        bundle.putBoolean("isFree", isFree);
        fragment.setArguments(bundle);
        return fragment;
    }

    public interface OnItemSelected {
        void onItemSelected(CloudStoragePlanBean.CloudStoragePlan currentPlan, Package currentMethod);
    }

    /**
     * Set this before the view is created if the initial preselection should be reported. After
     * that, only clicks reach the listener.
     */
    public void setOnItemSelected(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    public CloudStoragePlanBean.CloudStoragePlan getCurrentPlan() {
        return currentPlan;
    }

    /**
     * Stays null until init has run with at least one row.
     */
    public Package getCurrentMethod() {
        return currentMethod;
    }

}
