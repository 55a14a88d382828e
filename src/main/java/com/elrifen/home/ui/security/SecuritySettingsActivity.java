/*
 * Shows and manages account security options: the bound phone and mail, password change, the app's
 * pattern lock and account deletion. onMyCreate wires the views, listeners and deletion dialogs.
 * onMyResume refreshes what other screens can change, such as the bound mail and whether a pattern
 * exists. Turning the pattern lock on or off goes through another activity first. The switch is
 * set back at once, and onActivityResult applies the change to AppSettings and the switch only
 * when that activity reports success.
 */
package com.elrifen.home.ui.security;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.AccountType;
import com.elrifen.home.ui.auth.AccountBoundActivity;
import com.elrifen.home.ui.auth.ChangePasswordActivity;
import com.elrifen.home.ui.patternlock.PatternLockSettingActivity;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.widget.GrandeLabelView;
import com.elrifen.home.widget.NotifyGrandeLabelView;
import com.elrifen.home.widget.SwitchTallLabelView;
import com.elrifen.home.widget.TallLabelView;
import com.elrifen.library.model.SigninAccountInfo;
import com.philips.home.R;

import account.AccountManager;

import app.init.ClickRouter;
import app.init.ClickRouterSecondary;

import app.alfred.ui.AlertDialogWrapper;
import app.alfred.ui.NotifyDialogWrapper;

import settings.AppSettings;

public class SecuritySettingsActivity extends BaseTaskActivity {
    public static final int DEFAULT_VALUE = 0;

    public GrandeLabelView phoneLabel;
    public NotifyGrandeLabelView emailLabel;
    public SwitchTallLabelView patternLockSwitch;
    public TallLabelView changePatternLockLabel;

    public AlertDialogWrapper logOffConfirmDialog;
    public NotifyDialogWrapper logOffTipDialog;

