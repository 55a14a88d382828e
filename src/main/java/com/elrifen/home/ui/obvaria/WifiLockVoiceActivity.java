/*
 * Shows a lock's voice and language settings and keeps them current through the event bus.
 * onMyCreate builds the toolbar, fills both labels from the current lock's ext data and registers
 * for events. Each resume posts a DeviceInfoEvent for the lock, and the matching
 * DeviceDetailsEvent reloads the lock from the repository and redraws both labels. Registration in
 * onMyCreate is paired with unregistration in onMyDestroy.
 */
package com.elrifen.home.ui.obvaria;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.widget.GrandeLabelView;
import com.philips.home.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.DeviceDetailsEvent;
import app.event.DeviceInfoEvent;
import app.obvaria.ui.LockConnectActivity;

/**
 * 门锁 - 语音/语言信息设置
 */
public class WifiLockVoiceActivity extends LockConnectActivity {

    public GrandeLabelView voiceLabel;
    public GrandeLabelView languageLabel;

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wifi_lock_voice);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_main));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.home_lock_setting_lock_language_title);

        voiceLabel = (GrandeLabelView)findViewById(R.id.label_lock_voice);
        voiceLabel.setDescription(currentLock.getExt().showVoice());

        languageLabel = (GrandeLabelView)findViewById(R.id.label_lock_language);
        languageLabel.setDescription(currentLock.getExt().printLanguage());

        // Registration comes last, after both labels exist, because onEvDeviceGotDetails writes to
        // them.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onMyResume() {
        // The event is posted on every resume, so returning from another screen asks for fresh
        // details and relabels the screen.
        EventBus.getDefault().post(new DeviceInfoEvent(currentLock.getDeviceID(), currentLock.getType()));
    }

    @Override
    public final void onMyDestroy() {
        EventBus.getDefault().unregister(this);
    }

    // ==========================================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvDeviceGotDetails(final DeviceDetailsEvent event) {
        trace("EvDeviceGotDetails(\"%s\")", event.deviceId);
        // Details for other devices are ignored; the match uses the device ID, while the reload
        // below uses the did.
        if (!TextUtils.equals(event.deviceId, currentLock.getDeviceID())) {
            warn("Incoming message not for current device");
            return;
        }
        final String did = currentLock.getDid();
        ObvaRia lock = mLockRepository.getLock(did);
        // If the repository has no entry, the old currentLock is kept and the labels are redrawn
        // from it.
        if (lock == null) {
            error("Missing local data!(\"%s\")", did);
        } else {
            currentLock = lock;
        }
        voiceLabel.setDescription(currentLock.getExt().showVoice());
        languageLabel.setDescription(currentLock.getExt().printLanguage());
    }
}
