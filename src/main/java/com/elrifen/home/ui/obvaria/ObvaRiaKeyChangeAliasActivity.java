/*
 * Lets the user rename one lock key, either by typing an alias or by picking one from the lock's
 * saved aliases. start launches it for a result, passing the lock ID and the key; onMyCreate
 * checks both inputs before building the input field and the alias list. saveAlias returns the key
 * together with the new alias, but only when the alias has changed.
 */
package com.elrifen.home.ui.obvaria;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.ObvaRiaCommonDevice;
import com.elrifen.home.model.ObvaRiaKey;
import com.google.android.material.textfield.TextInputEditText;
import com.philips.home.R;

import java.util.List;

import app.obvaria.ui.KeyAliasClickListener;

public class ObvaRiaKeyChangeAliasActivity extends BaseTaskActivity implements AliasAdapter.AliasSelectListener {
    public List<String> aliasList;
    public ObvaRiaKey lockKey;
    public TextInputEditText aliasInput;

    public static void start(Activity activity, String lockID, ObvaRiaKey key) {
        Intent intent = new Intent(activity, ObvaRiaKeyChangeAliasActivity.class);
        intent.putExtra("LockID", lockID);
        intent.putExtra("LockKey", key);
        // The caller's onActivityResult receives request code 10029 together with the key and the
        // chosen alias.
        activity.startActivityForResult(intent, 10029);
    }

    /**
     * An unchanged alias finishes without calling setResult, so the caller gets the activity's
     * default result, RESULT_CANCELED, and no extras.
     */
    public final void saveAlias(String alias) {
        if (!TextUtils.equals(lockKey.getAlias(), alias)) {
            Intent intent = new Intent();
            intent.putExtra("LockKey", lockKey);
            intent.putExtra("Alias", alias);
            setResult(RESULT_OK, intent);
        }

        finish();
    }

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        ObvaRiaCommonDevice lock = DelegatingDeviceManager.getInstance().getLock(getIntent().getStringExtra("LockID"));
        // A lock ID that matches no lock, or a missing key extra, stops with
        // IllegalArgumentException before any layout is inflated.
        if (lock == null) throw new IllegalArgumentException("Missing input argument LockID!");
        aliasList = lock.getExt().getKeysAliasList();

        lockKey = (ObvaRiaKey) getIntent().getSerializableExtra("LockKey");
        if (lockKey == null) throw new IllegalArgumentException("Missing input argument LockKey");

        setContentView(R.layout.activity_kds_lock_key_change_alias);
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.home_lock_setting_key_rename_title);

        aliasInput = findViewById(R.id.input_alias_name);
        Button confirmButton = (Button) findViewById(R.id.btn_input_alias_confirm);
        // KeyAliasClickListener is given this activity when the confirm button is clicked.
        confirmButton.setOnClickListener(new KeyAliasClickListener(this));

        RecyclerView aliasListView = (RecyclerView) findViewById(R.id.view_alias_list);
        aliasListView.setLayoutManager(new LinearLayoutManager(this));
        aliasListView.setItemAnimator(new DefaultItemAnimator());
        // The alias list hides itself entirely when the lock has no saved aliases.
        aliasListView.setAdapter(new AliasAdapter(this, aliasList, this));
        ((ConstraintLayout) findViewById(R.id.layout_alias_choice)).setVisibility(aliasList.size() > 0 ? View.VISIBLE : View.GONE);
    }
}
