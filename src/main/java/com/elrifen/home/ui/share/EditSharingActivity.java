/*
 * Renames the alias shown for one receiver of a device shared out. onMyCreate finds the matching
 * outgoing share in DeviceShareHelper.sendingShares from the intent extras, throwing when none
 * matches, then pre-fills the alias field. The confirm button is enabled only while the field has
 * text. A click posts the receiver, device and trimmed alias to the cloud, and EditSharingCallback
 * takes the reply.
 */
package com.elrifen.home.ui.share;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.housekeeper.DeviceShareHelper;
import com.elrifen.home.core.net.api.CloudApiImpl;
import com.elrifen.home.model.DeviceShareOut;
import com.elrifen.home.model.DeviceType;
import com.google.android.material.textfield.TextInputEditText;
import com.philips.home.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.view.AppHelper;

import app.invite.EditSharingCallback;

public class EditSharingActivity extends BaseTaskActivity {
    public static final int DEFAULT_VALUE = 0;

    public TextInputEditText aliasInput;
    public Button confirmButton;
    public DeviceShareOut shareOut;

    /**
     * Trims the field, so "  Home  " is sent as "Home" and a field of only spaces counts as empty.
     */
    public final String getAliasText() {
        return aliasInput.getEditableText().toString().trim();
    }

    @Override
    public final void onMyCreate(Bundle bundle) {
        DeviceType deviceType = DeviceType.valueFrom(
                getIntent().getIntExtra("DeviceType", -1));
        if (deviceType == DeviceType.UNKNOWN)
            throw new IllegalArgumentException("Illegal input argument DeviceType");
        String deviceId = getIntent().getStringExtra("DeviceID");
        if (TextUtils.isEmpty(deviceId))
            throw new IllegalArgumentException("Illegal input argument DeviceID");
        String receiverUid = getIntent().getStringExtra("UserID");
        if (TextUtils.isEmpty(receiverUid))
            throw new IllegalArgumentException("Illegal input argument UserID");
        // find share out
        shareOut = null;
        // A linear search over the outgoing shares, where the first entry matching device type,
        // device id and receiver uid wins.
        for (DeviceShareOut out : DeviceShareHelper.sendingShares) {
            if (out.getDeviceType() == deviceType && TextUtils.equals(out.getDeviceID(), deviceId)
                    && TextUtils.equals(out.getUID(), receiverUid)) {
                shareOut = out;  break;
            }
        }
        if (shareOut == null)
            throw new IllegalArgumentException("Missing local cache data DeviceShare");

        setContentView(R.layout.activity_edit_sharing);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_main));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.share_lock_sheet_edit_alias);
        aliasInput = (TextInputEditText) findViewById(R.id.input_alias_name);
        aliasInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                // On gaining focus, the button state is checked again against the trimmed alias.
                if (hasFocus) {
                    String alias = getAliasText();
                    confirmButton.setEnabled(!TextUtils.isEmpty(alias));
                }
            }
        });
        aliasInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This check uses the trimmed text, like the alias that is sent.
                String text = s.toString().trim();
                confirmButton.setEnabled(!TextUtils.isEmpty(text));
            }
        });
        // confirmButton must be assigned before setText below, because that call runs the text
        // watcher, which uses the button.
        confirmButton = findViewById(R.id.btn_input_alias_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                waitingDialog.showDialog();
                CloudApiImpl api = AppHelper.deviceApi;
                String uid = shareOut.getUID();
                String shareDeviceId = shareOut.getDeviceID();
                String alias = getAliasText();
                EditSharingCallback callback = new EditSharingCallback(EditSharingActivity.this);
                // The request body carries receiverUid, deviceId and the new alias under member.
                JSONObject object = new JSONObject();
                try {
                    object.put("receiverUid", uid);
                    object.put("deviceId", shareDeviceId);
                    object.put("member", alias);
                } catch (JSONException ex) {}
                // The reply goes to EditSharingCallback, built with this activity.
                api.requestAsync("/v1/set-share-entry", object, callback);
            }
        });
        // The button starts disabled. setText then re-enables it through the watcher when the
        // stored alias is not empty, and requestFocus runs the focus check.
        confirmButton.setEnabled(false);
        aliasInput.setText(shareOut.getAlias());
        aliasInput.setFocusable(true);
        aliasInput.setFocusableInTouchMode(true);
        aliasInput.requestFocus();
        // The keyboard is forced open so the alias can be typed at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
