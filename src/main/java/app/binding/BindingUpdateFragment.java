/*
 * Runs the firmware update screen shown during lock binding. Creating the view loads the lock,
 * wires the retry and cancel buttons and at once asks the cloud for newer firmware. If a newer
 * version exists, an updater chosen by the lock's BLE platform is started with this fragment as
 * listener, so its progress arrives in onIndexSelected. Failures at any stage go through
 * showUpdateFailure, which swaps the title and reveals the failure panel. The public Runnables let
 * later callbacks re-read device information or retry binding over BLE.
 */
package app.binding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.business.smartlock.cypress.CypressOtaUpdater;
import com.elrifen.home.model.DevicePlatform;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.UpdateQueryResultBean;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import app.ui.view.AppHelper;
import app.http.response.ResponseCallback;
import app.http.response.ApiError;
import app.oad.OadUpdateTask;
import app.obvaria.ui.LockOperation;

public class BindingUpdateFragment extends BaseLockBindFragment implements LockOperation.LockOperationListener {
    public static final int INITIAL_STATE = 0;

    public TextView titleText;
    public TextView statusText;
    public ConstraintLayout failedLayout;
    public TextView failedReasonText;
    /**
     * Assigned in onMyCreateView before the cloud query starts; the callbacks built here read it
     * through their owner field.
     */
    public ObvaRia lock;

    /**
     * Clamps the reported value to 0..100 before formatting, so -5 shows as 0 and 130 as 100.
     */
    @Override public final void onIndexSelected(int percentage) {
        if (percentage < 0) {
            percentage = 0;
        } else if (percentage > 100) {
            percentage = 100;
        }

        String progress = MiscUtils.getFormattedString(R.string.ble_update_progress_tmpl, percentage);
        statusText.setText(progress);
    }

    public final void queryFirmwareUpdate() {
        AppHelper.cloudApi.queryFirmware(lock.getDeviceID(), lock.getRequestUpdateModel(),
                lock.getExt().getSoftwareVer(), new ResponseCallback<UpdateQueryResultBean>() {
                    @Override public void onFail(ApiError data) {
                        var error = (ApiError) data;

                        showUpdateFailure(error.message);
                    }

                    @Override public void onSucc(UpdateQueryResultBean data) {
                        var resultBean = (UpdateQueryResultBean) data;

                        String newVersion = resultBean.getLastVersion();
                        String currentVersion = lock.getExt().getSoftwareVer();
                        // Versions are compared part by part, numerically where both parts are
                        // digits; an equal or older cloud version is reported as a missing update
                        // and no updater is created.
                        if (MiscUtils.compareVersions(newVersion, currentVersion) <= 0) {
                            showUpdateFailure(MiscUtils.getStringRes(R.string.ble_upgrade_error_missing_version));
                            return;
                        }

                        // Cypress locks get the Cypress OTA updater and every other platform gets
                        // the OAD task; both receive the same URL, MD5 and this fragment as
                        // listener.
                        var platform = lock.getExt().getBlePlatform();

                        var updater = platform == DevicePlatform.Cypress
                                ? new CypressOtaUpdater(lock, resultBean.getFwURL(),
                                        resultBean.getMd5(), BindingUpdateFragment.this)
                                : new OadUpdateTask(lock, resultBean.getFwURL(), resultBean.getMd5(),
                                        BindingUpdateFragment.this);
                        updater.start();
                    }
                });
    }

    /**
     * Hides the progress indicator and, after 500 ms, re-reads the firmware revision through
     * recheckFirmwareTask.
     */
    @Override public final void onLockDeleted(ObvaRia lock) {
        hideProgress();
        BaseTaskFragment.runDelayed(500, recheckFirmwareTask);
    }

    /**
     * The string argument is shown directly as the failure reason.
     */
    @Override public final void onLockRenamed(ObvaRia lock, String newName) {
        hideProgress();
        showUpdateFailure(newName);
    }

    @Override public final void onLockSelected(ObvaRia lock) {
    }

    public final void showUpdateFailure(String failReason) {
        titleText.setText(R.string.home_lock_bluetooth_fwupdate_fail);
        failedReasonText.setText(failReason);
        failedLayout.setVisibility(View.VISIBLE);
    }

    @Override public final View onMyCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_binding_lock_update, parent, false);
        // Resolved before any view work so the query started at the end of this method has a lock
        // to use.
        lock = housekeeperManager.getLock(addDeviceUi.getProductId());

        titleText = view.findViewById(R.id.txt_binding_update);
        statusText = view.findViewById(R.id.txt_binding_update_status);
        failedReasonText = view.findViewById(R.id.txt_binding_update_failed_reason);
        ImageView animation = view.findViewById(R.id.animation_binding_update);
        animation.startAnimation(androidx.activity.AppUtils.spinAnimation(1000L));

        failedLayout = view.findViewById(R.id.lyt_binding_update_failed);
        Button retry = view.findViewById(R.id.btn_binding_update_failed_retry);
        retry.setOnClickListener(new RetryClickListener(this));
        Button cancel = view.findViewById(R.id.btn_binding_update_failed_cancel);
        cancel.setOnClickListener(new CancelClickListener(this));

        // Starts in the updating state with the failure panel hidden; showUpdateFailure later
        // reverses both.
        titleText.setText(R.string.binding_lock_updating_tips_1);
        failedLayout.setVisibility(View.GONE);

        // Must run last, because its callbacks write into the views found above.
        queryFirmwareUpdate();

        return view;
    }

    /**
     * Reads the characteristic logged as FirmwareRev and hands the result to
     * RecheckFirmwareCallback.
     */
    public final Runnable recheckFirmwareTask = new Runnable() {

        @Override public void run() {
            logDeviceEvent("Rechecking FirmwareRev ...");

            smartLockManager.readCharacteristic("00002a26-0000-1000-8000-00805f9b34fb", new RecheckFirmwareCallback(BindingUpdateFragment.this));
        }
    };

    /**
     * Same pattern as recheckFirmwareTask, for the characteristic logged as ModelNumber, answered
     * by CompatibleRecheckCallback.
     */
    public final Runnable recheckModelTask = new Runnable() {
        @Override public void run() {
            logDeviceEvent("Rechecking ModelNumber ...");

            smartLockManager.readCharacteristic("00002a24-0000-1000-8000-00805f9b34fb", new CompatibleRecheckCallback(BindingUpdateFragment.this));
        }
    };

    /**
     * Asks the BLE manager to bind using the lock's device ID; PasswordRequestCallback handles the
     * reply.
     */
    public final Runnable recheckDeviceTask = new Runnable() {
        @Override public void run() {
            smartLockManager.requestBind(lock.getDeviceID(), new PasswordRequestCallback(BindingUpdateFragment.this));
        }
    };

    /**
     * Requests binding with a fixed code; AdminCodeCallback stores the returned codes or falls
     * back to the cloud retry query.
     */
    public final Runnable retryAdminCodesTask = new Runnable() {

        @Override public void run() {
            var callback = new AdminCodeCallback(BindingUpdateFragment.this);
            smartLockManager.requestBind("12345678", callback);
        }
    };
}
