/*
 * Sets the pattern that unlocks the app. The pattern is the order in which the nine dots are
 * tapped; it must join at least four dots and be drawn twice the same way. The confirmed pattern is
 * stored through AppSettings.savePattern, and the result returns the EnableFlag extra the screen
 * was started with.
 */
package com.elrifen.home.ui.patternlock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import com.elrifen.home.base.BaseTaskActivity;
import com.philips.home.R;

import settings.AppSettings;

public class PatternLockSettingActivity extends BaseTaskActivity {

    public static final int MIN_DOTS = 4;

    public final StringBuilder pattern = new StringBuilder();
    public String firstPattern;
    public TextView tipText;
    public GridLayout dotsGrid;

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pattern_lock_setting);
        tipText = findViewById(R.id.txt_pattern_lock_tip);
        dotsGrid = findViewById(R.id.view_pattern_lock_dots);
        for (int i = 0; i < dotsGrid.getChildCount(); i++) {
            final View dot = dotsGrid.getChildAt(i);
            final int number = i + 1;
            dot.setOnClickListener(v -> {
                // A dot joins the pattern once; tapping it again changes nothing.
                if (!v.isActivated()) {
                    v.setActivated(true);
                    pattern.append(number);
                }
            });
        }
        Button confirm = findViewById(R.id.btn_pattern_lock_confirm);
        confirm.setOnClickListener(v -> onPatternDrawn());
        tipText.setText(R.string.pattern_lock_setting_draw);
    }

    public final void onPatternDrawn() {
        String drawn = pattern.toString();
        clearDots();
        if (drawn.length() < MIN_DOTS) {
            tipText.setText(R.string.pattern_lock_setting_too_short);
            return;
        }
        if (firstPattern == null) {
            firstPattern = drawn;
            tipText.setText(R.string.pattern_lock_setting_again);
            return;
        }
        if (!firstPattern.equals(drawn)) {
            // Both drawings start over.
            firstPattern = null;
            tipText.setText(R.string.pattern_lock_setting_mismatch);
            return;
        }
        AppSettings.getInstance().savePattern(drawn);
        Intent data = new Intent();
        data.putExtra("EnableFlag", getIntent().getBooleanExtra("EnableFlag", false));
        setResult(RESULT_OK, data);
        finish();
    }

    public final void clearDots() {
        pattern.setLength(0);
        for (int i = 0; i < dotsGrid.getChildCount(); i++) {
            dotsGrid.getChildAt(i).setActivated(false);
        }
    }
}
