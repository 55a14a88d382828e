/*
 * On a wheel change, overwrites the fragment's defaultStart with parsePeriodDate's result for the
 * three values, passed in the order received.
 */
package sharedkey;

import com.elrifen.home.ui.sharedkey.SharedKeyScheduleFragment;

import wheellistener.WheelChangeListener;

public final class StartDateSetListener implements WheelChangeListener {
	public final SharedKeyScheduleFragment screen;
	public StartDateSetListener(SharedKeyScheduleFragment screen) {
		this.screen = screen;
	}
	@Override
	public void onWheelChanged(int month, int year, int day) {
		final SharedKeyScheduleFragment s = screen;
		s.defaultStart = SharedKeyScheduleFragment.parsePeriodDate(s, month, year, day);
	}
}
