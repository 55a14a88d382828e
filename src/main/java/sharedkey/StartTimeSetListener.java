/*
 * On a date set, builds a Date with parsePeriodDate and, if one is produced, writes it formatted
 * in the schedule's time zone into periodEndText.
 */
package sharedkey;

import com.elrifen.home.ui.sharedkey.SharedKeyScheduleFragment;
import com.elrifen.home.util.MiscUtils;

import java.util.Date;

import wheellistener.TimeSetListener;

public final class StartTimeSetListener implements TimeSetListener {
	public final SharedKeyScheduleFragment screen;
	public StartTimeSetListener(SharedKeyScheduleFragment screen) {
		this.screen = screen;
	}
	@Override
	public void onTimeSet(int year, int month, int day) {
		final Date startDate = SharedKeyScheduleFragment.parsePeriodDate(screen, year, month, day);
		// A null result leaves the end text unchanged.
		if (startDate != null) {
			screen.periodEndText.setText
			  (MiscUtils.formatDateString(startDate.getTime(), screen.schedule.getTimeZone()));
		}
	}
}
