/*
 * Hosts KeyChoiceFragment so the user can choose which keys of one type a person gets on a lock.
 * The fragment calls grantKey and revokeKey, which edit chosenKeys and reassignedKeys and refresh
 * the count shown in the menu. On confirm, the activity compares chosenKeys with the snapshot
 * taken at start and returns the added, removed and reassigned keys, or RESULT_CANCELED when
 * nothing changed.
 */
package com.elrifen.home.ui.obvaria;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.model.FamilyKey;
import com.elrifen.home.model.FamilyKeyOwner;
import com.elrifen.home.model.ObvaRiaKey;
import com.elrifen.home.model.KeyChoice;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.prisavio.CommonUtils;
import app.ui.view.AppHelper;

@Deprecated
public class ObvaRiaKeyChoiceActivity extends BaseTaskActivity implements KeyChoiceFragment.KeyChoiceListener {
    public String lockId;
    /**
     * Copy of the keys chosen at launch; the confirm step compares chosenKeys against it.
     */
    public ArrayList initialKeys;
    public List<FamilyKey> chosenKeys;
    /**
     * FamilyKeyOwner records for keys the user gave a name to.
     */
    public ArrayList reassignedKeys;

    @Override
    public final void grantKey(KeyChoice keyChoice, String keyId, String userInputName) {
        {
            keyChoice.toString();
            TextUtils.isEmpty(userInputName);
        }
        FamilyKey familyKey = new FamilyKey(keyChoice, keyId);
        // Adding the same key twice is ignored, because contains compares against an equal
        // FamilyKey; a reassignment is recorded only when a name was typed.
        if (!chosenKeys.contains(familyKey)) {
            chosenKeys.add(familyKey);
            if (!TextUtils.isEmpty(userInputName)) {
                reassignedKeys.add(new FamilyKeyOwner(keyChoice, keyId, userInputName));
            }
            // Rebuilds the menu so the chosen count is updated.
            supportInvalidateOptionsMenu();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_counts, menu);
        return true;
    }

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        lockId = getIntent().getStringExtra("LockID");
        // LockID, PersonName and ChosenKeys must be present and not empty; PersonID is checked
        // only for null, so an empty ID is accepted.
        if (TextUtils.isEmpty(lockId)) throw new IllegalArgumentException("Missing input argument LockID!");

        String personId = getIntent().getStringExtra("PersonID");
        if (personId == null) throw new IllegalArgumentException("Missing input argument PersonID!");

        String personName = getIntent().getStringExtra("PersonName");
        if (TextUtils.isEmpty(personName)) throw new IllegalArgumentException("Missing input argument PersonName!");

        byte keyType = getIntent().getByteExtra("KeyType", (byte) -1);
        // -1 is the default used when the extra is absent, so passing -1 as the type is also
        // rejected.
        if (keyType == -1) throw new IllegalArgumentException("Missing input argument KeyType!");

        chosenKeys = (List) getIntent().getSerializableExtra("ChosenKeys");
        if (chosenKeys == null) throw new IllegalArgumentException("Missing input argument ChosenKeys!");
        // The snapshot is taken before the fragment is added, so it holds the keys as they were at
        // launch.
        initialKeys = new ArrayList(chosenKeys);
        reassignedKeys = new ArrayList();

        setContentView(R.layout.activity_kds_lock_key_choice);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(MiscUtils.getFormattedString(
                R.string.lock_key_choice_title_tmpl, ObvaRiaKey.printType(keyType)));

        Bundle bundle = new Bundle();
        bundle.putString("PersonID", personId);
        bundle.putString("PersonName", personName);
        bundle.putString("LockID", lockId);
        bundle.putByte("KeyType", keyType);
        // The fragment gets the same arguments plus the chosen list, and reports changes back
        // through the KeyChoiceListener callbacks.
        bundle.putSerializable("ChosenKeys", (Serializable) chosenKeys);
        KeyChoiceFragment keyChoiceFragment = new KeyChoiceFragment();
        keyChoiceFragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = CommonUtils.newTransaction(supportFragmentManager, supportFragmentManager);
        transaction.add(R.id.lyt_lock_device, keyChoiceFragment, null);
        transaction.commit();

        ((Button) findViewById(R.id.btn_lock_key_choice_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppHelper.listToString(initialKeys);
                AppHelper.listToString(chosenKeys);
                // Keys chosen now but absent at launch; for example, a launch list [A, B] and a
                // current list [B, C] give [C].
                List increasedKeys = new ArrayList(chosenKeys);
                increasedKeys.removeAll(initialKeys);
                AppHelper.listToString(increasedKeys);
                List decreasedKeys = MiscUtils.subtractList(ObvaRiaKeyChoiceActivity.this.initialKeys, ObvaRiaKeyChoiceActivity.this.chosenKeys);
                AppHelper.listToString(decreasedKeys);
                // When no key was added or removed, RESULT_CANCELED is returned and reassignedKeys
                // is not sent.
                if (increasedKeys.size() == 0 && decreasedKeys.size() == 0) {
                    setResult(RESULT_CANCELED);
                } else {
                    AppHelper.arrayListToString(reassignedKeys);
                    Intent data = new Intent();
                    data.putExtra("KeyChoiceLockID", lockId);
                    // Each list is copied into a new ArrayList before being put in the result
                    // intent.
                    data.putExtra("KeyChoiceIncreased", new ArrayList(increasedKeys));
                    data.putExtra("KeyChoiceDecreased", new ArrayList(decreasedKeys));
                    data.putExtra("KeyChoiceReassigned", new ArrayList(reassignedKeys));
                    setResult(RESULT_OK, data);
                }
                finish();
            }
        });
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.menu_item_counts);
        // The count item shows only when chosenKeys is set; the style span covers the whole title.
        if (chosenKeys != null) {
            String title = MiscUtils.getFormattedString(R.string.lock_key_choice_counts_tmpl, chosenKeys.size());
            SpannableString styledTitle = new SpannableString(title);
            styledTitle.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance_Alfred_Tips_White), 0, title.length(), 0);
            menuItem.setTitle(styledTitle);
            menuItem.setVisible(true);
        } else {
            menuItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void revokeKey(KeyChoice keyChoice, String keyId, String userInputName) {
        {
            keyChoice.toString();
            TextUtils.isEmpty(userInputName);
        }
        FamilyKey familyKey = new FamilyKey(keyChoice, keyId);
        // Removes the key equal to one built from the same choice and ID; a key that was never
        // chosen leaves the list unchanged.
        chosenKeys.remove(familyKey);
        if (!TextUtils.isEmpty(userInputName)) {
            // Only removes an owner record equal to one built from the same choice, ID and name.
            reassignedKeys.remove(new FamilyKeyOwner(keyChoice, keyId, userInputName));
        }
        supportInvalidateOptionsMenu();
    }
}
