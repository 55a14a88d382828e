/*
 * Shows an airer's basic settings: rename, firmware update and device info entries, plus a remove
 * button that starts device deletion under a progress dialog. Device updates keep the update
 * label's new-version flag and tail icon current. The first update seen for an airer starts
 * checkFirmwareUpdate once, and this is marked on the airer model. The check compares server
 * results against both the device firmware and its wireless module firmware, records any newer
 * versions on the model, and gives dialog or snackbar feedback only when a progress dialog is
 * already showing. The FirmwareUpdateDialog callbacks report the upgrade outcome on the same label.
 */
package com.elrifen.home.ui.airer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;

import com.elrifen.home.business.housekeeper.DeviceRemover;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.Airer;
import com.elrifen.home.model.UpdateCheckResponseBean;
import com.elrifen.home.model.UpdateCheckResultBean;
import com.elrifen.home.util.SnackbarUtils;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.widget.NotifyTallLabelView;
import com.elrifen.home.widget.TallLabelView;
import com.philips.home.R;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import app.alfred.ui.FirmwareUpdateDialog;

public class AirerRackBasicSettingsActivity extends AirerRackStatusBase
        implements FirmwareUpdateDialog.UpdateDialogListener {

    public static final int NO_ARG = 0;

    /**
     * Kept as a field because onDeviceLoaded, the update check and the upgrade callbacks all
     * change its new-version flag.
     */
    public NotifyTallLabelView updateLabel;

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_airer_basic_settings);

        Toolbar toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = findViewById(R.id.toolbar_title);
        title.setText(R.string.device_basic_setting_title);

        ConstraintLayout settingsContainer = findViewById(R.id.lyt_dev_setting_parameters);
        TallLabelView renameLabel = findViewById(R.id.view_dev_setting_rename);
        renameLabel.setOnClickListener(new AirerRackBasicToRenameListener(this));
        updateLabel = findViewById(R.id.view_dev_setting_update);
        updateLabel.setOnClickListener(new AirerRackBasicUpdateListener(this));
        TallLabelView infoLabel = findViewById(R.id.view_dev_setting_base_info);
        infoLabel.setOnClickListener(new AirerRackBasicToInfoListener(this));

        Button removeButton = findViewById(R.id.btn_dev_setting_remove);
        removeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The progress dialog is shown first; deletion is keyed by the airer's
                        // type and device ID and reports to a finish listener that holds this
                        // activity.
                        waitingDialog.showDialog();
                        DeviceRemover.getInstance()
                                .startDeletion(
                                        device.getType(),
                                        device.getDeviceID(),
                                        true,
                                        new AirerRackBasicFinishListener(
                                                AirerRackBasicSettingsActivity.this));
                    }
                });
    }

    @Override
    public final void onDeviceLoaded(Airer dev) {
        Airer device = (Airer) dev;
        updateLabel.setNewFlagVisible(device.hasNewVersion());
        // The tail shows the refresh icon while the airer is online and the next arrow while it is
        // offline.
        updateLabel.setTail(device.isOnline() ? R.drawable.icon_refresh : R.drawable.icon_next_white);
        // The queried flag is kept on the airer model, so the check runs once for that airer
        // rather than on every device update.
        if (!device.hasQueriedNewVersion()) {
            checkFirmwareUpdate();
            device.setQueriedNewVersion(true);
        }
    }

    @Override
    public void onUpdateRequested(Object dev) {
        Airer device = (Airer) dev;
        // Clears the label's new-version flag and confirms the upgrade with a message.
        updateLabel.setNewFlagVisible(false);
        popMessage(R.string.home_lock_bluetooth_fwupdate_success);
    }

    @Override
    public void onUpdateFailed(Object dev, String error) {
        Airer device = (Airer) dev;
        popMessage(error);
    }

    @Override
    public void onUpdateCancelled(Object dev) {
        Airer device = (Airer) dev;
    }

    public final void checkFirmwareUpdate() {
        // Asks the server about both the device firmware and the wireless module firmware in one
        // call; the two request objects follow the callback.
        device.getRemoteServer()
                .checkUpdate(
                        new ResponseCallback<UpdateCheckResponseBean>() {
                            @Override
                            public final void onSucc(UpdateCheckResponseBean o) {
                                UpdateCheckResponseBean val = (UpdateCheckResponseBean) o;
                                // Reset first, so that a result with no newer entry leaves the
                                // model reporting no new version.
                                device.setNewVersion(false);
                                // Priority starts at 1 and takes the priority of each newer bean
                                // in turn, but once it reaches 9 it is kept. For example, newer
                                // beans with priorities 9 then 2 leave 9, while 3 then 2 end at 2.
                                int priority = 1;
                                String noteUrl = null;
                                for (UpdateCheckResultBean bean : val.getResults()) {
                                    // A result belongs to the device when its ID matches the
                                    // device ID, and to the wireless module when it matches the
                                    // WLAN ID. A version counts as newer when it orders after the
                                    // installed version, part by part.
                                    if (TextUtils.equals(bean.getDeviceID(), device.getDeviceID())) {
                                        trace(
                                                "Compare device firmware version { new: %s, old: %s}",
                                                bean.getVersion(), device.getFirmwareVer());
                                        if (MiscUtils.compareVersions(bean.getVersion(), device.getFirmwareVer())
                                                > 0) {
                                            device.setNewVersion(true);
                                            device.setDeviceVersion(bean);
                                            if (priority != 9)
                                                priority = bean.getPriority();
                                            // A device bean's note link always replaces the
                                            // current one, while a wireless bean's link is used
                                            // only when none is set yet.
                                            noteUrl = bean.getNoteURL();
                                        }
                                    }
                                    if (TextUtils.equals(bean.getDeviceID(), device.getWlanID())) {
                                        trace(
                                                "Compare wlan firmware version { new: %s, old: %s}",
                                                bean.getVersion(), device.getWlanFirmwareVer());
                                        if (MiscUtils.compareVersions(bean.getVersion(), device.getWlanFirmwareVer())
                                                > 0) {
                                            device.setNewVersion(true);
                                            device.setWlanVersion(bean);
                                            if (priority != 9)
                                                priority = bean.getPriority();
                                            if (TextUtils.isEmpty(noteUrl))
                                                noteUrl = bean.getNoteURL();
                                        }
                                    }
                                }
                                if (device.hasNewVersion()) {
                                    updateLabel.setNewFlagVisible(true);
                                    // Feedback is given only when a progress dialog is showing.
                                    // The check opens none itself, so a check started from
                                    // onDeviceLoaded only updates the flag unless a dialog is
                                    // already up.
                                    if (waitingDialog.isDialogShowing()) {
                                        waitingDialog.dismissDialog();
                                        // The dialog receives the combined priority and note link
                                        // gathered above, plus the device ID.
                                        new AirerRackUpdateView(
                                                        AirerRackBasicSettingsActivity.this,
                                                        AirerRackBasicSettingsActivity.this,
                                                        noteUrl,
                                                        priority,
                                                        device.getDeviceID())
                                                .showDialog();
                                    }
                                } else {
                                    updateLabel.setNewFlagVisible(false);
                                    if (waitingDialog.isDialogShowing()) {
                                        waitingDialog.dismissDialog();
                                        SnackbarUtils.showLong(
                                                getRootView(),
                                                R.string.home_lock_bluetooth_version_new);
                                    }
                                }
                            }

                            @Override
                            public final void onFail(ApiError o) {
                                // On failure the model's version state is left unchanged, and a
                                // snackbar appears only if a progress dialog was showing.
                                ApiError val = (ApiError) o;
                                if (waitingDialog.isDialogShowing()) {
                                    waitingDialog.dismissDialog();
                                    SnackbarUtils.showSnackbar(
                                            getRootView(),
                                            val.message,
                                            Snackbar.LENGTH_LONG);
                                }
                            }
                        },
                        device.buildDeviceCheckUpdateRequest(),
                        device.buildWlanCheckUpdateRequest());
    }
}
