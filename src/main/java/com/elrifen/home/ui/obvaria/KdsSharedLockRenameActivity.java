/*
 * Lets the user rename a lock that was shared with another user. init reads the device type,
 * device ID, share UID and current share alias from the launching Intent, resolves the lock, and
 * throws if any of them is absent. onClickConfirm compares the edited text with the current alias.
 * When it differs, it shows loading and sends the new alias for that share UID through the lock's
 * cloud operation; on success it sets the alias locally and passes the device API update to
 * RenameCallback. Every path ends in exitWithoutSaving, which dismisses loading and finishes.
 */
package com.elrifen.home.ui.obvaria;

import android.text.TextUtils;
import android.view.MenuItem;

import app.ui.view.AppHelper;
import app.obvaria.CloudCallback;
import app.obvaria.DeviceOperation;
import app.obvaria.DeviceTaskContract;
import app.http.response.ApiError;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.DeviceShareInfo;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.BaseEditNameActivity;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public class KdsSharedLockRenameActivity extends BaseEditNameActivity {
	
	public static final int DEFAULT_FLAG = 0;
	
	public ObvaRia lock;
	public String shareUid;
	public String shareAlias;
	
	@Override
	public final void init() {
		int deviceType = getIntent().getIntExtra("DeviceType", 0);
        String deviceId = getIntent().getStringExtra("DeviceID");
        // DeviceType defaults to 0 when the extra is missing, and a null lookup throws, so lock is
        // non-null for every later method.
        lock = (ObvaRia)DelegatingDeviceManager.getInstance().findDevice(DeviceType.valueFrom(deviceType), deviceId);
        if (lock == null) {
            throw new IllegalArgumentException("Missing input argument DeviceID!");
        }
        shareUid = getIntent().getStringExtra("ShareUID");
        if (TextUtils.isEmpty(shareUid)) {
        	throw new IllegalArgumentException("Missing input argument ShareUID!");
		}
        shareAlias = getIntent().getStringExtra("ShareAlias");
        if (TextUtils.isEmpty(shareAlias)) {
        	throw new IllegalArgumentException("Missing input argument ShareAlias!");
		}
	}
	
	// ==================================================================
	
	@Override
	public final String getHintText() {
		return MiscUtils.getStringRes(R.string.add_lock_Pair_bind_lock_name);
	}

	@Override
	public final String getCurrentName() {
		return shareAlias;
	}

	@Override
	public final void onBackPressed() {
		exitWithoutSaving();
	}
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			exitWithoutSaving();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public final void onClickConfirm() {
		// TextUtils.equals treats two nulls as equal, so keeping "Front door" as "Front door"
		// closes the page without any network call.
		if (TextUtils.equals(shareAlias, getInputName())) {
			// 没有修改别名，直接退出页面，不作其他处理
			exitWithoutSaving();
		} else {
			// 执行修改别名任务
			waitingDialog.showDialog();
			DeviceTaskContract task = lock.callServer();
			DeviceOperation operation = (DeviceOperation) task;
			// The user map is keyed by the share UID, so only this share's alias changes; the text
			// goes through DeviceShareInfo.convertAlias first.
			operation.startWithUserMap(shareUid, DeviceShareInfo.convertAlias(getInputName()));
			operation.startTask(new CloudCallback() {
	            @Override
	            public final void onCloudError(ObvaRia device, ApiError error) {
	            	// A cloud error closes the page with no retry, and the local alias stays as it
	            	// was.
	            	exitWithoutSaving();
	            }
	            
	            @Override
	            public final void onCloudSuccess(ObvaRia device, Object obj) {
					DeviceShareInfo shareInfo = (DeviceShareInfo) obj;
					// The local model is updated before the device API call, and RenameCallback
					// reads getInputName() again when the reply arrives.
					lock.setAlias(getInputName());
					AppHelper.deviceApi.changeAliasName(lock.getDeviceID(), getInputName(), new RenameCallback(KdsSharedLockRenameActivity.this));
	            }
	        });
		}
	}
	
	// ==================================================================
	
	public final void exitWithoutSaving() {
		// Every exit path runs through here, including back and the toolbar home button, so the
		// loading indicator is always dismissed before finish.
		waitingDialog.dismissDialog();
		finish();
	}
}
