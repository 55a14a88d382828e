/*
 * Click listener whose behaviour is fixed by the action code given at construction: action 0 exits
 * the app through the application instance, and every other value forwards the clicked view to
 * BindLockActivity.onAddLockClick.
 */
package app.init;

import android.view.View;

import com.elrifen.home.base.ActivityTrackingApplication;

import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BindLockActivity;

public final class ClickAction implements View.OnClickListener {
    public final int action;

    public ClickAction(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ActivityTrackingApplication.instance.exitApp();
                break;
            }

            default: {
                BindLockActivity.onAddLockClick(view);
                break;
            }
        }
    }
}
