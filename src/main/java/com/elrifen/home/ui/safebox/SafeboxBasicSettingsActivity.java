/*
 * Basic settings screen for a safe box, offering rename, a firmware update check, device info and
 * removal. onDeviceLoaded shows the new-version flag and, the first time for a given device, runs
 * checkFirmwareUpdate. That method asks the remote server for WLAN firmware versions and compares
 * them with the installed one. The result updates the device's new-version state and the update
 * label, but a dialog or snackbar appears only while a progress indicator is showing. The activity
 * is also the update dialog listener, reacting when the update is requested, fails or is
 * cancelled.
 */
package com.elrifen.home.ui.safebox;

import org.greenrobot.eventbus.EventBus;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.alfred.ui.FirmwareUpdateDialog;
import app.event.DeviceRemovedEvent;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import app.obvaria.UpdateApi;
import app.safebox.InfoClickListener;
import app.safebox.OperationCallback;
import app.safebox.UpdateCheckClickListener;
import app.safebox.RenameClickListener;
import app.safebox.SafeboxStatePoller;
import app.safebox.SafeboxUpdateView;
import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.business.housekeeper.DeviceRemover;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.SafeBox;
import com.elrifen.home.model.UpdateCheckResponseBean;
import com.elrifen.home.model.UpdateCheckResultBean;
import com.elrifen.home.model.UpdateRequestBean;
import com.elrifen.home.ui.homepage.MainActivity;
import com.google.android.material.snackbar.Snackbar;
import com.elrifen.home.util.SnackbarUtils;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.widget.NotifyTallLabelView;
import com.elrifen.home.widget.TallLabelView;
import com.philips.home.R;

