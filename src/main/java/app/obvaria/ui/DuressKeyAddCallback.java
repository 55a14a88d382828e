/*
 * Finishes the add-duress-key screen once the cloud accepts a new key. The first key in the reply
 * takes the alias of the normal key it guards and is stored on the lock. The screen then closes
 * and returns that key's type and index. On a cloud error the dialog closes, the message is shown
 * and the screen's step counter goes back one.
 */
package app.obvaria.ui;

import android.app.Activity;
import android.content.Intent;

import app.http.response.ApiError;
import app.obvaria.CloudCallback;
import com.elrifen.home.model.DuressKey;
import com.elrifen.home.model.DuressKeyListBean;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.ObvaRiaKey;
import com.elrifen.home.ui.obvaria.ObvaRiaDuressKeySettingsActivity;

public final class DuressKeyAddCallback implements CloudCallback {

    public final ObvaRiaDuressKeySettingsActivity activity;

    public DuressKeyAddCallback(ObvaRiaDuressKeySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCloudSuccess(final ObvaRia l, final Object data) {
        // Assumes the reply lists at least one key, and only the first one is used.
        DuressKey duressKey = ((DuressKeyListBean) data).getKeys().get(0);
        // If no normal key matches keyType and keyIndex, the duress key keeps whatever alias the
        // reply gave it.
        ObvaRiaKey normalKey = activity.lock.getExt().findKey(activity.keyType, activity.keyIndex);
        if (normalKey != null)
            duressKey.alias = normalKey.getAlias();
        activity.lock.getDuressKeys().add(duressKey);
        activity.waitingDialog.dismissDialog();
        final Intent data2 = new Intent();
        data2.putExtra("LockKeyType", activity.keyType);
        data2.putExtra("LockKeyIndex", activity.keyIndex);
        activity.setResult(Activity.RESULT_OK, data2);
        activity.finish();
    }

    @Override
    public void onCloudError(final ObvaRia l, final ApiError error) {
        activity.waitingDialog.dismissDialog();
        activity.popMessage(error.message);
        // Undoes the step advance so the user can retry from the same stage.
        activity.step--;
    }
}
