/*
 * On a wheel change, sets the fragment's defaultStart to the date parsePeriodDate makes from the
 * three values, passed in the order they arrive.
 */
package sharedkey;

import com.elrifen.home.ui.sharedkey.SharedKeyScheduleFragment;

import wheellistener.WheelChangeListener;

public final class EndDateSetListener implements WheelChangeListener {
	public final SharedKeyScheduleFragment screen;
	public EndDateSetListener(SharedKeyScheduleFragment screen) {
		this.screen = screen;
	}
	@Override
	public void onWheelChanged(int month, int year, int day) {
		final SharedKeyScheduleFragment s = screen;
		s.defaultStart = SharedKeyScheduleFragment.parsePeriodDate(s, month, year, day);
	}
}
