/*
 * Shows the home device list and keeps it in step with events about cameras, gateways and KDS
 * locks, updating the application's device cache, the adapter's items and the rows on screen. The
 * device-list refresh start and end handlers also stop and restart the periodic state query, and a
 * handler running while the pull spinner is active is skipped. A camera that reports online status
 * 4 starts a three-minute RefreshCountdownTimer, which hands its id to messageHandler;
 * DeviceHandler and DeviceInfoCallback then poll the gateway until status 1 or 2 comes back. A
 * lock unlock waits on the shared unlockCallback, which freezes scrolling and pull-to-refresh
 * until it runs or is cancelled.
 */
package app.device.list;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.y0_2;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.prisavio.CommonUtils;
import app.alfred.ui.TransparentDialogHolder;
import app.obvaria.ui.ObvaRiaBaseFragment;
import app.obvaria.ui.WakeUpUpdateDialog;
import app.obvaria.ui.ConfirmingDialog;
import app.startup.BooleanCallback;
import app.http.response.ApiError;
import com.elrifen.library.model.AlarmBean;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.base.ValueRunnable;
import com.elrifen.home.business.housekeeper.DeviceViewer;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.IHomepageView;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.elrifen.home.widget.AlfredLinearLayoutManager;
import com.philips.home.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.event.AlarmUnreadEvent;
import net.jalvinex.wansviewplus.support.event.CameraCloudEvent;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;
import net.jalvinex.wansviewplus.support.event.DeviceBindSuccessEvent;
import net.jalvinex.wansviewplus.support.event.DeviceDeleteEvent;
import net.jalvinex.wansviewplus.support.event.DeviceRefreshCompleteEvent;
import net.jalvinex.wansviewplus.support.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.support.event.ShareRefreshEvent;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.CameraUtil;

import org.greenrobot.eventbus.ThreadMode;

import app.event.HomeRefreshEvent;
import app.event.CurrentDeviceEvent;
import app.event.DeviceRefreshingEvent;
import app.event.RefreshDevicesEvent;
import app.event.ObvaRiaStatusChangedEvent;
import app.event.ObvaRiaStatusEvent;
import app.event.DeviceSettingsChangedEvent;
import app.event.RefreshDeviceEndEvent;
import app.event.WakeUpEvent;

/**
 * The getText, getIcon and getTitle overrides supply the string and drawable resources for this
 * page's tab and title; the lock callbacks further down update lock status and redraw rows.
 */
