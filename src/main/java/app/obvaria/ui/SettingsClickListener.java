/*
 * On click, plays the button animation and ignores the request if the lock was operated within the
 * last 2000 ms. Otherwise it opens the basic or the full lock settings activity, depending on
 * needCompatible, and passes the lock's did as "LockID".
 */
package app.obvaria.ui;

import android.content.Intent;
import android.view.View;

import androidx.activity.AppUtils;

import com.elrifen.home.ui.obvaria.ObvaRiaBasicSettingsActivity;
import com.elrifen.home.ui.obvaria.ObvaRiaSettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {

    public final ObvaRiaMainFragment owner;

    public SettingsClickListener(ObvaRiaMainFragment f) {
        this.owner = f;
    }

    @Override
    public void onClick(View v) {
        owner.settingButton.startAnimation(AppUtils.pressAnimation());

        long sinceLastOpre = owner.obvaRia.sinceLastOperation();
        // For example, 1500 ms since the last operation is logged and skipped, while 2000 ms or
        // more goes on to open settings.
        if (sinceLastOpre < 2000) {
            owner.debug("Just %d milliseconds since the last operate, skip!", sinceLastOpre);
            return;
        }

        Intent intent;
        if (owner.obvaRia.getExt().needCompatible()) {
            intent = new Intent(owner.getActivity(), ObvaRiaBasicSettingsActivity.class);
        }
        else {
            intent = new Intent(owner.getActivity(), ObvaRiaSettingsActivity.class);
        }
        intent.putExtra("LockID", owner.obvaRia.getDid());
        owner.startActivity(intent);
    }
}
