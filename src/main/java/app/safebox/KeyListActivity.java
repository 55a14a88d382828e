/*
 * Shows the safe box's keys of one lock type and lets the user rename a key. Subclasses choose the
 * lock type through getLockType and the title through getToolbarTitle. onMyCreate builds the
 * toolbar, a pull-to-refresh layout, the list backed by KeyListAdapter, and a one-item bottom
 * menu. The adapter records the tapped position in dialogItem.tag and shows operationDialog. The
 * rename result returns with request code 10029, is sent as a ModifyLockKeyTask through the
 * device's DeviceOperation, and KeyAliasCallback then updates keys.
 */
package app.safebox;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.alfred.ui.BottomMenuDialog;
import app.prisavio.ClickDispatcher;
import app.obvaria.DeviceOperation;
import app.obvaria.ModifyLockKeyTask;

import com.elrifen.home.model.ObvaRiaKey;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("NullableProblems")
public abstract class KeyListActivity extends SafeboxStatePoller implements KeyListAdapter.KeyItemListener {

    public abstract String getToolbarTitle();

    public abstract byte getLockType();

    public SwipeRefreshLayout refreshLayout;

    public KeyListAdapter keyAdapter;

    public BottomMenuDialog operationDialog;

    /**
     * KeyListAdapter sets its tag to the position of the row whose menu icon was tapped, just
     * before showing operationDialog.
     */
    public BottomMenuDialog.MenuItem2 dialogItem;

    /**
     * The same list object is held by KeyListAdapter, so KeyAliasCallback refills it in place with
     * clear and addAll instead of replacing it.
     */
    public List<ObvaRiaKey> keys;

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_safebox_keys);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getToolbarTitle());

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.view_lock_keys_refresh);
        refreshLayout.setColorSchemeColors(MiscUtils.resolveColor(R.color.afColorPrimary), MiscUtils.resolveColor(R.color.afColorAccent));
        refreshLayout.setSize(0);
        // Pulling to refresh only stops the spinner; the keys are not reloaded.
        refreshLayout.setOnRefreshListener(() -> refreshLayout.setRefreshing(false));

        RecyclerView keyList = findViewById(R.id.view_lock_keys_list);
        keyList.setLayoutManager(new LinearLayoutManager(this));
        keyList.setItemAnimator(new DefaultItemAnimator());

        // The & 0xff turns the signed byte into the range 0 to 255. For example, (byte) 0x80
        // becomes 128 instead of -128.
        keys = device.pickUpKeys(getLockType() & 0xfF);
        keyAdapter = new KeyListAdapter(this, getLockType(), keys, this);
        keyList.setAdapter(keyAdapter);

        String title = MiscUtils.getStringRes(R.string.home_lock_setting_key_rename_title);
        dialogItem = new BottomMenuDialog.MenuItem2(title, new ClickDispatcher(this, 16));

        List<BottomMenuDialog.MenuItem2> items = new ArrayList<>();
        items.add(dialogItem);
        operationDialog = new BottomMenuDialog(this, items);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10029: result of changing a key's alias
        if (requestCode == 10029 && resultCode == RESULT_OK && data != null) {
            // A successful result must carry the key as a Serializable "LockKey" extra; if it is
            // missing, the method throws instead of ignoring the result.
            ObvaRiaKey key = (ObvaRiaKey) data.getSerializableExtra("LockKey");
            if (key == null)
                throw new IllegalArgumentException("REQUEST_CODE_CHANGE_KEY_ALIAS missing parameter LockKey!");

            // The alias is read as is and may be null if the "Alias" extra is absent.
            String alias = data.getStringExtra("Alias");
            trace("Change alias of %s to \"%s\" ...", key.toString(), alias);

            waitingDialog.showDialog();
            // The progress dialog shown just above is dismissed by KeyAliasCallback on both
            // success and error. callServer's result is cast to DeviceOperation, and the key's
            // type, index and new alias are set as task arguments before startTask.
            DeviceOperation worker = (DeviceOperation) device.callServer();
            int type = key.getType(), index = key.getIndex();
            worker.setTask(new ModifyLockKeyTask(worker), type, index, alias);
            worker.startTask(new KeyAliasCallback(this, key, alias));
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }
}
