/*
 * Fills in the root view of the weekly end-time picker. It shows the time tip, hides the title bar
 * and makes confirm call weeklyEndPicker.notifyConfirm() and then weeklyEndPicker.dismiss(), with no check against
 * the start time, unlike the period pickers.
 */
package com.elrifen.home.ui.sharedkey;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.philips.home.R;

import pickerlistener.PickerViewListener;

public final class EndTimeOnlyPicker implements PickerViewListener
{
	public final SharedKeyScheduleFragment dialog;
	
	public EndTimeOnlyPicker(SharedKeyScheduleFragment fragment)
	{
		dialog = fragment;
	}
	
	@Override
	public final void bindView(final View rootView)
	{
		TextView tips = (TextView) rootView.findViewById(R.id.txt_pickerview_tips);
		tips.setText(R.string.share_bluetooth_time_save_time_tip);
		
		TextView confirm = (TextView) rootView.findViewById(R.id.txt_pickerview_confirm);
		confirm.setOnClickListener((view) ->
		{
			dialog.weeklyEndPicker.notifyConfirm();
			dialog.weeklyEndPicker.dismiss();
		});
		
		// The title layout is hidden, so unlike the period pickers no title view is stored as a
		// snackbar anchor.
		ConstraintLayout titleLayout = (ConstraintLayout) rootView.findViewById(R.id.lyt_pickerview_title);
		titleLayout.setVisibility(View.GONE);
	}
	
}
