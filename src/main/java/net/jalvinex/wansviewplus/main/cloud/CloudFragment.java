/*
 * Shows the user's cloud storage subscriptions as a list, or an empty state with buy and free
 * trial buttons when there are none. Loading always runs in one order: getPlanList fetches the
 * available plans, then getOrderList fetches the orders whichever way the first call ended, and
 * the order result decides which views are visible. The plan result is kept in
 * cloudStoragePlanBean, and the last order result in orderBean. Click handlers and activity
 * results read both. A per-user preference flag, IS_CLOUD_NEW_USER_<username>, is written by the
 * loads and PlanRefreshEvent, and read to choose between trial and plain purchase wording.
 */
package net.jalvinex.wansviewplus.main.cloud;

import app.prisavio.CommonUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;

import account.AccountManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.CloudStorageOrderInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.WVFragment;
import net.jalvinex.wansviewplus.main.cloud.adapter.CloudStorageOrderAdapter;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.CloudStorageActivity;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStoragePlanBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.event.PlanRefreshEvent;
import net.jalvinex.wansviewplus.support.event.PointEvent;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;

import org.greenrobot.eventbus.ThreadMode;

public class CloudFragment extends WVFragment implements View.OnClickListener {

    /**
     * Used both as request codes and, in onActivityResult, as result codes. A child started with
     * REQUEST_ITEM_SETTING answers 10 for a removed device and 11 for an updated one.
     */
    public static final int REQUEST_ITEM_SETTING = 10;
    public static final int REQUEST_ADD = 11;
    public static final int REQUEST_SETTING = 12;

    private LinearLayout ll_cloud_none;
    private LinearLayout ll_buy_bottom;
    private TextView tv_cloud_introduction;
    private TextView tv_cloud_note_title;
    private TextView tv_cloud_note_content;
    private TextView btn_cloud_buy;
    private TextView btn_cloud_buy_direct;
    private RecyclerView rv_message_list;
    private SwipeRefreshLayout layout_refresh;

    private DeviceApiUnit deviceApiUnit;
    private CloudStorageApiUnit cloudStorageApiUnit;
    /**
     * Null until the first plan fetch succeeds. into() and the trial check in getOrderList both
     * handle that null.
     */
    private CloudStoragePlanBean cloudStoragePlanBean;

