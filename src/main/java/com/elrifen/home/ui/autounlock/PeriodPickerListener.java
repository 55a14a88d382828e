/*
 * Sets up the picker's custom layout when PickerView binds it. The confirm text calls
 * notifyConfirm and then dismisses the picker, and the title bar is hidden.
 * AutoUnlockLimitFragment passes it to PickerView as its layoutListener.
 */
package com.elrifen.home.ui.autounlock;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.philips.home.R;

import pickerlistener.PickerViewListener;

public class PeriodPickerListener implements PickerViewListener {
    public final AutoUnlockLimitFragment fragment;

    public PeriodPickerListener(AutoUnlockLimitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindView(View view) {
        ((TextView) view.findViewById(R.id.txt_pickerview_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.picker.notifyConfirm();
                fragment.picker.dismiss();
            }
        });
        ((ConstraintLayout) view.findViewById(R.id.lyt_pickerview_title)).setVisibility(View.GONE);
    }
}
