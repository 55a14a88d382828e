/*
 * Lets a signed-in user change their password. The old and new password fields gate the change
 * button through updateSubmitState, which runs on every text change and whenever either field
 * gains focus. ChangePasswordClickListener handles the button and reads both inputs directly from
 * this activity's public fields. A forgot-password link opens AccountResetActivity in
 * reset-password mode with the current country, account type and username. The window is flagged
 * secure when the screen is created.
 */
package com.elrifen.home.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import account.AccountManager;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.model.AccountType;
import com.elrifen.home.model.CountryData;
import com.elrifen.home.util.CountryUtils;
import com.elrifen.home.util.InputValidator;
import com.elrifen.home.util.MiscUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.philips.home.R;

public class ChangePasswordActivity extends BaseTaskActivity {

    /**
     * Each layout shows the error text and each edit text holds the value. All four are public
     * because updateSubmitState and ChangePasswordClickListener read them.
     */
    public TextInputLayout oldPasswordLayout;
    public TextInputEditText oldPasswordInput;

    public TextInputLayout newPasswordLayout;
    public TextInputEditText newPasswordInput;

    public Button changeButton;

    @Override
    public final void onMyCreate(Bundle arg0) {
        //防止这个页面上的内容被录屏或在最近任务列表中预览
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        //初始化视图
        setContentView(R.layout.activity_change_password);

        Toolbar toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView titleView = findViewById(R.id.toolbar_title);
        titleView.setText(R.string.me_account_security_change_password);

        oldPasswordLayout = findViewById(R.id.lyt_account_old_password);
        oldPasswordInput = findViewById(R.id.input_account_old_password);
        // Validating when the field gains focus shows its error before any typing, because
        // updateSubmitState only sets errors on the focused field. The listener also reads
        // newPasswordInput, which is assigned further down, so it depends on events arriving after
        // onMyCreate has finished.
        oldPasswordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    updateSubmitState(ChangePasswordActivity.this,
                            oldPasswordInput.getEditableText().toString(),
                            newPasswordInput.getEditableText().toString()
                    );
                }
            }
        });
        oldPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The changed field's new text comes from charSequence, and the other field is
                // read from its editable text.
                updateSubmitState(ChangePasswordActivity.this,
                        charSequence.toString(),
                        newPasswordInput.getEditableText().toString()
                );
            }

            @Override
            public final void afterTextChanged(Editable editable) {

            }
        });

        newPasswordLayout = findViewById(R.id.lyt_account_new_password);
        newPasswordInput = findViewById(R.id.input_account_new_password);
        newPasswordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    updateSubmitState(ChangePasswordActivity.this,
                            oldPasswordInput.getEditableText().toString(),
                            newPasswordInput.getEditableText().toString()
                    );
                }
            }
        });
        newPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Mirrors the old-password watcher: the new text comes from charSequence and the
                // old password is read from its field.
                updateSubmitState(ChangePasswordActivity.this,
                        oldPasswordInput.getEditableText().toString(),
                        charSequence.toString());
            }

            @Override
            public final void afterTextChanged(Editable editable) {

            }
        });

        changeButton = findViewById(R.id.btn_change_password);
        // The button stays disabled until updateSubmitState finds both fields acceptable.
        changeButton.setEnabled(false);
        changeButton.setOnClickListener(new ChangePasswordClickListener(this));

        //忘记密码入口
        final TextView forgetView = findViewById(R.id.txt_forget_password);
        // The reset screen is filled from the currently signed-in account, not from anything typed
        // on this screen.
        forgetView.setOnClickListener(v -> {
            final CountryData selectedCountry = CountryUtils.getSelectedCountry();
            final AccountType accountType = AccountManager.getInstance().getAccountType();
            final String account = AccountManager.getInstance().getDecryptedUsername();
            final Intent resetIntent = new Intent(this, AccountResetActivity.class);
            resetIntent.putExtra("InputVerifyMode", VerifyMode.resetpassword);
            resetIntent.putExtra("InputRegionCode", selectedCountry);
            resetIntent.putExtra("InputAccountType", accountType);
            resetIntent.putExtra("InputAccount", account);
            startActivity(resetIntent);
        });
    }

    /**
     * Two checks run: the old password must be non-empty, and the new one must pass
     * InputValidator.isValidPassword. An error is shown only on the field that has focus, but it
     * is cleared whenever that field passes. For example, with the old field empty and focus in
     * the new field, the button is disabled but no error appears on the old field.
     */
    public static void updateSubmitState(final ChangePasswordActivity activity,
                                         final String oldPassword,
                                         final String newPassword) {
        // The flag starts true and either failing check clears it, so the button is enabled only
        // when both checks pass.
        boolean innerFlag = true;

        if (TextUtils.isEmpty(oldPassword)) {
            innerFlag = false;
            if (activity.oldPasswordInput.isFocused()) {
                activity.oldPasswordLayout.setError(MiscUtils.getStringRes(R.string.set_password_cannot_empty));
            }
        } else {
            activity.oldPasswordLayout.setError(null);
        }

        if (!InputValidator.isValidPassword(newPassword)) {
            innerFlag = false;
            if (activity.newPasswordInput.isFocused()) {
                activity.newPasswordLayout.setError(MiscUtils.getStringRes(R.string.login_regist_password_description));
            }
        } else {
            activity.newPasswordLayout.setError(null);
        }

        activity.changeButton.setEnabled(innerFlag);
    }
}