    @Override
    public final void onMyCreate(Bundle bundle) {
        setContentView(R.layout.activity_security_settings);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_main));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.me_security_setting);
        phoneLabel = findViewById(R.id.label_sec_account_phone);
        emailLabel = findViewById(R.id.label_sec_account_mail);
        // Clicks go through ClickRouter with code 19, and onMyResume leaves the label clickable
        // only while no mail is bound.
        emailLabel.setOnClickListener(new ClickRouter(this, 19));
        TallLabelView changePasswordLabel = findViewById(R.id.label_sec_change_password);
        changePasswordLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                startActivity(new Intent(SecuritySettingsActivity.this, ChangePasswordActivity.class));
            }
        });
        // Ally accounts never see the password option.
        changePasswordLabel.setVisibility(AccountManager.getInstance().getAccountType() == AccountType.ally ? View.GONE : View.VISIBLE);
        patternLockSwitch = findViewById(R.id.switch_pattern_lock);
        patternLockSwitch.setChecked(AppSettings.getInstance().isPatternLockEnabled());
        patternLockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean checked) {
                // Every programmatic setChecked in this class sets the switch to the value
                // AppSettings already holds. This guard makes those calls return early instead of
                // re-running the logic.
                if (checked == AppSettings.getInstance().isPatternLockEnabled()) return;
                if (checked) {
                    // With a saved pattern, enabling needs no further step. Otherwise a pattern
                    // must be drawn first, and the result comes back under request code 10013.
                    if (AppSettings.getInstance().hasPattern()) {
                        AppSettings.getInstance().setPatternLockEnabled(true);
                    } else {
                        Intent intent = new Intent(SecuritySettingsActivity.this, PatternLockSettingActivity.class);
                        intent.putExtra("EnableFlag", true);
                        startActivityForResult(intent, 10013);
                        // The switch falls back to off until onActivityResult sees the EnableFlag
                        // extra returned as true.
                        patternLockSwitch.setChecked(false);
                    }
                } else {
                    // Disabling requires passing the configured unlock screen, and the switch
                    // stays on until request 10014 returns RESULT_OK.
                    startActivityForResult(new Intent(SecuritySettingsActivity.this,
                            AppSettings.getInstance().lockActivity), 10014);
                    patternLockSwitch.setChecked(true);
                }
            }
        });
        changePatternLockLabel = findViewById(R.id.label_sec_change_pattern_lock);
        changePatternLockLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (AppSettings.getInstance().hasPattern()) startActivity(new Intent(SecuritySettingsActivity.this, PatternLockSettingActivity.class));
            }
        });
        ((Button) findViewById(R.id.btn_sec_delete_account)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Accounts that still have devices get only the tip dialog. The confirm dialog,
                // whose action goes through ClickRouterSecondary with code 16, appears only when
                // the device list is empty.
                if (DelegatingDeviceManager.getInstance().getDeviceList().getDevices().size() > 0) {
                    logOffTipDialog.showDialog();
                } else {
                    logOffConfirmDialog.showDialog();
                }
            }
        });
        // Both dialogs are built after the click listener above is set but before any click can
        // run it, so the listener always finds them assigned.
        logOffTipDialog = new NotifyDialogWrapper(this, MiscUtils.getStringRes(R.string.me_account_security_log_off_account_tip));
        logOffConfirmDialog = new AlertDialogWrapper(this,
                MiscUtils.getStringRes(R.string.me_account_security_log_off_account_title),
                MiscUtils.getStringRes(R.string.me_account_security_log_off_account_info),
                new ClickRouterSecondary(this, 16), null);
    }

    @Override
    public final void onMyResume() {
        // The tail icon shows whether a pattern exists, matching the click handler that opens the
        // pattern screen only in that case.
        changePatternLockLabel.setTail(AppSettings.getInstance().hasPattern() ? R.drawable.icon_next : R.drawable.icon_next_white);
        AccountManager accountManager = AccountManager.getInstance();
        SigninAccountInfo info = AccountManager.findRecentSignin();
        String phone = null;
        if (info != null) {
            // The phone is shown as a plus sign, the country code and the formatted decrypted
            // number, so a country code of 44 gives text starting with "+44".
            phone = MiscUtils.formatWithLocale("+%d%s", info.getCountryCode(),
                    AccountManager.normalizePhone(accountManager.decryptText(info.getPhone())));
        }
        phoneLabel.setDescription(phone);
        AccountManager visibilityManager = AccountManager.getInstance();
        SigninAccountInfo visibilityInfo = AccountManager.findRecentSignin();
        // The label is hidden when there is no sign-in info or the decrypted phone is empty.
        phoneLabel.setVisibility(TextUtils.isEmpty(visibilityInfo != null
                ? visibilityManager.decryptText(visibilityInfo.getPhone()) : null) ?
                View.GONE : View.VISIBLE);
        String mail = AccountManager.getInstance().getDecryptedMail();
        // An unbound mail turns the label into a bind prompt with a new flag, a forward icon and
        // click handling. A bound mail shows the address and turns clicks off.
        emailLabel.setTitle(TextUtils.isEmpty(mail)
                ? R.string.me_account_bind_email_title : R.string.login_email);
        emailLabel.setDescription(mail);
        emailLabel.setNewFlagVisible(TextUtils.isEmpty(mail));
        emailLabel.setTail(TextUtils.isEmpty(mail) ? R.drawable.icon_next : R.drawable.icon_next_white);
        emailLabel.setClickable(TextUtils.isEmpty(mail));
        // The Combine extra is cleared before AccountBoundActivity starts, so that screen opens
        // once per intent rather than on every resume.
        if (getIntent().getBooleanExtra("Combine", false)) {
            getIntent().putExtra("Combine", false);
            AccountBoundActivity.start(this);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 10013:
                // A success whose data lacks EnableFlag true leaves the lock disabled and the
                // switch off, and returns without calling the base class.
                if (resultCode == RESULT_OK && data != null) {
                    if (data.getBooleanExtra("EnableFlag", false)) {
                        AppSettings.getInstance().setPatternLockEnabled(true);
                        patternLockSwitch.setChecked(true);
                    }
                    return;
                }
                break;
            case 10014:
                if (resultCode == RESULT_OK) {
                    AppSettings.getInstance().setPatternLockEnabled(false);
                    patternLockSwitch.setChecked(false);
                    return;
                }
                break;
        }
        // Results not handled above, including cancelled requests, go to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
