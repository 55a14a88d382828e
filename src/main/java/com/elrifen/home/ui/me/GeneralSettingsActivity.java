/*
 * Shows general settings: a language row that opens LanguageActivity, a traffic alert switch, and
 * a notification row that opens the system notification settings through NotificationUtil. The
 * switch value is stored per account in AccountPreferences. onMyResume rewrites the title, the
 * language description, the switch state and the notification status, so they reflect changes made
 * on the screens these rows open.
 */
package com.elrifen.home.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.util.AccountPreferences;
import com.elrifen.home.util.LanguageUtils;
import com.elrifen.home.widget.GrandeLabelView;
import com.elrifen.home.widget.SwitchGrandeLabelView;
import com.philips.home.R;

import net.jalvinex.wansviewplus.support.utils.NotificationUtil;

import account.AccountManager;

public class GeneralSettingsActivity extends BaseTaskActivity
{
    public GrandeLabelView languageItem;
    public GrandeLabelView notificationItem;
    public SwitchGrandeLabelView trafficAlertSwitch;
    public TextView titleView;

    public GeneralSettingsActivity()
    {
    }

    @Override
    public final void onMyCreate(Bundle bundle)
    {
        setContentView(R.layout.activity_general_settings);
        setSupportActionBar((Toolbar)findViewById(R.id.toolbar_main));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        titleView = (TextView)findViewById(R.id.toolbar_title);
        languageItem = (GrandeLabelView)findViewById(R.id.view_settings_language);
        languageItem.setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(View view)
            {
				startActivity(new Intent(GeneralSettingsActivity.this, LanguageActivity.class));
            }
        });
        // The switch's listener writes the value straight to preferences; there is no separate
        // save step.
        trafficAlertSwitch = (SwitchGrandeLabelView)findViewById(R.id.view_traffic_alert);
        trafficAlertSwitch.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
            {
                AccountPreferences accountpreferences = AccountPreferences.getInstance(GeneralSettingsActivity.this);
                // The key carries the decrypted username, so each account keeps its own flag; for
                // username "user1" the key is IS_CLOSE_NO_WIFI_TIPS_user1.
                String key = String.format("IS_CLOSE_NO_WIFI_TIPS_%1$s", new Object[] {
                    AccountManager.getInstance().getDecryptedUsername()
                });
                accountpreferences.putValue(key,flag);
                trafficAlertSwitch.setChecked(flag);
            }
        });
        notificationItem = (GrandeLabelView)findViewById(R.id.view_settings_notification);
        notificationItem.setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(View view)
            {
                NotificationUtil.toNotificationSetting(GeneralSettingsActivity.this);
            }
        });
    }

    @Override
    public final void onMyResume()
    {
        // Texts are set on each resume rather than at creation, so they are reloaded whenever the
        // screen comes back to the front.
        titleView.setText(R.string.me_general_settings_title);
        languageItem.setTitle(R.string.me_general_settings_system_language_title);
        languageItem.setDescription(LanguageUtils.getAppLanguage().print());
        // Reads the same per-account key the switch writes; with no stored value the switch
        // defaults to checked.
        boolean flag = ((Boolean)AccountPreferences.getInstance(this).getValue(String.format("IS_CLOSE_NO_WIFI_TIPS_%1$s", new Object[] {
            AccountManager.getInstance().getDecryptedUsername()
        }), Boolean.valueOf(true))).booleanValue();
        trafficAlertSwitch.setChecked(flag);
        // Notification status is queried on each resume, so turning notifications on or off in
        // system settings shows here on return.
        if (NotificationUtil.isNotificationEnabled(this))
            notificationItem.setDescription(R.string.me_message_notification_enable);
        else
            notificationItem.setDescription(R.string.me_message_notification_unable);
    }
}
