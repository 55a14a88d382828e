/*
 * Screen for picking the auto-unlock active-time limit. It starts from the InputTimeout extra (5
 * when absent) and hands that value to AutoUnlockLimitFragment. It then tracks each change the
 * fragment reports through onTimeoutChanged, and on the button press returns the latest value as
 * OutputTimeout with RESULT_OK.
 */
package com.elrifen.home.ui.autounlock;

import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.elrifen.home.base.BaseTaskActivity;
import com.philips.home.R;

import app.prisavio.CommonUtils;

public class ObvaRiaAutoUnlockLimitActivity extends BaseTaskActivity implements AutoUnlockLimitFragment.IListener {

    // Variable
    public int timeout;

    // Update timeout
    @Override
    public final void onTimeoutChanged(int new_time) {
        trace("# Now timeout is %d", new_time);
        // Only the latest value is kept, and nothing is returned until the button is pressed.
        timeout = new_time;
    }

    // Initialize ui
    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        // 1. Initialize input
        timeout = getIntent().getIntExtra("InputTimeout", 5);

        // 1.1 Initialize UI and appearance
        setContentView(R.layout.activity_kds_lock_auto_unlock_limit);

        // 1.2 Initialize action bar
        Toolbar toolBar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = findViewById(R.id.toolbar_title);
        title.setText(R.string.home_lock_setting_autounlock_overtime);

        // 1.3 Initialize autounlock limit fragment
        Bundle args = new Bundle();
        // The fragment starts from the same value this activity would return if nothing changes.
        args.putInt("Timeout", timeout);

        AutoUnlockLimitFragment fragment = new AutoUnlockLimitFragment();
        fragment.setArguments(args);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = CommonUtils.newTransaction(fragmentManager, fragmentManager);
        ft.setCustomAnimations(R.anim.slide_open_enter, R.anim.slide_open_exit,
                R.anim.slide_close_enter, R.anim.slide_close_exit);
        ft.replace(R.id.view_autounlock_limit, fragment, null);
        ft.commit();

        // 1.4 Initialize button
        Button button = findViewById(R.id.btn_autounlock_limit);
        // Leaving by back instead returns no RESULT_OK, which the caller treats as cancelled and
        // ignores.
        button.setOnClickListener(view -> {
            // 1. Compose output intent
            Intent intent = new Intent();
            intent.putExtra("OutputTimeout", timeout);
            setResult(RESULT_OK, intent);

            // 2. Destroy this activity
            finish();
        });
    }
}
