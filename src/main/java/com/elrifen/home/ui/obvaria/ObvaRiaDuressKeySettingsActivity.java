/*
 * Guides assigning a new duress key or editing an existing key's contact as numbered steps, each
 * shown as a fragment in one container. Step 1 shows DuressKeyAssignFragment and step 2 the
 * account-type page. Step 3 shows the mobile or mailbox contact page, and step 4 sends an add or
 * update to the server. Fragments read and write the shared fields through the ObvaRiaSettingsView
 * getters and setters, and call refresh or setAccountType to move forward. Back and the toolbar
 * home button unwind the fragment back stack one step at a time, and stepping back from step 1
 * finishes the activity. A new key starts at step 1; an existing key starts at step 2 with its
 * stored values.
 */
package com.elrifen.home.ui.obvaria;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.base.BaseFragment;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.CountryData;
import com.elrifen.home.model.DuressKey;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.ObvaRiaKey;
import com.elrifen.home.util.CountryUtils;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import app.obvaria.AddDuressKeyTask;
import app.obvaria.CreateDuressKeyTask;
import app.obvaria.DeviceOperation;
import app.obvaria.ui.DuressKeyAddCallback;
import app.obvaria.ui.DuressKeyAssignFragment;
import app.obvaria.ui.DuressKeyContactFragment;
import app.obvaria.ui.DuressKeyContractFragment;
import app.obvaria.ui.DuressKeyContractMailFragment;
import app.obvaria.ui.DuressKeyUpdateCallback;
import app.obvaria.ui.ObvaRiaSettingsView;

public class ObvaRiaDuressKeySettingsActivity extends BaseTaskActivity implements ObvaRiaSettingsView {

    public static final int defaultValue = 0;
    public TextView titleView;
    public FragmentManager fragmentManager;
    /**
     * The current step number, 1 to 4. refresh increments it, popToStep decrements it, and
     * reaching 0 finishes the activity.
     */
    public int step;
    public ObvaRia lock;
    /**
     * Read as a byte from the intent and widened with & 0xff whenever it is used to look up a lock
     * key.
     */
    public byte keyType;
    /**
     * This is -1 when the caller gave no "LockKeyIndex" extra, since it is not checked.
     */
    public int keyIndex;

    public DuressKeyAssignFragment typePage;
    public DuressKey.AccountType accountType;
    public DuressKeyContractFragment accountPage;
    public CountryData country;
    public DuressKeyContactFragment mobilePage;
    public DuressKeyContractMailFragment mailboxPage;
    /**
     * account, contactName and address hold the contact being entered. Step 4 compares them with
     * the stored key to decide whether anything changed.
     */
    public String account;
    public String contactName;
    public String address;

    @Override
    public int getKeyIndex() {
        return keyIndex;
    }

    @Override
    public void setTimeout(int timeout) {
        // Writes keyIndex, the same value getKeyIndex returns and step 4 sends with an add.
        keyIndex = timeout;
    }

    @Override
    public ObvaRia getLock() {
        return lock;
    }

    @Override
    public void setName(String name) {
        // setName and setAccountName both write account, and getPassword and getAlias both read it
        // back.
        account = name;
    }

    @Override
    public void setAlias(String alias) {
        contactName = alias;
    }

    @Override
    public void setPhoneNumber(String phone) {
        // setPhoneNumber writes address, and getEmail reads the same field; the contact person's
        // page stores and shows the address through them.
        address = phone;
    }

    @Override
    public String getPassword() {
        return account;
    }

    @Override
    public String getEmail() {
        return address;
    }

    @Override
    public String getAlias() {
        return account;
    }

    @Override
    public String getAccountName() {
        // Returns contactName, which setAlias writes.
        return contactName;
    }

    @Override
    public void setCountryData(CountryData data) {
        country = data;
    }

    @Override
    public CountryData getCountryData() {
        return country;
    }

    @Override
    public void setAccountName(String name) {
        account = name;
    }

