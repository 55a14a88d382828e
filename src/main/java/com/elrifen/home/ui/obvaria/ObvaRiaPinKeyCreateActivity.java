/*
 * Screen for entering a new PIN key at the slot index keyAddIndex supplied by KeyAddBaseActivity.
 * Every focus gain and text change runs validatePinKey, which shows an error and keeps confirm
 * disabled until the PIN passes. Confirm calls sendRequest, and the base class reports back
 * through onRequestSucceeded, onRequestFailed and finishWithLockKey. getKeyContent supplies the
 * raw, untrimmed field text as the key payload.
 */
package com.elrifen.home.ui.obvaria;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.util.MiscUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.philips.home.R;

import app.obvaria.ui.KeyAddBaseActivity;

/**
 * 类描述: 锁PIN码编辑界面
 */
public class ObvaRiaPinKeyCreateActivity extends KeyAddBaseActivity {

    public TextInputLayout layoutInput;
    public TextInputEditText pinInput;
    public Button confirmButton;

    /**
     * Fixed values reported to the base class for this kind of key.
     */
    @Override
    public final byte getKeyType() {
        return 0;
    }

    @Override
    public final byte getKeyData() {
        return 1;
    }

    @Override
    public final String getKeyContent() {
        return pinInput.getEditableText().toString();
    }

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while a PIN
        // is being typed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // 初始化视图
        setContentView(R.layout.activity_kds_lock_pin_key_create);
        setSupportActionBar(findViewById(R.id.toolbar_main));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(MiscUtils.getFormattedString(R.string.lock_pin_key_tmpl, keyAddIndex));
        layoutInput = (TextInputLayout) findViewById(R.id.lyt_pin_key_codes);
        pinInput = (TextInputEditText) findViewById(R.id.input_pin_key_codes);
        pinInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    validatePinKey(ObvaRiaPinKeyCreateActivity.this, getKeyContent());
                }
            }
        });
        pinInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validatePinKey(ObvaRiaPinKeyCreateActivity.this, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        confirmButton = findViewById(R.id.btn_pin_key_create_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequest();
            }
        });
        confirmButton.setEnabled(false);
        pinInput.setFocusable(true);
        pinInput.setFocusableInTouchMode(true);
        pinInput.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public final void finishWithLockKey() {
        // The base class's handling runs first; this screen then closes itself.
        super.finishWithLockKey();
        finish();
    }

    @Override
    public final void onRequestSucceeded() {
        // All success handling is left to the base class.
        sendLockToServer();
    }

    @Override
    public final void onRequestFailed(final String error) {
        // The view updates are run through postTask rather than inline. A null or empty error
        // falls back to the generic PIN rule message, so the field always shows some error, and
        // popMessage reports operate_fail as well.
        BaseTaskActivity.postTask(new Runnable() {
            @Override
            public void run() {
                layoutInput.setError(TextUtils.isEmpty(error) ? MiscUtils.getStringRes(R.string.home_change_admin_password_info_msg) : error);
                popMessage(R.string.operate_fail);
            }
        });
    }

    /**
     * Empty input is rejected. Otherwise the PIN must be at least 6 characters long, must not
     * contain four ascending consecutive digits, and must not contain the same digit four times in
     * a row.
     */
    public static void validatePinKey(ObvaRiaPinKeyCreateActivity self, String input) {
        boolean valid = false;
        if (!TextUtils.isEmpty(input)) {
            // The group matches three digits that are each followed by their successor, and \d
            // then takes the last digit, so any run like "1234" is found anywhere, e.g. in
            // "901234". Nine to zero does not count as a step, so "789012" passes this check, and
            // descending runs such as "4321" are not caught.
            boolean isSequential = input.matches("^.*(0(?=1)|1(?=2)|2(?=3)|3(?=4)|4(?=5)|5(?=6)|6(?=7)|7(?=8)|8(?=9)){3}\\d.*$");
            // \1{3} needs the captured digit three more times, so "105555" is caught but "112233"
            // is not.
            boolean isRepetition = input.matches("^.*(\\d)\\1{3}.*$");
            // The length counts every character and non-digits are not rejected here. For example,
            // "135790" is valid, while "13579" fails on length alone.
            valid = !isSequential && !isRepetition && input.length() >= 6;
        }
        if (valid) {
            // Valid input clears the error and enables confirm; any failure puts back the same
            // generic message and disables it.
            self.layoutInput.setError(null);
            self.confirmButton.setEnabled(true);
        }
        else {
            self.layoutInput.setError(MiscUtils.getStringRes(R.string.home_change_admin_password_info_msg));
            self.confirmButton.setEnabled(false);
        }
    }

}//class end
