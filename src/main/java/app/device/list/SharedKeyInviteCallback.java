/*
 * Handles the server reply to a shared-key request made from LockSharingActivity. On success it
 * stores the key on the activity and builds a plain-text share intent holding the key URL. It
 * wraps that intent in an activity picker whose result returns to the activity under
 * SHARE_BLUETOOTH_KEY. If no app can take the share, a failure dialog is shown instead. On error
 * it hides the progress indicator and shows the server's message.
 */
package app.device.list;

import android.content.Intent;

import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.SharedKey;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.philips.home.R;

import app.http.response.ApiError;
import app.alfred.ui.NotifyDialogWrapper;
import app.obvaria.CloudCallback;

import java.util.ArrayList;

public final class SharedKeyInviteCallback implements CloudCallback {
    public final LockSharingActivity activity;

    public SharedKeyInviteCallback(LockSharingActivity activity) { this.activity = activity; }

    @Override
    public final void onCloudSuccess(ObvaRia lock, Object value) {
        final var sharedKey = (SharedKey) value;
        activity.waitingDialog.dismissDialog();
        // Stored before sharing so that onActivityResult can use its kid and pid to follow up when
        // the user picks nothing.
        activity.sharedKey = sharedKey;

        final Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        send.putExtra(Intent.EXTRA_TITLE, MiscUtils.getStringRes(R.string.shared_key_invitation));
        final var text = MiscUtils.getFormattedString(R.string.shared_key_url_tmpl,
                new Object[]{MiscUtils.getStringRes(R.string.app_name), sharedKey.getUrl()});
        send.putExtra(Intent.EXTRA_TEXT, text);

        final Intent chooser;
        {

            // Lists every activity that accepts a plain-text send. An empty list means nothing can
            // share the link, which leaves chooser null and leads to the failure dialog below.
            var appsList = activity.getPackageManager().queryIntentActivities(send, 0);
            if (appsList.isEmpty()) {
                chooser = null;
            } else {
                // Builds one extra send intent per package, offered to the picker as initial
                // choices alongside the main send intent.
                var regularAppsList = new ArrayList<Intent>();
                for (var item : appsList) {
                    var intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.setPackage(item.activityInfo.packageName);
                    regularAppsList.add(intent);
                }

                // ACTION_PICK_ACTIVITY returns the chosen intent to onActivityResult instead of
                // launching it, which lets the activity tell a pick from a cancel.
                chooser = new Intent();
                chooser.setAction(Intent.ACTION_PICK_ACTIVITY);
                chooser.putExtra(Intent.EXTRA_TITLE, MiscUtils.getStringRes(R.string.shared_key_invitation));
                chooser.putExtra(Intent.EXTRA_INTENT, send);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS,  regularAppsList.toArray(new Intent[0]));
            }
        }

        if (chooser == null || chooser.resolveActivity(activity.getPackageManager()) == null) {
            activity.error("# Create intent for sharing bluetooth key failed!");
            // show notify dialog
            new NotifyDialogWrapper(activity, MiscUtils.getStringRes(R.string.shared_key_invitation_failed)).showDialog();
        } else {
            activity.startActivityForResult(chooser, LockSharingActivity.SHARE_BLUETOOTH_KEY);
        }
    }

    @Override
    public final void onCloudError(ObvaRia lock, ApiError error) {
        activity.waitingDialog.dismissDialog();
        SnackbarUtils.showSnackbar(activity.getRootView(), error.message, Snackbar.LENGTH_SHORT);
    }
}