public class DevicesFragment extends DevicesStateMonitorActivity implements IHomepageView,
        DeviceViewer.UnlockListener, WakeUpUpdateDialog.Listener {

    public DeviceListAdapter adapter;
    public AlfredLinearLayoutManager layoutManager;
    public SwipeRefreshLayout refreshLayout;

    public TransparentDialogHolder statePresenter;
    public ConfirmingDialog loadingDialog;
    public BooleanCallback homeUi;

    /**
     * Milliseconds from SystemClock.elapsedRealtime() when the last lock operation started; it is
     * zero until the first operation, so the first onStatusUpdate always applies at once.
     */
    public long lastOperationTime;

    /**
     * Bound to the main looper, so message 112 is handled on the UI thread; DeviceInfoCallback
     * reaches it again through DeviceHandler.fragment to queue retries.
     */
    public final DeviceHandler messageHandler = new DeviceHandler(this, Looper.getMainLooper());

    private final List<RefreshCountdownTimer> countdownTimers = new ArrayList<>();

    public static final int DEFAULT_CODE = 0;

    /**
     * Created in onMyCreateView and used by doSnapShot, so it is null until the view has been
     * created.
     */
    public DeviceApiUnit deviceApi;

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View view = inflater.inflate(R.layout.fragment_devices, container, false);

        statePresenter = new TransparentDialogHolder(getActivity());
        loadingDialog = new ConfirmingDialog(getActivity());
        deviceApi = new DeviceApiUnit(getActivity());

        refreshLayout = view.findViewById(R.id.view_device_refresh);
        refreshLayout.setColorSchemeColors(MiscUtils.resolveColor(R.color.afColorPrimary),
                MiscUtils.resolveColor(R.color.afColorAccent));
        refreshLayout.setSize(0);
        // Pull-to-refresh only publishes an event; the spinner is turned off again in
        // onEvListRefreshDeviceEnd.
        refreshLayout.setOnRefreshListener(new RefreshListener());

        RecyclerView devicesView = view.findViewById(R.id.view_device_list);

        devicesView.setItemAnimator(new DefaultItemAnimator());

        layoutManager = new AlfredLinearLayoutManager(getActivity());
        devicesView.setLayoutManager(layoutManager);
        adapter = new DeviceListAdapter(getActivity(), this);
        devicesView.setAdapter(adapter);

        // Paired with the n(this) call in onMyDestroyView; the two calls must stay balanced across
        // view creation and destruction.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public final void onMyDestroyView() {
        // A null token makes Handler drop all of its pending callbacks and messages, not only
        // those of one owner.
        BaseTaskFragment.handler.removeCallbacksAndMessages(null);

        for (RefreshCountdownTimer timer : countdownTimers) {
            timer.cancel();
        }
        countdownTimers.clear();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onMyResume() {
        // Rows are redrawn from the current items before the state query restarts.
        adapter.notifyDataSetChanged();

        startQueryDevicesState(500);
    }

    @Override
    public final void onMyPause() {
        // Mirror of onMyResume: background tasks and the state query both stop while the page is
        // hidden.
        removePostTasks();

        stopQueryDevicesState();
    }

    @Override
    public final int getText() {
        return R.string.home_devices;
    }

    @Override
    public final int getIcon() {
        return R.drawable.tab_devices_img_selector;
    }

    @Override
    public final int getTitle() {
        return R.string.home_title;
    }

    @Override
    public final void onAttach(Context context) {
        // The host activity must implement BooleanCallback, because homeUi.onResult(false) and
        // onResult(true) bracket every unlock wait; the check runs before super.onAttach, so a
        // wrong host fails before attaching.
        if (context instanceof BooleanCallback) {
            homeUi = (BooleanCallback) context;
        } else {
            throw new ClassCastException(CommonUtils.appendContext(context, new StringBuilder(), " must implement IHomePageUI"));
        }

        super.onAttach(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlarmUnread(final AlarmUnreadEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraRefreshComplete(final DeviceRefreshCompleteEvent event) {
        // Gateways that have slaves lose their row, while ring gateways without slaves are flagged
        // notPair and merged into the list below.
        List<Camera> gatewayList = MainApplication.getApplication().getDeviceCache().getAllGateways();
        ArrayList<Camera> arrayList = new ArrayList<>();
        for (net.jalvinex.wansviewplus.support.core.device.Camera gateway : gatewayList) {
            if (gateway.slaves != null && gateway.slaves.size() > 0) {
                adapter.remove(gateway.deviceId);
            } else if (gateway.isRingGateway()) {
                gateway.notPair = true;
                arrayList.add(gateway);
            }
        }

        // Replace an entry with the same device id, otherwise append the gateway
        nextGateway:
        for (Camera e : arrayList) {
            // The labelled continue moves on to the next gateway after the first id match, so only
            // one row is replaced; for example items [A, G] and gateway G give set(1, G) and
            // notifyItemChanged(1). Every item is cast to Camera.
            for (int i = 0; i < adapter.items.size(); i++) {
                if (TextUtils.equals(e.deviceId, ((Camera) adapter.items.get(i)).deviceId)) {
                    adapter.items.set(i, e);
                    adapter.notifyItemChanged(i);
                    continue nextGateway;
                }
            }
            // An empty list uses the single-insert notification; any other append redraws the
            // whole list.
            if (adapter.items.size() == 0) {
                adapter.items.add(e);
                adapter.notifyItemInserted(adapter.items.size() - 1);
                continue;
            }
            adapter.items.add(e);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceBindSuccess(final DeviceBindSuccessEvent event) {
        // An empty id is ignored entirely, including the final redraw.
        if (!TextUtils.isEmpty(event.deviceId)) {
            final Camera camera = MainApplication.getApplication().getDeviceCache().get(event.deviceId);
            // Only devices with no snapshot yet are checked: multi- and single-camera devices
            // reuse realtime_picture.jpg from their real-time picture directory if the file
            // exists, while every other type always asks for a new snapshot.
            if (camera != null && !camera.hasSnapShot) {
                if (camera.isMultipleCamera() || camera.isSingleCamera()) {
                    String thumbFile = MainApplication.fileIO.getRealTimePictureDirectory(event.deviceId) + "/realtime_picture.jpg";
                    File file = new File(thumbFile);
                    if (file.exists()) {
                        camera.hasSnapShot = true;
                    } else {
                        doSnapShot(camera.deviceId);
                    }
                } else {
                    doSnapShot(camera.deviceId);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceDelete(final DeviceDeleteEvent event) {
        if (!TextUtils.isEmpty(event.deviceId)) {
            // The device leaves both the adapter and the cache, after the same
            // HomeRefreshEvent(true) that pull-to-refresh sends has been published.
            EventBus.getDefault().post(new HomeRefreshEvent(true));
            adapter.remove(event.deviceId);
            MainApplication.getApplication().getDeviceCache().remove(event.deviceId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceRefresh(final DeviceRefreshEvent event) {
        if (!TextUtils.isEmpty(event.deviceId)) {
            Camera camera = MainApplication.getApplication().getDeviceCache().get(event.deviceId);
            if (camera != null) {
                // Video locks return here, before the redraw at the end, so their rows are left as
                // they are.
                if (camera.isVideoLock()) return;
                if (!TextUtils.isEmpty(camera.deviceId)) {
                    // Every row holding this id gets the cached Camera object, not just the first.
                    for (int i = 0; i < adapter.items.size(); i++) {
                        if (TextUtils.equals(camera.deviceId, ((Camera) adapter.items.get(i)).deviceId)) {
                            adapter.items.set(i, camera);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }

                // Status 4 starts a 180,000 ms countdown (3 * 60 * 1000) ticking every second,
                // whose finish sends message 112 to begin polling; each such event starts its own
                // timer.
                if (camera.onlineStatus == 4) {
                    RefreshCountdownTimer timer = new RefreshCountdownTimer(event.deviceId);
                    countdownTimers.add(timer);
                    timer.start();
                }

                // Same snapshot rule as in onDeviceBindSuccess.
                if (!camera.hasSnapShot) {
                    if (camera.isMultipleCamera() || camera.isSingleCamera()) {
                        String thumbFile = MainApplication.fileIO.getRealTimePictureDirectory(event.deviceId) + "/realtime_picture.jpg";
                        File file = new File(thumbFile);
                        if (file.exists()) {
                            camera.hasSnapShot = true;
                        } else {
                            doSnapShot(camera.deviceId);
                        }
                    } else {
                        doSnapShot(camera.deviceId);
                    }
                }

                // For every device type except 8 the alarm summary is requested for the device's
                // EMC URL; with no URL the set passed is empty.
                if (camera.deviceType != 8) {
                    String emcUrl = camera.getDevEmcUrl();
                    HashSet<String> urls = new HashSet<>();
                    if (!TextUtils.isEmpty(emcUrl))
                        urls.add(emcUrl);
                    // The summary goes into the alarm count cache before onSuccess, so redrawing
                    // the rows shows the new unread dots.
                    new AlertApiUnit(requireActivity()).getAlarmsSummary(urls, new OkgoCommonListener<List<AlarmBean>>() {
                        @Override
                        public void onSuccess(List<AlarmBean> result) {
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                        }
                    });
                }
            }

            // Runs for any non-empty id, even when the device is missing from the cache.
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvDeviceSettingsChanged(final DeviceSettingsChangedEvent event) {
        trace("onEvDeviceSettingsChanged(\"%s\")", event.did);

        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvObvaRiaStatusChanged(final ObvaRiaStatusChangedEvent event) {
        String devId = event.deviceId;
        int eventStatus = event.status;

        debug("onEvObvaRiaStatusChanged(\"" + devId + "\", " + eventStatus + ")");

        // housekeeperManager comes from the superclass; an unknown id only logs an error.
        ObvaRia lock = housekeeperManager.getLock(event.deviceId);
        if (lock == null) {
            error("Can't find legal device \"" + devId + "\"");
            return;
        }

        int status = lock.getStatus();
        // A repeated status stops here, so neither the UI runnable nor a ObvaRiaStatusEvent is
        // issued for it.
        if (status == eventStatus) {
            trace("\"" + devId + "\" was already in " + eventStatus);
            return;
        }
        lock.setStatus(eventStatus);

        // For status 6 the away-mode and inside-lock flags in the lock's ext data are also
        // cleared.
        if (eventStatus == 6) {
            trace("Now the door lock is opened, we will turn off away-mode and inside lock mode!!!");

            lock.getExt().setAwayMode(false);
            lock.getExt().setInsideLock(false);
        }

        // The new status is stored before the UI runnable and the republished ObvaRiaStatusEvent,
        // so both see it.
        BaseTaskFragment.runOnUi(new androidx.activity.j_2(this, 16));

        EventBus.getDefault().post(new ObvaRiaStatusEvent(devId, eventStatus));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvListDeviceGotDetails(final CurrentDeviceEvent event) {
        trace("onEvListDeviceGotDetails(%s)", event.deviceId);

        adapter.notifyDataSetChanged();

        if (TextUtils.equals("china", "intl")) {
            doSnapShot(event.deviceId);
        }

        // The state query only resumes while the view is visible.
        if (isViewVisible()) {
            startQueryDevicesState(10000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvListDeviceRefreshDetails(final DeviceRefreshingEvent event) {
        trace("onEvListDeviceRefreshDetails(%s, \"%s\")", event.type, event.deviceId);

        if (refreshLayout.isRefreshing()) {
            trace("Page is refreshing, skip!");
            return;
        }

        // The state query stops while one device's details refresh; the got-details and
        // refresh-end handlers resume it.
        stopQueryDevicesState();

        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvListRefreshDeviceEnd(final RefreshDeviceEndEvent event) {
        debug("EvListRefreshDeviceEnd");
        // Video locks are filtered out; every other cached device becomes part of the new item
        // list.
        Collection<Camera> devices = MainApplication.getApplication().getDeviceCache().getAllDevices();
        List<Camera> cameraList = new ArrayList<>();
        for (Camera e:devices){
            if (e.isVideoLock()){
                // video locks are left out of this list
            }else {
                cameraList.add(e);
            }
        }

        // This event is handled by onCameraRefreshComplete in this same fragment, which merges
        // ring gateways into the list.
        EventBus.getDefault().post(new DeviceRefreshCompleteEvent());
        boolean hasCloudCamera = false;
        // The first device of type 1, 6 or 16 publishes CameraCloudEvent(true) once and ends the
        // scan.
        for(Camera e:MainApplication.getApplication().getDeviceCache().getDevices()){
            if (e.deviceType == 1 || e.deviceType == 6 ||e.deviceType == 16){
                EventBus.getDefault().post(new CameraCloudEvent(true));
                hasCloudCamera = true;
                break;
            }
        }
        // Orders are only queried when no device of these types was found
        if (!hasCloudCamera) {
            List<Integer> supportLifecycle = new ArrayList<>();
            supportLifecycle.add(1);
            supportLifecycle.add(2);
            supportLifecycle.add(3);
            List<Integer> supportSubscribeType = Arrays.asList(1, 3, 6, 16);
            // An account holding cloud storage orders gets the cloud entry even with no such
            // camera.
            new CloudStorageApiUnit(requireActivity()).getOrderList(supportLifecycle,supportSubscribeType,new OkgoCommonListener<CloudStorageOrderBean>() {
                @Override
                public void onSuccess(CloudStorageOrderBean result) {
                    EventBus.getDefault().post(new CameraCloudEvent(result != null && result.orders != null && !result.orders.isEmpty()));
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                }
            });
        }

        // A fresh ArrayList copy is assigned, so later adapter edits leave cameraList untouched;
        // the spinner and the loading overlay are cleared together.
        adapter.items = new ArrayList<>(cameraList);
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);

        statePresenter.hideLoading();

        // When the view is hidden, onMyResume restarts the state query later instead.
        if (isViewVisible()) {
            debug("View is visible, resume to query devices state ...");

            startQueryDevicesState(10000);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvListRefreshDeviceStart(final RefreshDevicesEvent event) {
        trace("onEvListRefreshDeviceStart(%s)", event.refresh);

        if (refreshLayout.isRefreshing()) {
            trace("Page is refreshing, skip!");
            return;
        }

        // With refresh true the spinner and loading overlay appear only if the view is visible,
        // but the state query stops either way; with refresh false the rows are only redrawn.
        if (event.refresh) {
            if (isViewVisible()) {
                refreshLayout.setRefreshing(true);

                statePresenter.showLoading();
            }

            stopQueryDevicesState();
        } else {
            adapter.notifyDataSetChanged();
        }

        // Only reached when the handler did not return early; a stored RefreshDevicesEvent, if
        // present, is handed to l.
        final RefreshDevicesEvent eventStick = EventBus.getDefault().getStickyEvent(RefreshDevicesEvent.class);
        if (eventStick != null) {
            EventBus.getDefault().removeStickyEvent(eventStick);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvWakeUpToUpdate(final WakeUpEvent event) {
        debug("EvWakeUpToUpdate()");

        // A new dialog is created and shown for every event, with this fragment as its listener.
        WakeUpUpdateDialog dialog = new WakeUpUpdateDialog(getActivity(), this);
        dialog.show();
    }

    @Override
    public final boolean startUnlockWait(ObvaRia lock) {
        // Only a Wi-Fi-accessible lock in status 7 starts the wait; true tells the caller the wait
        // has begun, false that nothing changed.
        if (lock.isWifiAccessable() && lock.getStatus() == 7) {
            // The list stays locked until the delayed unlock runs or is cancelled
            homeUi.onResult(false);
            layoutManager.verticalScrollEnabled = false;
            refreshLayout.setEnabled(false);

            stopQueryDevicesState();

            // unlockCallback is one shared instance: the lock goes into its value and it runs
            // after 3000 ms, so a later call replaces the stored lock.
            ValueRunnable callback = unlockCallback;
            callback.value = lock;
            BaseTaskFragment.runDelayed(3000L, callback);
            loadingDialog.show();
            return true;
        }

        return false;
    }

    @Override
    public final boolean cancelUnlockWait() {
        ValueRunnable callback = unlockCallback;
        // Only a still-pending callback is cancelled, and then each step of startUnlockWait is
        // undone; false is returned once the callback has run or was never scheduled.
        if (BaseTaskFragment.isPending(callback)) {
            BaseTaskFragment.cancelTask(callback);

            loadingDialog.dismiss();
            startQueryDevicesState(500);

            homeUi.onResult(true);
            layoutManager.verticalScrollEnabled = true;
            refreshLayout.setEnabled(true);

            return true;
        }

        return false;
    }

    @Override
    public final void onOperationStart(int why, String did) {
        ObvaRia lock = housekeeperManager.getLock(did);
        if (lock == null) {
            error("Can't find legal device \"" + did + "\"");
            return;
        }
        // The last operation is recorded and the requested status set before the UI runnable is
        // posted.
        lock.recLastOperation();
        lock.setStatus(why);

        BaseTaskFragment.runOnUi(new androidx.activity.j_2(this, 16));

        // Stamped last; onStatusUpdate measures its 1.5 s window from this value.
        lastOperationTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void onOperationError(ObvaRia operable, AlfredError paramString) {
        debug("# onLockConnectFailed \"" + operable.getDid() + "\"");

        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onLockOpened(ObvaRia paramString) {
        debug("# onLockConnected \"" + paramString.getDid() + "\"");

        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onLockClosed(ObvaRia lock) {
        debug("# onLockConnectedUpdateMode \"" + lock.getDid() + "\"");

        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onLockDataUpdated(ObvaRia paramString) {
        debug("# onLockDisconnected \"" + paramString.getDid() + "\"");

        adapter.notifyDataSetChanged();

        // After any data update, a lock that still reports its initial admin codes gets a short
        // warning snackbar.
        if (paramString.getExt().isInitialAdminCodes()) {
            SnackbarUtils.showShort(getView(), R.string.lock_admin_codes_reset_warning);
        }
    }

    @Override
    public final void onUnlockRequested(ObvaRia lock) {
        requestUnlock(lock);
    }

    // A lock row's tap and long press reach the unlock request and the remote unlock wait.
    @Override
    public final boolean isReady() {
        return housekeeperManager.isReady();
    }

    @Override
    public final void onOperate(ObvaRia lock) {
        onUnlockRequested(lock);
    }

    @Override
    public final boolean canOperate(ObvaRia lock) {
        return startUnlockWait(lock);
    }

    public final void requestUnlock(ObvaRia lock) {
        // Unlock needs details flag 2; without it, or when housekeeperManager.isReady() returns true,
        // the request is dropped with only a log line.
        if (lock.getDetailFlag() != 2) {
            trace("Device did not get the details!");
            return;
        }

        if (housekeeperManager.isReady()) {
            trace("One lock is working now!");
            return;
        }

        // requestLockToggle decides between onGranted and onDenied; in onGranted, error code 2006
        // triggers a full home refresh and any other code shows the error's message.
        requestLockToggle(lock, new ObvaRiaBaseFragment.SharedKeyCallback() {
            @Override
            public final void onGranted(ApiError apiError) {
                if (apiError.code == 2006) {
                    EventBus.getDefault().post(new HomeRefreshEvent(true));
                } else {
                    MessageUtil.single(apiError.message);
                }
            }

            @Override
            public final void onDenied() {
                MessageUtil.single(R.string.shared_key_permission_denied);
            }
        });
    }

    /**
     * Runs 3000 ms after startUnlockWait unless cancelled: it undoes the UI freeze, resumes the
     * state query with 6000, then calls requestUnlock with the stored lock.
     */
    public final ValueRunnable unlockCallback = new ValueRunnable() {
        @Override
        public final void process(Object value) {
            ObvaRia lock = (ObvaRia) value;
            loadingDialog.dismiss();
            startQueryDevicesState(6000);

            homeUi.onResult(true);
            layoutManager.verticalScrollEnabled = true;
            refreshLayout.setEnabled(true);

            // requestUnlock still checks the details flag and housekeeperManager.isReady() before
            // unlocking.
            requestUnlock(lock);
        }
    };

    // When the countdown ends, the handler starts polling the device info
    public final class RefreshCountdownTimer extends CountDownTimer {
        public final String deviceId;

        public RefreshCountdownTimer(String deviceId) {
            super(3 * 60 * 1000, 1000);
            this.deviceId = deviceId;
        }

        @Override
        public final void onFinish() {
            countdownTimers.remove(this);
            // A fresh Message with what 112 and the device id starts the poll at once, with no
            // delay.
            Message messageBack = new Message();
            messageBack.what = 112;
            messageBack.obj = deviceId;
            messageHandler.sendMessage(messageBack);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            // Integer division logs whole seconds left, so 179,999 ms logs 179.
            WLog.d("onTick", millisUntilFinished / 1000);
        }
    }


    @Override
    public final void onStatusUpdate(String did, int status_code) {
        // The lock is looked up as an AbstractDevice; an unknown id only logs an error.
        AbstractDevice device = housekeeperManager.getLock(did);
        if (device == null) {
            error("Can't find legal device \"%s\"", did);
            return;
        }

        device.setStatus(status_code);

        // Example: an operation started 400 ms ago gives 1500 - 400 = 1100 ms of delay; one
        // started 2000 ms ago gives -500, so the refresh runs now.
        long costs = SystemClock.elapsedRealtime() - lastOperationTime;
        long unfinishedTime = 1500 - costs;

        // Keep the operation state on screen for at least 1.5 seconds
        if (unfinishedTime > 0) {
            BaseTaskFragment.runDelayed(unfinishedTime, new y0_2(this, 17));
        } else {
            BaseTaskFragment.runOnUi(new androidx.activity.j_2(this, 16));
        }
    }

    public final void doSnapShot(String deviceId) {
        Camera bindCamera = CommonUtils.findCamera(deviceId);
        // Skips a missing or offline camera and a shared camera that is not valid; && binds
        // tighter than ||, so the validity check applies only to shared devices.
        if (bindCamera == null || !bindCamera.isOnline() || bindCamera.isShare() && !bindCamera.isVaild())
            return;

        // More than two stored real-time images for this device are reset before a new snapshot is
        // requested.
        if (CameraUtil.getRealImageNum(deviceId) > 2) {
            CameraUtil.resetRealTimeImage(deviceId);
        }
        // The reply goes to SnapshotCallback, which downloads the picture and finally publishes a
        // DeviceRefreshEvent for this device.
        deviceApi.doSnapshot(bindCamera.getGatewayUrl(), deviceId, new SnapshotCallback(deviceId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareRefresh(final ShareRefreshEvent event){
        debug("onShareRefresh()");

        if (refreshLayout.isRefreshing()) {
            trace("List refreshing, skip!");
            return;
        }

        // Otherwise a share change triggers the same full home refresh as pull-to-refresh.
        EventBus.getDefault().post(new HomeRefreshEvent(true));
    }
}
