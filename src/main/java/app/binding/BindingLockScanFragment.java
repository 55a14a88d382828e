/*
 * Scans for nearby locks over Bluetooth, enriches each result from the cloud and shows the list
 * for the user to pick one. Scan hits accumulate in the shared bleLockList. When the scan ends,
 * one bind-status request per lock is sent and pendingCount tracks the replies. The last reply
 * starts a base-info lookup by device ID, which then looks up entries without an ID by MAC, and
 * that step ends in refreshList, which hands the list to the adapter. Lock events after a pick
 * decide which pairing check runs.
 */
package app.binding;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.BindStatus;
import com.elrifen.home.model.BleLock;
import com.elrifen.home.model.DevicePlatform;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import app.ui.view.AppHelper;

public class BindingLockScanFragment extends BindingCheckBase implements BleLockAdapter.OnLockClickListener {
    public static final int defaultCode;
    public BleLockAdapter adapter;
    /**
     * Set true when the scan is torn down after a Bluetooth or location problem, and back to false
     * by refreshList.
     */
    public boolean disconnected;
    /**
     * Number of bind-status replies still outstanding. It is set in onScanFinished and decremented
     * by each BindStatusCallback.
     */
    public int pendingCount;
    public SwipeRefreshLayout refreshLayout;

    static {
        defaultCode = 0;
    }

