/*
 * On click, shows the second of the three sections via updateScheduleType(false, true,
 * false), unless the weekly header's tail is activated.
 */
package sharedkey;

import android.view.View;

import com.elrifen.home.ui.sharedkey.SharedKeyScheduleFragment;

public final class EndDateClickListener implements View.OnClickListener {
	public final SharedKeyScheduleFragment screen;
	public EndDateClickListener(SharedKeyScheduleFragment screen) {
		this.screen = screen;
	}
	@Override
	public void onClick(View v) {
		final SharedKeyScheduleFragment s = screen;
		if (!s.weeklyHeader.getTail().isActivated()) {
			SharedKeyScheduleFragment.updateScheduleType(s, false, true, false);
		}
	}
}
