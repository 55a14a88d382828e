/*
 * A settings screen with a single push-notification switch. Its initial state comes from the most
 * recent sign-in record: an empty value or "true" means on, and any other value, or no sign-in at
 * all, means off. PushSwitchListener handles toggles and reads pushSwitch and rootView back from
 * this activity, so both fields are set here before the listener is attached.
 */
package com.elrifen.home.ui.inbox;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import account.AccountManager;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.widget.SwitchGrandeLabelView;
import com.elrifen.library.model.SigninAccountInfo;
import com.philips.home.R;

@Deprecated
public class InboxSettingActivity extends BaseTaskActivity {

    public static final int DEFAULT_CODE = 0;
    public SwitchGrandeLabelView pushSwitch;

    public View rootView;


    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_inbox_setting);
        ViewGroup vg = findViewById(android.R.id.content);
        // rootView is the first child of the content frame, and it anchors the failure snackbar.
        rootView = vg.getChildAt(0);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setText(R.string.common_setting);

        pushSwitch = (SwitchGrandeLabelView) findViewById(R.id.view_inbox_setting_push);
        SigninAccountInfo recentSignin = AccountManager.getInstance().findRecentSignin();
        boolean pushEnable;
        if (null != recentSignin) {
            String pushEn = recentSignin.getPushEnable();
            if (TextUtils.isEmpty(pushEn) || pushEn.equals("true")) {
                pushEnable = true;
            } else {
                pushEnable = false;

            }
        } else {
            pushEnable = false;
        }
        // The checked state is set before the listener is attached, so this initial setChecked
        // never sends a request.
        pushSwitch.setChecked(pushEnable);
        pushSwitch.setOnCheckedChangeListener(new PushSwitchListener(this));


    }
}
