/*
 * Static About screen for auto-unlock: it inflates its layout, installs the shared toolbar as the
 * action bar and sets the about string as its title, holding no state and returning nothing to its
 * caller.
 */
package com.elrifen.home.ui.autounlock;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elrifen.home.base.BaseTaskActivity;
import com.philips.home.R;

public class ObvaRiaAutoUnlockAboutActivity extends BaseTaskActivity {

    // Initialize UI
    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        // 1. Initialize UI and appearance
        setContentView(R.layout.activity_kds_lock_auto_unlock_about);

        // 1.1 Initialize action bar
        Toolbar toolBar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = findViewById(R.id.toolbar_title);
        title.setText(R.string.home_lock_setting_autounlock_about);
    }
}