    private CloudStorageOrderAdapter orderAdapter;
    /**
     * The latest order list from the server, including the device ids already linked (relDids).
     * Null until an order fetch succeeds. The adapter callbacks and onActivityResult read it
     * without a null check.
     */
    private CloudStorageOrderBean orderBean;
    /**
     * Becomes true once a PlanRefreshEvent load finds orders. From then on, getOrderList leaves
     * the adapter's subscribed flag at the false value that load set.
     */
    private boolean isSuccessEvent = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events can arrive while no view
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cloud, null);
        // A clickable root consumes touches on empty areas, so they do not reach views behind this
        // fragment.
        view.setClickable(true);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ll_cloud_none = view.findViewById(R.id.ll_cloud_none);
        ll_buy_bottom = view.findViewById(R.id.ll_buy_bottom);
        tv_cloud_introduction = view.findViewById(R.id.tv_cloud_introduction);
        tv_cloud_note_title = view.findViewById(R.id.tv_cloud_note_title);
        tv_cloud_note_content = view.findViewById(R.id.tv_cloud_note_content);
        btn_cloud_buy = view.findViewById(R.id.btn_cloud_buy);
        btn_cloud_buy_direct = view.findViewById(R.id.btn_cloud_buy_direct);

        // Runs before any load, so the empty-state texts first reflect the flag saved on an
        // earlier visit. It must also come before the click listeners: onClick casts the tags set
        // here to boolean.
        upViewForNoCloudPlan();

        layout_refresh = view.findViewById(R.id.layout_refresh);
        layout_refresh.setColorSchemeResources(R.color.afColorPrimary);
        rv_message_list = view.findViewById(R.id.rv_message_list);
        rv_message_list.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_message_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                LinearLayoutManager lm = (LinearLayoutManager) parent.getLayoutManager();

                // The first row never gets an offset, even when it is a group header.
                int itemPosition = rv_message_list.getChildAdapterPosition(view);
                if (itemPosition == 0) {
                    return;
                }

                if (orderAdapter == null || orderAdapter.getData(itemPosition) == null) return;

                // extra top spacing before each group header
                if (orderAdapter.getData(itemPosition).isHead) {
                    outRect.set(0, DisplayUtil.dip2Pix(mActivity, 8), 0, 0);
                }
            }
        });
        orderAdapter = new CloudStorageOrderAdapter(mActivity, CloudStorageOrderAdapter.TYPE_IPC);
        rv_message_list.setAdapter(orderAdapter);
        ((SimpleItemAnimator) rv_message_list.getItemAnimator()).setSupportsChangeAnimations(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setDuration(200L);
        // A delay of 0.5 staggers each child by half the 200 ms fade. Child 0 starts at 0 ms,
        // child 1 at 100 ms and child 2 at 200 ms.
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(alphaAnimation, .5f);
        layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        rv_message_list.setLayoutAnimation(layoutAnimationController);

        tv_cloud_introduction.setOnClickListener(this);
        btn_cloud_buy.setOnClickListener(this);
        btn_cloud_buy_direct.setOnClickListener(this);
        initData();
        initListener();
    }

    /**
     * Reloads only the orders, not the plan list, with the same filters as getOrderList. It uses
     * layout_refresh and cloudStorageApiUnit, which are set in onViewCreated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlanRefresh(PlanRefreshEvent event) {
        if (getView() == null) return;
        layout_refresh.setRefreshing(true);
        final List<Integer> hasPlanList = new ArrayList<>();
        hasPlanList.add(1);
        hasPlanList.add(2);
        List<Integer> planStatusList = Arrays.asList(1);
        cloudStorageApiUnit.getOrderList(hasPlanList, planStatusList, new OkgoCommonListener<CloudStorageOrderBean>() {
            @Override
            public void onSuccess(CloudStorageOrderBean response) {
                if (getView() == null) return;
                layout_refresh.setRefreshing(false);
                orderBean = response;
                if (hasPlan(response)) {
                    // Having orders marks the user as no longer new. The empty state then offers a
                    // plain purchase the next time it is built.
                    SPUtil.getSPUtil(getActivity(), "ACCOUNT").put(String.format("IS_CLOUD_NEW_USER_%1$s",
                            AccountManager.getInstance().getDecryptedUsername()), false);
                    rv_message_list.setVisibility(View.VISIBLE);
                    ll_buy_bottom.setVisibility(View.VISIBLE);
                    ll_cloud_none.setVisibility(View.GONE);
                    isSuccessEvent = true;
                    // Hides the subscribed marker regardless of trial counts, and isSuccessEvent
                    // keeps later order loads from turning it back on.
                    orderAdapter.setShowSubscribed(false);
                    orderAdapter.setData(response);
                } else {
                    rv_message_list.setVisibility(View.GONE);
                    ll_buy_bottom.setVisibility(View.GONE);
                    ll_cloud_none.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (getView() == null) return;
                layout_refresh.setRefreshing(false);
                rv_message_list.setVisibility(View.GONE);
                ll_buy_bottom.setVisibility(View.GONE);
                ll_cloud_none.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initData() {
        deviceApiUnit = new DeviceApiUnit(mActivity);
        cloudStorageApiUnit = new CloudStorageApiUnit(mActivity);
        getPlanList();
    }

    private void initListener() {
        // ll_buy_bottom gets its listener only here. The other two repeat the assignments made in
        // onViewCreated.
        ll_buy_bottom.setOnClickListener(this);
        tv_cloud_introduction.setOnClickListener(this);
        btn_cloud_buy.setOnClickListener(this);
        layout_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh reruns the full chain, plans first and then orders.
                getPlanList();
            }
        });
        orderAdapter.setListener(new CloudStorageOrderAdapter.OnItemClickListener() {
            @Override
            public void onSetting(CloudStorageOrderInfo info) {
                Intent intent = new Intent(mActivity, CloudPlanSettingActivity.class);
                intent.putExtra("CloudStorageOrderInfo", info);
                // REQUEST_SETTING results come back to onActivityResult, which passes the returned
                // info to the adapter.
                startActivityForResult(intent, REQUEST_SETTING);
            }

            @Override
            public void onReSubscription(CloudStorageOrderInfo info) {
                // Renewal looks up a matching plan package in into(). If none matches, the tap
                // does nothing.
                into(info);
            }

            @Override
            public void onReplay(CloudStorageOrderInfo info) {
                DeviceDetailActivity.start(mActivity, info.device.did, 1, false);
            }

            @Override
            public void onAdd(String orderId) {
                Intent intent = new Intent(mActivity, CloudAddDeviceActivity.class);
                // Finds the tapped order. The devices already linked to it are subtracted from its
                // limit to get the free slots, for example a limit of "4" with one linked id gives
                // 3. limitDevices must be a decimal string, or parseInt throws.
                for (CloudStorageOrderBean.CloudStorageOrder item : orderBean.orders) {
                    if (TextUtils.equals(item._id, orderId)) {
                        intent.putExtra("limitDevices", Integer.parseInt(item.limitDevices) - (item.devices == null ? 0 : item.devices.size()));
                        intent.putExtra("CloudStorageOrder", item);
                    }
                }
                intent.putExtra("deviceType", 0);
                // The id list is copied, so the add screen gets a snapshot of orderBean.relDids
                // rather than the list itself.
                intent.putStringArrayListExtra("devices", new ArrayList<>(orderBean.relDids));
                startActivityForResult(intent, REQUEST_ADD);
            }

            @Override
            public void onItemSetting(CloudStorageOrderInfo info) {
                // The settings screen opens both when the camera is unknown locally and when it is
                // loaded. Only a camera whose refreshStatus is 0 is blocked with a connecting
                // notice.
                Camera camera = CommonUtils.findCamera(info.device.did);
                if (camera == null) {
                    Intent intent = new Intent(mActivity, CloudStorageActivity.class);
                    intent.putExtra("deviceId", info.device.did);
                    // If several orders share the id, the last one wins. If none does, the extra
                    // is left out.
                    for (CloudStorageOrderBean.CloudStorageOrder item : orderBean.orders) {
                        if (TextUtils.equals(item._id, info._id)) {
                            intent.putExtra("CloudStorageOrder", item);
                        }
                    }
                    startActivityForResult(intent, REQUEST_ITEM_SETTING);
                } else if (camera.refreshStatus == 0) {
                    MessageUtil.snackbar(layout_refresh, R.string.home_connecting);
                } else {
                    Intent intent = new Intent(mActivity, CloudStorageActivity.class);
                    intent.putExtra("deviceId", info.device.did);
                    for (CloudStorageOrderBean.CloudStorageOrder item : orderBean.orders) {
                        if (TextUtils.equals(item._id, info._id)) {
                            intent.putExtra("CloudStorageOrder", item);
                        }
                    }
                    startActivityForResult(intent, REQUEST_ITEM_SETTING);
                }
            }
        });
    }

    /**
     * Maps an order back to a purchasable plan package so that the expired/renew screen can be
     * opened with it.
     */
    private void into(CloudStorageOrderInfo info) {
        CloudStoragePlanBean.CloudStoragePlan into = null;
        net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package pack = null;

        if (cloudStoragePlanBean != null) {
            // Without a break the loop keeps the last plan whose level matches, not the first.
            for (CloudStoragePlanBean.CloudStoragePlan record : cloudStoragePlanBean.plans) {
                if (info.level.equals(record.level)) {
                    into = record;
                }
            }
        }

        // Packages are tried quarterly, then yearly, then monthly, matching the original price
        // string exactly. If the order's price is "29.99" and both quarterly and yearly cost
        // "29.99", quarterly is chosen.
        if (into != null && into.quarterly != null && TextUtils.equals(into.quarterly.price.oriAmount, info.product.price.oriAmount)) {
            pack = into.quarterly;
        } else if (into != null && into.yearly != null && TextUtils.equals(into.yearly.price.oriAmount, info.product.price.oriAmount)) {
            pack = into.yearly;
        } else if (into != null && into.monthly != null && TextUtils.equals(into.monthly.price.oriAmount, info.product.price.oriAmount)) {
            pack = into.monthly;
        }

        if (pack != null) {
            CloudExpiredActivity.start(getActivity(), into, pack, true);
        }
    }

    private void getPlanList() {
        // The spinner started here is stopped only in the getOrderList callbacks, which run after
        // either outcome of this call.
        layout_refresh.setRefreshing(true);
        cloudStorageApiUnit.getPlanListExt(new int[]{1}, new OkgoCommonListener<CloudStoragePlanBean>() {
            @Override
            public void onSuccess(CloudStoragePlanBean response) {
                if (getView() == null) return;
                cloudStoragePlanBean = response;
                // A user with zero used trials is stored as new. That is true before getOrderList
                // runs, so upViewForNoCloudPlan in its empty branch sees the updated value.
                SPUtil.getSPUtil(getActivity(), "ACCOUNT").put(String.format("IS_CLOUD_NEW_USER_%1$s",
                        AccountManager.getInstance().getDecryptedUsername()), cloudStoragePlanBean.usedTrials == 0);
                getOrderList();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // A failed plan fetch still loads the orders. cloudStoragePlanBean then keeps its
                // previous value, possibly null.
                getOrderList();
            }
        });
    }

    private void getOrderList() {
        final List<Integer> hasPlanList = new ArrayList<>();
        hasPlanList.add(1);
        hasPlanList.add(2);
        // Order filters: states 1 and 2 (hasPlanList) and device type 1 (planStatusList). They are
        // the same as in onPlanRefresh.
        List<Integer> planStatusList = Arrays.asList(1);
        cloudStorageApiUnit.getOrderList(hasPlanList, planStatusList, new OkgoCommonListener<CloudStorageOrderBean>() {
            @Override
            public void onSuccess(CloudStorageOrderBean response) {
                if (getView() == null) return;
                layout_refresh.setRefreshing(false);
                orderBean = response;
                if (hasPlan(response)) {
                    rv_message_list.setVisibility(View.VISIBLE);
                    ll_buy_bottom.setVisibility(View.VISIBLE);
                    ll_cloud_none.setVisibility(View.GONE);
                    // The subscribed marker shows only while trials remain. For example, 0 used of
                    // 1 total gives true and 1 of 1 gives false. The marker is left unchanged when
                    // plans are unknown or after a PlanRefreshEvent load.
                    if (cloudStoragePlanBean != null && !isSuccessEvent) {
                        orderAdapter.setShowSubscribed(cloudStoragePlanBean.usedTrials < cloudStoragePlanBean.totalTrials);
                    }
                    orderAdapter.setData(response);
                } else {
                    // Rebuilds the empty-state texts and tags from the flag that getPlanList may
                    // just have changed.
                    upViewForNoCloudPlan();
                    rv_message_list.setVisibility(View.GONE);
                    ll_buy_bottom.setVisibility(View.GONE);
                    ll_cloud_none.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // A failure also shows the empty state, but without rebuilding its texts.
                if (getView() == null) return;
                layout_refresh.setRefreshing(false);
                rv_message_list.setVisibility(View.GONE);
                ll_buy_bottom.setVisibility(View.GONE);
                ll_cloud_none.setVisibility(View.VISIBLE);
            }
        });
    }

    private boolean hasPlan(CloudStorageOrderBean orderBean) {
        // True only for a non-null response with a non-empty order list.
        return orderBean != null && orderBean.orders != null && orderBean.orders.size() != 0;
    }

    private void upViewForNoCloudPlan() {
        // A missing key reads as false, so users never checked are treated as not new.
        boolean isNewUser = (boolean) SPUtil.getSPUtil(getActivity(), "ACCOUNT").get(
                String.format("IS_CLOUD_NEW_USER_%1$s", AccountManager.getInstance().getDecryptedUsername()), false);
        // The non-new branch sets the title and hides the direct-buy button. The new branch leaves
        // the title as it was and shows the trial price text together with a direct-buy button.
        if (!isNewUser) {
            tv_cloud_note_title.setText(getString(R.string.cloud_storage_directly_buy));
            btn_cloud_buy.setText(R.string.cloud_storage_buy);
            btn_cloud_buy_direct.setVisibility(View.GONE);
            // These tags are read in onClick. For tv_cloud_introduction the tag becomes the isFree
            // extra, and for btn_cloud_buy it chooses trial confirmation over purchase.
            tv_cloud_introduction.setTag(false);
            btn_cloud_buy.setTag(false);
        } else {
            tv_cloud_introduction.setTag(true);
            btn_cloud_buy.setTag(true);
            btn_cloud_buy.setText(String.format(getString(R.string.cloud_storage_free_trial_cn), "0.99"));
            btn_cloud_buy_direct.setVisibility(View.VISIBLE);
        }
        tv_cloud_introduction.setText(R.string.cloud_storage_learn_more);
        tv_cloud_note_content.setText(R.string.cloud_storage_empty);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ITEM_SETTING) {
            // Result code 10 means the device was removed from the order. The list and relDids are
            // updated at once, then the whole chain reloads from the server.
            if (resultCode == REQUEST_ITEM_SETTING) {
                String deviceId = data.getStringExtra("deviceId");
                String orderId = data.getStringExtra("orderId");
                orderAdapter.removeItem(orderId, deviceId);
                orderBean.relDids.remove(deviceId);
                getPlanList();
            } else if (resultCode == REQUEST_ADD) {
                String deviceId = data.getStringExtra("deviceId");
                String orderId = data.getStringExtra("orderId");
                // Result code 11 refreshes the row in place without reloading.
                orderAdapter.updateItem(orderId, deviceId);
            }
        } else if (requestCode == REQUEST_ADD) {
            if (resultCode == Activity.RESULT_OK) {
                String orderId = data.getStringExtra("orderId");
                List<String> devices = data.getStringArrayListExtra("devices");
                // Expects at least one returned device, because the first one is used below to
                // decide the next step.
                orderBean.relDids.addAll(devices);
                orderAdapter.addItem(orderId, devices);
                getPlanList();
                Camera camera = MainApplication.getApplication().getDeviceCache().get(devices.get(0));
                if (camera == null) {
                    MessageUtil.show(R.string.device_unknow);
                } else if (camera.refreshStatus == 2) {
                    Intent intent = new Intent(mActivity, CloudStorageActivity.class);
                    intent.putExtra("deviceId", devices.get(0));
                    for (CloudStorageOrderBean.CloudStorageOrder item : orderBean.orders) {
                        if (TextUtils.equals(item._id, orderId)) {
                            intent.putExtra("CloudStorageOrder", item);
                        }
                    }
                    // Launched with REQUEST_ITEM_SETTING, so its result takes the remove or update
                    // path above.
                    startActivityForResult(intent, REQUEST_ITEM_SETTING);
                } else {
                    MessageUtil.show(R.string.home_connecting);
                }
            }
        } else if (requestCode == REQUEST_SETTING) {
            if (resultCode == Activity.RESULT_OK) {
                CloudStorageOrderInfo infoTemp = (CloudStorageOrderInfo) data.getSerializableExtra("CloudStorageOrderInfo");
                // Only the row's title is refreshed. No reload is triggered.
                orderAdapter.updateTittle(infoTemp);
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_cloud_introduction:
                intent = new Intent(mActivity, CloudAboutActivity.class);
                // Reads the Boolean tag set by upViewForNoCloudPlan. Without a tag, the cast to
                // boolean fails.
                boolean isFree = (boolean) v.getTag();
                intent.putExtra("isFree", isFree);
                startActivity(intent);
                break;
            case R.id.btn_cloud_buy:
                boolean isFreeTag = (boolean) v.getTag();
                if (isFreeTag) {
                    // The break leaves the switch before the shared isTry extra is added, so the
                    // trial path never sets it.
                    CloudPlanConfirmActivity.start(mActivity, true);
                    break;
                } else {
                    intent = new Intent(mActivity, CloudPlanBuyActivity.class);
                }
                // falls through: without a free trial both buttons open the buy page
            case R.id.btn_cloud_buy_direct:
                if (v.getId() == R.id.btn_cloud_buy_direct)
                    intent = new Intent(mActivity, CloudPlanBuyActivity.class);
                // Reached from btn_cloud_buy without a trial and from btn_cloud_buy_direct. Both
                // open the buy page with isTry set to false.
                intent.putExtra("isTry", false);
                startActivity(intent);
                break;
            case R.id.iv_right:
                break;
            case R.id.ll_buy_bottom:
                // The bottom bar opens the buy page with type 1 and posts PointEvent(false) to
                // subscribers.
                startActivity(new Intent(mActivity, CloudPlanBuyActivity.class).putExtra("type", 1));
                EventBus.getDefault().post(new PointEvent(false));
                break;
        }
    }
}
