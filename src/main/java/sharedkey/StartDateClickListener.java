/*
 * On click, shows the first of the three sections via updateScheduleType(true, false, false),
 * unless the forever header's tail is activated.
 */
package sharedkey;

import android.view.View;

import com.elrifen.home.ui.sharedkey.SharedKeyScheduleFragment;

public final class StartDateClickListener implements View.OnClickListener {
	public final SharedKeyScheduleFragment screen;
	public StartDateClickListener(SharedKeyScheduleFragment screen) {
		this.screen = screen;
	}
	@Override
	public void onClick(View v) {
		final SharedKeyScheduleFragment s = screen;
		if (!s.foreverHeader.getTail().isActivated()) {
			SharedKeyScheduleFragment.updateScheduleType(s, true, false, false);
		}
	}
}
