/*
 * Hosts the main control screen for one lock and picks its fragment by lock type. Camera locks get
 * CameraLockMainFragment and Wi-Fi locks get KdsWifiLockFragment; BLE locks get SharedLockFragment
 * when shared and ObvaRiaMainFragment otherwise. As a LockProvider it hands out currentLock, and
 * each lock callback it receives is forwarded to that fragment. Both the back key and the toolbar
 * home button ask the fragment first, so the fragment can stop the user from leaving.
 */
package com.elrifen.home.ui.obvaria;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.philips.home.R;

import app.obvaria.ui.ObvaRiaMainBaseFragment;
import app.obvaria.ui.CameraLockMainFragment;
import app.obvaria.ui.ObvaRiaMainFragment;
import app.obvaria.ui.KdsWifiLockFragment;
import app.obvaria.ui.LockConnectActivity;
import app.obvaria.ui.LockProvider;
import app.obvaria.ui.SharedLockFragment;

/**
 * 锁主控制界面
 */
public class ObvaRiaMainActivity extends LockConnectActivity implements LockProvider {

    public TextView titleView;

    /**
     * Assigned once in onMyCreate; every forwarding method and both back paths dereference it.
     */
    public ObvaRiaMainBaseFragment lockFragment;

    @Override
    public final ObvaRia getLock() {
        return currentLock;
    }

    @Override
    public final void onLockConnectError(ObvaRia lock, AlfredError error) {
        lockFragment.onFail2(lock, error);
    }

    @Override
    public final void onLockConnected(ObvaRia lock) {
        lockFragment.onConnected(lock);
    }

    @Override
    public final void onLockDisconnected(ObvaRia lock) {
        lockFragment.onDisconnected(lock);
    }

    @Override
    public final void onLockUpgradeRequired(ObvaRia lock) {
        lockFragment.onUpdated(lock);
    }

    @Override
    public final void onBackPressed() {
        // A blocked back press is swallowed. Otherwise the activity finishes directly instead of
        // going through the superclass.
        if (lockFragment.isBackBlocked()) {
            return;
        }
        finish();
    }

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        // 设置主题
        setTheme(R.style.Theme_Alfred_Dark);
        // 初始化视图
        setContentView(R.layout.activity_kds_lock_main);
        setSupportActionBar(findViewById(R.id.toolbar_main));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        titleView = findViewById(R.id.toolbar_title);
        switch (currentLock.getType()) {
            case CAMERA_LOCK:
                if (currentLock.isShared()) {
                    lockFragment = new CameraLockMainFragment();
                }
                else
                {
                    lockFragment = new CameraLockMainFragment();
                }
                break;
            case WIFI_LOCK:
                lockFragment = new KdsWifiLockFragment();
                break;
            case BLE_LOCK:
                if (currentLock.isShared()) {
                    lockFragment = new SharedLockFragment();
                }
                else
                {
                    lockFragment = new ObvaRiaMainFragment();
                }
                break;
            default:
                break;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(R.id.lyt_lock_main, lockFragment);
        transaction.commit();
    }

    /**
     * The title is set on every resume rather than once at creation, so an alias changed on
     * another screen shows up on return.
     */
    @Override
    public final void onMyResume() {
        // 设置标题栏
        titleView.setText(currentLock.getAlias());
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Returning true consumes the home click so the superclass never handles it; other
            // items, and an unblocked home click, fall through.
            if (lockFragment.isBackBlocked()) {
                // 阻止退出
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }


}//class end