    /**
     * Static so that BindStatusCallback can call it with the fragment. It sends one POST listing
     * every non-empty device ID; if there are none it goes straight to the MAC lookup, so the
     * chain still reaches refreshList.
     */
    public static void fetchBaseInfoByDeviceId(BindingLockScanFragment bindingLockScanFragment) {
        ArrayList arrayList = new ArrayList();
        for (BleLock bLeLock : bindingLockScanFragment.bleLockList) {
            if (!TextUtils.isEmpty(bLeLock.getDeviceID())) {
                arrayList.add(bLeLock.getDeviceID());
            }
        }
        if (arrayList.size() == 0) {
            bindingLockScanFragment.fetchBaseInfoByMac();
            return;
        }
        bindingLockScanFragment.trace("We will fetch the baseinfo of %s", arrayList.toString());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceids", new JSONArray(arrayList));
        } catch (JSONException e) {
        }
        AppHelper.scheduleApi.requestAsync("/v3/dev/baseinfo", jsonObject, new DeviceIdBaseInfoCallback(bindingLockScanFragment));
    }

    @Override
    public final void onOperationError(ObvaRia obvaRia, AlfredError alfredError) {
        wait.dismissDialog();
    }

    @Override
    public final void onLockOpened(ObvaRia obvaRia) {
        wait.showDialog();
        // findLockById must return a lock for the current device ID here, since getExt is called
        // on the result directly. TI-platform locks wait 1000 ms before a check; others run
        // defaultCodeBind after 500 ms.
        if (this.housekeeperManager.getLock(this.addDeviceUi.getProductId()).getExt().getBlePlatform() == DevicePlatform.TI) {
            Runnable runnable = this.firmwareRevCheck;
            // Without a device ID in the BLE config, the serial-number check runs instead of the
            // firmware-revision check.
            if (TextUtils.isEmpty(this.smartLockManager.bleManager.connectedDevice.deviceId)) {
                logDeviceEvent("[Compatible pairing] Missing deviceID, should read SerialNumber from lock ...");
                runnable = this.serialNumberCheck;
            }
            BaseTaskFragment.postDelayed(1000L, runnable);
            return;
        }
        BaseTaskFragment.postDelayed(500L, this.defaultCodeBind);
    }

    @Override
    public final void onLockClosed(ObvaRia obvaRia) {
        logDeviceEvent("Lock in abnormal update mode, should update immediately!");
        // Clearing the software version before goNext(TRUE) leaves the lock with no known version
        // for the step that follows.
        obvaRia.getExt().setSoftwareVer(null);
        this.addDeviceUi.postTask(Boolean.TRUE);
    }

    @Override
    public final void onLockDataUpdated(ObvaRia obvaRia) {
        wait.dismissDialog();
        // The bind checks end by dropping the link (InitialCodeBindCallback, PasswordCallback,
        // RetryQueryCallback): a lock still being added goes on to its next step.
        if (this.housekeeperManager.getLock(this.addDeviceUi.getProductId()) != null) {
            this.addDeviceUi.postTask();
        }
    }

    @Override
    public final void onDevicesFound(HashMap hashMap) {
        boolean allTrue;
        // The loop checks that every Boolean value in the map is true; an empty map also counts as
        // all true.
        Iterator it = hashMap.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                allTrue = true;
                break;
            } else if (!((Boolean) ((Map.Entry) it.next()).getValue())) {
                allTrue = false;
                break;
            }
        }
        // When every value is true and both Bluetooth and location are on, the scan state is torn
        // down: disconnect, clear the list, detach the adapter's locks and hide progress. Any
        // false value resets the add-device UI instead.
        if (allTrue) {
            if (isBluetoothEnabled() && checkLocationService()) {
                this.smartLockManager.disconnect();
                this.disconnected = true;
                this.bleLockList.clear();
                BleLockAdapter bleLockAdapter = this.adapter;
                bleLockAdapter.locks = null;
                bleLockAdapter.notifyDataSetChanged();
                hideProgress();
                return;
            }
            return;
        }
        this.addDeviceUi.postFirstStep();
    }

    @Override
    public final void onScanResult(BluetoothDevice bluetoothDevice, ScanResult scanResult) {
        // Holds the lock on bleLockList so the duplicate check and the add happen as one step
        // against other code synchronizing on the same list. Only locks with a known device name
        // are considered.
        synchronized (this.bleLockList) {
            if (AppHelper.isKnownDeviceName(bluetoothDevice.getName())) {
                BleLock bLeLock = new BleLock(bluetoothDevice, scanResult.getScanRecord() == null ? null : scanResult.getScanRecord().getBytes());
                Iterator<BleLock> it = this.bleLockList.iterator();
                while (it.hasNext()) {
                    BleLock next = it.next();
                    // Entries match by device ID when both have one, and otherwise by
                    // case-insensitive MAC. A match returns early, so the first sighting of a lock
                    // is kept and later ones are dropped.
                    if (TextUtils.isEmpty(next.getDeviceID()) || TextUtils.isEmpty(bLeLock.getDeviceID())) {
                        if (next.getMac().equalsIgnoreCase(bLeLock.getMac())) {
                            return;
                        }
                    } else if (TextUtils.equals(next.getDeviceID(), bLeLock.getDeviceID())) {
                        return;
                    }
                }
                this.bleLockList.add(bLeLock);
            }
        }
    }

    @Override
    public final void onScanFinished() {
        // pendingCount is set to the list size before any request is sent, so each
        // BindStatusCallback can count down to zero. An empty list skips the cloud calls and
        // refreshes at once.
        this.pendingCount = this.bleLockList.size();
        if (this.pendingCount == 0) {
            refreshList();
            return;
        }
        for (BleLock bLeLock : this.bleLockList) {
            String deviceID = bLeLock.getDeviceID();
            String mac = bLeLock.getMac();
            trace("We will check bind status of {deviceID: %s, MAC: %s} ...", deviceID, mac);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("deviceId", deviceID);
                jsonObject.put("mac", mac);
            } catch (JSONException e) {
            }
            // Requests are sent back to back without waiting. The shared counter, not the order of
            // replies, decides when the next phase starts.
            AppHelper.deviceApi.requestAsync("/v3/bind-status", jsonObject, new BindStatusCallback(this, deviceID, mac));
        }
    }

    @Override
    public final void onScanError(int i) {
        // Error code -1 gets the same teardown as in onDevicesFound when location is on; any other
        // code resets the add-device UI.
        if (i == -1) {
            if (checkLocationService()) {
                this.smartLockManager.disconnect();
                this.disconnected = true;
                this.bleLockList.clear();
                BleLockAdapter bleLockAdapter = this.adapter;
                bleLockAdapter.locks = null;
                bleLockAdapter.notifyDataSetChanged();
                hideProgress();
                return;
            }
            return;
        }
        this.addDeviceUi.postFirstStep();
    }

    /**
     * Second lookup phase, for entries that have no device ID. With no such entries it goes
     * straight to refreshList.
     */
    public final void fetchBaseInfoByMac() {
        ArrayList arrayList = new ArrayList();
        for (BleLock bLeLock : this.bleLockList) {
            if (TextUtils.isEmpty(bLeLock.getDeviceID())) {
                arrayList.add(bLeLock.getMac());
            }
        }
        if (arrayList.size() == 0) {
            refreshList();
            return;
        }
        trace("We will fetch the baseinfo of %s", arrayList.toString());
        ResponseCallback<List<ObvaRia>> callback = new ResponseCallback<List<ObvaRia>>() {
            @Override // app.http.response.ResponseCallback
            public final void onFail(ApiError obj) {
                ApiError apiError = obj;
                for (BleLock bLeLock : BindingLockScanFragment.this.bleLockList) {
                    if (TextUtils.isEmpty(bLeLock.getDeviceID())) {
                        bLeLock.setStatus(BindStatus.UNKNOWN);
                        bLeLock.setMsg(apiError.message);
                    }
                }
                BindingLockScanFragment.this.refreshList();
            }

            @Override // app.http.response.ResponseCallback
            public final void onSucc(List<ObvaRia> obj) {
                List<ObvaRia> list = obj;
                for (BleLock bLeLock : BindingLockScanFragment.this.bleLockList) {
                    if (TextUtils.isEmpty(bLeLock.getDeviceID())) {
                        for (ObvaRia obvaRia : list) {
                            if (bLeLock.getMac().equalsIgnoreCase(obvaRia.getMac())) {
                                int i = BindingLockScanFragment.defaultCode;
                                BindingLockScanFragment.this.trace("We got baseinfo of {deviceID: %s, MAC: %s}", bLeLock.getDeviceID(), bLeLock.getMac());
                                bLeLock.setDevice(obvaRia);
                                // On a MAC match the entry also takes the device ID from the
                                // reply, so later code can identify it by ID.
                                bLeLock.setDeviceID(obvaRia.getDeviceID());
                                break;
                            }
                        }
                        if (bLeLock.getDevice() == null) {
                            int i2 = BindingLockScanFragment.defaultCode;
                            BindingLockScanFragment.this.error("We missing baseinfo of {deviceID: %s, MAC: %s}!!", bLeLock.getDeviceID(), bLeLock.getMac());
                            bLeLock.setStatus(BindStatus.UNKNOWN);
                        }
                    }
                }
                // The list is sorted only on this success path, by BleLock's natural ordering,
                // before it is shown.
                Collections.sort(BindingLockScanFragment.this.bleLockList);
                BindingLockScanFragment.this.refreshList();
            }
        };
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("macs", new JSONArray(arrayList));
        } catch (JSONException e) {
        }
        AppHelper.scheduleApi.requestAsync("/v3/dev/baseinfo", jsonObject, callback);
    }

    /**
     * The adapter holds the same list object, not a copy, so later changes to bleLockList show up
     * after the next notifyDataSetChanged.
     */
    public final void refreshList() {
        this.disconnected = false;
        BleLockAdapter bleLockAdapter = this.adapter;
        bleLockAdapter.locks = this.bleLockList;
        bleLockAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onStopped() {
        refreshList();
    }

    @Override
    public final View onMyCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_binding_lock_scan, viewGroup, false);
        // The adapter is created only when the list is empty, so a recreated view with a non-empty
        // list reuses the existing adapter and its entries.
        if (this.bleLockList.size() == 0) {
            this.adapter = new BleLockAdapter(requireContext(), this);
        }
        this.refreshLayout = (SwipeRefreshLayout) inflate.findViewById(R.id.view_binding_scan_refresh);
        this.refreshLayout.setColorSchemeColors(MiscUtils.resolveColor(R.color.afColorPrimary), MiscUtils.resolveColor(R.color.afColorAccent));
        // setSize(0) selects SwipeRefreshLayout's large indicator size.
        this.refreshLayout.setSize(0);
        this.refreshLayout.setOnRefreshListener(new androidx.fragment.app.y0_2(this, 6));
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.view_binding_ble_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(this.adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return inflate;
    }

    @Override
    public final void onMyResume() {
        verbose("# Checking bluetooth permissions ...");
        startScan();
    }

    @Override
    public final void onMyPause() {
        // Pausing stops the scan and shows the current list; onMyResume starts a fresh scan.
        showProgress();
        refreshList();
    }
}