public class SafeboxBasicSettingsActivity extends SafeboxStatePoller implements FirmwareUpdateDialog.UpdateDialogListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Kept as a field because onDeviceLoaded, the update-check callback and onUpdateRequested all
     * toggle its new-version flag.
     */
    public NotifyTallLabelView updateLabel;

    @Override
    public final void onMyCreate(Bundle paramBundle) {
        setContentView(R.layout.activity_safebox_basic_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.device_basic_setting_title);

        ConstraintLayout parametersLayout = (ConstraintLayout) findViewById(R.id.lyt_dev_setting_parameters);
        TallLabelView renameLabel = (TallLabelView) findViewById(R.id.view_dev_setting_rename);
        renameLabel.setOnClickListener(new RenameClickListener(this));
        updateLabel = (NotifyTallLabelView) findViewById(R.id.view_dev_setting_update);
        updateLabel.setOnClickListener(new UpdateCheckClickListener(this));
        TallLabelView infoLabel = (TallLabelView) findViewById(R.id.view_dev_setting_base_info);
        infoLabel.setOnClickListener(new InfoClickListener(this));

        Button removeButton = (Button) findViewById(R.id.btn_dev_setting_remove);
        removeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                // Progress is shown before the deletion starts. The OperationCallback built on
                // this activity receives the outcome.
                waitingDialog.showDialog();
                DeviceRemover.getInstance().startDeletion(device.getType(), device.getDeviceID(), true, new OperationCallback(SafeboxBasicSettingsActivity.this));
            }

        });
    }

    @Override
    public final void onDeviceLoaded(SafeBox device) {
        SafeBox safebox = (SafeBox) device;

        updateLabel.setNewFlagVisible(safebox.hasNewVersion());
        // The tail icon is the refresh icon for an online device and the next arrow otherwise.
        updateLabel.setTail(safebox.isOnline() ? R.drawable.icon_refresh : R.drawable.icon_next_white);
        // The queried flag lives on the device, so the automatic check runs once per device rather
        // than once per screen. The flag is set right after the request starts, before any answer,
        // so a failed check is not repeated automatically.
        if (!device.hasQueriedNewVersion()) {
            checkFirmwareUpdate();
            device.setQueriedNewVersion(true);
        }
    }

    @Override
    public final void onUpdateRequested(Object base) {
        SafeBox safeBox = (SafeBox) base;
        // Requesting the update hides the new flag, posts a DeviceRemovedEvent and finishes every
        // tracked activity except MainActivity.
        updateLabel.setNewFlagVisible(false);

        EventBus.getDefault().post(new DeviceRemovedEvent());
        ActivityTrackingApplication.instance.finishOtherActivity(MainActivity.class);
    }

    @Override
    public final void onUpdateFailed(Object base, String humanMessage) {
        SafeBox safeBox = (SafeBox) base;

        // A failure only shows the message it was given; the device is not touched.
        popMessage(humanMessage);
    }

    @Override
    public final void onUpdateCancelled(Object base) {
        SafeBox safeBox = (SafeBox) base;
    }

    public final void checkFirmwareUpdate() {
        final UpdateApi modelListContract = device.getSafeboxRemoteServer();
        // Without a remote server the check ends early. If a progress indicator was showing, it is
        // hidden and the same snackbar as the no-update case appears, so the user is not left
        // waiting.
        if (modelListContract == null) {
            error("Missing remote server of %s \"%s\"!!!", device.getType(), device.getDeviceID());
            if (waitingDialog.isDialogShowing()) {
                waitingDialog.dismissDialog();
                SnackbarUtils.showLong(getRootView(), R.string.home_lock_bluetooth_version_new);
            }
            return;
        }

        ResponseCallback callback = new ResponseCallback<UpdateCheckResponseBean>() {

            @Override
            public final void onSucc(UpdateCheckResponseBean contract) {
                UpdateCheckResponseBean responseBean = (UpdateCheckResponseBean) contract;
                // The flag is cleared first and set again only if a newer version is found below,
                // so a true left from an earlier check does not survive.
                device.setNewVersion(false);

                //find out corresponded WLAN result
                String noteURL = null;
                // These are read only when the loop below finds a newer version, and in that case
                // both are overwritten from the matching result.
                int priority = 1;
                // Only results whose device ID equals the WLAN module ID are considered. The first
                // one comparing greater than the installed WLAN firmware wins and ends the loop.
                // For example, if results for that ID carry the installed version and then a newer
                // one, the first is skipped and the second is taken.
                for (UpdateCheckResultBean result : responseBean.getResults()) {
                    if (TextUtils.equals(result.getDeviceID(), device.getExt().getWlanID())) {
                        trace("Compare wlan firmware version { new: %s, old: %s}", result.getVersion(), device.getExt().getWlanFirmwareVer());
                        if (MiscUtils.compareVersions(result.getVersion(), device.getExt().getWlanFirmwareVer()) > 0) {
                            device.setNewVersion(true);
                            device.setWlanVersion(result);
                            noteURL = result.getNoteURL();
                            priority = result.getPriority();
                            break;
                        }
                    }
                }

                //check if found new version
                if (device.hasNewVersion()) {
                    updateLabel.setNewFlagVisible(true);
                    // The update dialog opens only while a progress indicator is showing.
                    // Otherwise just the label's flag changes.
                    if (waitingDialog.isDialogShowing()) {
                        waitingDialog.dismissDialog();
                        // This activity fills the first two arguments; it implements the update
                        // dialog listener whose callbacks are defined above.
                        new SafeboxUpdateView(SafeboxBasicSettingsActivity.this, SafeboxBasicSettingsActivity.this,
                                noteURL, priority, SafeboxBasicSettingsActivity.this.device.getDeviceID()).showDialog();
                    }
                }
                else {
                    updateLabel.setNewFlagVisible(false);
                    if (waitingDialog.isDialogShowing()) {
                        waitingDialog.dismissDialog();
                        SnackbarUtils.showLong(getRootView(), R.string.home_lock_bluetooth_version_new);
                    }
                }
            }

            @Override
            public final void onFail(ApiError fail) {
                // A failed query leaves the device's new-version flag as it was. It only clears a
                // showing progress indicator, with the error in a snackbar.
                ApiError apiError = (ApiError) fail;

                if (waitingDialog.isDialogShowing()) {
                    waitingDialog.dismissDialog();
                    SnackbarUtils.showSnackbar(getRootView(), apiError.message, Snackbar.LENGTH_LONG);
                }
            }

        };

        // The server takes an array of requests, and here a one-element array holds the WLAN check
        // request built by the device.
        UpdateRequestBean[] requestBeans = new UpdateRequestBean[1];
        requestBeans[0] = device.buildWlanCheckUpdateRequest();
        modelListContract.checkUpdate(callback, requestBeans);
    }

}
