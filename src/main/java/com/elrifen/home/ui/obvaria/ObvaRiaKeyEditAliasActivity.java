/*
 * Edits or clears the alias of one ObvaRiaKey passed in the "LockKey" extra. The result intent
 * carries that same key alongside the new alias, so the caller can tell which key to update.
 * Confirm sends the trimmed text, while the remove button sends an empty alias. Confirm stays
 * enabled only while the field has text, kept up by a focus listener and a text watcher. The field
 * is filled with the key's current alias only after both buttons are bound, because setText fires
 * the watcher that touches confirmButton.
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
import com.elrifen.home.model.ObvaRiaKey;
import com.google.android.material.textfield.TextInputEditText;
import com.philips.home.R;

/**
 * 类描述:  键别名编辑界面
 */
public class ObvaRiaKeyEditAliasActivity extends BaseTaskActivity {

    public ObvaRiaKey lockKey;
    public TextInputEditText aliasInput;
    public Button confirmButton;

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        // A missing extra throws here, before any view is built, since both result paths and the
        // initial field text read lockKey.
        lockKey = (ObvaRiaKey) getIntent().getSerializableExtra("LockKey");
        if (lockKey == null) {
            throw new IllegalArgumentException("Missing input argument LockKey");
        }
        // 初始化视图
        setContentView(R.layout.activity_edit_alias);
        setSupportActionBar(findViewById(R.id.toolbar_main));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.home_lock_setting_key_rename_title);
        aliasInput = findViewById(R.id.input_alias_name);
        aliasInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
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
                // The key object goes back as it arrived; only the "Alias" extra carries the edit.
                intent.putExtra("LockKey", lockKey);
                intent.putExtra("Alias", aliasInput.getEditableText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The button is disabled before the field is filled; the setText below re-enables it when
        // the key already has a non-empty alias.
        confirmButton.setEnabled(false);
        Button buttonRemove = findViewById(R.id.btn_alias_remove);
        buttonRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("LockKey", lockKey);
                // Removal is signalled by an empty string rather than by a separate result code,
                // so an empty "Alias" with RESULT_OK means the alias was removed, not that the
                // edit was cancelled.
                intent.putExtra("Alias", "");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Filling the field runs the text watcher, which sets the confirm button from the key's
        // current alias.
        aliasInput.setText(lockKey.getAlias());
        aliasInput.setFocusable(true);
        aliasInput.setFocusableInTouchMode(true);
        aliasInput.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

}//class end
