/*
 * Screen for changing the lock's admin code. Both inputs start disabled; EnableInputsTask enables
 * them after being posted 500 ms after creation and then run as a normal lock task. Every text
 * change or focus gain on either input reruns validateInputs, which sets field errors and enables
 * the confirm button only when the old code is non-empty and the new one passes InputValidator.
 * Confirming gives the old code to a CheckAdminCodeTask on the lock's ObvaRiaOperation, then
 * queues that operation through addUpdateTask with hideLoadingTask and an AdminCodesCallback.
 */
package com.elrifen.home.ui.obvaria;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.obvaria.CheckAdminCodeTask;
import app.obvaria.ObvaRiaOperation;
import app.obvaria.ui.AdminCodesCallback;
import app.obvaria.ui.LockConnectActivity;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.util.InputValidator;
import com.elrifen.home.util.MiscUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.philips.home.R;

public class ObvaRiaChangeAdminCodesActivity extends LockConnectActivity {

    /* ---------------   F I E L D S   --------------- */

    public static final int DEFAULT_CODE = 0;
    /** An input layout of old password. */
    public TextInputLayout oldPasswordLayout;
    /** An input layout of new password. */
    public TextInputLayout newPasswordLayout;
    /** An input of old password. */
    public TextInputEditText oldPasswordInput;
    /** An input of new password. */
    public TextInputEditText newPasswordInput;
    /** A button for confirm. */
    public Button confirmButton;

    /* ---------------   T A S K   --------------- */

    /**
     * Show the loading view.
     */
    public final Runnable hideLoadingTask = new Runnable(){
        // This runnable only shows the loading view. It is passed as the runnable argument of
        // addUpdateTask in the confirm handler.
        public void run() {
            mMaskDialog.showDialog();
        }
    };

    /**
     * Enable the inputs through a normal lock task.
     */
    public final EnableInputsTask enableInputsTask = new EnableInputsTask(this);

    /* ---------------   M E T H O D S   --------------- */


    /**
     * ---------------------------------------------------------------------------
     * |              L I F E - C Y C L E      I N T E R F A C E                  |
     * ---------------------------------------------------------------------------
     */

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kds_lock_change_admin_codes);
        // Create toolbar
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_main));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView titleText = (TextView) findViewById(R.id.toolbar_title);
        titleText.setText(R.string.home_change_admin_password_title);
        // Create old password view
        this.oldPasswordLayout = (TextInputLayout) findViewById(R.id.lyt_admin_old_password);
        this.oldPasswordInput = (TextInputEditText) findViewById(R.id.input_admin_old_password);
        // Stays disabled until enableInputsTask has run through the lock task queue, so nothing
        // can be typed before then.
        this.oldPasswordInput.setEnabled(false);
        this.oldPasswordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Validating on focus gain shows errors as soon as a field is entered, before any
                // typing. For example, focusing the empty old-code field flags it as empty and
                // keeps confirm disabled.
                if (hasFocus) {
                    validateInputs(ObvaRiaChangeAdminCodesActivity.this, getOldPassword(), getNewPassword());
                }
            }
        });
        this.oldPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s already holds the changed text, so it is used for this field while the other
                // field is read from its input.
                validateInputs(ObvaRiaChangeAdminCodesActivity.this, s.toString(), getNewPassword());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Create new password view
        this.newPasswordLayout = (TextInputLayout) findViewById(R.id.lyt_admin_new_password);
        this.newPasswordInput = (TextInputEditText) findViewById(R.id.input_admin_new_password);
        this.newPasswordInput.setEnabled(false);
        this.newPasswordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    validateInputs(ObvaRiaChangeAdminCodesActivity.this, getOldPassword(), getNewPassword());
                }
            }
        });
        this.newPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the old-code watcher: the changed new code comes from s and the old
                // code is read from its input.
                validateInputs(ObvaRiaChangeAdminCodesActivity.this, getOldPassword(), s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Create confirm button
        this.confirmButton = (Button) findViewById(R.id.btn_change_password_confirm);
        // Starts disabled; only validateInputs turns it on, once both inputs pass.
        this.confirmButton.setEnabled(false);
        this.confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Check the authority from lock
                ObvaRiaOperation bleOperation = (ObvaRiaOperation) currentLock.callBluetoothRequest();
                // The cast assumes the lock's Bluetooth request object is a ObvaRiaOperation. Any
                // other type throws ClassCastException here.
                ObvaRiaOperation kdsOperation = (ObvaRiaOperation) bleOperation;
                // The old code is the only argument to the check task. The same operation object
                // is then queued by addUpdateTask, so both steps act on one operation.
                kdsOperation.startTask(new CheckAdminCodeTask(kdsOperation), new String[]{getOldPassword()});
                // Execute operation to update lock
                addUpdateTask(
                        currentLock,
                        false,
                        hideLoadingTask,
                        kdsOperation,
                        new AdminCodesCallback(ObvaRiaChangeAdminCodesActivity.this)
                );
            }
        });
        // Enable the inputs after a short delay.
        BaseTaskActivity.postTask(500L, enableInputsTask);
    }

    /**
     * ---------------------------------------------------------------------------
     * |                        C A L L B A C K    S U P P O R T                   |
     * ---------------------------------------------------------------------------
     */

    public static void validateInputs(ObvaRiaChangeAdminCodesActivity screen, String oldPwd, String newPwd) {
        // Both fields are checked on every call, whichever one changed, so the errors and button
        // state always match the current text. For example, old "1234" with a new code
        // InputValidator rejects gives no old-code error, a new-code error and a disabled button.
        boolean isOldPwdValid = false;
        if (TextUtils.isEmpty(oldPwd)) {
            screen.oldPasswordLayout.setError(MiscUtils.getStringRes(R.string.lock_admin_codes_reset_empty));
        } else {
            screen.oldPasswordLayout.setError(null);
            isOldPwdValid = true;
        }
        boolean isNewPwdValid = false;
        // Validate admin code
        if (InputValidator.isValid(newPwd)) {
            screen.newPasswordLayout.setError(null);
            isNewPwdValid = true;
        } else {
            screen.newPasswordLayout.setError(MiscUtils.getStringRes(R.string.home_change_admin_password_info_msg));
        }
        // Final result
        screen.confirmButton.setEnabled(isOldPwdValid && isNewPwdValid);
    }

    /**
     * ---------------------------------------------------------------------------
     * |                          P R I V A T E   M E T H O D S                  |
     * ---------------------------------------------------------------------------
     */

    /**
     * Retrieve old pwd text from input
     *
     * @return text in old password input
     */
    public final String getOldPassword() {
        // Read from the input at call time, so the watchers and the confirm handler always see the
        // current text.
        return this.oldPasswordInput.getEditableText().toString();
    }

    /**
     * Retrieve new pwd text from input
     *
     * @return text in new password input
     */
    public final String getNewPassword() {
        return this.newPasswordInput.getEditableText().toString();
    }

}// @end of class ObvaRiaChangeAdminCodesActivity
