/*
 * Opens the weekly start picker with only the times strictly before the weekly end. It builds an
 * hour list and one minute list per hour, loads them into the dialog, and preselects the stored
 * start hour and minute.
 */
package sharedkey;

import android.view.View;

import com.elrifen.home.ui.sharedkey.SharedKeyScheduleFragment;

import java.util.ArrayList;
import java.util.List;

import wheel.WheelDialog;
import pickerconfig.PickerOptions;

public final class StartTimeWheelOpener implements View.OnClickListener {
	public final SharedKeyScheduleFragment screen;
	public StartTimeWheelOpener(SharedKeyScheduleFragment screen) {
		this.screen = screen;
	}
	@Override
	public void onClick(View v) {
		final List<Integer> hours = new ArrayList<>();
		final SharedKeyScheduleFragment s = screen;
		int maxHour;
		// An end on the hour excludes that hour entirely. For example, an end of 9:00 gives hours
		// 0..8, while an end of 9:30 gives hours 0..9. An end of 0:00 gives maxHour -1 and empty
		// lists.
		if (s.weeklyEndMinute == 0) {
			maxHour = s.weeklyEndHour - 1;
		} else {
			maxHour = s.weeklyEndHour;
		}
		for (int i = 0; i <= maxHour; i++) {
			hours.add(i);
		}
		final List<List<Integer>> wheelMinutes = new ArrayList<>();
		for (int i = 0; i <= maxHour; i++) {
			int maxMin;
			// Only the last hour is cut short when the end has minutes. For example, an end of
			// 9:30 gives 0..29 for hour 9 and 0..59 for every earlier hour.
			if (i == maxHour && s.weeklyEndMinute != 0) {
				maxMin = s.weeklyEndMinute - 1;
			} else {
				maxMin = 59;
			}
			final List<Integer> innerWheel = new ArrayList<>();
			for (int j = 0; j <= maxMin; j++) {
				innerWheel.add(j);
			}
			wheelMinutes.add(innerWheel);
		}
		s.weeklyStartPicker.setItems(hours, wheelMinutes);
		final WheelDialog picker = s.weeklyStartPicker;
		final PickerOptions config = picker.config;
		// The lists start at 0, so the stored hour and minute serve directly as wheel indexes.
		config.firstSelection = s.weeklyStartHour;
		config.secondSelection = s.weeklyStartMinute;
		picker.refreshSelection();
		s.weeklyStartPicker.show();
	}
}
