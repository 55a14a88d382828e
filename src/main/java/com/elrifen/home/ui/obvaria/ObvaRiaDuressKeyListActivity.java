/*
 * Shows a lock's duress-alarm switch and its list of duress keys. Toggling the switch sends a
 * "hijack" value of 1 or 0 to the server, and the switch shows the new state only after the server
 * reports success. Each key row opens an action sheet with edit and remove. Edit opens
 * ObvaRiaDuressKeySettingsActivity for a result under request code 10024, and the returned key
 * type makes the adapter reload that group. Remove asks for confirmation in a snackbar and deletes
 * the key on the server only if its action is tapped.
 */
package com.elrifen.home.ui.obvaria;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.DuressKey;
import com.elrifen.home.model.ExtObvaRia;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.elrifen.home.widget.SwitchTallLabelView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.philips.home.R;

import app.obvaria.CloudCallback;
import app.obvaria.DeleteDuressKeyTask;
import app.obvaria.DeviceOperation;
import app.http.response.ApiError;
import app.obvaria.ui.DuressKeyDeleteCallback;
import app.obvaria.ui.DuressKeyListCallback;
import app.obvaria.ui.DuressKeyNotifyDialog;
import app.alfred.ui.BottomMenuDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class ObvaRiaDuressKeyListActivity extends BaseTaskActivity implements DuressKeyListAdapter.KeyTypeListener {

    public static final int defaultIndex = 0;
    /**
     * Resolved from the "LockID" extra in onMyCreate and then shared by the switch listener, the
     * adapter and both menu actions.
     */
    public ObvaRia lock;
    public SwitchTallLabelView duressSwitch;
    public DuressKeyListAdapter duressKeyAdapter;
    /**
     * Built once in onMyCreate. Its edit and remove listeners read the chosen DuressKey from the
     * clicked view's tag.
     */
    public BottomMenuDialog actionSheet;
    public BottomMenuDialog.MenuItem editItem;
    public BottomMenuDialog.MenuItem removeItem;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the settings screen started by editListener under code
        // 10024 is handled here. If the "LockKeyType" extra is missing, it reads as -1 and the
        // result falls through to super.
        if (requestCode == 10024 && resultCode == RESULT_OK && data != null) {
            byte type = data.getByteExtra("LockKeyType", (byte) -1);
            if (type != -1) {
                // Only the group for the returned key type is reloaded, and super is skipped for
                // this result.
                duressKeyAdapter.refreshGroup(type);
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_notify, menu);
        return true;
    }

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        // The lock must already be known to DelegatingDeviceManager. An unknown or missing ID ends
        // creation with an exception.
        lock = DelegatingDeviceManager.getInstance().getLock(getIntent().getStringExtra("LockID"));
        if (lock == null) {
            throw new IllegalArgumentException("Missing input argument LockID!");
        }
        setContentView(R.layout.activity_kds_lock_duress_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_main));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setText(R.string.home_lock_setting_lock_duressalert_title);
        duressSwitch = (SwitchTallLabelView) findViewById(R.id.switch_duress_alert);
        duressSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Calling setChecked in code also fires this listener. When the new state already
                // equals the stored flag, nothing is sent. That covers the revert below, the
                // success update and the initial setChecked, so none of them turns into a new
                // request.
                if (isChecked == lock.getExt().isDuressEnable()) return;
                // The visible switch goes back to the stored state until the server confirms. This
                // setChecked re-enters the listener, which stops at the check above.
                duressSwitch.setChecked(!isChecked); // restore first
                waitingDialog.showDialog();
                DeviceOperation task = (DeviceOperation) lock.callServer();
                // For example, switching on sends {hijack=1} and switching off sends {hijack=0}.
                Map params = Collections.singletonMap("hijack", isChecked ? 1 : 0);
                task.startWithMap(params);
                task.startTask(new CloudCallback() {
                    @Override
                    public void onCloudSuccess(ObvaRia obvaRia, Object data) {
                        JsonObject msg = (JsonObject) data;
                        ExtObvaRia ext = lock.getExt();
                        // The stored flag is flipped, and then the switch is moved to match it.
                        // That setChecked re-enters the listener, but the states now match, so no
                        // second request is sent.
                        ext.setDuressEnable(!lock.getExt().isDuressEnable());
                        duressSwitch.setChecked(lock.getExt().isDuressEnable());
                        waitingDialog.dismissDialog();
                    }

                    @Override
                    public void onCloudError(ObvaRia obvaRia, ApiError e) {
                        // On failure the switch keeps its old state, since it was reverted before
                        // the request, and the server's message is shown.
                        waitingDialog.dismissDialog();
                        SnackbarUtils.showSnackbar(getRootView(), e.message, Snackbar.LENGTH_SHORT);
                    }
                });
            }
        });
        // The initial state comes from the cached lock extension. The listener is already attached
        // but returns at once because the states match.
        duressSwitch.setChecked(lock.getExt().isDuressEnable());
        // The adapter receives this activity as its KeyTypeListener.
        duressKeyAdapter = new DuressKeyListAdapter(this, lock, this);
        RecyclerView listView = (RecyclerView) findViewById(R.id.view_duress_list);
        listView.setItemAnimator(new DefaultItemAnimator());
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(duressKeyAdapter);
        String menuTitle1 = MiscUtils.getStringRes(R.string.home_lock_setting_lock_duressalert_edit_contact);
        editItem = new BottomMenuDialog.MenuItem(menuTitle1, editListener);
        String menuTitle2 = MiscUtils.getStringRes(R.string.home_lock_setting_lock_duressalert_remove);
        removeItem = new BottomMenuDialog.MenuItem(menuTitle2, removeListener);
        ArrayList<BottomMenuDialog.MenuItem> menuItems = new ArrayList<>();
        menuItems.add(editItem);
        menuItems.add(removeItem);
        actionSheet = new BottomMenuDialog(this, menuItems);

        waitingDialog.showDialog();
        // The key list is requested only after all views and the action sheet exist.
        // DuressKeyListCallback is handed this activity.
        lock.refreshDuressKeys(new DuressKeyListCallback(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The menu_notify item opens DuressKeyNotifyDialog. Any other item goes to the base class.
        if (itemId == R.id.menu_info_notify) {
            DuressKeyNotifyDialog m = new DuressKeyNotifyDialog(this);
            m.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final View.OnClickListener editListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row's DuressKey travels as the view tag. Its type is put as a byte because the
            // settings screen reads it with getByteExtra and rejects -1.
            DuressKey key = (DuressKey) v.getTag();
            Intent intent = new Intent(ObvaRiaDuressKeyListActivity.this, ObvaRiaDuressKeySettingsActivity.class);
            intent.putExtra("LockID", lock.getDid());
            intent.putExtra("LockKeyType", (byte) key.getType());
            intent.putExtra("LockKeyIndex", key.getIndex());
            // The code 10024 is the one matched in onActivityResult.
            startActivityForResult(intent, 10024);
        }
    };

    public final View.OnClickListener removeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final DuressKey key = (DuressKey) v.getTag();
            // Nothing is deleted at this point. The key is removed only if the snackbar action,
            // labelled with R.string.ok, is tapped while the LENGTH_LONG snackbar is showing.
            final String format = MiscUtils.getFormattedString(R.string.duress_key_menu_remove_tips, key.printName());
            final String undoLabel = MiscUtils.getStringRes(R.string.ok);
            final View.OnClickListener undoListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    waitingDialog.showDialog();
                    DeviceOperation task = (DeviceOperation) lock.callServer();
                    // The delete request identifies the key by its kid. DuressKeyDeleteCallback
                    // gets the activity and the key so it can act on the result.
                    task.prepareTask(new DeleteDuressKeyTask(task), new String[]{key.getKid()});
                    task.startTask(new DuressKeyDeleteCallback(ObvaRiaDuressKeyListActivity.this, key));
                }
            };
            Snackbar snackbar = Snackbar.make(duressSwitch, format, Snackbar.LENGTH_LONG)
                    .setAction(undoLabel, undoListener);
            snackbar.setActionTextColor(Color.YELLOW);
            snackbar.show();
        }
    };
}
