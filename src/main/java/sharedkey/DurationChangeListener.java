/*
 * Turns the weekly end wheel's indexes back into an hour and minute, stores them on the fragment,
 * and redraws the end label from the time template.
 */
package sharedkey;

import com.elrifen.home.ui.sharedkey.SharedKeyScheduleFragment;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import wheellistener.WheelChangeListener;

public final class DurationChangeListener implements WheelChangeListener {
	public final SharedKeyScheduleFragment screen;
	public DurationChangeListener(SharedKeyScheduleFragment screen) {
		this.screen = screen;
	}
	@Override
	public void onWheelChanged(int hour, int minute, int secondary) {
		final SharedKeyScheduleFragment s = screen;
		// The first listed hour is 24 minus the list size. For a start of 8:30 there are 16 hours,
		// giving first hour 8, so index 0 means hour 8.
		s.weeklyEndHour = ((24 - s.hourValues.size()) + hour);
		// The same works for minutes. The first group for 8:30 holds 29 values, so 60 - 29 = 31,
		// and index 0 means minute 31.
		s.weeklyEndMinute = (60 - s.pickerOptionGroups.get(hour).size()) + minute;
		s.weeklyEndLabel.setDescription(MiscUtils.getFormattedString
		                                (R.string.shared_key_schedule_time_tmpl,
		                                 new Object[] {s.weeklyEndHour, s.weeklyEndMinute}));
	}
}
