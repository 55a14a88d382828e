/*
 * Assigns the host's current device to a gateway as a slave. assignToGateway stores the gateway
 * and asks it to check the slave. On a successful check, a BLE lock whose region differs from the
 * gateway's first runs a chain of migration steps, a power-save device shows a warning dialog, and
 * other devices post a further task after 500 ms. assignDevice then adds the slave, and errors
 * from the check or the add end in the host's showError. The host is the attached AssignCallback
 * context, which supplies the device.
 */
package app.gateway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.y0_2;

import app.account.auth.ActionFunction;
import app.prisavio.CommonUtils;
import app.alfred.ui.PowerSaveWarningDialog;
import app.event.DeviceDetailsEvent;
import app.event.HomeRefreshEvent;
import app.obvaria.CloudMigrationStep;
import app.obvaria.ForceLockStep;
import app.obvaria.MigrationLogger;
import app.router.CallbackRouter;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.DeviceBean;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.Gateway;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.ObvaRiaCommonDevice;
import com.elrifen.home.model.MasterDevice;

import java.util.concurrent.CompletableFuture;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class SubdeviceStepFragment extends BaseTaskFragment implements MasterDevice.ISlaveManageCallback, PowerSaveWarningDialog.PowerSaveCallback 
{
    public static final int ZERO_INDEX;
    /**
     * Kept as a single instance because handleDeviceDetails finds it by identity with
     * isTaskPending and removeTask to cancel the delayed run.
     */
    public final Runnable refreshTask = new Runnable() 
    {
        @Override
        public final void run() 
        {
            int zeroIndex = SubdeviceStepFragment.ZERO_INDEX;
            SubdeviceStepFragment.this.refreshAndAssign();
        }
    };

    public PowerSaveWarningDialog powerSaveDialog;
    /**
     * Reset to null on attach and set by assignToGateway; assignDevice dereferences it, so it must
     * run only after assignToGateway.
     */
    public Gateway gateway;
    public ActivityResultLauncher<Intent> addBridgeLauncher;
    public ActivityResultLauncher<Intent> gatewayLauncher;

    public AssignCallback host;

    static
    {
        ZERO_INDEX = 0;
    }

    public final void assignDevice() 
    {
        this.wait.showDialog();
        this.gateway.addSlave(this.host.getDevice(), this);
    }

    /**
     * Entry point of an assignment; the check result comes back through onCheckSuccess or
     * onCheckFailed, with this fragment as the callback.
     */
    public final void assignToGateway(Gateway gateway) 
    {
        this.trace("Try to assign %s \"%s\" to %s \"%s\" ...", this.host.getDevice().getDeviceType(), this.host.getDevice().getDeviceID(), gateway.getType(), gateway.getDeviceID());
        this.gateway = gateway;
        this.wait.showDialog();
        this.gateway.checkSlave(this.host.getDevice(), this);
    }

    @Override
    public final void onAddFailed(DeviceBean deviceBean, String errorMsg) 
    {
        this.showAssignError(errorMsg);
    }

    @Override
    public final void onAddSuccess(DeviceBean deviceBean) 
    {
        this.wait.dismissDialog();
        // the device list reloads, so the device now names its gateway (as a release does)
        EventBus.getDefault().post(new HomeRefreshEvent(true));
        this.host.showLoading();
    }

    @Override
    public final void onCheckFailed(DeviceBean deviceBean, String errorMsg) 
    {
        this.showAssignError(errorMsg);
    }

    @Override
    public final void onCheckSuccess(DeviceBean deviceBean) 
    {
        if (this.host.getDevice().getDeviceType() == DeviceType.BLE_LOCK) {
            // The cast assumes the manager holds a ObvaRia for a BLE_LOCK entry; an object of any
            // other class would throw ClassCastException.
            ObvaRiaCommonDevice obvaRia = (ObvaRia)DelegatingDeviceManager.getInstance().findDevice(this.host.getDevice().getDeviceType(), this.host.getDevice().getDeviceID());
            if (obvaRia == null) {
                this.error("Missing local data of %s \"%s\"!!!", this.host.getDevice().getDeviceType(), this.host.getDevice().getDeviceID());
                this.showAssignError(AlfredError.INTERNAL_ERROR.toDescription());
                return;
            }
            // Region mismatch: run the migration steps before assigning
            if (!this.gateway.equalRegion(obvaRia.getDevRegion())) {
                this.wait.showDialog();
                Gateway gateway = this.gateway;
                ObvaRia obvaRia2 = (ObvaRia)DelegatingDeviceManager.getInstance().findDevice(this.host.getDevice().getDeviceType(), this.host.getDevice().getDeviceID());
                // The migration steps share state through MigrationLogger's static fields, so
                // these are set before the singleton is created and the chain starts;
                // migrationServer is cleared so no value from an earlier run remains.
                MigrationLogger.gateway = gateway;
                MigrationLogger.obvaRia = obvaRia2;
                MigrationLogger.migrationServer = null;
                if (MigrationLogger.instance == null) {
                    synchronized (MigrationLogger.class) {
                        if (MigrationLogger.instance == null) {
                            MigrationLogger.instance = new MigrationLogger();
                        }
                    }
                }
                // Each thenRun stage starts only after the previous one completes, and
                // AssignStepRunnable step 0 runs last; an exception in any stage skips the
                // remaining stages and goes to ActionFunction with this fragment.
                CompletableFuture.runAsync(new CloudMigrationStep(0)).thenRun(new ForceLockStep(0)).thenRun(new ForceLockStep(1)).thenRun(new CloudMigrationStep(1)).thenRun(new AssignStepRunnable(this, 0)).exceptionally(new ActionFunction(this, 1));
                return;
            }
        }
        // Power-save devices stop here with progress hidden; this method does not continue the
        // assignment after showing the dialog.
        if (this.host.getDevice().isPowerSave()) {
            this.wait.dismissDialog();
            this.powerSaveDialog.show();
            return;
        }
        BaseTaskFragment.postDelayed(500L, new androidx.activity.j_2(this, 18));
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.powerSaveDialog = new PowerSaveWarningDialog(requireActivity(), this);
        // Registering both launchers in onCreate meets the androidx rule that result launchers be
        // registered before the fragment is started.
        this.addBridgeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackRouter(this, 9));
        this.gatewayLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new y0_2(this, 10));
        // onDestroy unregisters this fragment from the same bus it registers with here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDelFailed(DeviceBean deviceBean, String str) {
    }

    @Override
    public void onDelSuccess(DeviceBean deviceBean) {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvDeviceGotDetails(DeviceDetailsEvent deviceDetailsEvent) {
        handleDeviceDetails(deviceDetailsEvent.deviceId);
    }


    @Override
    public final void onMyAttach(Context context) {
        // A context that is not an AssignCallback is rejected with ClassCastException; gateway is
        // cleared so a new attach starts without a gateway from before.
        if (context instanceof AssignCallback) {
            this.host = (AssignCallback)context;
            this.gateway = null;
        }
        else
        {
            throw new ClassCastException(CommonUtils.appendContext(context, new StringBuilder(), " must implement ISubdeviceOwnership"));
        }
    }

    public void onReconfigResult(ActivityResult activityResult) {
        // -1 is Activity.RESULT_OK
        if (activityResult.getResultCode() != -1) {
            return;
        }
        Intent data = activityResult.getData();
        if (data == null) {
            this.error("onReconfigGatewayViewResult, missing return data \"%s\"!", "GatewayDeviceID");
            return;
        }
        this.trace("We reconfig the gateway \"%s\" successfully!", data.getStringExtra("GatewayDeviceID"));
    }

    /**
     * Shared failure path for check and add errors: it hides progress before passing the message
     * to the host.
     */
    public final void showAssignError(String str) {
        this.wait.dismissDialog();
        this.host.showError(str);
    }

    /**
     * TextUtils.equals treats two nulls as equal and a single null as different. On a match, the
     * host's device is replaced with the fresh entry from the device list. A still-pending
     * refreshTask is then cancelled and run at once, so the assignment uses the new details.
     */
    public void handleDeviceDetails(String deviceId) 
    {
        if (TextUtils.equals(deviceId, this.host.getDevice().getDeviceID())) 
        {
            this.host.setDevice(DelegatingDeviceManager.getInstance().getDeviceList().getDevice(this.host.getDevice().getDeviceID()));
            Runnable task = this.refreshTask;
            if (BaseTaskFragment.isTaskPending(task)) 
            {
                BaseTaskFragment.removeTask(task);
                this.refreshAndAssign();
            }
        }
    }

    /**
     * Updates the push token of the locally cached device when one exists, then assigns whether or
     * not it was found.
     */
    public final void refreshAndAssign() 
    {
        AbstractDevice findDevice = DelegatingDeviceManager.getInstance().findDevice(this.host.getDevice().getDeviceType(), this.host.getDevice().getDeviceID());
        if (findDevice != null) 
        {
            findDevice.updatePushToken();
        }
        this.assignDevice();
    }

}
