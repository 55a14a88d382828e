/*
 * Opens the weekly end picker with only the times after the weekly start. It fills the fragment's
 * hourValues and pickerOptionGroups, which DurationChangeListener later uses to turn wheel indexes
 * back into times. It then preselects the stored end.
 */
package sharedkey;

import android.view.View;

import com.elrifen.home.ui.sharedkey.SharedKeyScheduleFragment;

import java.util.ArrayList;
import java.util.List;

import wheel.WheelDialog;
import pickerconfig.PickerOptions;

public final class DurationWheelOpener implements View.OnClickListener {
	public final SharedKeyScheduleFragment screen;
	public DurationWheelOpener(SharedKeyScheduleFragment screen) {
		this.screen = screen;
	}
	@Override
	public void onClick(View v) {
		screen.hourValues = new ArrayList<>();
		int startMin;
		final SharedKeyScheduleFragment s =
		  screen;
		// Despite its name, startMin holds the first end hour. A start at minute 59 moves it to
		// the next hour, so a start of 8:59 gives hours 9..23.
		if (s.weeklyStartMinute == 59) {
			startMin = s.weeklyStartHour + 1;
		} else {
			startMin = s.weeklyStartHour;
		}
		for (int i = startMin; i < 24; i++) {
			s.hourValues.add(i);
		}
		s.pickerOptionGroups = new ArrayList<>();
		for (int i = startMin; i < 60; i++) {
			int min;
			// The first group begins one minute past the start, so a start of 8:30 gives 31..59.
			// The remaining groups run 0..59.
			if (i == startMin && s.weeklyStartMinute != 59) {
				min = s.weeklyStartMinute + 1;
			} else {
				min = 0;
			}
			final List<Integer> pickerOptionGroup = new ArrayList<>();
			for (int k = min; k < 60; k++) {
				pickerOptionGroup.add(k);
			}
			s.pickerOptionGroups.add(pickerOptionGroup);
		}
		s.weeklyEndPicker.setItems(s.hourValues,
		                           s.pickerOptionGroups);
		final WheelDialog picker = s.weeklyEndPicker;
		final PickerOptions config = picker.config;
		// Converts the stored end hour to an index by subtracting the first hour. For example, an
		// end of 17 with a start of 8:30 gives index 9.
		config.firstSelection = s.weeklyEndHour - startMin;
		config.secondSelection = (s.weeklyEndHour == startMin && s.weeklyStartMinute != 59)
		  ? s.weeklyEndMinute - (s.weeklyStartMinute + 1) : s.weeklyEndMinute;
		picker.refreshSelection();
		s.weeklyEndPicker.show();
	}
}
