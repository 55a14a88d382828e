/*
 * Lists the people who hold a shared key for one lock and lets the user share, grant or remove
 * each key. onMyCreate resolves the lock from the LockID extra and builds the toolbar, the
 * owner-count text, a pull-to-refresh layout and a RecyclerView whose SharedKeyOwnerAdapter wraps
 * one SharedKeyOwnership. Every cloud action takes the same path: a click listener shows the
 * loading indicator, starts a task on the lock's cloud operation and installs a CloudCallback. That
 * callback then edits the owner list, refreshes the adapter and hides the indicator. Removal takes
 * two steps, and the chosen row is passed between them through pendingRemovePosition.
 */
package com.elrifen.home.ui.sharedkey;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import app.device.api.InboxDeviceApi;
import app.event.FamilyRefreshEvent;
import app.http.response.ApiError;
import app.obvaria.CloudCallback;
import app.obvaria.FetchSharedKeysTask;
import app.obvaria.GrantSharedKeyTask;
import app.obvaria.DeviceOperation;
import app.obvaria.RenameLockTask;

import sharedkey.OwnersCallback;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.SharedKey;
import com.elrifen.home.model.SharedKeyOwner;
import com.elrifen.home.model.SharedKeyOwnership;
import com.elrifen.home.util.CountryUtils;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.philips.home.R;

@Deprecated
public class SharedKeysActivity extends BaseTaskActivity implements SharedKeyOwnerAdapter.OwnerActionListener
{
	/**
	 * Lock resolved from the LockID extra; every cloud action goes through its callServer() or
	 * getEmcServer().
	 */
	public ObvaRia lock;
	/**
	 * Owner list handed to the adapter at creation; the callbacks edit this object and then call
	 * notifyDataSetChanged.
	 */
	public SharedKeyOwnership ownership;
	/**
	 * Index of the row waiting for removal confirmation. RemoveOwnerClickListener writes it,
	 * ConfirmRemoveClickListener and RemoveSharedKeyCallback read it, and it is reset to -1 once
	 * the cloud answers, on success or on error.
	 */
	public int pendingRemovePosition;
	
	public SwipeRefreshLayout refreshLayout;
	public TextView ownershipText;
	
	public SharedKeyOwnerAdapter adapter;
	
	@Override
	public final void onMyCreate(Bundle savedInstanceState)
	{
		// A missing extra and an unknown lock id both end creation with IllegalArgumentException
		// before any view is inflated.
		String lockId = getIntent().getStringExtra("LockID");
		if (lockId == null) throw new IllegalArgumentException("Missing input argument LockID!");
		
		DelegatingDeviceManager manager = DelegatingDeviceManager.getInstance();
		lock = manager.getLock(lockId);
		if (lock == null) throw new IllegalArgumentException("No such lock device \"" + lockId + "\"");
		
		setContentView(R.layout.activity_shared_keys);
		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
		setSupportActionBar(toolbar);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		((TextView) findViewById(R.id.toolbar_title)).setText(lock.getType() == DeviceType.CAMERA_LOCK ? R.string.device_camera_lock : R.string.shared_key);
		
		ownership = new SharedKeyOwnership();
		ownershipText = (TextView) findViewById(R.id.txt_shared_key_description);
		updateOwnershipText(ownership.getOwners().size());
		
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.view_shared_key_refresh);
		refreshLayout.setColorSchemeColors(MiscUtils.resolveColor(R.color.afColorPrimary), MiscUtils.resolveColor(R.color.afColorAccent));
		refreshLayout.setSize(SwipeRefreshLayout.LARGE);
		// Pulling to refresh starts FetchSharedKeysTask on the lock's cloud server and then sets
		// an OwnersCallback bound to this activity.
		refreshLayout.setOnRefreshListener(() ->
		{
			DeviceOperation server = (DeviceOperation) lock.callServer();
			server.prepareTask(new FetchSharedKeysTask(server), new Void[0]);
			server.startTask(new OwnersCallback(this));
		});
		
		final RecyclerView view = (RecyclerView) findViewById(R.id.view_shared_key_list);
		
		view.setLayoutManager(new LinearLayoutManager(this));
		view.setItemAnimator(new DefaultItemAnimator());
		view.setAdapter(adapter = new SharedKeyOwnerAdapter(this, ownership, this));
		
