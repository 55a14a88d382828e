/*
 * On click, shows the third of the three sections via updateScheduleType(false, false, true),
 * unless the period header's tail is activated.
 */
package sharedkey;

import android.view.View;

import com.elrifen.home.ui.sharedkey.SharedKeyScheduleFragment;

public final class RepeatClickListener implements View.OnClickListener {
	public final SharedKeyScheduleFragment screen;
	public RepeatClickListener(SharedKeyScheduleFragment screen) {
		this.screen = screen;
	}
	@Override
	public void onClick(View v) {
		final SharedKeyScheduleFragment s =
		  this.screen;
		if (!s.periodHeader.getTail().isActivated()) {
			SharedKeyScheduleFragment.updateScheduleType(s, false, false, true);
		}
	}
}
