/*
 * Fills in the root view of the period-end picker and checks the choice on confirm, mirroring the
 * start picker. After periodEndPicker.notifyConfirm() runs, the candidate in the fragment's defaultStart is
 * accepted only if it lies strictly after periodStart. It then becomes periodEnd, its label is
 * reformatted with dateTimeFormat, and periodEndPicker.dismiss() runs.
 */
package com.elrifen.home.ui.sharedkey;

import android.view.View;
import android.widget.TextView;

import com.elrifen.home.util.SnackbarUtils;
import com.philips.home.R;

import pickerlistener.PickerViewListener;

public final class ScheduleEndPicker implements PickerViewListener
{
	public final SharedKeyScheduleFragment dialog;
	
	public ScheduleEndPicker(SharedKeyScheduleFragment fragment)
	{
		dialog = fragment;
	}
	
	@Override
	public final void bindView(View rootView)
	{
		TextView tips = (TextView) rootView.findViewById(R.id.txt_pickerview_tips);
		tips.setText(R.string.share_bluetooth_time_save_week_tip);
		
		TextView confirm = (TextView) rootView.findViewById(R.id.txt_pickerview_confirm);
		confirm.setOnClickListener((view) ->
		{
			dialog.periodEndPicker.notifyConfirm();
			// With periodStart at 09:00, a candidate of 08:00 shows the end error, 09:00 shows the
			// equal error and 10:00 is accepted.
			if (dialog.defaultStart.before(dialog.periodStart))
			{
				SnackbarUtils.showShort(dialog.periodEndText, R.string.shared_key_schedule_end_error);
				return;
			}
			if (dialog.defaultStart.equals(dialog.periodStart))
			{
				SnackbarUtils.showShort(dialog.periodEndText, R.string.shared_key_schedule_equal_error);
				return;
			}
			dialog.periodEnd = dialog.defaultStart;
			dialog.periodEndLabel.setDescription(dialog.dateTimeFormat.format(dialog.periodEnd));
			dialog.periodEndPicker.dismiss();
		});
		
		final TextView title = (TextView) rootView.findViewById(R.id.txt_pickerview_title);
		// This title becomes the snackbar anchor for the confirm handler's error messages.
		dialog.periodEndText = title;
	}
	
}
