/*
 * Fills in the root view of the period-start picker and checks the choice on confirm. The confirm
 * handler runs periodStartPicker.notifyConfirm() and reads the candidate from the fragment's defaultStart. It
 * accepts the candidate only if it lies strictly before periodEnd. An accepted value goes into
 * periodStart and its label before periodStartPicker.dismiss() runs.
 */
package com.elrifen.home.ui.sharedkey;

import android.view.View;
import android.widget.TextView;

import com.elrifen.home.util.SnackbarUtils;
import com.philips.home.R;

import pickerlistener.PickerViewListener;

public final class ScheduleStartPicker implements PickerViewListener
{
	public final SharedKeyScheduleFragment dialog;
	
	public ScheduleStartPicker(SharedKeyScheduleFragment fragment)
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
			dialog.periodStartPicker.notifyConfirm();
			// With periodEnd at 10:00, a candidate of 11:00 shows the start error, 10:00 shows the
			// equal error and 09:00 is accepted.
			if (dialog.defaultStart.after(dialog.periodEnd))
			{
				SnackbarUtils.showShort(dialog.periodStartText, R.string.shared_key_schedule_start_error);
				return;
			}
			if (dialog.defaultStart.equals(dialog.periodEnd))
			{
				SnackbarUtils.showShort(dialog.periodStartText, R.string.shared_key_schedule_equal_error);
				return;
			}
			dialog.periodStart = dialog.defaultStart;
			dialog.periodStartLabel.setDescription(dialog.dateTimeFormat.format(dialog.periodStart));
			dialog.periodStartPicker.dismiss();
		});
		
		final TextView title = (TextView) rootView.findViewById(R.id.txt_pickerview_title);
		// Stored so the confirm handler can anchor its snackbars to this title; it is set before
		// any click can reach that handler.
		dialog.periodStartText = title;
	}
	
}
