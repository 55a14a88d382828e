/*
 * Opens the period-start wheel dialog preset to the current periodStart. The first wheel is set to
 * the day label that matches that date, or to the first label. The second and third wheels get its
 * hour and minute. The start text is refreshed from periodStart before the dialog is shown.
 */
package sharedkey;

import android.view.View;

import com.elrifen.home.ui.sharedkey.SharedKeyScheduleFragment;
import com.elrifen.home.util.MiscUtils;

import java.util.Calendar;

import wheel.WheelDialog;
import pickerconfig.PickerOptions;

public final class EndTimeClickListener implements View.OnClickListener {
	public final SharedKeyScheduleFragment screen;
	public EndTimeClickListener(SharedKeyScheduleFragment screen) {
		this.screen = screen;
	}
	@Override
	public void onClick(View v) {
		int pos = 0;
		final SharedKeyScheduleFragment s = screen;
		// Only a start later than today is looked up in dayLabels. A start on or before today
		// keeps position 0.
		if (s.periodStart.after(s.today)) {
			// 524304: formatting flags of the day labels
			final String startDate = MiscUtils.formatDateRange(s.periodStart.getTime(),
			                                        s.schedule.getTimeZone(), 524304).toString();
			pos = s.dayLabels.indexOf(startDate);
			// A date not found in dayLabels falls back to the first entry rather than handing -1
			// to the wheel.
			if (pos == -1) {
				pos = 0;
			}
		}
		final Calendar cal = Calendar.getInstance(s.schedule.getTimeZone());
		// The hour and minute come from the schedule's time zone, the same zone the label above is
		// formatted in.
		cal.setTime(s.periodStart);
		final WheelDialog picker = s.periodStartPicker;
		final int defHourAtDate = cal.get(Calendar.HOUR_OF_DAY);
		final int defMinuteAtHour = cal.get(Calendar.MINUTE);
		final PickerOptions config = picker.config;
		config.firstSelection = pos;
		config.secondSelection = defHourAtDate;
		config.thirdSelection = defMinuteAtHour;
		// All three selections are first written into the picker's config, then applied together
		// by refreshSelection.
		picker.refreshSelection();
		s.periodStartText.setText(MiscUtils.formatDateString(s.periodStart.getTime(),
		                          s.schedule.getTimeZone()));
		s.periodStartPicker.show();
	}
}
