/*
 * Lists the members a device is shared out to, and lets the owner re-share, delete, edit a
 * member's alias or schedule, or invite someone new. loadShares marks the list as loading by
 * nulling the adapter's shares and refreshes the device's share info set. It then always asks for
 * the sending info through an InvitedMembersCallback. refreshMembers puts the sorted out set into
 * the adapter and rewrites the member-count tip. Click listeners read the row position from the
 * clicked view's tag and index into shareOutSet's share list. Results come back through
 * onActivityResult from the invite flow and the edit pages, and through onConfirm after a
 * re-share.
 */
package com.elrifen.home.ui.share;

import android.content.ContextWrapper;
import android.content.Intent;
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

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.business.housekeeper.DeviceShareHelper;
import com.elrifen.home.business.housekeeper.ShareDeleteCallback;
import com.elrifen.home.core.net.api.CloudApiImpl;
import com.elrifen.home.model.DeviceShareInfoSet;
import com.elrifen.home.model.DeviceShareOut;
import com.elrifen.home.model.DeviceShareOutSet;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ShareState;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.philips.home.R;

import app.ui.view.AppHelper;
import app.alfred.ui.BottomMenuDialog;
import app.http.response.ApiError;
import app.invite.InvitedMembersCallback;
import app.invite.ShareOutComparator;
import app.invite.SharingMembersCallback;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page shows the out-sharing members.
 */
