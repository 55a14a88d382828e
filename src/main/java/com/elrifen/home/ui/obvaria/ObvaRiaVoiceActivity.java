/*
 * Hosts the lock speaker fragment under a toolbar whose title comes from the Title extra, falling
 * back to the lock-language title.
 */
package com.elrifen.home.ui.obvaria;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.philips.home.R;

import app.prisavio.CommonUtils;
import app.obvaria.ui.ObvaRiaSpeakerFragment;
import app.obvaria.ui.LockConnectActivity;

public class ObvaRiaVoiceActivity extends LockConnectActivity {

    public ObvaRiaSpeakerFragment voiceFragment;

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_kds_lock_voice);
        Toolbar toolbar_layout = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        int readKeyType = getIntent().getIntExtra("Title", R.string.home_lock_setting_lock_language_title);
        ((TextView) findViewById(R.id.toolbar_title)).setText(readKeyType);

        voiceFragment = new ObvaRiaSpeakerFragment();
        // The fragment gets currentLock before it is attached into lyt_lock_speaker.
        voiceFragment.lock = currentLock;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = CommonUtils.newTransaction(supportFragmentManager, supportFragmentManager);
        transaction.replace(R.id.lyt_lock_speaker, voiceFragment, null);
        transaction.commit();
    }

    @Override
    public final void onMyResume() {
        if (voiceFragment != null) {
            // Each resume tells the fragment's adapter to redraw its rows, so changes made
            // elsewhere show on return.
            voiceFragment.adapter.notifyDataSetChanged();
        }
    }
}
