/*
 * Handles the picker that edits the schedule start. A set date is turned into a Date by
 * parsePeriodDate and shown in periodStartText. A weekly wheel change stores the start hour and
 * minute on the fragment and redraws the weekly start label from the time template.
 */
package sharedkey;

import com.elrifen.home.ui.sharedkey.SharedKeyScheduleFragment;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import java.util.Date;

import wheellistener.TimeSetListener;
import wheellistener.WheelChangeListener;

public final class ScheduleTimeListener implements TimeSetListener, WheelChangeListener {
	public final SharedKeyScheduleFragment screen;
	public ScheduleTimeListener(SharedKeyScheduleFragment screen) {
		this.screen = screen;
	}
	@Override
	public void onTimeSet(int year, int month, int day) {
		final Date startDate = SharedKeyScheduleFragment.parsePeriodDate(screen, year, month, day);
		// When parsePeriodDate returns null, the start text is left as it was.
		if (startDate != null) {
			screen.periodStartText.setText
			  (MiscUtils.formatDateString(startDate.getTime(), screen.schedule.getTimeZone()));
		}
	}
	@Override
	public void onWheelChanged(int hour, int min, int sec) {
		final SharedKeyScheduleFragment s = screen;
		// The third wheel value, sec, is not used.
		s.weeklyStartHour = hour;
		s.weeklyStartMinute = min;
		s.weeklyStartLabel.setDescription(MiscUtils.getFormattedString
		                                  (R.string.shared_key_schedule_time_tmpl,
		                                   new Object[] {hour, s.weeklyStartMinute}));
	}
}