    @Override
    public byte getKeyType() {
        return keyType;
    }

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        lock = DelegatingDeviceManager.getInstance().getLock(getIntent().getStringExtra("LockID"));
        if (lock == null) {
            throw new IllegalArgumentException("Missing input argument LockID!");
        }
        // A byte of -1 (0xFF) is treated as absent and rejected.
        keyType = getIntent().getByteExtra("LockKeyType", (byte) -1);
        if (keyType == -1) {
            throw new IllegalArgumentException("Missing input argument LockKeyType!");
        }
        keyIndex = getIntent().getIntExtra("LockKeyIndex", -1);
        setContentView(R.layout.activity_kds_lock_duress_key_settings);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_main));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        fragmentManager = getSupportFragmentManager();
        // For example, a byte of -128 is passed as 128, so the type is looked up as an unsigned
        // value from 0 to 255.
        DuressKey key = lock.getDuressKey(keyType & 0xff, keyIndex);
        final int initStep;
        if (key == null) {
            titleView.setText(MiscUtils.getFormattedString(R.string.duress_key_assign_title, ObvaRiaKey.printType(keyType)));
            accountType = DuressKey.AccountType.NONE;
            // For a new key, the country defaults to the device locale's region and all contact
            // fields start empty.
            country = CountryUtils.findCountryByRegion(ActivityTrackingApplication.instance.localInfo.locale.getCountry());
            account = null;
            contactName = null;
            address = null;
            initStep = 1;
        } else {
            titleView.setText(R.string.home_lock_setting_lock_duressalert_contact_title);
            accountType = key.getAccountType();
            country = CountryUtils.findCountryByCode(key.getCountryCode());
            account = key.getAccount();
            contactName = key.getName();
            address = key.getAddress();
            initStep = 2;
        }
        // step is set before the first page is shown, so back navigation counts down from the
        // starting step.
        step = initStep;
        goToStep(initStep);
    }

    /**
     * Shows the page for a step. Each fragment is created once and reused if the user comes back
     * to that step. Step 4 shows no page; it submits instead.
     */
    public void goToStep(int target) {
        switch (target) {
            case 1:
                if (typePage == null) {
                    typePage = new DuressKeyAssignFragment();
                }
                showPage(typePage);
                break;
            case 2:
                if (accountPage == null) {
                    accountPage = new DuressKeyContractFragment();
                }
                showPage(accountPage);
                break;
            case 3:
                // The step 3 page depends on the account type picked in step 2. NONE or any other
                // value logs an error and shows no page.
                switch (accountType) {
                    case MOBILE:
                        if (mobilePage == null) {
                            mobilePage = new DuressKeyContactFragment();
                        }
                        showPage(mobilePage);
                        break;
                    case MAILBOX:
                        if (mailboxPage == null) {
                            mailboxPage = new DuressKeyContractMailFragment();
                        }
                        showPage(mailboxPage);
                        break;
                    default:
                        error("Unknown contract type!!!");
                        break;
                }
                break;
            case 4:
                // The key is looked up again at submit time to choose between adding a new key and
                // editing the existing one.
                DuressKey key = lock.getDuressKey(keyType & 0xff, keyIndex);
                if (key == null) { // add
                    waitingDialog.showDialog();
                    DeviceOperation task = (DeviceOperation) lock.callServer();
                    // Only mobile contacts send the country code, as text (code 86 becomes "86").
                    // Mailbox contacts send an empty string.
                    String phone = accountType == DuressKey.AccountType.MOBILE ? String.valueOf(country.code) : ""; // country code
                    Object[] args = {(int) keyType, keyIndex, accountType, phone, account, contactName, address};
                    task.prepareTask(new CreateDuressKeyTask(task), args);
                    task.startTask(new DuressKeyAddCallback(this));
                } else { // edit
                    // The update is skipped when the type, account, name and address all match the
                    // stored key. For mobile the country code must also match; for mailbox the
                    // country is ignored.
                    if (key.getAccountType() == accountType &&
                            (key.getAccountType() == DuressKey.AccountType.MAILBOX ||
                                    (key.getAccountType() == DuressKey.AccountType.MOBILE && key.getCountryCode() == country.code))
                            && TextUtils.equals(key.getAccount(), account)
                            && TextUtils.equals(key.getName(), contactName)
                            && TextUtils.equals(key.getAddress(), address)) {
                        warn("Nothing is changed, skip!");
                        finish();
                    } else {
                        waitingDialog.showDialog();
                        DeviceOperation task = (DeviceOperation) lock.callServer();
                        String phone = accountType == DuressKey.AccountType.MOBILE ? String.valueOf(country.code) : ""; // country code
                        // An update identifies the key by its kid instead of by type and index.
                        Object[] args = {key.getKid(), accountType, phone, account, contactName, address};
                        task.prepareTask(new AddDuressKeyTask(task), args);
                        task.startTask(new DuressKeyUpdateCallback(this, key));
                    }
                }
                break;
        }
    }

    /**
     * Each page is committed with slide animations and added to the back stack under its class's
     * simple name, so each shown step adds one entry for popToStep to unwind. Any exception while
     * building or committing is swallowed, and the current page stays.
     */
    public void showPage(BaseFragment page) {
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_open_enter, R.anim.slide_open_exit, R.anim.slide_close_enter, R.anim.slide_close_exit);
            ft.replace(R.id.view_duress_key_contract_main, page, null);
            ft.addToBackStack(page.getClass().getSimpleName());
            ft.commit();
        } catch (Exception e) {
            // a failed page switch is ignored
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The home button and the back key both go back one step.
            popToStep(step - 1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        popToStep(step - 1);
    }

    @Override
    public void setAccountType(DuressKey.AccountType type) {
        // Storing the type and then calling refresh moves from step 2 to step 3, so the page shown
        // matches the chosen type.
        accountType = type;
        refresh();
    }

    @Override
    public void refresh() {
        // The pre-increment keeps step equal to the step being shown.
        goToStep(++step);
    }

    /**
     * While step is above target, step is decremented and the method recurses, and reaching step 0
     * finishes the activity. For example, pressing back at step 3 calls popToStep(2); step becomes
     * 2, and back-stack entries are popped down to the entry with id 1, which is kept because
     * flags is 0. If that pop fails, lower ids are tried, and the activity finishes once none is
     * left.
     */
    public void popToStep(int target) {
        if (step == target) {
            for (int page = target - 1; page >= 0; ) {
                trace("Pop out to step%d view (page%d)", step, page);
                boolean result = fragmentManager.popBackStackImmediate(page, 0);
                trace("popBackStackImmediate(page%d) %s", page, result ? "success" : "failed!");
                if (result) {
                    break;
                } else {
                    if (--page < 0) {
                        finish();
                    }
                }
            }
            trace("Now we are in step%d", step);
        } else {
            step--;
            if (step == 0) {
                finish();
            } else {
                popToStep(target);
            }
        }
    }

}
