/*
 * Collects a new alias for a key and hands it back to the caller as the trimmed "Alias" extra with
 * RESULT_OK. onMyCreate builds the toolbar and the input field, then adds a focus listener and a
 * text watcher that keep the confirm button enabled only while the field holds text. It then fills
 * the field from the incoming "Alias" extra and brings up the soft keyboard. The order matters:
 * confirmButton must be looked up before setText runs, because setText fires the text watcher, and
 * the watcher reads confirmButton.
 */
package com.elrifen.home.ui.obvaria;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.elrifen.home.base.BaseTaskActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.philips.home.R;

/**
 * 类描述:  键别名编辑界面
 */
@Deprecated
public class ObvaRiaKeyCreateAliasActivity extends BaseTaskActivity {

    public TextInputEditText aliasInput;
    public Button confirmButton;

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        // 初始化视图
        setContentView(R.layout.activity_create_alias);
        setSupportActionBar(findViewById(R.id.toolbar_main));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.home_lock_setting_key_rename_head_title);
        aliasInput = findViewById(R.id.input_alias_name);
        aliasInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the field regains focus, the button state is recomputed from the trimmed
                // text, so whitespace-only input such as "  " leaves the button disabled.
                if (hasFocus) {
                    String input = aliasInput.getEditableText().toString().trim();
                    confirmButton.setEnabled(!TextUtils.isEmpty(input));
                }
            }
        });
        aliasInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString().trim();
                confirmButton.setEnabled(!TextUtils.isEmpty(input));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        confirmButton = findViewById(R.id.btn_input_alias_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The alias is trimmed before it is returned, so "  Hall " comes back as "Hall".
                intent.putExtra("Alias", aliasInput.getEditableText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The button starts disabled, and the setText below re-enables it through the watcher when
        // the incoming alias is non-empty. For example, "Front door" enables it, while a missing
        // extra gives null, which leaves the field empty and the button off.
        confirmButton.setEnabled(false);
        aliasInput.setText(getIntent().getStringExtra("Alias"));
        aliasInput.setFocusable(true);
        aliasInput.setFocusableInTouchMode(true);
        aliasInput.requestFocus();
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the window to show the soft keyboard when it gains
        // focus, so typing can start at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

}//class end