		DeviceOperation server = (DeviceOperation) lock.callServer();
		server.prepareTask(new FetchSharedKeysTask(server), new Void[0]);
		server.startTask(new OwnersCallback(this));
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only request code 10009 returning RESULT_OK with data is handled here; anything else
		// goes to the base class. The returned SharedKey replaces the key of the owner with the
		// same pid, and an unmatched pid leaves the list unchanged.
		if (requestCode == 10009 && resultCode == Activity.RESULT_OK && data != null)
		{
			final SharedKey sharedKey = (SharedKey) data.getSerializableExtra("SharedKey");
			trace("# recive sharedKey: \"%s\"", sharedKey.getKid());
			
			EventBus.getDefault().post(new FamilyRefreshEvent());
			
			SharedKeyOwner owner = ownership.getOwners(sharedKey.getPid());
			if (owner != null)
			{
				owner.setSharedKey(sharedKey);
				adapter.notifyDataSetChanged();
			}
			
			return;
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Uses the plural template for more than one owner and the singular one otherwise. For
	 * example, 3 picks shared_key_ownership_tmpl_2, while 1 and 0 both pick
	 * shared_key_ownership_tmpl_1, each formatted with the count.
	 */
	public final void updateOwnershipText(int number)
	{
		if (number > 1)
			ownershipText.setText(MiscUtils.getFormattedString(R.string.shared_key_ownership_tmpl_2, number));
		else
			ownershipText.setText(MiscUtils.getFormattedString(R.string.shared_key_ownership_tmpl_1, number));
	}
	
	private final View.OnClickListener HANDLE_RENAME = (view) ->
	{
		DelegatingDeviceManager.getInstance();
		throw new NullPointerException();
	};
	
	/**
	 * Shares the tapped owner's current key directly through CountryUtils.shareKey, with no cloud
	 * call. The row's tag must hold its Integer index into the owner list.
	 */
	private final View.OnClickListener HANDLE_SHARE = (view) ->
	{
		SharedKeyOwner owner = ownership.getOwners().get((int) (Integer) view.getTag());
		SharedKey sharedKey = owner.getSharedKey();
		CountryUtils.shareKey(this, sharedKey);
	};
	
	/** Requests the shared key of the tapped owner from the cloud and shares it. */
	public static final class OwnerSharedKeyClickListener implements View.OnClickListener
	{
		/**
		 * Activity whose ownership, lock and waitingDialog are read by the click handler and by its
		 * CloudSharedKeyCallback.
		 */
		private SharedKeysActivity host;
		
		public OwnerSharedKeyClickListener(SharedKeysActivity activity)
		{
			host = activity;
		}
		
		@Override
		public void onClick(View view)
		{
			// The loading indicator shown here is hidden by CloudSharedKeyCallback on both success
			// and error.
			host.waitingDialog.showDialog();
			
			SharedKey sharedKey = host.ownership.getOwners().get((int) (Integer) view.getTag()).getSharedKey();
			
			DeviceOperation server = (DeviceOperation) host.lock.callServer();
			// GrantSharedKeyTask receives the key's kid and then its pid, in that order.
			server.prepareTask(new GrantSharedKeyTask(server), new String[] { sharedKey.getKid(), sharedKey.getPid() });
			server.startTask(new CloudSharedKeyCallback(this));
		}
		
	}
	
	/**
	 * Because it is built in a field initializer, each activity instance gets its own listener
	 * bound to itself.
	 */
	private final View.OnClickListener HANDLE_DISABLE = new OwnerSharedKeyClickListener(this);
	
	/**
	 * Receives the result of GrantSharedKeyTask and reaches the activity through the listener's
	 * host.
	 */
	public static final class CloudSharedKeyCallback implements CloudCallback
	{
		private final OwnerSharedKeyClickListener listener;
		
		public CloudSharedKeyCallback(OwnerSharedKeyClickListener listener)
		{
			this.listener = listener;
		}
		
		@Override
		public void onCloudError(ObvaRia lock, ApiError error)
		{
			listener.host.waitingDialog.dismissDialog();
			SnackbarUtils.showSnackbar(listener.host.getRootView(), error.message, Snackbar.LENGTH_SHORT);
		}
		
		@Override
		public void onCloudSuccess(ObvaRia lock, Object result)
		{
			// The success result is cast to SharedKey. That key is stored on the owner with the
			// matching pid, and it is shared through CountryUtils.shareKey only after the
			// indicator is hidden.
			SharedKey sharedKey = (SharedKey) result;
			
			EventBus.getDefault().post(new FamilyRefreshEvent());
			
			SharedKeyOwner owner = listener.host.ownership.getOwners(sharedKey.getPid());
			if (owner != null)
			{
				owner.setSharedKey(sharedKey);
				listener.host.adapter.notifyDataSetChanged();
			}
			
			listener.host.waitingDialog.dismissDialog();
			CountryUtils.shareKey(listener.host, sharedKey);
		}
		
	}
	
	/** Asks for confirmation before removing the tapped owner. */
	public static final class RemoveOwnerClickListener implements View.OnClickListener
	{
		private final SharedKeysActivity host;
		
		public RemoveOwnerClickListener(SharedKeysActivity host)
		{
			this.host = host;
		}
		
		@Override
		public void onClick(View view)
		{
			// Only the row index is recorded here; nothing is sent until the snackbar action is
			// tapped.
			host.pendingRemovePosition = (int) (Integer) view.getTag();
			SnackbarUtils.showWithAction(host.getRootView(), R.string.shared_key_remove_tips, new ConfirmRemoveClickListener(this));
			
		}
		
	}
	
	/**
	 * Snackbar action that sends the removal request for the row stored in pendingRemovePosition.
	 */
	public static final class ConfirmRemoveClickListener implements View.OnClickListener
	{
		private final RemoveOwnerClickListener listener;
		
		public ConfirmRemoveClickListener(RemoveOwnerClickListener listener)
		{
			this.listener = listener;
		}
		
		@Override
		public void onClick(View view)
		{
			listener.host.waitingDialog.showDialog();
			
			// The key is read at confirmation time and also handed to RemoveSharedKeyCallback, so
			// its uid is still known after the row is removed. Like the grant task,
			// RenameLockTask receives kid and then pid and removes the share of the first.
			SharedKey sharedKey = listener.host.ownership.getOwners().get(listener.host.pendingRemovePosition).getSharedKey();
			
			DeviceOperation server = (DeviceOperation) listener.host.lock.callServer();
			server.prepareTask(new RenameLockTask(server), new String[] { sharedKey.getKid(), sharedKey.getPid() });
			server.startTask(new RemoveSharedKeyCallback(this, sharedKey));
		}
		
	}
	
	private final View.OnClickListener HANDLE_REMOVE = new RemoveOwnerClickListener(this);
	
	public static final class RemoveSharedKeyCallback implements CloudCallback
	{
		private final ConfirmRemoveClickListener confirm;
		private final SharedKey sharedKey;
		
		public RemoveSharedKeyCallback(ConfirmRemoveClickListener confirm, SharedKey sharedKey)
		{
			this.confirm = confirm;
			this.sharedKey = sharedKey;
		}
		
		/**
		 * On failure the owner list is left as it is. The indicator is hidden, the pending index
		 * is cleared and the server's message is shown briefly.
		 */
		@Override
		public void onCloudError(ObvaRia lock, ApiError error)
		{
			confirm.listener.host.waitingDialog.dismissDialog();
			confirm.listener.host.pendingRemovePosition = -1;
			SnackbarUtils.showSnackbar(confirm.listener.host.getRootView(), error.message, Snackbar.LENGTH_SHORT);
		}
		
		/**
		 * On success the share relation for the key's uid is dropped on the lock's EMC server,
		 * then the pending row is removed and the count is redrawn. For example, 3 owners with row
		 * 1 removed leave 2, still shown with the plural template; removing one more switches to
		 * the singular template.
		 */
		@Override
		public void onCloudSuccess(ObvaRia lock, Object result)
		{
			JsonObject response = (JsonObject) result;
			
			((InboxDeviceApi) confirm.listener.host.lock.getEmcServer()).removeShareRelation(sharedKey.getUid());
			
			EventBus.getDefault().post(new FamilyRefreshEvent());
			
			// Removal goes by index, so pendingRemovePosition must still hold the row chosen
			// before confirmation when this runs.
			confirm.listener.host.ownership.getOwners().remove(confirm.listener.host.pendingRemovePosition);
			confirm.listener.host.adapter.notifyDataSetChanged();
			confirm.listener.host.updateOwnershipText(confirm.listener.host.ownership.getOwners().size());
			confirm.listener.host.waitingDialog.dismissDialog();
			confirm.listener.host.pendingRemovePosition = -1;
		}
		
	}
	
	public static final int NONE = 0;
	
}
