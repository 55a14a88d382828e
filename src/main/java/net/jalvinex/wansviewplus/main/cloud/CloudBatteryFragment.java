/*
 * Shows the user's battery-camera cloud storage orders, or a purchase prompt when there are none,
 * and routes row actions to settings, add-device, replay and renewal screens. Loading runs in a
 * fixed chain: onViewCreated calls initData, which fetches the plan list, and both outcomes of
 * that fetch go on to fetch the order list. The order list decides whether the list with the
 * bottom buy bar or the empty panel is visible. The fetched plan and order beans are kept in
 * fields that the click handlers and onActivityResult read later. Results from child screens patch
 * the adapter and relDids locally, then reload from the server.
 */
package net.jalvinex.wansviewplus.main.cloud;

import app.prisavio.CommonUtils;

import account.AccountManager;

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
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.CloudStorageBatteryActivity;
import net.jalvinex.wansviewplus.main.device.videolock.replay.VideoLockReplayActivity;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.UpdateBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStoragePlanBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.support.event.PlanRefreshEvent;
import net.jalvinex.wansviewplus.support.event.PointEvent;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;
import net.jalvinex.wansviewplus.support.utils.FirebaseAnalyticsUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;

import org.greenrobot.eventbus.ThreadMode;

public class CloudBatteryFragment extends WVFragment implements View.OnClickListener {
    /**
     * Request code for the per-device settings screen; onActivityResult reads result code 10 as
     * device removed and 11 as device updated.
     */
    public static final int REQUEST_ITEM_SETTING = 10;
    /**
     * Request code for the add-device screen; a RESULT_OK reply carries the order id and the added
     * device ids.
     */
    public static final int REQUEST_ADD = 11;
    /**
     * Request code for the plan settings screen; a RESULT_OK reply carries an edited
     * CloudStorageOrderInfo used to refresh the row title.
     */
    public static final int REQUEST_SETTING = 12;
    private LinearLayout ll_cloud_none;
    private LinearLayout ll_buy_bottom;
    private TextView tv_cloud_introduction;
    private TextView tv_cloud_note_title;
    private TextView tv_cloud_note_content;
    private TextView btn_cloud_buy;
    private SwipeRefreshLayout layout_refresh;
    private RecyclerView rv_message_list;

