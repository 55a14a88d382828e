/*
 * Deprecated shared-key settings screen that also acts as ScheduleUI for the schedule fragment.
 * Creation reads the PersonID extra, spelled with a capital D unlike the schedule screen's
 * PersonId, and then ends in an IllegalArgumentException; resume does nothing.
 */
package com.elrifen.home.ui.sharedkey;

import android.os.Bundle;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.Weekday;

@Deprecated
public class SharedKeySettingsActivity extends BaseTaskActivity implements SharedKeyScheduleFragment.ScheduleUI
{
	@Override
	public final void onMyCreate(Bundle savedInstanceState)
	{
		getIntent().getStringExtra("PersonID");
		DelegatingDeviceManager.getInstance();
		// This screen is no longer supported and always fails to open.
		throw new IllegalArgumentException("Missing input argument PersonID!");
	}
	
	@Override
	public final void onMyResume()
	{
	}
	
	@Override
	public final void updateWeekdays(boolean[] weekdays, boolean validPeriod)
	{
		// Only a valid period leads to the weekday array being checked with Weekday.isIllegal.
		if (validPeriod)
		{
			Weekday.isIllegal(weekdays);
			throw new NullPointerException();
		}
		throw new NullPointerException();
	}
	
}
