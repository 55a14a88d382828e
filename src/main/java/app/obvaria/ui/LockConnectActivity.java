/*
 * Base activity for screens that act on a smart lock over Bluetooth, where each lock operation
 * runs as a queued LockTask. A scan result for the queued task's lock goes through connectCallback
 * to mLockManager.connect with bleListener. The bind, fail, release and update-mode events on that
 * listener set the lock's channel and status, then advance or finish the task queue. On bind, base
 * info is read from the lock and uploaded, the lock clock is corrected when it drifts, and
 * firmware queries may open an upgrade dialog. The fields reconnecting, reconnectCount and
 * disconnectPending are shared by the connect, disconnect and retry paths, and allow at most two
 * retries per connect attempt. Subclasses react through the empty onLock hooks, which are always
 * posted rather than called directly.
 */
package app.obvaria.ui;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.alfred.ui.FirmwareUpdateDialog;
import app.alfred.ui.ResetAdminCodesDialog;
import app.alfred.ui.WaitingProgressHolder;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import app.obvaria.CheckLockInfoTask;
import app.obvaria.DeviceInfo;
import app.obvaria.ObvaRiaOperation;
import app.obvaria.ObvaRiaRequestCallback;
import app.obvaria.DeviceOperation;
import app.obvaria.SetTimeTask;
import app.ui.view.AppHelper;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.base.ValueRunnable;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.business.smartlock.LockConnection;
import com.elrifen.home.business.smartlock.BleLockManager;
import com.elrifen.home.business.smartlock.SmartLockManager;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.ObvaRiaCommonDevice;
import com.elrifen.home.model.PhilipsProduct;
import com.elrifen.home.model.UpdateQueryResultBean;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.philips.home.R;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public abstract class LockConnectActivity extends CompatibleLockActivity
	implements BleLockController, ResetAdminCodesDialog.ResetAdminCodesListener, FirmwareUpdateDialog.UpdateDialogListener
{
	public static final int DEFAULT_MODE = 0;
	/**
	 * Set in onCreate from the LockID extra; it stays null only when no lock matches and SkipCheck
	 * is true.
	 */
	public ObvaRia currentLock;
	public SmartLockManager mLockManager;
	/**
	 * Progress mask; tryConnectLock shows it only for tasks with needsRemote, and the failure,
	 * disconnect and setup paths hide it.
	 */
	public WaitingProgressHolder mMaskDialog;
	public DelegatingDeviceManager mLockRepository;
	/**
	 * Shown when the queued task's lock is not connected and the task does not auto-connect; its
	 * buttons call onRetryClick and onCancelClick.
	 */
	public ConnectAlertDialog connectionHelper;
	
	/**
	 * True from tryConnectLock until a bind, an update-mode connect or exhausted retries; while it
	 * is false, tryReconnect never retries.
	 */
	public boolean reconnecting;
	/**
	 * Set when tryConnectLock must first drop a connected device; the next disconnect then reports
	 * that device and clears the flag.
	 */
	public boolean disconnectPending;
	public ResetAdminCodesDialog passwordDialog;
	/**
	 * Retries used in the current attempt; it starts at 0, or at -1 while an old connection is
	 * being dropped, so that forced disconnect costs no retry.
	 */
	public int reconnectCount;
	/**
	 * Opens the reset dialog for the device ID passed in, but only when no dialog created here is
	 * showing, so repeated calls do not stack dialogs.
	 */
	public final ValueRunnable adminCodeCallback = new ValueRunnable()
	{
		@Override
		public final void process(Object v)
		{
			final String did = (String) v;
			if (passwordDialog == null || !passwordDialog.isShowing()) {
				passwordDialog = new ResetAdminCodesDialog(
					LockConnectActivity.this, did, LockConnectActivity.this);
				passwordDialog.show();
			}
		}
	};
	
	@Override
	public final void requestBluetoothInfo(ObvaRia lock, Callback2<ObvaRia, AlfredError> callback)
	{
		// Base info is read with CheckLockInfoTask; BaseInfoCallback uploads it, corrects the lock
		// clock if needed, and otherwise reports to callback.
		final BaseInfoCallback baseInfoCallback = new BaseInfoCallback(callback);
		final ObvaRiaOperation request = (ObvaRiaOperation) lock.callBluetoothRequest();
		request.startTask(new CheckLockInfoTask(request), new Void[0]);
		request.start(baseInfoCallback, 250L);
	}
	
	@Override
	public final void onScanResult(final BluetoothDevice device, final ScanResult result)
	{
		// Devices whose name AppHelper.isLockName rejects are ignored before the task queue is
		// looked at.
		if (!AppHelper.isLockName(device.getName())) {
			return;
		}
		
		// Matching is done against the lock of the queued task; with an empty queue the result is
		// logged and dropped.
		final LockTaskService.LockTask task = LockTaskService.peekTask();
		if (task == null) {
			error("taskQueue peek nothing!");
			return;
		}
		
		verbose("# [onBluetoothScanSuccess] Pick one task %s", task.toString());
		final ObvaRiaCommonDevice lock = task.lock;
		
		// The MAC comparison ignores case, so a lower-case stored MAC still matches an upper-case
		// scanned address.
		if (!lock.getMac().equalsIgnoreCase(device.getAddress())) {
			return;
		}
		
		trace("We found lock \"%s\"!", lock.getDeviceID());
		// Scanning stops before connecting; connectCallback connects the DeviceInfo that
		// tryConnectLock stored in its value, not the scanned device.
		stopScanning();
		postTask(connectCallback);
	}
	
	/**
	 * One shared runnable whose value each tryConnectLock overwrites, so only the latest task's
	 * device is connected.
	 */
	public final ValueRunnable connectCallback = new ValueRunnable()
	{
		@Override
		public final void process(final Object v)
		{
			final DeviceInfo deviceInfo = (DeviceInfo) v;
			warn("We will connect to \"%s\" ...", deviceInfo.deviceId);
			mLockManager.connectDevice(deviceInfo, bleListener);
		}
	};
	
	/**
	 * Shared runnable whose value onScanFinished and onStopped set to the task lock's did before
	 * posting it.
	 */
	public final ValueRunnable disconnectCallback = new ValueRunnable()
	{
		@Override
		public final void process(Object v)
		{
			final String did = (String) v;
			handleDisconnected(LockConnectActivity.this, did);
		}
	};
	
	public final LockConnection.LockListener bleListener = new LockConnection.LockListener()
	{
		@Override
		public final void onReleased(final DeviceInfo device)
		{
			handleDisconnected(LockConnectActivity.this, device.did);
		}
		
		@Override
		public final void onConnectFailed(final DeviceInfo device, final AlfredError error)
		{
			final String did = device.did;
			error("\"%s\" connect failed!(%s)", did, error.toDescription());
			// A failure first spends a retry; only when tryReconnect declines is the mask hidden,
			// the error shown and the task finished.
			if (!tryReconnect()) {
				mMaskDialog.dismissDialog();
				final ObvaRia lock = mLockRepository.getLock(did);
				if (lock != null) showConnectError(lock, error);
				finishCurrentTask();
			}
		}
		
		@Override
		public final void onBound(final DeviceInfo device)
		{
			final String did = device.did;
			trace("\"%s\" connected", did);
			// A successful bind ends the retry cycle, so a later disconnect is not counted as a
			// failed attempt.
			reconnecting = false;
			reconnectCount = 0;
			final ObvaRia lock = mLockRepository.getLock(did);
			if (lock != null) {
				// Locks with a second password get their base info synced before being reported
				// connected; other locks are reported connected right away.
				if (lock.getExt().hasPassword2()) {
					// Locks that need a compatible update are marked and handed to
					// startCompatibleUpdate, and the current task is finished instead of
					// continued.
					if (lock.needCompatibleUpdate()) {
						lock.setChannel(1);
						lock.setStatus(7);
						markLockToUpdate(lock);
						finishCurrentTask();
						return;
					}
					final BaseInfoCallback callback = new BaseInfoCallback(new LockSyncCallback(LockConnectActivity.this, lock));
					final ObvaRiaOperation request = (ObvaRiaOperation) lock.callBluetoothRequest();
					request.startTask(new CheckLockInfoTask(request), new Void[0]);
					request.start(callback, 250L);
					// Returns without hiding the mask or calling runNextTask; nothing here
					// advances the queue on this path.
					return;
				}
				lock.setStatus(7);
				showConnected(lock);
			}
			// Also runs when the did is not in the repository, so the queue still moves on.
			mMaskDialog.dismissDialog();
			runNextTask();
		}
		
		/**
		 * The connection reports the lock as connected in update mode through onDisconnected.
		 */
		@Override
		public final void onDisconnected(final DeviceInfo device)
		{
			final String did = device.did;
			warn("\"%s\" connected on update mode!", did);
			reconnecting = false;
			reconnectCount = 0;
			// Unlike onBound, this also clears disconnectPending.
			disconnectPending = false;
			final ObvaRia lock = mLockRepository.getLock(did);
			if (lock != null) {
				traceLock(lock, "Bluetooth device connected in the abnormal update mode.");
				lock.setChannel(1);
				lock.setStatus(1);
				// Only locks with a second password are offered a firmware recovery; other locks
				// are reported disconnected. In both cases the task is finished.
				if (lock.getExt().hasPassword2()) {
					checkFirmwareUpdate(lock, true);
				}
				else {
					mMaskDialog.dismissDialog();
					postTask(() -> onLockDisconnected(lock));
				}
			}
			finishCurrentTask();
		}
	};
	
	/**
	 * Shared by onReleased and disconnectCallback. A pending disconnect is the deliberate drop of
	 * an old device in tryConnectLock: that device is reported, and tryReconnect then turns
	 * reconnectCount from -1 to 0 and starts a connection. When no retry is started, the lock is
	 * reported disconnected and the task finished.
	 */
	public static void handleDisconnected(LockConnectActivity activity, String did)
	{
		activity.warn("\"%s\" disconnected", did);
		if (activity.disconnectPending) {
			final ObvaRia lock = activity.mLockRepository.getLock(did);
			if (lock != null) activity.showDisconnected(lock);
			activity.disconnectPending = false;
		}
		if (!activity.tryReconnect()) {
			activity.mMaskDialog.dismissDialog();
			final ObvaRia lock = activity.mLockRepository.getLock(did);
			if (lock != null) activity.showDisconnected(lock);
			activity.finishCurrentTask();
		}
	}
	
	/**
	 * For locks that need compatibility handling, setup finishes at once when neither the model
	 * nor the model number is rejected by isIllegal; otherwise the model number is read first, and
	 * CompatibleModelCallback gets the same args. Other locks are reported connected and the queue
	 * advances.
	 */
	public static void checkCompatibleModel(LockConnectActivity activity, ObvaRia lock)
	{
		if (lock.getExt().needCompatible()) {
			lock.setChannel(1);
			lock.setStatus(7);
			final HashMap<String, Object> args = new HashMap<>();
			if (!PhilipsProduct.isIllegal(lock.getModel()) && !PhilipsProduct.isIllegal(lock.getExt().getModelNumber())) {
				activity.setupCompatibleLock(lock, args);
			}
			else {
				activity.traceLock(lock, "[Compatible model check] Checking ModelNumber ...");
				// Read the model number characteristic before finishing the setup
				activity.mLockManager.readCharacteristic("00002a24-0000-1000-8000-00805f9b34fb",
					new CompatibleModelCallback(activity, lock, args));
			}
		}
		else {
			activity.showConnected(lock);
			activity.mMaskDialog.dismissDialog();
			activity.runNextTask();
		}
	}
	
	/**
	 * Adapts a ObvaRiaRequestCallback to a Callback2; remote results are ignored, and callback may
	 * be null.
	 */
	public final class BaseInfoCallback implements ObvaRiaRequestCallback
	{
		public final LockConnectActivity activity = LockConnectActivity.this;
		public final Callback2<ObvaRia, AlfredError> callback;
		public BaseInfoCallback(Callback2<ObvaRia, AlfredError> callback) {
			this.callback = callback;
		}
		
		@Override public final void onRequestRemoteSucc(ObvaRia device) {}
		@Override public final void onRequestRemoteFail(ObvaRia device, ApiError error) {}
		
		@Override
		public final void onRequestBluetoothSucc(ObvaRia lock, byte[] data)
		{
			trace("# We got lock base info success");
			// setBaseInfo applies data to the lock and returns the fields to upload;
			// uploadLockInfo sends nothing when that map is empty.
			uploadLockInfo(lock, lock.setBaseInfo(data));
			
			// The lock time is read from offset 16 of the reply.
			final long baseTime = AppHelper.readTimestampAt(16, data);
			trace("# Lock time             : %s (%d)", AppHelper.formatTimestamp(
				baseTime, lock.getExt().getTimeZone()), baseTime);
			final long currentTime = AppHelper.currentTimeMillis();
			trace("# Current time          : %s (%d)", AppHelper.formatTimestamp(
				currentTime, lock.getExt().getTimeZone()), currentTime);
			// Differences from -60 to 60 inclusive count as in sync. Example: a lock time of 1000
			// with a current time of 1061 gives 61, so SetTimeTask runs with the current time.
			final long diffSec = currentTime - baseTime;
			if (diffSec < -60 || diffSec > 60) {
				error("# The lock time deviation is large and will start to try to synchronize correction!");
				final ObvaRiaOperation request = (ObvaRiaOperation) lock.callBluetoothRequest();
				final long syncTime = AppHelper.currentTimeMillis();
				request.startTask(new SetTimeTask(request), new Long[]{syncTime});
				// On this path callback is not called here; SyncLockTimeCallback is given this
				// BaseInfoCallback instead.
				request.start(new SyncLockTimeCallback(this), 250L);
			}
			else {
				if (callback != null) callback.onSucc(lock);
			}
		}
		
		@Override
		public final void onRequestBluetoothFail(ObvaRia lock, AlfredError error)
		{
			error("# We got lock base info failed!!!");
			if (callback != null) callback.onFail(error);
		}
	}
	
	/**
	 * Bluetooth name and default time zone are filled in, and added to args, only when the lock
	 * has no time zone value. Example: with an empty map from checkCompatibleModel and a time zone
	 * already set, args stays empty and nothing is uploaded.
	 */
	public final void setupCompatibleLock(ObvaRia lock, Map<String, Object> args)
	{
		if (TextUtils.isEmpty(lock.getExt().getTimeZoneValue())) {
			lock.getExt().setBluetoothName("Examplelock");
			args.put("bluetoothname", lock.getExt().getBluetoothName());
			lock.getExt().setTimeZone(TimeZone.getDefault().getID());
			args.put("timezone", lock.getExt().getTimeZoneValue());
		}
		uploadLockInfo(lock, args);
		showConnected(lock);
		mMaskDialog.dismissDialog();
		runNextTask();
	}
	
	@Override
	public void onUpdateRequested(Object o)
	{
		// Bridges the untyped dialog listener to the ObvaRia overload; o must be a ObvaRia.
		onFirmwareUpdated((ObvaRia) o);
	}
	
	public void onFirmwareUpdated(ObvaRia lock)
	{
		trace("Model \"%s\" lock updated successfully", lock.getExt().getModelNumber());
		// Compatible locks go through markUpdateSuccess instead of uploading version info.
		if (lock.getExt().needCompatible()) {
			markUpdateSuccess(lock);
			return;
		}
		uploadFirmwareInfo(lock, new HashMap<>());
	}
	
	@Override
	public void onUpdateCancelled(Object o)
	{
		onFirmwareUpdateCanceled((ObvaRia) o);
	}
	
	public void onFirmwareUpdateCanceled(ObvaRia lock) {
	}
	
	public final void addLongTask(ObvaRia lock, final Runnable successCall,
							final ObvaRiaOperation request,
							final ObvaRiaRequestCallback callback) {
		// allowFail 0: doLockOperation skips the Bluetooth check when lock.isWifiAccessable() is
		// true.
		addBluetoothTask(lock, 0, false, true, successCall, request, callback);
	}
	
	public final void addUpdateTask(ObvaRia lock, boolean allowFail, final Runnable successCall,
							  final ObvaRiaOperation request,
							  final ObvaRiaRequestCallback callback)
	{
		// allowFail 2 makes doLockOperation go straight to runNextTask; 1 always runs the
		// Bluetooth check.
		addBluetoothTask(lock, allowFail ? 2 : 1, false, true, successCall, request, callback);
	}
	
	@Override
	public final void onUpdateConnected(ObvaRia lock) {
		checkFirmwareUpdate(lock, false);
	}
	
	@Override
	public final void onUpdateError(ObvaRia lock, AlfredError error) {
		// The listener is null while disconnect is issued, and bleListener is restored afterwards.
		mLockManager.listener = null;
		mLockManager.disconnect();
		showConnectError(lock, error);
		attachBleListener();
	}
	
	@Override
	public final void attachBleListener() {
		mLockManager.listener = bleListener;
	}
	
	public final void checkFirmwareUpdate(ObvaRia lock, boolean updateMode)
	{
		traceLockFormatted(lock, "Querying new firmware version in %s mode ...", updateMode ? "update" : "normal");
		// In update mode the installed version is unknown, so the lowest version is queried
		final String srcFwVer = updateMode ? "V1.00.000" : lock.getExt().getSoftwareVer();
		AppHelper.cloudApi.queryFirmware(lock.getDeviceID(), lock.getRequestUpdateModel(), srcFwVer, new ResponseCallback<UpdateQueryResultBean>()
		{
			@Override
			public final void onSucc(UpdateQueryResultBean o)
			{
				final UpdateQueryResultBean resp = (UpdateQueryResultBean) o;
				// In update mode, any reply with both URLs starts the upgrade; otherwise
				// lastVersion must sort after the installed software version, part by part, for
				// example V1.02.000 after V1.01.005.
				if ((updateMode && !TextUtils.isEmpty(resp.getFwURL()) && !TextUtils.isEmpty(resp.getMemoURL()))
						|| MiscUtils.compareVersions(resp.getLastVersion(), lock.getExt().getSoftwareVer()) > 0)
				{
					postTask(() -> onLockUpgradeRequired(lock));
					traceLockFormatted(lock, "Lock should update to %s", resp.getLastVersion());
					mMaskDialog.dismissDialog();
					new BleConnectTask(LockConnectActivity.this, LockConnectActivity.this, resp.getMemoURL(), 9,
						lock, resp.getFwURL(), resp.getMd5()).showDialog();
				}
				else {
					traceLock(lock, "Lock should update, but can't find any new version to recovery!");
					mMaskDialog.dismissDialog();
					mLockManager.disconnect();
					popMessage(R.string.ble_upgrade_error_missing_version);
				}
			}
			
			@Override
			public final void onFail(ApiError o)
			{
				final ApiError error = (ApiError) o;
				mMaskDialog.dismissDialog();
				SnackbarUtils.showSnackbar(getRootView(), error.message, Snackbar.LENGTH_SHORT);
				// The lock is reported disconnected through the hook even though no disconnect is
				// issued here.
				postTask(() -> onLockDisconnected(lock));
			}
		});
	}
	
	@Override
	public final void onLockUpdated(final ObvaRia lock)
	{
		// After an update, the connection is closed and the model number, a fixed Bluetooth name
		// and the default time zone are uploaded together with the version fields that
		// uploadFirmwareInfo adds.
		attachBleListener();
		mLockManager.disconnect();
		// Schedule registration happens only for a model that isIllegal does not reject.
		if (!PhilipsProduct.isIllegal(lock.getModel())) {
			AppHelper.scheduleApi.setDeviceMode(lock.getDid(), lock.getDeviceID(), lock.getModel(), null);
		}
		final HashMap<String, Object> args = new HashMap<>();
		args.put("modelnum", lock.getExt().getModelNumber());
		lock.getExt().setBluetoothName("Examplelock");
		args.put("bluetoothname", lock.getExt().getBluetoothName());
		lock.getExt().setTimeZone(TimeZone.getDefault().getID());
		args.put("timezone", lock.getExt().getTimeZoneValue());
		uploadFirmwareInfo(lock, args);
	}
	
	/**
	 * Buttons of connectionHelper: retry restarts tryConnectLock for the queued task, and cancel
	 * finishes it.
	 */
	public final View.OnClickListener onRetryClick = (view) -> tryConnectLock();
	public final View.OnClickListener onCancelClick = (view) -> finishCurrentTask();
	
	public final void showConnectError(ObvaRia lock, AlfredError error)
	{
		// showConnectError and showDisconnected set the same channel 0 and status 1, while
		// showConnected sets channel 1 and leaves the status unchanged.
		lock.setChannel(0);
		lock.setStatus(1);
		SnackbarUtils.showSnackbar(getRootView(),
			MiscUtils.getFormattedString(R.string.ble_device_connect_err_tmpl, lock.getAlias()),
			-1);
		// The hook is posted, so subclasses run after the snackbar is shown.
		postTask(() -> onLockConnectError(lock, error));
	}
	
	public final void showConnected(ObvaRia lock)
	{
		lock.setChannel(1);
		SnackbarUtils.showSnackbar(getRootView(),
			MiscUtils.getFormattedString(R.string.ble_device_connected_tmpl, lock.getAlias()),
			-1);
		postTask(() -> onLockConnected(lock));
	}
	
	public final void showDisconnected(ObvaRia lock)
	{
		lock.setChannel(0);
		lock.setStatus(1);
		SnackbarUtils.showSnackbar(getRootView(),
			MiscUtils.getFormattedString(R.string.ble_device_disconnected_tmpl, lock.getAlias()),
			-1);
		postTask(() -> onLockDisconnected(lock));
	}
	
	/**
	 * Returns true if another connection attempt was started.
	 */
	public final boolean tryReconnect()
	{
		if (!reconnecting) return false;
		// The count is incremented before the check, so counts 0 and 1 become retries No.1 and
		// No.2, and the third failure resets all retry state.
		if (++reconnectCount > 2) {
			warn("Reconnect too much times, skip!");
			reconnecting = false;
			reconnectCount = 0;
			disconnectPending = false;
			return false;
		}
		trace("Need reconnect No.%d ...", reconnectCount);
		doReconnect();
		return true;
	}
	
	/**
	 * Connects again to the device the last tryConnectLock stored in connectCallback.
	 */
	public final void doReconnect()
	{
		postTask(connectCallback);
	}
	
	public final void tryConnectLock()
	{
		verbose("# Trying to connect to the lock ...");
		final LockTaskService.LockTask task = LockTaskService.peekTask();
		if (task == null) {
			error("taskQueue peek nothing!");
			return;
		}
		
		verbose("# [tryConnectLock] Pick one task %s", task.toString());
		// Each new attempt gets a fresh retry budget, and the mask is shown only for tasks with
		// needsRemote.
		if (task.needsRemote) mMaskDialog.showDialog();
		reconnecting = true;
		reconnectCount = 0;
		final DeviceInfo devInfo = task.lock.getBleLock();
		final ValueRunnable callback = connectCallback;
		callback.value = devInfo;
		final BleLockManager bleDevice = mLockManager.bleManager;
		if (bleDevice.connectedDevice != null && bleDevice.connection.isConnected()) {
			// The connect callback runs once the old device reports its disconnection
			debug("# We will disconnect old device first!");
			disconnectPending = true;
			// With -1, the tryReconnect after this disconnect lands on 0, so both retries stay
			// available for the wanted lock.
			reconnectCount = -1;
			mLockManager.disconnect();
		}
		else {
			postTask(callback);
		}
	}
	
	@Override
	public final void addBluetoothTask(ObvaRia lock, int allowFail, boolean requires, boolean needsRemote,
								 final Runnable successCall,
								 final ObvaRiaOperation request,
								 final ObvaRiaRequestCallback callback)
	{
		final LockTaskService.LockTask task = new LockTaskService.LockTask(lock, allowFail, requires, needsRemote);
		task.postTask = successCall;
		task.request = request;
		task.callback = callback;
		
		try {
			// startTaskProcessing runs in finally, so processing starts even if adding to
			// taskQueue throws; the exception itself is dropped.
			final boolean success = LockTaskService.taskQueue.add(task);
			verbose("# Added task %s %s!", task.toString(), success ? "successfully" : "failded");
		}
		catch (Exception e) {
		}
		finally {
			startTaskProcessing();
		}
	}
	
	@Override
	public final void doLockOperation(int allowFail, ObvaRia lock) {
		// 0 means Bluetooth only when Wi-Fi is not accessible, 1 means always Bluetooth, and 2
		// means skip to the next task; any other value does nothing.
		switch (allowFail) {
		case 0:
			if (lock.isWifiAccessable()) {
				runNextTask();
				break;
			}
			startBluetoothCheck();
			break;
		case 1:
			startBluetoothCheck();
			break;
		case 2:
			runNextTask();
			break;
		}
	}
	
	@Override
	public final void onUpdateFailed(Object o, String tips)
	{
		final ObvaRia lock = (ObvaRia) o;
		// The connection is dropped for compatibility locks and for locks with a master ID; both
		// cases can apply to the same lock.
		attachBleListener();
		if (lock.getExt().needCompatible()) {
			mLockManager.disconnect();
		}
		
		if (!TextUtils.isEmpty(lock.getMasterID())) {
			mLockManager.disconnect();
		}
		popMessage(tips);
	}
	
	public void onLockConnectError(ObvaRia lock, AlfredError error) {
	}
	
	public void onLockConnected(ObvaRia lock) {
	}
	
	public void onLockDisconnected(ObvaRia lock) {
	}
	
	public void onLockUpgradeRequired(ObvaRia lock) {
	}
	
	public final void uploadLockInfo(ObvaRia lock, Map<String, Object> mParam) {
		// Nothing is sent when the lock is null or the map is empty; submit(null) passes no result
		// callback.
		if (lock != null && mParam.size() != 0) {
			final DeviceOperation request = (DeviceOperation) lock.callServer();
			request.startWithMap(mParam);
			request.startTask(null);
		}
	}
	
	public final void uploadFirmwareInfo(ObvaRia lock, HashMap mParam)
	{
		attachBleListener();
		
		if (!TextUtils.isEmpty(lock.getMasterID())) {
			mLockManager.disconnect();
		}
		
		popMessage(R.string.home_lock_bluetooth_fwupdate_success);
		
		// mParam is changed in place: fwversion and softversion are added to what the caller put
		// in.
		mParam.put("fwversion", lock.getExt().getFirmwareVer());
		mParam.put("softversion", lock.getExt().getSoftwareVer());
		uploadLockInfo(lock, mParam);
	}
	
	@Override
	public final void onCheckBluetoothTaskFailed()
	{
		super.onCheckBluetoothTaskFailed();
		final LockTaskService.LockTask task = LockTaskService.peekTask();
		if (task == null) {
			error("taskQueue peek nothing!");
			return;
		}
		
		warn("# [onCheckBluetoothTaskFailed] Pick one task %s", task.toString());
		// The task is finished before the error is shown; the error uses the lock of the task
		// peeked beforehand.
		finishCurrentTask();
		showConnectError(task.lock, AlfredError.INTERNAL_ERROR);
	}
	
	@Override
	public final void checkBleConnection()
	{
		super.checkBleConnection();
		verbose("# Checking bluetooth connection ...");
		final LockTaskService.LockTask task = LockTaskService.peekTask();
		boolean connected;
		if (task == null) {
			error("taskQueue peek nothing!");
			connected = false;
		}
		else {
			verbose("# [checkBleConnection] Pick one task %s", task.toString());
			final ObvaRiaCommonDevice lock = task.lock;
			// Only a connected lock advances the queue here; otherwise an auto-connect task starts
			// tryConnectLock, and any other task shows connectionHelper.
			if (mLockManager.connect(lock.getDid())) {
				verbose("\"%s\" was connected", lock.getDeviceID());
				connected = true;
			}
			else {
				verbose("\"%s\" is not connected", lock.getDeviceID());
				if (task.needsBluetooth) {
					tryConnectLock();
				}
				else {
					connectionHelper.showDialog();
				}
				connected = false;
			}
		}
		if (connected) {
			runNextTask();
		}
	}
	
	@Override
	public final void onScanFinished()
	{
		final LockTaskService.LockTask task = LockTaskService.peekTask();
		if (task == null) {
			error("taskQueue peek nothing!");
			return;
		}
		
		verbose("# [onBluetoothScanTimesUp] Pick one task %s", task.toString());
		final String did = task.lock.getDid();
		final ValueRunnable callback = disconnectCallback;
		callback.value = did;
		// A scan that ends without a match is treated as a disconnect of the task lock, posted
		// with the 1000L delay argument; handleDisconnected may then start a retry.
		postTask(1000L, callback);
	}
	
	@Override
	public final void onStopped()
	{
		final LockTaskService.LockTask task = LockTaskService.peekTask();
		if (task == null) {
			error("taskQueue peek nothing!");
			return;
		}
		
		verbose("# [onBluetoothScanFailed] Pick one task %s", task.toString());
		final String did = task.lock.getDid();
		final ValueRunnable callback = disconnectCallback;
		callback.value = did;
		// Same handling as onScanFinished when scanning stops.
		postTask(1000L, callback);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		try {
			mLockManager = SmartLockManager.getInstance();
			mLockRepository = DelegatingDeviceManager.getInstance();
			currentLock = null;
			final String lockID = getIntent().getStringExtra("LockID");
			ObvaRia lock = mLockRepository.getLock(lockID);
			if (lock == null) {
				error("Missing local data!(\"%s\")", lockID);
			}
			else {
				currentLock = lock;
			}
			
			// A missing lock ends the activity unless SkipCheck is true. The mask, connectionHelper
			// and super.onCreate are still set up after finish().
			if (currentLock == null && !getIntent().getBooleanExtra("SkipCheck", false)) {
				throw new IllegalArgumentException("Missing input argument LockID!");
			}
		}
		catch (Exception e) {
			finish();
		}
		
		// Made before super.onCreate, which runs the subclasses' onMyCreate that uses them.
		mMaskDialog = new WaitingProgressHolder(this);
		connectionHelper = new ConnectAlertDialog(this, onRetryClick, onCancelClick);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public final void onDestroy()
	{
		// The mask is hidden first so it is not left showing on a destroyed activity.
		mMaskDialog.dismissDialog();
		super.onDestroy();
	}
	
	@Override
	public void onResume()
	{
		// bleListener is reinstalled on every resume, since onUpdateError and other paths change
		// mLockManager.listener.
		attachBleListener();
		
		if (checking) {
			warn("Resuming bluetooth task check process ...");
			// A check still running when the screen was left is restarted with argument 0, while
			// startBluetoothCheck uses 1.
			postTask(new PermissionCheckTask(this, 0));
		}
		super.onResume();
	}
	
	@Override
	public final void onSetAdminCodesSuccess(String did)
	{
		final ObvaRia lock = mLockRepository.getLock(did);
		if (lock != null) {
			showConnected(lock);
		}
		// runNextTask runs even when the did is not in the repository; on error, the queue is not
		// advanced.
		runNextTask();
	}
	
	@Override
	public final void onSetAdminCodesError(String did, AlfredError error)
	{
		popMessage(error.toDescription());
	}
	
	public final void startBluetoothCheck()
	{
		warn("Starting bluetooth task check process ...");
		// checking stays true so that onResume can restart the check.
		checking = true;
		postTask(new PermissionCheckTask(this, 1));
	}
	
	public final void addNormalTask(ObvaRia lock, final Runnable successCall) {
		// allowFail 1 with no request or callback: the task always goes through the Bluetooth
		// check, with successCall as its postTask.
		addBluetoothTask(lock, 1, false, true, successCall, null, null);
	}
}
