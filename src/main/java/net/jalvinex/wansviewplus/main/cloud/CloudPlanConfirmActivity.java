/*
 * Confirms a cloud storage order and starts payment for it. start() packs the plan, package, trial
 * and battery flags into the intent. initView binds the views, initData fills the order summary
 * from the extras (fixed values for a trial), and initListener wires the clicks. Tapping buy with
 * the agreement ticked runs check(), which chooses a route by region. Overseas orders request a
 * PayPal approval URL and open CloudPlanPayActivity. Domestic orders fetch an Alipay order string,
 * pay on a worker thread and send the result through mHandler, which opens the success or fail
 * screen.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.view.ViewCompat;

import com.alipay.sdk.app.PayTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.mine.TermsActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiConstant;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.RequestBuyBean;
import net.jalvinex.wansviewplus.support.core.bean.RequestBuyCnBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStoragePlanBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.RefBean;
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;
import net.jalvinex.wansviewplus.support.utils.FirebaseAnalyticsUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;
import net.jalvinex.wansviewplus.support.utils.PayResult;
import net.jalvinex.wansviewplus.support.utils.StringUtil;

public class CloudPlanConfirmActivity extends BaseTittleActivity {

    /**
     * Tag shared by every showDialog/dimissDialog pair on progressDialogManager; each request must
     * dismiss with the same tag it showed.
     */
    private static String LOADING = "LOADING";

    private Button btn_buy;
    private LinearLayout ll_bottom;
    private AppCompatCheckBox cb_continuous;
    private AppCompatCheckBox cb_agree;
    private RelativeLayout item_period_tip;
    private RelativeLayout item_continuous;
    private LinearLayout item_period;

    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_num;
    private TextView tv_channel;
    private TextView tv_price;
    private TextView tv_unit;
    private TextView tv_terms;
    private TextView tv_plan_length;
    private TextView tv_plan_price;
    private TextView tv_subscription_explanation;
    private TextView tv_time_explanation;
    private TextView tv_free_explanation;
    private TextView item_num_tips;

    /**
     * Both come from the intent and are absent when the screen opens through start(Context,
     * boolean); the trial branch of initData never reads them.
     */
    private CloudStoragePlanBean.CloudStoragePlan itemInfo;
    private net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package plan;
    /**
     * trial switches to the fixed trial summary and, in the domestic case, to the trial order
     * request; isBattery only changes the device-count tip.
     */
    private boolean trial;
    private boolean isBattery;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_plan_confirm;
    }

    @Override
    public void initData() {
        // Writes into the views, so it relies on initView having bound them first.
        if (getIntent() != null) {
            itemInfo = (CloudStoragePlanBean.CloudStoragePlan) getIntent().getSerializableExtra("itemInfo");
            plan = (net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package) getIntent().getSerializableExtra("plan");
            trial = getIntent().getBooleanExtra("trial", false);
            isBattery = getIntent().getBooleanExtra("isBattery", false);
            // The trial summary is hard-coded: 7-day cycle, one device, 15-day length, 0.99 in the
            // fullwidth yen sign. No package data is read.
            if (trial) {
                tv_name.setText(getString(R.string.cloud_plan_basic_short));
                tv_time.setText(String.format(getString(R.string.cloud_days), "7"));
                tv_num.setText("1");
                tv_plan_length.setText(String.format(getString(R.string.cloud_days), "15"));
                tv_price.setText("0.99");
                tv_unit.setText("\uffe5");
                tv_plan_price.setText("\uffe5 0.99");

                tv_channel.setText(ApiConstant.isOversea() ? getString(R.string.cloud_channel_paypal) : getString(R.string.cloud_storage_alipay));
            } else {
                // Only levels "1", "2" and "3" set a name; any other value leaves tv_name as the
                // layout defines it.
                if (TextUtils.equals(itemInfo.level, "1")) {
                    tv_name.setText(R.string.cloud_plan_basic_short);
                } else if (TextUtils.equals(itemInfo.level, "2")) {
                    tv_name.setText(R.string.cloud_plan_extended_short);
                } else if (TextUtils.equals(itemInfo.level, "3")) {
                    tv_name.setText(R.string.cloud_plan_pro_short);
                }
                tv_time.setText(String.format(getResources().getString(R.string.cloud_days), itemInfo.cycleDays));
                tv_num.setText(itemInfo.limitDevices);
                // For example, serviceMonths "12" gives "12 " plus cloud_months, and "1" gives "1
                // " plus the monthly unit. A non-numeric value makes Integer.valueOf throw
                // NumberFormatException.
                tv_plan_length.setText(plan.serviceMonths + " " + (Integer.valueOf(plan.serviceMonths) > 1 ? getResources().getString(R.string.cloud_months) : getResources().getString(R.string.cloud_plan_unit_monthly)));
                tv_unit.setText(plan.price.currency);

                tv_channel.setText(ApiConstant.isOversea() ? getString(R.string.cloud_channel_paypal) : getString(R.string.cloud_storage_alipay));
                tv_plan_price.setText(plan.price.currency + " " + plan.price.curAmount);
                tv_price.setText(plan.price.curAmount);
            }

            tv_time_explanation.setText(getString(R.string.cloud_confirmation_time_explanation));
            tv_terms.setText(StringUtil.formatRichText(getResources().getString(R.string.cloud_service_agreement), getResources().getString(R.string.cloud_service_agreement_tap), getResources().getColor(R.color.afColorPrimary)));
            // These rows are hidden for trial and paid orders alike.
            item_period.setVisibility(View.GONE);
            item_period_tip.setVisibility(View.GONE);
            tv_free_explanation.setVisibility(View.GONE);
            item_continuous.setVisibility(View.GONE);
            tv_subscription_explanation.setVisibility(View.GONE);

            if (isBattery) {
                item_num_tips.setText(getString(R.string.cloud_support_battery_device_num));
            }

        }
    }

    @Override
    public void initListener() {
        tv_terms.setOnClickListener(this);
        btn_buy.setOnClickListener(this);
        // The continuous row becomes clickable only when the package offers more than one buy
        // mode. This reads plan, so it must run after initData.
        if (plan != null) {
            List<String> modes = plan.buyModes;
            if (modes != null && modes.size() > 1) {
                item_continuous.setOnClickListener(this);
            }
        }
        // Every change of the box swaps the explanation between paid and free subscription
        // wording, including changes made by tapping item_continuous.
        cb_continuous.setOnCheckedChangeListener(new CloudCheckChangeListener(this, 0));
    }

    static void onContinuousChecked(CloudPlanConfirmActivity activity, CompoundButton buttonView, boolean isChecked) {
        activity.updateSubscriptionExplanation(buttonView, isChecked);
    }

    private void updateSubscriptionExplanation(CompoundButton buttonView, boolean isChecked) {
        tv_subscription_explanation.setText(isChecked ? R.string.cloud_confirmation_subscription_explanation : R.string.cloud_confirmation_free_subscription_explanation);
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.cloud_confirmation_order_nav));
        getToolbar().setLeftImg(R.drawable.icon_back);

        ll_bottom = findViewById(R.id.ll_bottom);
        item_period_tip = findViewById(R.id.item_period_tip);
        item_continuous = findViewById(R.id.item_continuous);
        item_period = findViewById(R.id.item_period);

        tv_name = findViewById(R.id.tv_name);
        tv_time = findViewById(R.id.tv_time);
        tv_num = findViewById(R.id.tv_num);
        item_num_tips = findViewById(R.id.item_num_tips);
        tv_plan_length = findViewById(R.id.tv_plan_length);
        tv_channel = findViewById(R.id.tv_channel);
        tv_terms = findViewById(R.id.tv_terms);
        tv_unit = findViewById(R.id.tv_unit);
        tv_price = findViewById(R.id.tv_price);
        tv_plan_price = findViewById(R.id.tv_plan_price);
        btn_buy = findViewById(R.id.btn_buy);
        cb_continuous = findViewById(R.id.cb_continuous);
        cb_agree = findViewById(R.id.cb_agree);
        tv_free_explanation = findViewById(R.id.tv_free_explanation);
        tv_subscription_explanation = findViewById(R.id.tv_subscription_explanation);
        tv_time_explanation = findViewById(R.id.tv_time_explanation);
        // Raises the bottom bar by 8dp, converted to pixels for this screen.
        ViewCompat.setElevation(ll_bottom, DisplayUtil.dip2Pix(this, 8));
    }

    /**
     * Full entry point for a paid order; all four values become extras that initData reads back.
     */
    public static void start(Context context, CloudStoragePlanBean.CloudStoragePlan plan,
                             net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package aPackage, boolean trial, boolean isBattery) {
        Intent intent = new Intent(context, CloudPlanConfirmActivity.class);
        intent.putExtra("itemInfo", plan);
        intent.putExtra("plan", aPackage);
        intent.putExtra("trial", trial);
        intent.putExtra("isBattery", isBattery);
        context.startActivity(intent);
    }

    /**
     * Trial-only entry point: itemInfo and plan are left out and isBattery falls back to false.
     */
    public static void start(Context context, boolean trial) {
        Intent intent = new Intent(context, CloudPlanConfirmActivity.class);
        intent.putExtra("trial", trial);
        context.startActivity(intent);
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                onBackPressed();
                break;
            case R.id.tv_terms:
                TermsActivity.start(this, 2, true);
                break;
            case R.id.btn_buy:
                // Buying only proceeds with the agreement ticked; otherwise a snackbar explains
                // why. The analytics event is logged on every tap either way.
                if (cb_agree.isChecked()) {
                    check();
                } else {
                    MessageUtil.snackbar(getRootView(), R.string.cloud_plan_buy_tips);
                }
                FirebaseAnalyticsUtil.getInstance(this).logEventIntValue(FirebaseAnalyticsUtil.KEY_CLOUD_PAY_NUM,1);
                break;
            case R.id.item_continuous:
                // Toggling here fires the checked-change listener, which updates the explanation
                // text.
                cb_continuous.setChecked(!cb_continuous.isChecked());
                break;
            default:
                break;
        }
    }

    /**
     * Domestic trial orders go to trialOrderAlipay, and domestic paid orders to
     * requestBuyAliUrl(1), meaning "alipay". Every overseas order, trial or not, goes to PayPal.
     */
    private void check() {
        if (!ApiConstant.isOversea()) {
            if (trial) {
                trialOrderAlipay();
            } else {
                requestBuyAliUrl(1);
            }
        } else {
            requestBuyPayPalUrl();
        }
    }

    private void requestBuyPayPalUrl() {
        progressDialogManager.showDialog(LOADING, this);
        // Builds a fresh Package from the deepClone result, copying price, months, unit and plan.
        // The buy mode is always "subscription", whatever the checkbox says.
        net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package tempPackage = (net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package) this.plan.deepClone();
        net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package plan = new net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package();
        plan.price = tempPackage.price;
        plan.serviceMonths = tempPackage.serviceMonths;
        plan.unit = tempPackage.unit;
        plan.buyModes = new ArrayList<>();
        plan.buyModes.add("subscription");
        plan.plan = tempPackage.plan;
        // For yearly packages only refs whose type starts with "infinite" are kept. For example,
        // refs typed "infinite…" and "fixed…" leave only the first. Other units send the refs
        // unchanged.
        if (TextUtils.equals(tempPackage.unit, "yearly")) {
            ArrayList<RefBean> refs = new ArrayList<>();
            for (RefBean bean : plan.plan.refs) {
                if (bean.type.startsWith("infinite")) {
                    refs.add(bean);
                }
            }
            plan.plan.refs = refs;
        }
        // Both callbacks dismiss the dialog first. A null response or a missing paypal block ends
        // silently on this screen; otherwise CloudPlanPayActivity opens with the pay mode and
        // approval URL.
        new CloudStorageApiUnit(this).requestBuy(itemInfo, plan, trial, new OkgoCommonListener<RequestBuyBean>() {
            @Override
            public void onSuccess(RequestBuyBean requestBuyBean) {
                progressDialogManager.dimissDialog(LOADING, 0);
                if (requestBuyBean == null) {
                    return;
                }
                RequestBuyBean.Url paypal = requestBuyBean.paypal;
                if (paypal == null) {
                    return;
                }
                CloudPlanPayActivity.start(CloudPlanConfirmActivity.this, requestBuyBean.payMode, paypal.approvalUrl);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                progressDialogManager.dimissDialog(LOADING, 0);
            }
        });
    }


    /**
     * Marks messages that carry the result map from payV2.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created without a Looper during activity construction on the main thread, so handleMessage
     * runs on the UI thread, where starting activities and finish() are allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The return value of getResult is discarded; only the status string decides
                    // the branch.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // finish() removes this screen, so backing out of the success page cannot
                        // return to a paid order.
                        CloudPlanBuySuccessActivity.start(CloudPlanConfirmActivity.this, "api/v1/paypal-return");
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        WLog.i(payResult);
                    } else {
                        CloudPlanBuyFailActivity.start(CloudPlanConfirmActivity.this, "api/v1/paypal-cancel");
                        finish();
                    }
                    // Runs after every branch, so a 6001 result is logged twice.
                    WLog.i(payResult);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Orders the trial without any plan data. The "wait" dialog is dismissed in both callbacks,
     * and an empty order string simply ends without payment or message.
     */
    private void trialOrderAlipay() {
        ProgressDialogManager.getDialogManager().showDialog("wait", this);
        new CloudStorageApiUnit(this).requestBuyCnTrial("alipay", new OkgoCommonListener<RequestBuyCnBean>() {
            @Override
            public void onSuccess(RequestBuyCnBean requestBuyCnBean) {
                ProgressDialogManager.getDialogManager().dimissDialog("wait", -1);
                String orderInfo = requestBuyCnBean.alipay.orderString;
                if (!TextUtils.isEmpty(orderInfo)) {
                    startPay(orderInfo);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                ProgressDialogManager.getDialogManager().dimissDialog("wait", -1);
            }

        });
    }

    /**
     * payV2 returns only when the payment flow ends, so it runs on a new thread. The result map
     * comes back to the UI thread through mHandler under SDK_PAY_FLAG.
     */
    private void startPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(CloudPlanConfirmActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Same package rebuild as the PayPal request, except the buy mode follows the checkbox:
     * "subscription" when ticked, "prepay" otherwise. The response is handled through its paypal
     * block.
     */
    private void requestBuyAliUrl() {
        progressDialogManager.showDialog(LOADING, this);
        net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package tempPackage = (net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package) this.plan.deepClone();
        net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package plan = new net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package();
        plan.price = tempPackage.price;
        plan.serviceMonths = tempPackage.serviceMonths;
        plan.unit = tempPackage.unit;
        plan.buyModes = new ArrayList<>();
        if (cb_continuous.isChecked()) {
            plan.buyModes.add("subscription");
        } else {
            plan.buyModes.add("prepay");
        }
        plan.plan = tempPackage.plan;
        // For yearly packages a ticked box keeps only refs starting with "infinite" and an
        // unticked box only those starting with "fixed". Other units keep every ref.
        if (TextUtils.equals(tempPackage.unit, "yearly")) {
            ArrayList<RefBean> refs = new ArrayList<>();
            if (cb_continuous.isChecked()) {
                for (RefBean bean : plan.plan.refs) {  //保留连续包年
                    if (bean.type.startsWith("infinite")) {
                        refs.add(bean);
                    }
                }
            } else {
                for (RefBean bean : plan.plan.refs) { //保留固定包年
                    if (bean.type.startsWith("fixed")) {
                        refs.add(bean);
                    }
                }
            }
            plan.plan.refs = refs;
        }
        new CloudStorageApiUnit(this).requestBuy(itemInfo, plan, trial, new OkgoCommonListener<RequestBuyBean>() {
            @Override
            public void onSuccess(RequestBuyBean requestBuyBean) {
                progressDialogManager.dimissDialog(LOADING, 0);
                if (requestBuyBean == null) {
                    return;
                }
                RequestBuyBean.Url paypal = requestBuyBean.paypal;
                if (paypal == null) {
                    return;
                }
                CloudPlanPayActivity.start(CloudPlanConfirmActivity.this, requestBuyBean.payMode, paypal.approvalUrl);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                progressDialogManager.dimissDialog(LOADING, 0);
            }
        });
    }

    /**
     * A payChoose of 1 selects "alipay" and any other value "weixin". The type is sent to
     * requestBuyCn and, when the box is unticked, also becomes the buy mode. Example: payChoose 1,
     * box unticked, yearly unit gives buyModes ["alipay"] and only refs starting with "fixed".
     */
    private void requestBuyAliUrl(int payChoose) {
        progressDialogManager.showDialog(LOADING, this);
        net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package tempPackage = (net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package) this.plan.deepClone();
        net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package plan = new net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package();
        plan.price = tempPackage.price;
        plan.serviceMonths = tempPackage.serviceMonths;
        plan.unit = tempPackage.unit;
        plan.buyModes = new ArrayList<>();

        String type;
        if (payChoose == 1) {
            type = "alipay";
        } else {
            type = "weixin";
        }
        if (cb_continuous.isChecked()) {
            plan.buyModes.add("subscription");
        } else {
            plan.buyModes.add(type);
        }
        plan.plan = tempPackage.plan;
        if (TextUtils.equals(tempPackage.unit, "yearly")) {
            ArrayList<RefBean> refs = new ArrayList<>();
            if (cb_continuous.isChecked()) {
                for (RefBean bean : plan.plan.refs) {  //保留连续包年
                    if (bean.type.startsWith("infinite")) {
                        refs.add(bean);
                    }
                }
            } else {
                for (RefBean bean : plan.plan.refs) { //保留固定包年
                    if (bean.type.startsWith("fixed")) {
                        refs.add(bean);
                    }
                }
            }
            plan.plan.refs = refs;
        }
        // On success the alipay order string is read and payment starts only if it is non-empty.
        // On failure the dialog is just dismissed.
        new CloudStorageApiUnit(this).requestBuyCn(itemInfo, type, plan, trial, new OkgoCommonListener<RequestBuyCnBean>() {
            @Override
            public void onSuccess(RequestBuyCnBean requestBuyCnBean) {
                progressDialogManager.dimissDialog(LOADING, 0);
                String orderInfo = requestBuyCnBean.alipay.orderString;
                if (!TextUtils.isEmpty(orderInfo)) {
                    startPay(orderInfo);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                progressDialogManager.dimissDialog(LOADING, 0);
            }

        });
    }

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 0 and RESULT_OK ticks the agreement box, so the next buy tap
        // passes the check.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            cb_agree.setChecked(true);
        }
    }
}
