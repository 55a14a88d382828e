/*
 * Asks for the app's unlock pattern: the order in which the nine dots are tapped. The right
 * pattern restores all tries, returns RESULT_OK and, when the screen was opened at start-up (the
 * Startup extra), goes on to the main page. Each wrong pattern costs one try; when none are left
 * the account is signed out and the screen closes once the sign-in screen is up.
 */
package com.elrifen.home.ui.patternlock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.activity.j_2;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.base.BaseTaskActivity;
import com.philips.home.R;

import app.alfred.ui.WaitingProgressHolder;
import settings.AppSettings;

public class PatternLockActivity extends BaseTaskActivity {

    public final StringBuilder pattern = new StringBuilder();
    public TextView tipText;
    public GridLayout dotsGrid;
    public WaitingProgressHolder waitingDialog;

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pattern_lock);
        waitingDialog = new WaitingProgressHolder(this);
        tipText = findViewById(R.id.txt_pattern_lock_tip);
        dotsGrid = findViewById(R.id.view_pattern_lock_dots);
        for (int i = 0; i < dotsGrid.getChildCount(); i++) {
            final int number = i + 1;
            dotsGrid.getChildAt(i).setOnClickListener(v -> {
                // A dot joins the pattern once; tapping it again changes nothing.
                if (!v.isActivated()) {
                    v.setActivated(true);
                    pattern.append(number);
                }
            });
        }
        Button confirm = findViewById(R.id.btn_pattern_lock_confirm);
        confirm.setOnClickListener(v -> onPatternDrawn());
        tipText.setText(R.string.pattern_lock_draw);
    }

    /**
     * Over the home screen Back keeps the lock: the app goes to the background. At start-up it
     * leaves the app.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("Startup", false)) {
            super.onBackPressed();
        } else {
            moveTaskToBack(true);
        }
    }

    public final void onPatternDrawn() {
        String drawn = pattern.toString();
        pattern.setLength(0);
        for (int i = 0; i < dotsGrid.getChildCount(); i++) {
            dotsGrid.getChildAt(i).setActivated(false);
        }
        AppSettings settings = AppSettings.getInstance();
        AppSettings.ProfileRecord record = settings.getProfile();
        if (TextUtils.equals(drawn, record.pattern)) {
            record.status = AppSettings.MAX_TRIES;
            settings.saveProfile(record);
            if (getIntent().getBooleanExtra("Startup", false)) {
                ActivityTrackingApplication.startMainPage(this);
            }
            setResult(RESULT_OK);
            finish();
            return;
        }
        record.status--;
        settings.saveProfile(record);
        if (record.status > 0) {
            tipText.setText(getString(R.string.pattern_lock_wrong, record.status));
            return;
        }
        // No tries left: sign out; the sign-in screen opens and this one then closes.
        warn("Pattern lock tries are used up, sign out!");
        waitingDialog.showDialog();
        ActivityTrackingApplication.instance.signOut(null, null, new j_2(this, 21));
    }
}
