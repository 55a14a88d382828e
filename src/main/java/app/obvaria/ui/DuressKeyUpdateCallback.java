/*
 * Finishes editing an existing duress key once the cloud accepts the change. The edited account
 * type, country code, account, contact name and address are copied into the key, and the screen
 * closes returning the key's type and index. On error the dialog closes, the message is shown and
 * the step goes back one.
 */
package app.obvaria.ui;

import android.app.Activity;
import android.content.Intent;

import app.http.response.ApiError;
import app.obvaria.CloudCallback;
import com.elrifen.home.model.DuressKey;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.obvaria.ObvaRiaDuressKeySettingsActivity;

public final class DuressKeyUpdateCallback implements CloudCallback {

    public final ObvaRiaDuressKeySettingsActivity activity;
    public final DuressKey key;

    public DuressKeyUpdateCallback(final ObvaRiaDuressKeySettingsActivity activity, final DuressKey key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onCloudSuccess(final ObvaRia l, final Object data) {
        // Fields are copied only after cloud success, so a failed update leaves the local key as
        // it was.
        key.setAccountType(activity.accountType);
        key.setCountryCode(activity.country.code);
        key.setAccount(activity.account);
        key.setName(activity.contactName);
        key.setAddress(activity.address);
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
        activity.step--;
    }
}
