/*
 * Shows a lock's keys of one type in a list and keeps that list in step with the lock and the
 * cloud. checkLockKeys starts a read of the lock by remote request, by a posted DeviceInfoEvent or
 * by a queued Bluetooth task. onEvDeviceGotDetails rebuilds the occupied-slot bitmask and
 * localKeys from the lock's key list. splitKeys, syncLockKeys and syncKeySchedules push the
 * differences to the cloud. Rename, delete, schedule and add actions that need fresh lock state
 * park themselves in pendingTask, trigger a sync and are posted again once it finishes. Failures
 * and disconnects wipe the cached lock state so the next action syncs again.
 */
package app.obvaria.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrifen.home.base.BaseTask;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.base.ValueRunnable;
import com.elrifen.home.business.housekeeper.LockKeyChecker;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.ObvaRiaKey;
import com.elrifen.home.ui.obvaria.ObvaRiaKeyChangeAliasActivity;
import com.elrifen.home.ui.obvaria.ObvaRiaKeyEditAliasActivity;
import com.elrifen.home.ui.obvaria.ObvaRiaKeyScheduleActivity;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.philips.home.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.http.response.ApiError;
import app.alfred.ui.BottomMenuDialog;
import app.event.DeviceDetailsEvent;
import app.event.DeviceInfoEvent;
import app.ui.view.AppHelper;
import app.obvaria.CheckLockCodesTask;
import app.obvaria.CloudCallback;
import app.obvaria.DeleteLockCodeTask;
import app.obvaria.DeleteLockScheduleTask;
import app.obvaria.DeviceOperation;
import app.obvaria.ObvaRiaOperation;
import app.obvaria.ModifyLockKeyTask;
import app.obvaria.UpdateLockKeysTask;

/**
 * Subclasses pick the key type, the lock type, valid slot range and naming through the abstract
 * hooks at the end; everything else here is shared.
 */
