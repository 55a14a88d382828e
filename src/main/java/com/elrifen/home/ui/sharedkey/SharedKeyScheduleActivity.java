/*
 * Deprecated lock-sharing schedule screen that also implements the schedule fragment's ScheduleUI
 * callback. Creation reads the PersonId extra and touches the DelegatingDeviceManager singleton,
 * then stops with an IllegalArgumentException.
 */
package com.elrifen.home.ui.sharedkey;

import android.content.Intent;
import android.os.Bundle;

import app.device.list.LockSharingActivity;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.Weekday;

@Deprecated
public class SharedKeyScheduleActivity extends LockSharingActivity implements SharedKeyScheduleFragment.ScheduleUI
{
	@Override
	public final void onMyCreate(Bundle savedInstanceState)
	{
		DelegatingDeviceManager.getInstance();
		
		getIntent().getStringExtra("PersonId");
		// This screen is no longer supported and always fails to open.
		throw new IllegalArgumentException("Missing input argument PersonId!");
	}
	
	@Override
	public final void onMyResume()
	{
		// The result intent is built only while a share is in progress and a shared key exists,
		// and it carries the lock's device id under SharedLockID.
		if (sharing && sharedKey != null)
		{
			Intent intent = new Intent();
			intent.putExtra("SharedLockID", lock.getDid());
			throw new NullPointerException();
		}
	}
	
	@Override
	public final void updateWeekdays(boolean[] weekdays, boolean turnedOn)
	{
		// Only when turnedOn is set is the weekday array first checked with Weekday.isIllegal.
		if (turnedOn)
		{
			Weekday.isIllegal(weekdays);
			throw new NullPointerException();
		}
		throw new NullPointerException();
	}
	
}