    private CloudStorageApiUnit cloudStorageApiUnit;
    private DeviceApiUnit deviceApiUnit;
    private CloudStorageOrderAdapter orderAdapter;
    /**
     * Set by getPlanList on success and still null if that fetch failed. into() returns early
     * while it is null, and getOrderList only sets the trial flag when it is present.
     */
    private CloudStoragePlanBean cloudStoragePlanBean;
    /**
     * The latest order list. The add, settings and activity-result handlers search its orders by
     * _id and change its relDids directly.
     */
    private CloudStorageOrderBean orderBean;
    /**
     * Becomes true once onPlanRefresh has loaded orders. After that, getOrderList no longer sets
     * the adapter's trial flag, so the false value written by onPlanRefresh is kept.
     */
    private boolean isSuccessEvent = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed to the inflater, so the root view is not given layout params from
        // the container.
        View view = inflater.inflate(R.layout.fragment_cloud, null);
        // A clickable root consumes taps on empty areas, so they do not reach views underneath
        // this fragment.
        view.setClickable(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ll_cloud_none = view.findViewById(R.id.ll_cloud_none);
        ll_buy_bottom = view.findViewById(R.id.ll_buy_bottom);
        tv_cloud_introduction = view.findViewById(R.id.tv_cloud_introduction);
        tv_cloud_note_title = view.findViewById(R.id.tv_cloud_note_title);
        tv_cloud_note_content = view.findViewById(R.id.tv_cloud_note_content);
        btn_cloud_buy = view.findViewById(R.id.btn_cloud_buy);

        // This must run before onClick can fire, because it sets the Boolean tag that the
        // introduction link's click handler unboxes.
        upViewForNoCloudPlan();

        layout_refresh = view.findViewById(R.id.layout_refresh);
        layout_refresh.setColorSchemeResources(R.color.colorPrimary);
        rv_message_list = view.findViewById(R.id.rv_message_list);
        rv_message_list.setLayoutManager(new LinearLayoutManager(mActivity));
        // Adds an 8dp top gap above every header row except the one at position 0, so groups are
        // separated and the first row stays flush with the top.
        rv_message_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
                int itemPosition = rv_message_list.getChildAdapterPosition(view);
                if (itemPosition != 0 && null != orderAdapter && null != orderAdapter.getData(itemPosition) && orderAdapter.getData(itemPosition).isHead) {
                    outRect.set(0, DisplayUtil.dip2Pix(mActivity, 8), 0, 0);
                }
            }
        });
        orderAdapter = new CloudStorageOrderAdapter(mActivity, CloudStorageOrderAdapter.TYPE_BATTERY);
        rv_message_list.setAdapter(orderAdapter);
        ((SimpleItemAnimator) rv_message_list.getItemAnimator()).setSupportsChangeAnimations(false);
        AlphaAnimation alphaAnimation = kotlinx.coroutines.internal.d_2.fadeAnimation(0.0f, 1.0f, 200L);
        // A delay of 0.5 makes each child start its fade half an animation length after the
        // previous child. Order 0 is the normal order, so children appear top to bottom.
        LayoutAnimationController controller = new LayoutAnimationController(alphaAnimation, 0.5f);
        controller.setOrder(0);
        rv_message_list.setLayoutAnimation(controller);

        tv_cloud_introduction.setOnClickListener(this);
        btn_cloud_buy.setOnClickListener(this);

        // initData creates the API units before initListener runs. getPlanList is asynchronous, so
        // its callbacks always find the listeners already set.
        initData();
        initListener();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onPlanRefresh is only delivered while
        // the fragment exists. It touches views that are created later, in onViewCreated.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * @see PlanRefreshEvent 变更计划
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlanRefresh(PlanRefreshEvent event) {
        // Skips the plan-list step and fetches orders directly. It uses the same order states
        // (1, 2) and device types (3, 6, 16) as getOrderList.
        layout_refresh.setRefreshing(true);
        ArrayList<Integer> types = new ArrayList<>();
        types.add(1);
        types.add(2);

        cloudStorageApiUnit.getOrderList(types, Arrays.asList(3, 6, 16), new OkgoCommonListener<CloudStorageOrderBean>() {
            @Override
            public void onSuccess(CloudStorageOrderBean bean) {
                layout_refresh.setRefreshing(false);
                orderBean = bean;
                if (hasPlan(bean)) {
                    // A loaded order means the account is no longer treated as a new cloud user.
                    // The key is built per account, e.g. IS_CLOUD_NEW_USER_ followed by the
                    // decrypted username.
                    SPUtil.getSPUtil(getActivity(), "ACCOUNT").put(String.format("IS_CLOUD_NEW_USER_%1$s", AccountManager.getInstance().getDecryptedUsername()), false);
                    rv_message_list.setVisibility(View.VISIBLE);
                    ll_buy_bottom.setVisibility(View.VISIBLE);
                    ll_cloud_none.setVisibility(View.GONE);

                    isSuccessEvent = true;
                    // Hides the subscribed/trial marker in rows. Setting isSuccessEvent above
                    // stops a later getOrderList from turning it back on.
                    orderAdapter.setShowSubscribed(false);
                    orderAdapter.setData(bean);
                } else {
                    rv_message_list.setVisibility(View.GONE);
                    ll_buy_bottom.setVisibility(View.GONE);
                    ll_cloud_none.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                layout_refresh.setRefreshing(false);
                rv_message_list.setVisibility(View.GONE);
                ll_buy_bottom.setVisibility(View.GONE);
                ll_cloud_none.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initData() {
        // Both API units are created from the host activity and must exist before getPlanList,
        // onPlanRefresh or synchronize are called.
        deviceApiUnit = new DeviceApiUnit(mActivity);
        cloudStorageApiUnit = new CloudStorageApiUnit(mActivity);
        getPlanList();
    }

    private void initListener() {
        ll_buy_bottom.setOnClickListener(this);
        tv_cloud_introduction.setOnClickListener(this);
        btn_cloud_buy.setOnClickListener(this);
        layout_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPlanList();
            }
        });

        orderAdapter.setListener(new CloudStorageOrderAdapter.OnItemClickListener() {
            @Override
            public void onAdd(String id) {
                Intent intent = new Intent(mActivity, CloudAddDeviceActivity.class);
                for (CloudStorageOrderBean.CloudStorageOrder order : orderBean.orders) {
                    if (TextUtils.equals(order._id, id)) {
                        int limitDevices = Integer.parseInt(order.limitDevices);
                        int usedDevices = order.devices == null ? 0 : order.devices.size();
                        intent.putExtra("limitDevices", limitDevices - usedDevices);
                        intent.putExtra("CloudStorageOrder", order);
                        if (limitDevices - (order.devices == null ? 0 : order.devices.size()) <= 0) {
                            MessageUtil.show(String.format(getString(R.string.cloud_most_devices_added), limitDevices));
                            return;
                        }
                    }
                }
                intent.putExtra("deviceType", 1);
                // Sends every device already tied to any order, so the add screen can leave them
                // out.
                intent.putStringArrayListExtra("devices", new ArrayList<>(orderBean.relDids));
                startActivityForResult(intent, REQUEST_ADD);
            }

            @Override
            public void onItemSetting(final CloudStorageOrderInfo data) {
                // With no cached camera, or a cached camera whose refreshStatus is not 0, the
                // battery settings screen opens. Only refreshStatus 0 is refused, with a
                // connecting snackbar. If several orders share the id, the last one's extra wins.
                Camera camera = CommonUtils.findCamera(data.device.did);
                Intent intent;
                if (camera == null) {
                    intent = new Intent(mActivity, CloudStorageBatteryActivity.class);
                    intent.putExtra("deviceId", data.device.did);
                    for (CloudStorageOrderBean.CloudStorageOrder order : orderBean.orders) {
                        if (TextUtils.equals(order._id, data._id)) {
                            intent.putExtra("CloudStorageOrder", order);
                        }
                    }
                } else if (camera.refreshStatus == 0) {
                    MessageUtil.snackbar(layout_refresh, R.string.home_connecting);
                    return;
                } else {
                    intent = new Intent(mActivity, CloudStorageBatteryActivity.class);
                    intent.putExtra("deviceId", data.device.did);
                    for (CloudStorageOrderBean.CloudStorageOrder order : orderBean.orders) {
                        if (TextUtils.equals(order._id, data._id)) {
                            intent.putExtra("CloudStorageOrder", order);
                        }
                    }
                }
                startActivityForResult(intent, REQUEST_ITEM_SETTING);
            }

            @Override
            public void onReSubscription(CloudStorageOrderInfo order) {
                into(order);
            }

            @Override
            public void onReplay(CloudStorageOrderInfo data) {
                // Replay needs a cached camera; without one the tap does nothing. Video-lock
                // devices open their own replay screen, and other devices open the battery player.
                String deviceId = data.device.did;
                Camera camera = CommonUtils.findCamera(deviceId);
                if (camera == null) {
                    return;
                }
                if (camera.isVideoLock()) {
                    VideoLockReplayActivity.start(mActivity, deviceId, 0);
                } else {
                    BatteryPlayActivity.start(mActivity, deviceId, 1, false);
                }
            }

            @Override
            public void onSetting(CloudStorageOrderInfo data) {
                Intent intent = new Intent(mActivity, CloudPlanSettingActivity.class);
                intent.putExtra("CloudStorageOrderInfo", data);
                startActivityForResult(intent, REQUEST_SETTING);
            }
        });
    }

    private void getPlanList() {
        // The spinner is cleared by getOrderList's callbacks, which run after both the success and
        // the failure of this request.
        layout_refresh.setRefreshing(true);
        cloudStorageApiUnit.getPlanListExt(new int[]{3, 6, 16}, new OkgoCommonListener<CloudStoragePlanBean>() {
            @Override
            public void onSuccess(CloudStoragePlanBean response) {
                layout_refresh.setRefreshing(false);
                cloudStoragePlanBean = response;
                //设置新老用户
                SPUtil.getSPUtil(getActivity(), "ACCOUNT").put(String.format("IS_CLOUD_NEW_USER_%1$s", AccountManager.getInstance().getDecryptedUsername()), cloudStoragePlanBean.usedTrials == 0);
                getOrderList();
            }

            @Override
            public void onFail(int code, String desc) {
                // A failed plan fetch still loads orders. cloudStoragePlanBean keeps its previous
                // value, which may be null, so the trial flag below may not be set.
                getOrderList();
            }
        });
    }

    private void getOrderList() {
        ArrayList<Integer> types = new ArrayList<>();
        types.add(1);
        types.add(2);

        cloudStorageApiUnit.getOrderList(types, Arrays.asList(3, 6, 16), new OkgoCommonListener<CloudStorageOrderBean>() {
            @Override
            public void onSuccess(CloudStorageOrderBean response) {
                if (getView() == null) return;
                layout_refresh.setRefreshing(false);
                orderBean = response;
                if (hasPlan(response)) {
                    rv_message_list.setVisibility(View.VISIBLE);
                    ll_buy_bottom.setVisibility(View.VISIBLE);
                    ll_cloud_none.setVisibility(View.GONE);

                    // Shows the trial marker only when trials remain, e.g. usedTrials 0 of
                    // totalTrials 1 gives true and 1 of 1 gives false. It is skipped once
                    // onPlanRefresh has taken over.
                    if (null != cloudStoragePlanBean && !isSuccessEvent) {
                        orderAdapter.setShowSubscribed(cloudStoragePlanBean.usedTrials < cloudStoragePlanBean.totalTrials);
                    }
                    orderAdapter.setData(response);

                } else {
                    // Resets the empty panel's texts and the introduction tag before showing it.
                    upViewForNoCloudPlan();
                    rv_message_list.setVisibility(View.GONE);
                    ll_buy_bottom.setVisibility(View.GONE);
                    ll_cloud_none.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(int code, String desc) {
                layout_refresh.setRefreshing(false);
                rv_message_list.setVisibility(View.GONE);
                ll_buy_bottom.setVisibility(View.GONE);
                ll_cloud_none.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * True only for a non-null response whose orders list is non-null and not empty.
     */
    private boolean hasPlan(CloudStorageOrderBean response) {
        if (null != response && null != response.orders && response.orders.size() != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * For each device id, applies the first order whose _id equals id, and the break stops any
     * further match for that device. Each success posts a DeviceRefreshEvent for that device, and
     * failures are ignored. A null or empty dids list, or an orderBean with no orders, does
     * nothing.
     */
    private void synchronize(final List<String> dids, final String id, final int timeRangeIndex) {
        if (null == dids || dids.size() <= 0) {
            return;
        }
        for (final String d : dids) {
            if (null != orderBean && orderBean.orders.size() > 0) {
                for (CloudStorageOrderBean.CloudStorageOrder order : orderBean.orders) {
                    if (TextUtils.equals(id, order._id)) {
                        deviceApiUnit.doCloudPlan(d, order, timeRangeIndex, new OkgoCommonListener<UpdateBean>() {
                            @Override
                            public void onSuccess(UpdateBean bean) {
                                EventBus.getDefault().post(new DeviceRefreshEvent(d));
                            }

                            @Override
                            public void onFail(int code, String desc) {
                            }
                        });
                        break;
                    }
                }
            }
        }
    }

    /**
     * Opens the renewal screen for a row's order. Nothing opens unless the plan list is loaded and
     * both a plan and a package match.
     */
    private void into(CloudStorageOrderInfo info) {
        if (cloudStoragePlanBean == null) {
            return;
        }
        CloudStoragePlanBean.CloudStoragePlan item = null;
        // There is no break, so when several plans share info.level, the last one in the list is
        // used.
        for (CloudStoragePlanBean.CloudStoragePlan p : cloudStoragePlanBean.plans) {
            if (info.level.equals(p.level)) {
                item = p;
            }
        }
        if (item == null) {
            return;
        }

        // Packages are checked in the order quarterly, yearly, monthly, comparing the original
        // price strings. If quarterly and yearly have the same oriAmount as the order, quarterly
        // is chosen.
        Package mPackage = null;
        if (item != null && item.quarterly != null &&
                TextUtils.equals(item.quarterly.price.oriAmount, info.product.price.oriAmount)) {
            mPackage = item.quarterly;
        } else if (item != null && item.yearly != null &&
                TextUtils.equals(item.yearly.price.oriAmount, info.product.price.oriAmount)) {
            mPackage = item.yearly;
        } else if (item != null && item.monthly != null &&
                TextUtils.equals(item.monthly.price.oriAmount, info.product.price.oriAmount)) {
            mPackage = item.monthly;
        }
        if (mPackage == null) {
            return;
        }
        CloudExpiredActivity.start(getActivity(), item, mPackage, true);
    }

    /**
     * Sets the empty panel to the upgrade wording. The false tag is read by onClick as isFree, and
     * a missing tag would fail when unboxed, so this must run before the link is tapped.
     */
    private void upViewForNoCloudPlan() {
            tv_cloud_note_title.setText(getString(R.string.cloud_battery_upgrade_plan));
            btn_cloud_buy.setText(getString(R.string.cloud_battery_upgrade));
            tv_cloud_introduction.setTag(false);
            tv_cloud_note_content.setText(getString(R.string.cloud_battery_upgrade_detail));
            tv_cloud_introduction.setText(R.string.cloud_storage_learn_more);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ITEM_SETTING: {
                // Result 10 means the device was removed from the order. It is dropped from the
                // adapter and relDids at once, and getPlanList reloads, which also runs
                // getOrderList.
                if (resultCode == 10) {
                    String deviceId = data.getStringExtra("deviceId");
                    String orderId = data.getStringExtra("orderId");
                    orderAdapter.removeItem(orderId, deviceId);
                    orderBean.relDids.remove(deviceId);
                    //内部会getOrderList
                    getPlanList();

                } else if (resultCode == 11) {
                    String deviceId = data.getStringExtra("deviceId");
                    String orderId = data.getStringExtra("orderId");
                    orderAdapter.updateItem(orderId, deviceId);
                }
            }
            break;
            case REQUEST_ADD: {
                // Relies on the add screen returning at least one device id, because
                // addedList.get(0) is read below. The new ids go into relDids so a later add
                // excludes them.
                if (resultCode == Activity.RESULT_OK) {
                    String orderId = data.getStringExtra("orderId");
                    List<String> addedList = data.getStringArrayListExtra("devices");
                    orderBean.relDids.addAll(addedList);
                    orderAdapter.addItem(orderId, addedList);

                    getPlanList();
                    // Only the first added device is checked. A cached camera with refreshStatus 2
                    // goes straight to its settings screen. A missing camera shows an
                    // unknown-device toast, and any other status shows a connecting message.
                    Camera camera = MainApplication.getApplication().getDeviceCache().get(addedList.get(0));
                    if (camera == null) {
                        MessageUtil.show(R.string.device_unknow);
                    } else if (camera.refreshStatus == 2) {
                        Intent intent = new Intent(mActivity, CloudStorageBatteryActivity.class);
                        intent.putExtra("deviceId", addedList.get(0));
                        for (CloudStorageOrderBean.CloudStorageOrder order : orderBean.orders) {
                            if (TextUtils.equals(order._id, orderId)) {
                                intent.putExtra("CloudStorageOrder", order);
                            }
                        }
                        // This reuses REQUEST_ITEM_SETTING so that the reply is handled by the
                        // removal and update branch above.
                        startActivityForResult(intent, CloudBatteryFragment.REQUEST_ITEM_SETTING);
                    } else {
                        MessageUtil.show(R.string.home_connecting);
                    }
                }
            }
            break;
            case REQUEST_SETTING: {
                if (resultCode == Activity.RESULT_OK) {
                    // Only the row title is updated from the edited info; the lists are not
                    // reloaded.
                    CloudStorageOrderInfo item = (CloudStorageOrderInfo) data.getSerializableExtra("CloudStorageOrderInfo");
                    orderAdapter.updateTittle(item);
                }
            }
            break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cloud_introduction: {
                // The tag is the Boolean set in upViewForNoCloudPlan and is passed on as isFree,
                // with type 1 for this battery view.
                boolean isFree = (boolean) v.getTag();
                Intent intent = new Intent(mActivity, CloudAboutActivity.class);
                intent.putExtra("isFree", isFree);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
            break;
            case R.id.btn_cloud_buy: {
                // The PointEvent is posted before the purchase screen opens. The analytics counter
                // is raised by 1 on each tap of this button.
                EventBus.getDefault().post(new PointEvent(false));
                Intent intent = new Intent(mActivity, CloudPlanBuyActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);

                FirebaseAnalyticsUtil.getInstance(getActivity()).logEventIntValue(FirebaseAnalyticsUtil.KEY_CLOUD_BUY_START_NUM, 1);
            }
            break;
            case R.id.ll_buy_bottom:
            {
                // Opens the same purchase screen as the buy button, with type 1, but does not log
                // the analytics event.
                startActivity(new Intent(mActivity, CloudPlanBuyActivity.class).putExtra("type", 1));
                EventBus.getDefault().post(new PointEvent(false));
            }
            break;
        }
    }
}
