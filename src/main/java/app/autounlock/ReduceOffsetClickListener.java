/*
 * Click handler that opens the owning fragment's picker with its selection preset from the
 * fragment's current limit.
 */
package app.autounlock;

import android.view.View;

import com.elrifen.home.ui.autounlock.AutoUnlockLimitFragment;

import wheel.WheelDialog;

public final class ReduceOffsetClickListener implements View.OnClickListener {

    public final AutoUnlockLimitFragment outer;

    public ReduceOffsetClickListener(AutoUnlockLimitFragment outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        WheelDialog picker = outer.picker;
        // The picker index is the limit minus 5, so a limitMinutes of 20 selects index 15.
        int value = outer.limitMinutes - 5;
        picker.config.firstSelection = value;
        picker.refreshSelection();
        outer.picker.show();
    }

}
