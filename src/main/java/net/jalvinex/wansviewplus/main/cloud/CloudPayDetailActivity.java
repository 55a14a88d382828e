/*
 * Shows one cloud-storage plan order passed in through the intent. It fills a header with the plan
 * tier, price, billing type, start time, validity period and status, and lists the order's payment
 * transactions below. The base class drives the lifecycle: initView reads the order and binds the
 * views, initData builds the list and fetches transactions, and initListener hooks the remove
 * button. Every step after initView reads the shared order field, so the extra must be present.
 * The remove button opens a confirm dialog whose confirm deletes the order on the server and
 * closes the screen on success.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.elrifen.home.util.MiscUtils;

import kotlinx.coroutines.internal.d_2;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.cloud.adapter.CLoudPaymentDetailAdapter;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.UpdateBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudPaymentHistory.TransactionBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonBottomDialog;
import net.jalvinex.wansviewplus.support.tools.itemDecoration.CloudPaymentItemDecoration;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public class CloudPayDetailActivity extends BaseTittleActivity {
    private SwipeRefreshLayout layout_refresh;
    private CloudStorageOrderBean.CloudStorageOrder order;
    private RecyclerView rv_history;
    private CLoudPaymentDetailAdapter adapter;
    private ImageView iv_name;
    private TextView tv_name;
    private TextView tv_state;
    private TextView tv_type;
    private TextView tv_price;
    private TextView tv_unit;
    private TextView tv_time;
    private TextView tv_period;
    private CommonBottomDialog commonBottomDialog;
    private CloudStorageApiUnit cloudStorageApiUnit;
    private TextView tv_remove;
    /**
     * Shared date formats fixed to Locale.US so digits and separators stay the same on any device
     * locale. sd gives date and minute for the start time; sd_two gives day only for the period
     * range.
     */
    private static SimpleDateFormat sd = new SimpleDateFormat("yyyy.MM.dd HH:mm",Locale.US);
    private static SimpleDateFormat sd_two = new SimpleDateFormat("yyyy.MM.dd",Locale.US);

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_pay_detail;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        // rv_history is assigned in initView, so this method relies on initView having run first.
        // The list setup must also come before getTransactionList so the results have an adapter
        // to land in.
        cloudStorageApiUnit = new CloudStorageApiUnit(this);
        adapter = new CLoudPaymentDetailAdapter(this);
        rv_history.setLayoutManager(new LinearLayoutManager(this));
        rv_history.addItemDecoration(new CloudPaymentItemDecoration(this));
        rv_history.setAdapter(adapter);
        ((SimpleItemAnimator)rv_history.getItemAnimator()).setSupportsChangeAnimations(false);
        AlphaAnimation fade = d_2.fadeAnimation(0.f,1.f,200L);
        // A delay of 0.5 makes each row start its fade half the animation's duration after the row
        // before it, so rows appear one after another. ORDER_NORMAL runs them from first to last.
        LayoutAnimationController controller = new LayoutAnimationController(fade,0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        rv_history.setLayoutAnimation(controller);
        // The first load passes false; only the toolbar refresh click passes true.
        getTransactionList(false);
    }

    @Override
    public void initListener() {
        tv_remove.setOnClickListener(this);
    }

    @Override
    public void initView() {
        if (getIntent() != null){
            // The order is the Serializable extra put by start. The rest of this method, and the
            // delete and fetch calls, all read it.
            order = (CloudStorageOrderBean.CloudStorageOrder) getIntent().getSerializableExtra("order");
        }
        getToolbar().setTittle(getResources().getString(R.string.cloud_payment_details));
        getToolbar().setLeftImg(R.drawable.icon_back);
        getToolbar().setRightImg(R.mipmap.ic_refresh, View.VISIBLE);
        layout_refresh = findViewById(R.id.layout_refresh);
        layout_refresh.setColorSchemeResources(R.color.afColorPrimary);
        iv_name = findViewById(R.id.iv_name);
        tv_name = findViewById(R.id.tv_name);
        tv_state = findViewById(R.id.tv_state);
        tv_type = findViewById(R.id.tv_type);
        tv_price = findViewById(R.id.tv_price);
        tv_unit = findViewById(R.id.tv_unit);
        tv_time = findViewById(R.id.tv_time);
        tv_period = findViewById(R.id.tv_period);
        tv_remove = findViewById(R.id.tv_remove);
        rv_history = findViewById(R.id.rv_history);
        // Pull-to-refresh is disabled, so the spinner shows only while getTransactionList runs.
        layout_refresh.setEnabled(false);
        // Defaults to the basic tier. TextUtils.equals returns false on null, so a level of "1",
        // null or any other value keeps basic, while "2" picks extended and "3" picks pro.
        iv_name.setImageResource(R.mipmap.ic_cloud_storage_plan_basic);
        tv_name.setText(R.string.cloud_plan_basic);
        if (TextUtils.equals(order.level, "2")) {
            iv_name.setImageResource(R.mipmap.ic_cloud_storage_plan_extence);
            tv_name.setText(R.string.cloud_plan_extended);
        } else if (TextUtils.equals(order.level, "3")) {
            iv_name.setImageResource(R.mipmap.ic_cloud_storage_plan_pro);
            tv_name.setText(R.string.cloud_plan_pro);
        }

        // Currency and amount are joined with no space, e.g. currency "$" and amount "9.99" give
        // "$9.99".
        tv_price.setText(MiscUtils.formatWithLocale("%s%s",order.product.price.currency,order.product.price.curAmount));
        // Only yearly plans can show as prepaid: yearly with buyMode "prepay" reads as a one-time
        // payment, and any other yearly mode reads as a yearly subscription. An unrecognised unit
        // leaves both the unit and type text as the layout set them.
        if (TextUtils.equals(order.product.unit, "yearly")) {
            tv_unit.setText(R.string.cloud_plan_unit_yearly);
            if (TextUtils.equals(order.product.buyMode, "prepay")) {
                tv_type.setText(R.string.cloud_one_time_payment);
            } else {
                tv_type.setText(R.string.cloud_plan_subscription_yearly);
            }
        } else if (TextUtils.equals(order.product.unit, "monthly")) {
            tv_unit.setText(R.string.cloud_plan_unit_monthly);
            tv_type.setText(R.string.cloud_plan_subscription_monthly);
        } else if (TextUtils.equals(order.product.unit, "quarterly")) {
            tv_unit.setText(R.string.cloud_plan_unit_quarterly);
            tv_type.setText(R.string.cloud_plan_subscription_quarterly);
        }

        tv_time.setText(sd.format(new Date(order.validTsStart)));
        // Timestamps are epoch milliseconds. The period shows day precision only, in the form
        // "yyyy.MM.dd - yyyy.MM.dd".
        tv_period.setText(MiscUtils.formatWithLocale("%s - %s",sd_two.format(new Date(order.validTsStart)),sd_two.format(new Date(order.validTsEnd))));
        if (isValid(order)){
            tv_state.setBackgroundColor(getResources().getColor(R.color.afColorPrimary));
            tv_state.setText(R.string.cloud_plan_in_use);
            tv_remove.setVisibility(View.INVISIBLE);
        }else {
            tv_state.setBackgroundColor(getResources().getColor(R.color.afTextUnchecked));
            tv_state.setText(R.string.cloud_plan_expired);
            // Remove starts hidden in both branches and becomes visible only for an order that is
            // not valid and whose status is "3", so an in-use plan can never be removed from here.
            tv_remove.setVisibility(View.INVISIBLE);
            if (TextUtils.equals(order.status,"3")){
                tv_remove.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()){
            case R.id.rl_right:
                // The refresh icon click re-fetches with isRefresh true, reusing the same spinner
                // and adapter path as the first load.
                getTransactionList(true);
                break;
            case R.id.tv_remove:
                showBottomDialog();
                break;
        }
    }

    private void delete(String orderId) {
        // The "LOADING" tag must match the one passed to dimissDialog in both callbacks so the
        // same dialog is hidden.
        progressDialogManager.showDialog("LOADING",this);
        cloudStorageApiUnit.orderRemove(orderId, new OkgoCommonListener<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean data) {
                progressDialogManager.dimissDialog("LOADING",0);
                MessageUtil.single(R.string.common_success);
                // Closing the screen ends the flow. On failure the dialog is only hidden, and the
                // user stays on this page with no message.
                finish();
            }

            @Override
            public void onFail(int code, String errorMsg) {
                progressDialogManager.dimissDialog("LOADING",0);
            }
        });
    }

    private void getTransactionList(boolean isRefresh){
        layout_refresh.setRefreshing(true);
        // Both callbacks stop the spinner. On failure the adapter is not touched, so a failed
        // refresh keeps the rows already shown.
        cloudStorageApiUnit.getTransactionList(order._id,isRefresh, new OkgoCommonListener<List<TransactionBean>>() {
            @Override
            public void onSuccess(List<TransactionBean> data) {
                layout_refresh.setRefreshing(false);
                adapter.setData(data);
            }

            @Override
            public void onFail(int code, String errorMsg) {
                layout_refresh.setRefreshing(false);
            }
        });
    }

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    // An order counts as valid when its status is "1" or "2" and its end time lies in the future.
    private boolean isValid(CloudStorageOrderBean.CloudStorageOrder order) {
        // E.g. status "2" with validTsEnd one hour ahead is valid. The same order after
        // validTsEnd, or any order with status "3", is not.
        return (TextUtils.equals(order.status, "1") || TextUtils.equals(order.status, "2"))
                && order.validTsEnd > System.currentTimeMillis();
    }

    private void showBottomDialog() {
        // Built once and reused on later taps. The confirm callback reads order._id at click time.
        if (commonBottomDialog == null){
            commonBottomDialog = new CommonBottomDialog(this);
            commonBottomDialog.setTittle(getResources().getString(R.string.cloud_cancel_plan_confirm));
            commonBottomDialog.setConfirmBgRes(R.drawable.shape_red_fill);
            commonBottomDialog.setCancelBgRes(R.drawable.shape_blue_stroke);
            commonBottomDialog.setDialogClickListener(new CommonBottomDialog.OnDialogClickListener() {
                @Override
                public void confirm() {
                    delete(order._id);
                }
            });
        }
        commonBottomDialog.show();
    }

    /**
     * Entry point for callers: the "order" key here must match the one initView reads, and the
     * order travels as a Serializable extra.
     */
    public static void start(Context context, CloudStorageOrderBean.CloudStorageOrder order){
        Intent intent = new Intent(context, CloudPayDetailActivity.class);
        intent.putExtra("order",order);
        context.startActivity(intent);
    }
}
