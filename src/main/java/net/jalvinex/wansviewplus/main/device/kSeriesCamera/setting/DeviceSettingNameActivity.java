/*
 * Renames a camera. The current name comes in the "name" extra; saving sends the new alias for
 * "deviceId" to the account service, writes it into the cached Camera and posts a
 * DeviceRefreshEvent so the lists show it.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.greenrobot.eventbus.EventBus;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.event.DeviceRefreshEvent;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

/**
 * The edit field and OK button are built in code. The server must accept the new name before any
 * local state changes.
 */
public class DeviceSettingNameActivity extends BaseTittleActivity {
    /**
     * Key that progressDialogManager uses for this screen's dialog. Show and dismiss must use the
     * same key.
     */
    private static final String LOADING = "LOADING";

    private String deviceId;
    private EditText nameEdit;
    private Button saveButton;

    public static void start(Context context, String deviceId, String name) {
        Intent intent = new Intent(context, DeviceSettingNameActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = DisplayUtil.dip2Pix(this, 16);
        layout.setPadding(padding, padding, padding, padding);
        nameEdit = new EditText(this);
        nameEdit.setSingleLine();
        layout.addView(nameEdit);
        saveButton = new Button(this);
        saveButton.setText(R.string.common_ok);
        layout.addView(saveButton);
        return layout;
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getString(R.string.set_device_name));
    }

    @Override
    public void initData() {
        deviceId = getIntent().getStringExtra("deviceId");
        // Prefills the current name, and setSelection puts the cursor after its last character. A
        // missing extra leaves the field empty with the cursor at 0.
        nameEdit.setText(getIntent().getStringExtra("name"));
        nameEdit.setSelection(nameEdit.getText().length());
    }

    @Override
    public void initListener() {
        saveButton.setOnClickListener(v -> save());
    }

    private void save() {
        // The name is trimmed first, so a name of only spaces counts as empty and outer spaces are
        // never sent. For example, "  Porch  " is saved as "Porch".
        final String name = nameEdit.getText().toString().trim();
        // An empty name stops here with a message, and no request is sent.
        if (TextUtils.isEmpty(name)) {
            MessageUtil.snackbar(getRootView(), R.string.set_name_cannot_empty);
            return;
        }
        progressDialogManager.showDialog(LOADING, this);
        // The callback uses the captured final name, so edits made after tapping OK do not change
        // what is stored locally.
        new DeviceApiUnit(this).setNameUac(deviceId, name, new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                progressDialogManager.dimissDialog(LOADING, 0);
                Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                // The device may no longer be cached. The refresh event is posted either way.
                if (camera != null) {
                    camera.aliasName = name;
                }
                EventBus.getDefault().post(new DeviceRefreshEvent(deviceId));
                // The screen closes only on success. On failure it stays open with the typed name
                // so the user can try again.
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                // The dialog is dismissed before the server's message is shown.
                progressDialogManager.dimissDialog(LOADING, 0);
                MessageUtil.snackbar(getRootView(), msg);
            }
        });
    }
}
