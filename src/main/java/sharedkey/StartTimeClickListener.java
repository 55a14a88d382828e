/*
 * Opens the period-end wheel dialog preset to the current periodEnd. The first wheel is set to the
 * matching day label, or to the first label if none matches. The hour and minute wheels come from
 * periodEnd, and the end text is refreshed before showing.
 */
package sharedkey;

import android.view.View;

import com.elrifen.home.ui.sharedkey.SharedKeyScheduleFragment;
import com.elrifen.home.util.MiscUtils;

import java.util.Calendar;

import wheel.WheelDialog;
import pickerconfig.PickerOptions;

public final class StartTimeClickListener implements View.OnClickListener {
	public final SharedKeyScheduleFragment screen;
	public StartTimeClickListener(SharedKeyScheduleFragment screen) {
		this.screen = screen;
	}
	@Override
	public void onClick(View v) {
		int pos = 0;
		final SharedKeyScheduleFragment s = screen;
		// 524304: formatting flags of the day labels
		final String endDate = MiscUtils.formatDateRange(s.periodEnd.getTime(),
		                                                   s.schedule.getTimeZone(), 524304).toString();
		// Unlike the start picker, the end date is always looked up, whether or not it lies after
		// today.
		pos = s.dayLabels.indexOf(endDate);
		if (pos == -1) {
			pos = 0;
		}
		final Calendar cal = Calendar.getInstance(s.schedule.getTimeZone());
		// The hour and minute are read in the schedule's time zone.
		cal.setTime(s.periodEnd);
		final WheelDialog picker = s.periodEndPicker;
		final int defHourAtDate = cal.get(Calendar.HOUR_OF_DAY);
		final int defMinuteAtHour = cal.get(Calendar.MINUTE);
		final PickerOptions config = picker.config;
		config.firstSelection = pos;
		config.secondSelection = defHourAtDate;
		config.thirdSelection = defMinuteAtHour;
		// The config selections take effect on the wheels only after this call.
		picker.refreshSelection();
		s.periodEndText.setText(MiscUtils.formatDateString(s.periodEnd.getTime(),
		                        s.schedule.getTimeZone()));
		s.periodEndPicker.show();
	}
}
