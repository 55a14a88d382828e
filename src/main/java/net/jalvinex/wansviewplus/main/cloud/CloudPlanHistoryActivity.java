/*
 * Lists the user's cloud storage purchase orders in a pull-to-refresh list and lets the user open
 * an order's details or delete it. initData builds the API unit and adapter, then loads the first
 * page through getHistory; pull-to-refresh calls getHistory again. Adapter callbacks route a
 * delete to a confirm dialog, then to the order-remove request, and route a detail tap to
 * CloudPayDetailActivity. Either the list or an empty-state layout is shown, never both.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.cloud.adapter.CloudHistoryAdapter;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.UpdateBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonBottomDialog;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public class CloudPlanHistoryActivity extends BaseTittleActivity {

    private SwipeRefreshLayout layout_refresh;
    private RecyclerView rv_plan_history;
    private CloudHistoryAdapter cloudHistoryAdapter;
    private CloudStorageApiUnit cloudStorageApiUnit;
    private LinearLayout ll_history_none;

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_plan_history;
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.cloud_purchase_history_nav));
        getToolbar().setLeftImg(R.drawable.icon_back);
        layout_refresh = findViewById(R.id.layout_refresh);
        layout_refresh.setColorSchemeResources(R.color.colorPrimary);
        rv_plan_history = findViewById(R.id.rv_plan_history);
        ll_history_none = findViewById(R.id.ll_history_none);
    }

    @Override
    public void initData() {
        // The adapter created here is used by initListener, so initData must run before
        // initListener or setListener would be called on null.
        cloudStorageApiUnit = new CloudStorageApiUnit(this);
        cloudHistoryAdapter = new CloudHistoryAdapter(this);
        rv_plan_history.setLayoutManager(new LinearLayoutManager(this));
        rv_plan_history.setAdapter(cloudHistoryAdapter);
        ((SimpleItemAnimator) rv_plan_history.getItemAnimator()).setSupportsChangeAnimations(false);

        // The returned fade-in animation is given to a layout animation controller. A delay of 0.5
        // starts each row half an animation length after the one before it, and order 0 runs rows
        // from first to last.
        AlphaAnimation alpha = kotlinx.coroutines.internal.d_2.fadeAnimation(0.0F, 1.0F, 200L);
        LayoutAnimationController controller = new LayoutAnimationController(alpha, 0.5F);
        controller.setOrder(0);

        rv_plan_history.setLayoutAnimation(controller);
        getHistory();
    }

    @Override
    public void initListener() {
        // A pull runs the same request as the first load, replacing the adapter data on success.
        layout_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHistory();
            }
        });

        cloudHistoryAdapter.setListener(new CloudHistoryAdapter.OnItemClickListener() {
            @Override
            public void onDelete(CloudStorageOrderBean.CloudStorageOrder order) {
                // Only the order id goes to the dialog, and it is the key that delete sends to the
                // server and removes from the adapter.
                showBottomDialog(order._id);
            }

            @Override
            public void onDetail(CloudStorageOrderBean.CloudStorageOrder order) {
                CloudPayDetailActivity.start(CloudPlanHistoryActivity.this, order);
            }
        });
    }


    private void getHistory() {
        // The spinner is switched on here and switched off in both callbacks, so every request
        // ends with it hidden.
        layout_refresh.setRefreshing(true);
        // The order states 1, 2 and 3 (productMode) and the device types below (status) are sent
        // as filters with the order-list request.
        ArrayList<Integer> productMode = new ArrayList<>();
        productMode.add(1);
        productMode.add(2);
        productMode.add(3);
        List<Integer> status = Arrays.asList(1, 3, 6, 16);
        cloudStorageApiUnit.getOrderList(productMode, status, new OkgoCommonListener<CloudStorageOrderBean>() {
            @Override
            public void onSuccess(CloudStorageOrderBean bean) {
                layout_refresh.setRefreshing(false);
                // A null bean, a null list and an empty list all count as no history and show the
                // empty layout.
                if (bean != null && (bean.orders != null && bean.orders.size() != 0)) {
                    ll_history_none.setVisibility(View.GONE);
                    rv_plan_history.setVisibility(View.VISIBLE);
                    cloudHistoryAdapter.setData(bean.orders);
                } else {
                    ll_history_none.setVisibility(View.VISIBLE);
                    rv_plan_history.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int code, String error) {
                // A failed request shows the same empty layout as an empty result; the code and
                // error text are not shown to the user.
                layout_refresh.setRefreshing(false);
                ll_history_none.setVisibility(View.VISIBLE);
                rv_plan_history.setVisibility(View.GONE);
            }
        });
    }

    private void showBottomDialog(String _id) {
        CommonBottomDialog dialog = new CommonBottomDialog(this);
        dialog.setTittle(getResources().getString(R.string.me_download_delete_tip));
        dialog.setConfirmBgRes(R.drawable.shape_red_fill);
        dialog.setCancelBgRes(R.drawable.shape_blue_stroke);
        dialog.setDialogClickListener(new CommonBottomDialog.OnDialogClickListener() {
            @Override
            public void confirm() {
                delete(_id);
            }
        });
        dialog.show();
    }

    private void delete(String _id) {
        // The "LOADING" key must match the one passed to dimissDialog in both callbacks so the
        // same progress dialog is closed.
        progressDialogManager.showDialog("LOADING", this);
        cloudStorageApiUnit.orderRemove(_id, new OkgoCommonListener<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean bean) {
                progressDialogManager.dimissDialog("LOADING", 0);
                MessageUtil.snackbar(getRootView(), R.string.common_success);
                // The row is removed locally only after the server confirms. On failure the dialog
                // closes and the list is left unchanged.
                cloudHistoryAdapter.delete(_id);
            }

            @Override
            public void onFail(int code, String error) {
                progressDialogManager.dimissDialog("LOADING", 0);
            }
        });
    }


}
