/*
 * When clicked, starts an animation on the clicked view, then opens SafeboxMessageActivity for the
 * host activity's safe box. The device ID is passed under the "DeviceID" extra.
 */
package app.safebox;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.safebox.SafeBoxActivity;
import com.elrifen.home.ui.safebox.SafeboxMessageActivity;

public final class MessageClickListener implements View.OnClickListener {

    public final SafeBoxActivity activity;

    public MessageClickListener(SafeBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        view.startAnimation(androidx.activity.AppUtils.pressAnimation());

        Intent intent = new Intent(activity, SafeboxMessageActivity.class);
        intent.putExtra("DeviceID", activity.device.getDeviceID());
        activity.startActivity(intent);
    }
}
