/*
 * Hosts the settings screen for one lock, filling fixed layout containers with fragments chosen by
 * the lock's type and capabilities. currentLock is the shared state: reloadLockData re-reads it
 * from lockRepository and pushes it into each fragment, and refreshViews then redraws every
 * fragment that exists. onMyResume does both in that order. For locks reachable over Wi-Fi it also
 * posts a delayed DeviceInfoEvent. The two event-bus handlers repeat the refresh when details or
 * settings arrive for this same lock. A fragment field stays null when its section doesn't apply,
 * so every fan-out step null-checks it.
 */
package com.elrifen.home.ui.obvaria;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;
import com.philips.home.R;

import app.prisavio.CommonUtils;
import app.event.DeviceDetailsEvent;
import app.event.DeviceInfoEvent;
import app.event.DeviceSettingsChangedEvent;
import app.obvaria.ui.CameraLockInfoFragment;
import app.obvaria.ui.CameraSettingsFragment;
import app.obvaria.ui.DuressKeySettingsFragment;
import app.obvaria.ui.GatewaySettingsFragment;
import app.obvaria.ui.ObvaRiaBasicInfoFragment;
import app.obvaria.ui.LockConnectActivity;
import app.obvaria.ui.LockSettingsFragment;
import app.obvaria.ui.SecuritySettingsFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ObvaRiaSettingsActivity extends LockConnectActivity {

    /**
     * Always set in onMyCreate; for a CAMERA_LOCK it holds a CameraLockInfoFragment instead of the
     * plain basic-info fragment.
     */
    public ObvaRiaBasicInfoFragment basicFragment;
    public DuressKeySettingsFragment keysFragment;
    public LockSettingsFragment lockModesFragment;
    /**
     * Null unless the lock supports assigning a gateway.
     */
    public GatewaySettingsFragment gatewayFragment;
    /**
     * securityFragment exists only for non-camera locks and cameraSettingFragment only for camera
     * locks, so exactly one of the two is non-null after onMyCreate.
     */
    public SecuritySettingsFragment securityFragment;
    public CameraSettingsFragment cameraSettingFragment;

    @Override
    public final void onLockConnected(ObvaRia lock) {
        // Redraws with the lock handed in by the task, without replacing currentLock.
        refreshViews(lock);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvDeviceGotDetails(DeviceDetailsEvent evt) {
        trace("EvDeviceGotDetails(\"%s\")", evt.deviceId);
        // Details events are matched on getDeviceID, whereas settings events below are matched on
        // getDid; the two identifiers are not interchangeable here.
        final String device_id = currentLock.getDeviceID();
        if (TextUtils.equals(evt.deviceId, device_id)) {
            // The fresh copy is looked up by the current lock's type plus the event id; if it is
            // missing, currentLock and the screen are left as they were.
            ObvaRia lock = (ObvaRia) mLockRepository.findDevice(currentLock.getType(), evt.deviceId);
            if (lock == null) {
                error("Missing local data!(\"%s\")", evt.deviceId);
            } else {
                currentLock = lock;
                // Only the views are redrawn; the lock references held inside the fragments are
                // replaced only when reloadLockData runs.
                refreshViews(lock);
            }
        } else {
            warn("Incoming message not for current device");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvDeviceSettingsChanged(DeviceSettingsChangedEvent evt) {
        trace("EvDeviceSettingsChanged(\"%s\")", evt.did);
        final String did = currentLock.getDid();
        if (TextUtils.equals(evt.did, did)) {
            // The reload must come first so refreshViews gets the updated record rather than the
            // stale one.
            reloadLockData();
            refreshViews(currentLock);
        } else {
            warn("Incoming message not for current device");
        }
    }

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kds_lock_settings);
        Toolbar toolbar_layout = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.common_setting);

        // Each fragment is created and given currentLock before it is attached, so it already has
        // data when its view is built.
        basicFragment = currentLock.getType() == DeviceType.CAMERA_LOCK ? new CameraLockInfoFragment() : new ObvaRiaBasicInfoFragment();
        basicFragment.lock = currentLock;
        FragmentManager basicManager = getSupportFragmentManager();
        FragmentTransaction basicTransaction = CommonUtils.newTransaction(basicManager, basicManager);
        basicTransaction.replace(R.id.lyt_dev_setting_basic, basicFragment, null);
        basicTransaction.commit();

        keysFragment = new DuressKeySettingsFragment();
        keysFragment.lock = currentLock;
        FragmentManager keysManager = getSupportFragmentManager();
        FragmentTransaction keysTransaction = CommonUtils.newTransaction(keysManager, keysManager);
        keysTransaction.replace(R.id.lyt_dev_setting_keys, keysFragment, null);
        keysTransaction.commit();

        lockModesFragment = new LockSettingsFragment();
        lockModesFragment.lock = currentLock;
        FragmentManager lockModesManager = getSupportFragmentManager();
        FragmentTransaction lockModesTransaction = CommonUtils.newTransaction(lockModesManager, lockModesManager);
        lockModesTransaction.replace(R.id.lyt_dev_setting_lock_modes, lockModesFragment, null);
        lockModesTransaction.commit();

        // Optional sections: gateway only if supported, security for every type except
        // CAMERA_LOCK, camera settings only for CAMERA_LOCK.
        if (currentLock.isSupportAssignGateway()) {
            gatewayFragment = new GatewaySettingsFragment();
            gatewayFragment.onUpdateLockData(currentLock);
            FragmentManager gatewayManager = getSupportFragmentManager();
            FragmentTransaction gatewayTransaction = gatewayManager.beginTransaction();
            gatewayTransaction.replace(R.id.lyt_dev_setting_gateway, gatewayFragment, null);
            gatewayTransaction.commit();
        }

        if (currentLock.getType() != DeviceType.CAMERA_LOCK) {
            securityFragment = new SecuritySettingsFragment();
            securityFragment.obvaRia = currentLock;
            FragmentManager securityManager = getSupportFragmentManager();
            FragmentTransaction securityTransaction = CommonUtils.newTransaction(securityManager, securityManager);
            securityTransaction.replace(R.id.lyt_dev_setting_security, securityFragment, null);
            securityTransaction.commit();
        }

        if (currentLock.getType() == DeviceType.CAMERA_LOCK) {
            cameraSettingFragment = new CameraSettingsFragment();
            cameraSettingFragment.onUpdateLockData(currentLock);
            FragmentManager cameraManager = getSupportFragmentManager();
            FragmentTransaction cameraTransaction = cameraManager.beginTransaction();
            cameraTransaction.replace(R.id.lyt_dev_camera_setting, cameraSettingFragment, null);
            cameraTransaction.commit();
        }

        // Registered last, after every fragment field is assigned, so event handlers calling
        // refreshViews see the complete set.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onMyDestroy() {
        // Pairs with the postTask in onMyResume; unregistering matches the register at the end of
        // onMyCreate.
        BaseTaskActivity.removePostTasks();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onMyResume() {
        reloadLockData();
        refreshViews(currentLock);
        // Example: a lock with no Wi-Fi access but with a Wi-Fi module still qualifies; a lock
        // with neither posts nothing.
        if (currentLock.isWifiAccessable() || currentLock.isSupportWifiModule()) {
            // The DeviceInfoEvent carries getDeviceID and the type, posted with a delay of 1000L
            // on every resume that qualifies.
            BaseTaskObject.postEvent(1000L, new DeviceInfoEvent(currentLock.getDeviceID(), currentLock.getType()));
        }
    }

    public final void refreshViews(ObvaRia lock) {
        if (basicFragment != null) {
            basicFragment.onUpdateView(lock);
        }
        if (keysFragment != null) {
            keysFragment.onUpdateView(lock);
        }
        if (lockModesFragment != null) {
            lockModesFragment.onUpdateView(lock);
        }
        if (gatewayFragment != null) {
            gatewayFragment.onUpdateView(lock);
        }
        if (securityFragment != null) {
            securityFragment.onUpdateView(lock);
        }
        if (cameraSettingFragment != null) {
            cameraSettingFragment.onUpdateView(lock);
        }
    }

    public final void reloadLockData() {
        String did = currentLock.getDid();
        // Lookup by did; if nothing is found, the error is logged and the previous currentLock is
        // kept, but it is still pushed to the fragments below.
        ObvaRia lock = mLockRepository.getLock(did);
        if (lock == null) {
            error("Missing local data!(\"%s\")", did);
        } else {
            currentLock = lock;
        }

        if (basicFragment != null) {
            // Fragments receive the lock either through a field or through onUpdateLockData,
            // matching how each was initialised in onMyCreate.
            basicFragment.lock = currentLock;
        }
        if (keysFragment != null) {
            keysFragment.lock = currentLock;
        }
        if (lockModesFragment != null) {
            lockModesFragment.lock = currentLock;
        }
        if (gatewayFragment != null) {
            gatewayFragment.onUpdateLockData(currentLock);
        }
        if (securityFragment != null) {
            securityFragment.obvaRia = currentLock;
        }
        if (cameraSettingFragment != null) {
            cameraSettingFragment.onUpdateLockData(currentLock);
        }
    }
}
