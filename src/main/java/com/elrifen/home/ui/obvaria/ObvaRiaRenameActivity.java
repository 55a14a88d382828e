/*
 * Renames a lock through the cloud. init resolves the lock from the "LockID" extra and throws if
 * the extra is missing or the ID is unknown; the base edit-name screen then uses getCurrentName
 * and getHintText to fill the field. On confirm, an unchanged name just closes the screen. Camera
 * locks rename through their camera remote server, and all other locks send a {"name": newName}
 * update through the lock's server channel, each path with its own callback.
 */
package com.elrifen.home.ui.obvaria;

import android.text.TextUtils;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.BaseEditNameActivity;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import java.util.Collections;
import java.util.Map;

import app.obvaria.DeviceOperation;
import app.obvaria.ui.LockRenameCloudCallback;
import app.obvaria.ui.RenameLockCloudCallback;

/**
 * 类描述:  锁改名界面
 */
public class ObvaRiaRenameActivity extends BaseEditNameActivity {

    public ObvaRia lock;

    @Override
    public final String getHintText() {
        return MiscUtils.getStringRes(R.string.add_lock_Pair_bind_lock_name);
    }

    @Override
    public final String getCurrentName() {
        return lock.getAlias();
    }

    @Override
    public final void init() {
        // 初始化信息
        String lockID = getIntent().getStringExtra("LockID");
        if (TextUtils.isEmpty(lockID)) {
            throw new IllegalArgumentException("Missing input argument LockID!");
        }
        // A null result from DelegatingDeviceManager means no such device, and the exception
        // message names the ID.
        lock = DelegatingDeviceManager.getInstance().getLock(lockID);
        if (lock == null) {
            throw new IllegalArgumentException("No such device \"" + lockID + "\"!");
        }
    }

    @Override
    public final void onClickConfirm() {
        // The comparison is exact and also treats two nulls as equal, so a change in letter case
        // alone still triggers a rename.
        if (TextUtils.equals(getCurrentName(), getInputName())) {
            finish();
        }
        else {
            if (lock.getType() == DeviceType.CAMERA_LOCK) {
                // autoUnlockHelper is shown before either request is sent; nothing in this class
                // dismisses it.
                waitingDialog.showDialog();
                lock.getCameraRemoteServer().rename(getInputName(), new LockRenameCloudCallback(this));
            } else {
                waitingDialog.showDialog();
                DeviceOperation lockOperation = (DeviceOperation) lock.callServer();
                // singletonMap gives an immutable one-entry parameter map for the update.
                Map<String, String> params = Collections.singletonMap("name", getInputName());
                lockOperation.startWithMap(params);
                lockOperation.startTask(new RenameLockCloudCallback(this));
            }
        }
    }

}//class end