public class InvitedSharingMembersActivity
			extends BaseTaskActivity
			implements InviteSuccessDialog.InviteSuccessDialogView.OnInviteSuccessConfirmListener,
					InvitedSharingMembersAdapter.InvitedSharingMembersListener {

	public static void start(ContextWrapper context, DeviceType type, String deviceId) {
		// FLAG_ACTIVITY_NEW_TASK lets a ContextWrapper that is not an Activity start this page;
		// the page is started without asking for a result.
		Intent intent = new Intent(context, InvitedSharingMembersActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("DeviceType", type.toValue());
		intent.putExtra("DeviceID", deviceId);
		context.startActivity(intent);
	}

	public DeviceType deviceType;
	public String deviceId;
	/**
	 * In this class, only refreshMembers assigns it; the click listeners and the add item read it,
	 * so they depend on a load having completed.
	 */
	public DeviceShareOutSet shareOutSet;

	public InvitedSharingMembersAdapter membersAdapter;
	public TextView descriptionText;

	/**
	 * The single instance given to the adapter; loadShares copies new data into it instead of
	 * replacing it, so the reference the adapter holds stays current.
	 */
	public DeviceShareInfoSet shareInfoSet;

	public BottomMenuDialog actionSheet;
	public BottomMenuDialog.MenuItem editOption;
	public BottomMenuDialog.MenuItem aliasOption;
	public BottomMenuDialog.MenuItem reshareOption;
	public BottomMenuDialog.MenuItem deleteOption;
	public ArrayList actionItems;

	public SwipeRefreshLayout refreshLayout;
	
	@Override
	public void onMyCreate(Bundle savedInstanceState) {
		// Both extras are required; if either check fails, it throws before the layout is set.
		deviceType = DeviceType.valueFrom(getIntent().getIntExtra("DeviceType", -1));
		if (deviceType == DeviceType.UNKNOWN)
			throw new IllegalArgumentException("Illegal input argument DeviceType!!!");

		deviceId = getIntent().getStringExtra("DeviceID");
		if ( TextUtils.isEmpty(deviceId) )
			throw new IllegalArgumentException("Illegal input argument DeviceID!!!");

        setContentView(R.layout.activity_invited_sharing_members);

		Toolbar toolbar = findViewById(R.id.toolbar_main);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		((TextView) findViewById(R.id.toolbar_title)).setText(R.string.device_sharing_member_title);

		descriptionText = findViewById(R.id.txt_sharing_members_description);

		refreshLayout = findViewById(R.id.view_sharing_members_refresh);
		refreshLayout.setColorSchemeColors(
				MiscUtils.resolveColor(R.color.afColorPrimary),
				MiscUtils.resolveColor(R.color.afColorAccent));
		refreshLayout.setSize(SwipeRefreshLayout.LARGE);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The spinner is stopped at once; a load in progress is shown instead by the
				// adapter's shares being null.
				refreshLayout.setRefreshing(false);
				
				// We ignore the pull-action while the shares are loading
				if (membersAdapter != null && membersAdapter.shares == null) {
					warn("Loading, skip!");
					return;
				}
				
				// Refresh to reload all device sharing information from cloud.
				loadShares();
			}
		});
		
		final RecyclerView listView = findViewById(R.id.view_sharing_members_list);
        
        listView.setLayoutManager(new LinearLayoutManager(this));
		listView.setItemAnimator(new DefaultItemAnimator());

		// Create a new DeviceShareInfoSet for the device.
		shareInfoSet = new DeviceShareInfoSet(deviceType, deviceId);
		
		membersAdapter = new InvitedSharingMembersAdapter(this, this, shareInfoSet);

		listView.setAdapter(membersAdapter);

		// Instantiate bottomsheet dialog and menu options.
		actionItems = new ArrayList();
		// The sheet is built over actionItems, which starts empty; the four options below are
		// created with their click listeners but are not added to that list here.
		actionSheet = new BottomMenuDialog(this, actionItems);

		String title = MiscUtils.getStringRes(R.string.shared_key_menu_edit);
		editOption = new BottomMenuDialog.MenuItem(title, scheduleClickListener);
		title = MiscUtils.getStringRes(R.string.share_lock_sheet_edit_alias);
		aliasOption = new BottomMenuDialog.MenuItem(title, aliasClickListener);
		title = MiscUtils.getStringRes(R.string.shared_key_menu_reshare);
		reshareOption = new BottomMenuDialog.MenuItem(title, reshareClickListener);
		title = MiscUtils.getStringRes(R.string.shared_key_menu_delete);
		deleteOption = new BottomMenuDialog.MenuItem(title, deleteClickListener);

		loadShares();
	}

	public void loadShares() {
		// Clear the adapter's shares before fetching to block user actions on
		// the previous data while loading.
		membersAdapter.shares = null;
		// Notifying right away empties the rows on screen while the fetch runs.
		membersAdapter.notifyDataSetChanged();
		
		// First to refresh the deviceshareinfo to latest sharing status
		DeviceShareHelper.fetchShareInfoSet(deviceType, deviceId, new ResultCallback() {
			@Override
			public void onSucc(Object param) {
				DeviceShareInfoSet newSet = (DeviceShareInfoSet) param;
				InvitedSharingMembersActivity.this.shareInfoSet.setShareInfos(newSet.getTimeZone(), newSet.getShareInfos());

				DeviceShareHelper.fetchSendingInfo(new InvitedMembersCallback(InvitedSharingMembersActivity.this));
			}
 
			@Override
			public void onFail(Object param) {
				ApiError apiError = (ApiError) param;
				
				DeviceShareHelper.fetchSendingInfo(new InvitedMembersCallback(InvitedSharingMembersActivity.this));
			}
		});
	}

	/**
	 * Static, with the activity passed in explicitly. Click handlers index shareOutSet.getShares()
	 * by row position, so they rely on it matching the sorted list given to the adapter here.
	 */
	public static void refreshMembers(InvitedSharingMembersActivity activity, DeviceType type, String deviceId) {
		DeviceShareOutSet outSet = DeviceShareHelper.getOrCreateOutSet(type, deviceId);
		activity.shareOutSet = outSet;

		// The tip depends on the count: with 1 valid share it uses tips_1 formatted with 1, and
		// with 3 it uses tips_2 formatted with 3.
		int resId = activity.shareOutSet.validShares() < 2 ?
				R.string.device_sharing_member_tips_1 :
				R.string.device_sharing_member_tips_2;

		String description = MiscUtils.getFormattedString(resId,
				Integer.valueOf(activity.shareOutSet.validShares()));

        activity.descriptionText.setText(description);

		// Post process the outset - sort the objects.
		Collections.sort(activity.shareOutSet.getShares(), new ShareOutComparator());

		activity.membersAdapter.shares = activity.shareOutSet.getShares();
		activity.membersAdapter.notifyDataSetChanged();
	}

	public final View.OnClickListener aliasClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag must hold the row position as an Integer, since a null or non-Integer tag
			// fails on the cast; the position indexes shareOutSet.getShares().
			int position = (Integer) v.getTag();
			DeviceType deviceType = shareOutSet.getDeviceType();
			String deviceId = shareOutSet.getDeviceID();
			String requestUid = shareOutSet.getShares().get(position).getUID();
			
			// Start an EditSharingActivity to edit the target
			Intent intent = new Intent(InvitedSharingMembersActivity.this, EditSharingActivity.class);
			intent.putExtra("DeviceType", deviceType.toValue());
			intent.putExtra("DeviceID", deviceId);
			intent.putExtra("UserID", requestUid);
			// Uses request code 10031, and a RESULT_OK for it only triggers a redraw in
			// onActivityResult, not a new fetch.
			startActivityForResult(intent, 10031);
		}
	};

	public final View.OnClickListener scheduleClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag();
			DeviceType deviceType = shareOutSet.getDeviceType();
			String deviceId = shareOutSet.getDeviceID();
			String requestUid = shareOutSet.getShares().get(position).getUID();

			// Start an EditScheduleActivity to edit the schedule of the target
			Intent intent = new Intent(InvitedSharingMembersActivity.this, EditScheduleActivity.class);
			intent.putExtra("DeviceType", deviceType.toValue());
			intent.putExtra("DeviceID", deviceId);
			intent.putExtra("UserID", requestUid);
			// Shares request code 10031 with the alias editor, so both edit pages get the same
			// redraw-only handling.
			startActivityForResult(intent, 10031);
		}
	};
	
	public final View.OnClickListener reshareClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Share the device again with the member selected.
			int position = (Integer) v.getTag();
			// The position indexes the same share list that the adapter rows were built from in
			// refreshMembers.
			DeviceShareOut shareOut = shareOutSet.getShares().get(position);

		    // The re-share reuses the member's account, account type and alias, plus whatever
		    // schedule shareInfoSet holds for its UID; InvitedSharingMembersCallback receives the
		    // outcome.
		    waitingDialog.showDialog();
		    DeviceShareHelper.addShareEntry(
		    		shareOutSet.getDeviceType(),
					shareOutSet.getDeviceID(),
					shareOut.getAccount(),
					shareOut.getAccountType(),
					shareOut.getAlias(),
					shareInfoSet.findSchedule(shareOut.getUID()),
					new InvitedSharingMembersCallback(InvitedSharingMembersActivity.this));
		}
	};
	
	public final View.OnClickListener deleteClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// End the sharing with the member selected.
			final int position = (Integer) v.getTag();
			final DeviceShareOut selectedOut = shareOutSet.getShares().get(position);
			// Show the tips for removing shares from the selected member.
			SnackbarUtils.showWithAction(getRootView(), R.string.shared_key_remove_tips, new View.OnClickListener() {
				// Nothing is deleted until the snackbar's action is tapped; the share deleted then
				// is the one selected at the first click.
				@Override
				public void onClick(View v) {
					DeviceShareOut shareOut = selectedOut;
					
				    waitingDialog.showDialog();
					// The delete callback wraps both the share and a SharingMembersCallback for
					// this activity, and it is the object that handles the reply to the request
					// below.
					SharingMembersCallback membersCallback =
							new SharingMembersCallback(InvitedSharingMembersActivity.this);
					MiscUtils.formatWithLocale("# Stoping sharing of %s \"%s\" on UAC ...",
							shareOut.getDeviceType(),
							shareOut.getDeviceID());
					CloudApiImpl cloudApi = AppHelper.deviceApi;
					String uid = shareOut.getUID();
					String shareDeviceId = shareOut.getDeviceID();
					ShareDeleteCallback deleteCallback = new ShareDeleteCallback(shareOut, membersCallback);
					// The request body names the receiving user as receiverUid and the device as
					// deviceId, both taken from the selected share.
					JSONObject params = new JSONObject();
					try {
						params.put("receiverUid", uid);
						params.put("deviceId", shareDeviceId);
					} catch (JSONException e) {
						// Plain string values, ignored
					}
					cloudApi.requestAsync("/v1/del-share-entry", params, deleteCallback);
				}
			});
		}
	};
	
	@Override
	public void onConfirm(DeviceShareOut newOut) {

		// Update shares status on the member that has been shared again.
		DeviceShareOut oldOut = shareOutSet.findShare(newOut.getUID());
		if (oldOut == null)
			return;
		
		// Change the share status to pending directly.
		oldOut.setState(ShareState.WAITING);
		
    	// Tips changed once sharing members changed
    	int resId = shareOutSet.validShares() < 2 ?
				R.string.device_sharing_member_tips_1 :
				R.string.device_sharing_member_tips_2;

    	// The tip is rebuilt from validShares after the state change, using the same under-2 rule
    	// as refreshMembers.
    	String description = MiscUtils.getFormattedString(resId,
    			Integer.valueOf(shareOutSet.validShares()));

        descriptionText.setText(description);

		// A redraw is enough here because the changed share object is already in the list the
		// adapter shows.
		membersAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_addition, menu);
        return true;
    }
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
		
		// The add button does nothing while the shares are loading.
		if (id == R.id.menu_item_add) {
			// The adapter being null or its shares being non-null means no load is running; during
			// a load the click falls through to super. InviteMemberActivity.start uses request
			// code 10030, which is handled below.
			if (membersAdapter == null || membersAdapter.shares != null) {
				InviteMemberActivity.start(this,
						shareOutSet.getDeviceType(),
						shareOutSet.getDeviceID());
				return true;
			}
        }
        
        return super.onOptionsItemSelected(item);
    }

    	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// A finished invitation changes the member list itself, so the whole list is fetched
		// again.
		case 10030:
			if (resultCode == RESULT_OK) {
				// Update the member list only if users made changes.
				loadShares();
				return;
			}
			break;
			
		// The edit pages return here; only a redraw is done, with no fetch.
		case 10031:
			if (resultCode == RESULT_OK) {
				// Update the member list only if users made changes.
				membersAdapter.notifyDataSetChanged();
				return;
			}
			break;
		}
		// Any other request code, or a result that is not OK, goes on to the superclass.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