public abstract class LockKeysActivity extends LockConnectActivity implements
        ObvaRiaKeyAdapter.KeyActionListener {

    public SwipeRefreshLayout refreshLayout;
    /**
     * Keys of getKeyType() taken from the lock's extension data. The list is cleared and refilled
     * in place, so the adapter and the pending tasks always see the same list object.
     */
    public List<ObvaRiaKey> keys;
    public ObvaRiaKeyAdapter keyAdapter;

    public BottomMenuDialog actionSheet;
    public ArrayList<BottomMenuDialog.MenuItem> actionItems;
    public BottomMenuDialog.MenuItem renameItem, deleteItem, scheduleItem;
    /**
     * A deferred action waiting for a sync to finish; null when nothing is waiting. Each task sets
     * it back to null when it runs, so it is posted at most once per sync completion.
     */
    public BaseTask<Integer> pendingTask;

    /**
     * One bit per key slot, most significant bit first; null means the lock has not been read
     * since start, refresh or the last failure, which makes needsInitialSync return true.
     */
    public byte[] localKeyBytes;
    /**
     * Keys decoded from localKeyBytes, i.e. the keys the lock itself reports, compared with keys
     * by splitKeys.
     */
    public ArrayList<ObvaRiaKey> localKeys;
    /**
     * Scratch lists for the last diff; every writer clears them before filling, and
     * applyKeyChanges and the cloud update read whatever they currently hold.
     */
    public ArrayList<ObvaRiaKey> increasedKeys;
    public ArrayList<ObvaRiaKey> decreasedKeys;

    /**
     * Passed to addTask so the loading indicator is shown when a queued lock operation actually
     * starts.
     */
    public final Runnable showLoading = new Runnable() {
        @Override
        public final void run() {
            mMaskDialog.showDialog();
        }
    };

    public final View.OnClickListener renameClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            // The row position is carried in the view tag set by the adapter.
            int position = (int) v.getTag();
            ObvaRiaKey key = keys.get(position);
            // Keys without an alias go to the first-time alias screen; keys with one go to the
            // edit screen, whose result comes back under request code 10029 in onActivityResult.
            if (TextUtils.isEmpty(key.getAlias())) {
                ObvaRiaKeyChangeAliasActivity.start(LockKeysActivity.this, currentLock.getDid(), key);
            } else {
                Intent intent = new Intent(LockKeysActivity.this, ObvaRiaKeyEditAliasActivity.class);
                intent.putExtra("LockKey", key);
                startActivityForResult(intent, 10029);
            }
        }
    };

    public final View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            int position = (int) v.getTag();
            // Deleting needs the slot bitmask, so without a prior sync the delete is parked in
            // pendingTask with both the row position and the key's slot index, and the sync is
            // started instead.
            if (needsInitialSync()) {
                trace("# Never sync before, try to sync from lock first ...");
                deleteKeyTask.setParams(
                        new Integer[]{position, keys.get(position).getIndex()});
                pendingTask = deleteKeyTask;
                checkLockKeys();
            } else {
                confirmDelete(position);
            }
        }
    };

    public final View.OnClickListener scheduleClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            int position = (int) v.getTag();
            // Same deferral as delete: the schedule screen needs current schedules, which a sync
            // loads first.
            if (needsInitialSync()) {
                trace("# Never sync before, try to sync from lock first ...");
                scheduleKeyTask.setParams(
                        new Integer[]{position, keys.get(position).getIndex()});
                pendingTask = scheduleKeyTask;
                checkLockKeys();
            } else {
                scheduleCallback.value = position;
                // Over Wi-Fi the screen opens at once; otherwise scheduleCallback is queued as a
                // task for the lock through addNormalTask.
                if (currentLock.isWifiAccessable()) {
                    postTask(scheduleCallback);
                } else {
                    addNormalTask(currentLock, scheduleCallback);
                }
            }
        }
    };

    public final Runnable refreshAdapter = new Runnable() {
        @Override
        public final void run() {
            // Assigns the shared keys list to the adapter before a full rebind, since keys may
            // have been refilled in place.
            keyAdapter.keys = keys;
            keyAdapter.notifyDataSetChanged();
        }
    };

    public final ValueRunnable errorCallback = new ValueRunnable<String>() {
        @Override
        public final void process(String errorMessage) {
            popMessage(errorMessage);
            // Cleared after showing, so a stale message is not reused if the callback is posted
            // again without a new value.
            value = null;
        }
    };

    public final AddKeyTask addKeyTask = new AddKeyTask(this);

    /**
     * Runs after a sync; params are {row position, slot index captured at click time}.
     */
    public final BaseTask<Integer> deleteKeyTask = new BaseTask<Integer>() {
        @Override
        public final void taskRun(Integer[] params) {
            pendingTask = null;
            // The list may have shrunk during the sync, so an out-of-range position is dropped.
            if (params[0] >= keys.size())  return;
            // Only deletes if the row still holds the same slot; e.g. if row 2 held slot 5 at
            // click time but the refreshed list puts slot 7 there, nothing is deleted.
            if (params[1] == keys.get(params[0]).getIndex()) {
                confirmDelete(params[0]);
            }
        }
    };

    /**
     * Same checks as deleteKeyTask, then opens the schedule screen for the row.
     */
    public final BaseTask<Integer> scheduleKeyTask = new BaseTask<Integer>() {
        @Override
        public final void taskRun(Integer[] params) {
            pendingTask = null;
            if (params[0] >= keys.size())  return;
            if (params[1] == keys.get(params[0]).getIndex()) {
                scheduleCallback.value = params[0];
                if (currentLock.isWifiAccessable()) {
                    postTask(scheduleCallback);
                } else {
                    addNormalTask(currentLock, scheduleCallback);
                }
            }
        }
    };

    public final Runnable checkKeysRunnable = new Runnable() {
        @Override
        public final void run() {
            mMaskDialog.showDialog();
            trace("# Checking lock keys ...");
            // Reads the lock's codes for this lock type over Bluetooth; LockKeySyncCallback
            // receives the result.
            LockKeyChecker.getInstance(currentLock, getLockType())
                    .checkLockCodes(new LockKeySyncCallback(LockKeysActivity.this));
        }
    };

    /**
     * Checks schedules against the key set as it will look once the pending diff is applied, not
     * against the cloud copy alone.
     */
    public final Runnable syncSchedulesRunnable = new Runnable() {
        @Override
        public final void run() {
            trace("# Checking lock key schedules ...");
            // Copied so adding and removing diff entries leaves the lock's own key list unchanged.
            ArrayList<ObvaRiaKey> remoteKeys =
                    new ArrayList<>(currentLock.getExt().getKeys());
            splitKeys();
            remoteKeys.addAll(increasedKeys);
            // Removes every remote key equal to a decreased key, duplicates included, using the
            // iterator so removal during the scan is allowed.
            for (ObvaRiaKey keyDiff : decreasedKeys) {
                Iterator<ObvaRiaKey> keyIterator = remoteKeys.iterator();
                while (keyIterator.hasNext()) {
                    ObvaRiaKey remoteKey = keyIterator.next();
                    if (remoteKey.equals(keyDiff)) {
                        keyIterator.remove();
                    }
                }
            }
            LockKeyChecker.getInstance(currentLock, (byte) -1)
                    .checkSchedules(remoteKeys, new LocalKeySchedulesCallback(LockKeysActivity.this));
        }
    };

    public final ValueRunnable<Integer> createKeyCallback = new ValueRunnable<Integer>() {
        @Override
        public final void process(Integer nextKeyIndex) {
            // Request code 10003 routes the created key back to onActivityResult.
            startActivityForResult(
                    createKeyIntent(nextKeyIndex), 10003);
        }
    };

    public final ValueRunnable<Integer> scheduleCallback =
            new ValueRunnable<Integer>() {
                @Override
                public final void process(Integer input) {
                    // input is a row position into keys; it is not range-checked here, so callers
                    // pass positions already checked against keys.size().
                    ObvaRiaKey lockKey = keys.get(input);
                    Intent intent = new Intent(LockKeysActivity.this, ObvaRiaKeyScheduleActivity.class);
                    intent.putExtra("LockID", currentLock.getDid());
                    intent.putExtra("LockKey", lockKey);
                    intent.putExtra("Schedules", currentLock.pickLockKeySchedules());
                    startActivityForResult(intent, 10012);
                }
            };

    /**
     * The adapter rebind is posted while the loading indicator is dismissed directly.
     */
    public final void refreshKeys() {
        postTask(refreshAdapter);
        mMaskDialog.dismissDialog();
    }

    /**
     * Shared error path for cloud and sync callbacks: redraws the list, shows the message, and
     * drops the cached bitmask, lock keys and schedules so the next action forces a full resync.
     */
    public static void reportError(LockKeysActivity activity, String errorMessage) {
        BaseTaskActivity.postTask(activity.refreshAdapter);
        activity.mMaskDialog.dismissDialog();
        activity.errorCallback.value = errorMessage;
        BaseTaskActivity.postTask(activity.errorCallback);
        activity.localKeyBytes = null;
        activity.localKeys.clear();
        activity.currentLock.setLocalKeySchedules(null);
    }

    /**
     * Three routes by connectivity: a remote request when Wi-Fi is reachable now, a device-info
     * event when the lock has a Wi-Fi module but is not reachable, and otherwise a queued
     * Bluetooth read.
     */
    public final void checkLockKeys() {
        if (currentLock.isWifiAccessable()) {
            trace("# Check lock keys via wifi ...");
            trace("# Lock keys checking start ...");
            mMaskDialog.showDialog();
            ObvaRiaOperation operation = (ObvaRiaOperation) currentLock.callRemoteRequest();
            // The lock type byte is widened to an int parameter for CheckLockCodesTask.
            operation.startTask(new CheckLockCodesTask(operation), new Integer[]{(int) getLockType()});
            operation.start(new LockKeysCheckCallback(this));
        } else if (currentLock.isSupportWifiModule()) {
            trace("# Check Wi-Fi lock keys ...");
            EventBus.getDefault().post(new DeviceInfoEvent(currentLock.getDeviceID(), currentLock.getType()));
        } else {
            trace("# Check lock keys via bluetooth ...");
            trace("# Lock keys checking start ...");
            addNormalTask(currentLock, checkKeysRunnable);
        }
    }

    /**
     * Local schedules are indexed by schedule ID: a non-null entry i is copied onto the equal
     * cloud key, converted with the lock's time zone, and a null entry i clears the schedule from
     * any key whose schedule ID is i.
     */
    public final void applyLocalSchedules() {
        ObvaRiaKey[] localSchedules = currentLock.getLocalKeySchedules();
        // Null means schedules were never read from the lock, so there is nothing to apply.
        if (localSchedules == null)  return;
        for (int i = 0; i < localSchedules.length; i++) {
            for (ObvaRiaKey remoteKey : currentLock.getExt().getKeys()) {
                if (localSchedules[i] != null) {
                    if (remoteKey.equals(localSchedules[i])) {
                        remoteKey.setSchedule(localSchedules[i].getSchedule(currentLock.getExt().getTimeZone()));
                    }
                } else {
                    if (remoteKey.getScheduleID() == i) {
                        remoteKey.clearSchedule();
                    }
                }
            }
        }
        keys.clear();
        // Masking with 0xFF turns the key type byte into its unsigned value, so a byte such as
        // (byte) 0x90 is passed as 144 rather than -112.
        keys.addAll(currentLock.getExt().pickKeys(getKeyType() & 0xFF));
    }

    /**
     * Applies increasedKeys and decreasedKeys to the lock's key list and to localKeyBytes, then
     * rebuilds keys, so the screen reflects a change before the cloud confirms it.
     */
    public final void applyKeyChanges() {
        for (ObvaRiaKey lockCode : increasedKeys) {
            currentLock.getExt().getKeys().add(lockCode);

            int index = lockCode.getIndex();
            // The cloud list is still updated when the bitmask is absent; only the bit update is
            // skipped.
            if (localKeyBytes == null)  continue;
            int base = 0;
            // Finds the byte and bit for the slot: slot 10 gives byte 1, bit 2, so 1 << 5 (0x20)
            // is set. A slot beyond the bitmask length sets nothing.
            for (int i = 0; i < localKeyBytes.length; i++) {
                for (int j = 0; j < 8; j++) {
                    if (base + j == index) {
                        localKeyBytes[i] |= (1 << (7 - j));
                        break;
                    }
                }
                base += 8;
            }
        }

        // Removes the deleted key from the lock's list, then clears its bit with the same byte and
        // bit mapping used for additions.
        for (ObvaRiaKey keyDiff : decreasedKeys) {
            Iterator<ObvaRiaKey> lockCodeIterator = currentLock.getExt().getKeys().iterator();
            while (lockCodeIterator.hasNext()) {
                ObvaRiaKey lockCode = lockCodeIterator.next();
                if (lockCode.equals(keyDiff)) {
                    lockCodeIterator.remove();
                }
            }

            int index = keyDiff.getIndex();
            if (localKeyBytes == null)  continue;
            int base = 0;
            for (int i = 0; i < localKeyBytes.length; i++) {
                for (int j = 0; j < 8; j++) {
                    if (base + j == index) {
                        localKeyBytes[i] &= ~(1 << (7 - j));
                        break;
                    }
                }
                base += 8;
            }
        }

        // Sorted before rebuilding keys so the list keeps slot order after additions.
        currentLock.getExt().sortKeys();
        keys.clear();
        keys.addAll(currentLock.getExt().pickKeys(getKeyType() & 0xFF));
    }

    /**
     * True when the slot bitmask is missing, or when a lock reachable only over Bluetooth (no
     * Wi-Fi access, no Wi-Fi module) has no schedules read yet.
     */
    public final boolean needsInitialSync() {
        return localKeyBytes == null ||
                (!currentLock.isWifiAccessable() &&
                        !currentLock.isSupportWifiModule() &&
                        currentLock.getLocalKeySchedules() == null);
    }

    public final void clearNewFlags() {
        // Clears the new marker set on freshly created keys so it does not persist after leaving
        // the screen.
        for (ObvaRiaKey remoteKey : currentLock.getExt().getKeys())  remoteKey.setNew(false);
    }

    /**
     * Requires localKeyBytes to be non-null; every caller reaches it only after needsInitialSync
     * is false or a sync has run.
     */
    public final void addKey() {
        // First free slot in the key bitmask, most significant bit first
        int nextIndex = 0;
        search:
        for (byte keyByte : localKeyBytes) {
            // Example: bytes {0xFF, 0xE0, ...} give 8 for the full first byte, then 0xE0
            // (11100000) has its first clear bit at 3, so nextIndex is 11. A full bitmask yields 8
            // times its length, which isValidIndex is left to reject.
            for (int bit = 0; bit < 8; bit++) {
                if (((0x80 >> bit) & keyByte) == 0) {
                    nextIndex += bit;
                    break search;
                }
            }
            nextIndex += 8;
        }
        // The subclass decides the allowed slot range; an out-of-range or full lock silently does
        // nothing.
        if (!isValidIndex(nextIndex)) {
            return;
        }
        createKeyCallback.value = nextIndex;
        // Opens the create screen directly only when the subclass allows Wi-Fi sync and the lock
        // is reachable; otherwise it waits in the lock task queue.
        if (isWifiSyncEnabled() && currentLock.isWifiAccessable()) {
            postTask(createKeyCallback);
        } else {
            addNormalTask(currentLock, createKeyCallback);
        }
    }

    public final void fetchDuressKeys() {
        mMaskDialog.showDialog();
        trace("# We will fetch duress keys ...");
        // Called from onMyCreate and after a failed create over Wi-Fi; ObvaRiaSyncCallback
        // receives the result.
        currentLock.refreshDuressKeys(new ObvaRiaSyncCallback(this));
    }

    public final void syncKeySchedules() {
        trace("# Sync lock key schedules ...");
        // When the lock's schedules match the cloud's, the sync finishes here without a cloud
        // call.
        if (currentLock.compareKeySchedules()) {
            trace("# Local key schedules were not changed!");

            trace("# Lock keys checking done!");
            if (pendingTask != null) {
                // The short delay lets the refreshed list be posted before the parked action looks
                // up its row.
                postTask(250L, pendingTask);
            }
            refreshKeys();
            SnackbarUtils.showLong(getRootView(), R.string.lock_keys_sync_fin);
        } else {
            trace("# Updating key schedules to cloud ...");
            DeviceOperation operation = (DeviceOperation) currentLock.callServer();
            List<ObvaRiaKey> localKeySchedules = currentLock.getLocalKeySchedulesList();
            // The list is wrapped in a List array because execute takes an array of parameters.
            operation.prepareTask(new UpdateLockKeysTask(operation), new List[]{localKeySchedules});
            operation.startTask(new CloudCallback<JsonObject>() {
                        @Override
                        public final void onCloudError(ObvaRia local, ApiError apiError) {
                            reportError(LockKeysActivity.this, apiError.message);
                        }

                        @Override
                        public final void onCloudSuccess(ObvaRia local, JsonObject data) {
                            // Local schedules are copied onto the cloud keys only after the cloud
                            // accepts them.
                            applyLocalSchedules();
                            trace("# Lock keys checking done!");
                            if (pendingTask != null) {
                                postTask(250L, pendingTask);
                            }
                            refreshKeys();
                            SnackbarUtils.showLong(getRootView(), R.string.lock_keys_sync_fin);
                        }
                    });
        }
    }

    /**
     * Second step of a sync: an empty diff moves straight to schedules; otherwise the key changes
     * go to the cloud first and LockKeySyncCallback takes the result.
     */
    public static void syncLockKeys(LockKeysActivity activity) {
        activity.trace("# Sync lock keys ...");
        activity.splitKeys();
        if (activity.increasedKeys.size() == 0 && activity.decreasedKeys.size() == 0) {
            activity.trace("# Local keys were not changed!");
            activity.syncKeySchedules();
        } else {
            activity.trace("# Updating keys to cloud ...");
            DeviceOperation operation = (DeviceOperation) activity.currentLock.callServer();
            operation.startWithLists(activity.increasedKeys, activity.decreasedKeys);
            operation.startTask(new LockKeySyncCallback(activity));
        }
    }

    /**
     * Diffs the displayed keys against what the lock reported, using ObvaRiaKey.equals. Example:
     * keys {1, 2, 3} and localKeys {2, 3, 4} give increased {4} and decreased {1}.
     */
    public final void splitKeys() {
        trace("# Split lock keys ...");
        debug("# old keys: %s", MiscUtils.listToString(keys));
        debug("# new keys: %s", MiscUtils.listToString(localKeys));

        increasedKeys.clear();
        // removeAll runs on a copy so localKeys itself stays intact.
        ArrayList<ObvaRiaKey> addedKeys = new ArrayList<>(localKeys);
        addedKeys.removeAll(keys);
        increasedKeys.addAll(addedKeys);
        trace("# increased keys: %s", MiscUtils.listToString(increasedKeys));

        decreasedKeys.clear();
        decreasedKeys.addAll(MiscUtils.subtractList(keys, localKeys));
        trace("# decreased keys: %s", MiscUtils.listToString(decreasedKeys));
    }

    /**
     * Asks for confirmation in a snackbar; only the OK action deletes.
     */
    public final void confirmDelete(final int position) {
        final ObvaRiaKey lockKey = keys.get(position);
        final String keyName = getKeyName(lockKey.getIndex());
        String message = MiscUtils.getFormattedString(R.string.home_lock_setting_pin_keys_delete_password, keyName);
        Snackbar.make(getRootView(), message, Snackbar.LENGTH_LONG)
                .setAction(MiscUtils.getStringRes(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The key named in the confirmation is used, so a refresh of the list
                        // before OK is pressed does not change which key is deleted.
                        final ObvaRiaKey deleteKey = lockKey;
                        // A schedule ID of zero or more means a schedule is attached; that
                        // schedule is removed first with a lock request, and
                        // DeleteScheduleCallback is given the slot index and row.
                        if (deleteKey.getScheduleID() >= 0) {
                            trace("# %s has a shcedule, try to delete first ...", deleteKey.printName());
                            final int deletedIndex = deleteKey.getIndex();
                            trace("# Try to delete %s schedule \"%s\"...",
                                    getKeyName(deleteKey.getIndex()),
                                    deleteKey.showSchedule(
                                            currentLock.getExt().getTimeZone()));
                            ObvaRia lock = currentLock;
                            ObvaRiaOperation operation = (ObvaRiaOperation) lock.callRequest();
                            operation.startTask(new DeleteLockScheduleTask(operation),
                                    new Integer[]{deleteKey.getScheduleType(),
                                            deleteKey.getScheduleID()});
                            addLongTask(lock, showLoading, operation,
                                    new DeleteScheduleCallback(LockKeysActivity.this, deletedIndex, position));
                        } else {
                            // Keys without a schedule go straight to the code deletion.
                            deleteKey(LockKeysActivity.this, position, deleteKey.getIndex());
                        }
                    }
                })
                .setActionTextColor(Color.YELLOW).show();
    }

    @Override
    public final void onBackPressed() {
        clearNewFlags();
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the create screen started by createKeyCallback.
        if (requestCode == 10003) {
            if (resultCode == Activity.RESULT_OK) {
                // An OK result without data counts as a failed create; over Wi-Fi the duress keys
                // are fetched again.
                if (data == null) {
                    warn("REQUEST_CODE_CREATE_LOCK_CODE with create failed result!!");
                    if (currentLock.isWifiAccessable()) {
                        fetchDuressKeys();
                    }
                } else {
                    trace("REQUEST_CODE_CREATE_LOCK_CODE with create success result!");
                    ObvaRiaKey createdKey = (ObvaRiaKey) data.getSerializableExtra("LockKey");
                    // A success result must carry the key; a missing one is treated as a
                    // programming error and throws.
                    if (createdKey == null)
                        throw new IllegalArgumentException("REQUEST_CODE_CREATE_LOCK_CODE missing parameter LockKey!");
                    createdKey.setNew(true);
                    trace("# Sync created key ...");
                    // The created key is applied as a one-entry diff so list and bitmask update at
                    // once, then the user is sent to name it.
                    increasedKeys.clear();
                    increasedKeys.add(createdKey);
                    trace("# increased keys: %s", MiscUtils.listToString(increasedKeys));
                    decreasedKeys.clear();
                    applyKeyChanges();
                    postTask(refreshAdapter);
                    ObvaRiaKeyChangeAliasActivity.start(LockKeysActivity.this,
                            currentLock.getDid(), createdKey);
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 10012) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    super.onActivityResult(requestCode, resultCode, null);
                } else {
                    ObvaRiaKey changedKey = (ObvaRiaKey) data.getSerializableExtra("LockKey");
                    if (changedKey == null)
                        throw new IllegalArgumentException("REQUEST_CODE_EDIT_KEY_SCHEDULE missing parameter LockKey!");

                    trace("# Sync edited lock key schedule ...");
                    // Over Wi-Fi the lock is asked for its details again instead of changing local
                    // state.
                    if (currentLock.isWifiAccessable()) {
                        mMaskDialog.showDialog();
                        EventBus.getDefault().post(new DeviceInfoEvent(currentLock.getDeviceID(), currentLock.getType()));
                    } else {
                        // Without Wi-Fi the edited schedule is stored locally and applied to the
                        // list at once.
                        currentLock.setLocalKeySchedule(changedKey);
                        applyLocalSchedules();
                        refreshKeys();
                    }
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 10029) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    ObvaRiaKey lockKey = (ObvaRiaKey) data.getSerializableExtra("LockKey");
                    if (lockKey == null)
                        throw new IllegalArgumentException("REQUEST_CODE_CHANGE_KEY_ALIAS missing parameter LockKey!");

                    final String alias = data.getStringExtra("Alias");
                    trace("Change alias of %s to \"%s\" ...", lockKey.toString(), alias);

                    mMaskDialog.showDialog();
                    DeviceOperation operation = (DeviceOperation) currentLock.callServer();
                    // The cloud change is identified by key type and slot index together with the
                    // new alias; KeyAliasCloudCallback gets the key and alias for the result.
                    operation.prepareTask(new ModifyLockKeyTask(operation), new Object[]{
                            lockKey.getType(),
                            lockKey.getIndex(),
                            alias});
                    operation.startTask(new KeyAliasCloudCallback(this, lockKey, alias));
                } else {
                    super.onActivityResult(requestCode, resultCode, null);
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Static so callbacks can start the deletion with an activity reference; DeleteKeyCallback
     * gets the slot index and row to finish the job.
     */
    public static void deleteKey(LockKeysActivity activity, int position, int keyIndex) {
        activity.trace("# Try to delete %s ...", activity.getKeyName(keyIndex));

        ObvaRia lock = activity.currentLock;
        ObvaRiaOperation operation = (ObvaRiaOperation) lock.callRequest();
        operation.startTask(new DeleteLockCodeTask(operation),
                new Integer[]{(int) activity.getLockType(), keyIndex});
        activity.addLongTask(lock, activity.showLoading, operation,
                new DeleteKeyCallback(activity, keyIndex, position));
    }

    /**
     * Reports a single deleted key to the cloud as a one-entry decreased list with an empty
     * increased list.
     */
    public static void syncDeletedKey(LockKeysActivity activity, ObvaRiaKey deletedKey) {
        activity.trace("# Sync deleted key ...");
        activity.increasedKeys.clear();
        activity.decreasedKeys.clear();
        activity.decreasedKeys.add(deletedKey);
        activity.trace("# decreased keys: %s", MiscUtils.listToString(activity.decreasedKeys));

        activity.trace("# Updating keys change to cloud ...");
        DeviceOperation operation = (DeviceOperation) activity.currentLock.callServer();
        operation.startWithLists(activity.increasedKeys, activity.decreasedKeys);
        operation.startTask(new ObvaRiaSyncCallback(activity));
    }

    /**
     * Like reportError, drops cached lock state so the next action must resync.
     */
    @Override
    public final void onLockConnectError(ObvaRia lock, AlfredError error) {
        mMaskDialog.dismissDialog();
        localKeyBytes = null;
        localKeys.clear();
        currentLock.setLocalKeySchedules(null);
    }

    @Override
    public final void onLockDisconnected(ObvaRia lock) {
        mMaskDialog.dismissDialog();
        localKeyBytes = null;
        localKeys.clear();
        currentLock.setLocalKeySchedules(null);
    }

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kds_lock_keys);

        Toolbar toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        // Sets up the toolbar as the action bar before the title and list are configured.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getToolbarTitle());

        refreshLayout = findViewById(R.id.view_lock_keys_refresh);
        refreshLayout.setColorSchemeColors(MiscUtils.resolveColor(R.color.afColorPrimary),
                MiscUtils.resolveColor(R.color.afColorAccent));
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // The spinner is hidden at once; progress is shown by the loading indicator
                // instead.
                refreshLayout.setRefreshing(false);
                // An offline lock cannot be read, so pulling down does nothing.
                if (!currentLock.isOnline())  return;
                // Clearing the bitmask and schedules makes needsInitialSync true until this new
                // read finishes.
                localKeyBytes = null;
                currentLock.setLocalKeySchedules(null);
                checkLockKeys();
            }
        });
        RecyclerView keyListView = findViewById(R.id.view_lock_keys_list);
        keyListView.setLayoutManager(new LinearLayoutManager(this));
        keyListView.setItemAnimator(new DefaultItemAnimator());

        // State must exist before the adapter is built and before any event or callback can
        // arrive.
        this.keys = currentLock.getExt().pickKeys(getKeyType() & 0xFF);
        localKeyBytes = null;
        localKeys = new ArrayList<>();
        increasedKeys = new ArrayList<>();
        decreasedKeys = new ArrayList<>();
        keyListView.setAdapter(this.keyAdapter =
                new ObvaRiaKeyAdapter(this, currentLock, getKeyType(), canAddKey(), this));

        actionItems = new ArrayList<>();
        actionSheet = new BottomMenuDialog(this, actionItems);
        renameItem = new BottomMenuDialog.MenuItem(
                MiscUtils.getStringRes(R.string.home_lock_setting_key_rename_title), renameClickListener);
        deleteItem = new BottomMenuDialog.MenuItem(
                MiscUtils.getStringRes(R.string.common_delete), deleteClickListener);
        scheduleItem = new BottomMenuDialog.MenuItem(
                MiscUtils.getStringRes(R.string.home_lock_setting_pin_keys_list_sheet_time_plan), scheduleClickListener);

        // Registration is paired with unregister in onMyDestroy; events are delivered on the main
        // thread.
        EventBus.getDefault().register(this);
        fetchDuressKeys();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvDeviceGotDetails(DeviceDetailsEvent event) {
        trace("EvDeviceGotDetails(\"%s\")", event.deviceId);
        // Events for other devices are ignored.
        if (!TextUtils.equals(event.deviceId, currentLock.getDeviceID())) {
            warn("Incoming message not for current device");
            return;
        }

        // The lock is looked up again so later steps use the freshly stored details.
        ObvaRia lock = (ObvaRia) mLockRepository.findDevice(currentLock.getType(), event.deviceId);
        if (lock == null) {
            error("Missing local data!(\"%s\")", event.deviceId);
            return;
        }
        currentLock = lock;
        keys.clear();
        keys.addAll(currentLock.getExt().pickKeys(getKeyType() & 0xFF));

        // One bit per key slot, most significant bit first; slot 0xFC is kept in the lowest bit of the last byte
        byte keyType = getKeyType();
        // 13 bytes hold 104 slot bits, all starting clear.
        byte[] keyBytes = new byte[13];
        Arrays.fill(keyBytes, (byte) 0);
        for (ObvaRiaKey key : keys) {
            if (key.getType() != keyType)  continue;
            byte slot = (byte) key.getIndex();
            // Slot bytes -3, -2 and -1 set no bit; -4 uses the spare bit below.
            if (slot == -4) {
                keyBytes[12] |= 1;
            } else if (slot != -3 && slot != -2 && slot != -1) {
                int index = key.getIndex();
                // Slot 10 sets byte 1 with 0x80 >> 2, i.e. 0x20, matching the mapping in
                // applyKeyChanges and addKey.
                keyBytes[index / 8] |= (byte) (0x80 >> index % 8);
            }
        }
        localKeyBytes = keyBytes;
        trace("# localKeyBytes: %s", MiscUtils.toBinaryString(localKeyBytes));

        localKeys.clear();
        localKeys.addAll(AppHelper.keysFromBitmask(getKeyType(), localKeyBytes));
        trace("# local key list: %s", MiscUtils.listToString(localKeys));

        if (pendingTask != null) {
            // A longer delay than after a cloud sync, so the refreshed list is in place before the
            // parked action checks its row.
            postTask(500L, pendingTask);
        }

        refreshKeys();
    }

    @Override
    public final void onMyResume() {
        // Redraws rows when returning from child screens that may have changed keys.
        keyAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onMyDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_addition, menu);
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The add item needs loaded keys and a subclass that allows adding.
        menu.findItem(R.id.menu_item_add).setVisible(keyAdapter.keys != null && canAddKey());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_item_add) {
            // Adding needs the bitmask to find a free slot, so without a sync the add is parked in
            // pendingTask.
            if (needsInitialSync()) {
                trace("# Never sync before, try to sync from lock first ...");
                pendingTask = addKeyTask;
                checkLockKeys();
            } else {
                addKey();
            }
            return true;
        } else if (itemId == android.R.id.home) {
            // Up navigation clears new flags as back does, then falls through to the default
            // handling.
            clearNewFlags();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Subclass hooks: Wi-Fi sync support, whether keys can be added, the valid slot range, lock
     * and key type bytes, the create screen intent, slot naming and the title.
     */
    public abstract boolean isWifiSyncEnabled();
    public abstract boolean canAddKey();
    public abstract boolean isValidIndex(int index);
    public abstract byte getLockType();
    public abstract Intent createKeyIntent(int index);
    public abstract byte getKeyType();
    public abstract String getKeyName(int index);
    public abstract String getToolbarTitle();
}
