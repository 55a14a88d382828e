/*
 * Presents one received device invitation in a dialog that only its buttons can close, so the user
 * must accept or decline. AcceptSharingDialog wraps an AcceptSharingView in DialogBaseTask.
 * Declining dismisses the dialog, records the device id as declined and asks the StartupActivity
 * for the next invitation. Accepting hides the buttons and posts the sender uid and device id to
 * the receive-sharing endpoint. AcceptSharingCallback then handles the reply using share, listener
 * and buttons.
 */
package app.invite;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrifen.home.base.DialogBaseTask;
import com.elrifen.home.core.net.api.CloudApiImpl;
import com.elrifen.home.model.DeviceShareIn;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SharedPrefs;
import com.philips.home.R;

import app.ui.view.AppHelper;
import app.startup.StartupActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class AcceptSharingDialog extends DialogBaseTask<AcceptSharingDialog.AcceptSharingView> {

    public AcceptSharingDialog(Context context, DeviceShareIn share, AcceptSharingView.DecisionListener decisionCallback) {
        super(context, new AcceptSharingView(context, share, decisionCallback));
    }

    public static final class AcceptSharingView extends Dialog {

        /**
         * share and listener stay public because AcceptSharingCallback reads them after the
         * request completes.
         */
        public final DeviceShareIn share;
        public final AcceptSharingView.DecisionListener listener;

        /**
         * Kept as a field so AcceptSharingCallback can show the buttons again and anchor its
         * snackbar to them on failure.
         */
        public ConstraintLayout buttons;

        public AcceptSharingView(Context context, DeviceShareIn share, AcceptSharingView.DecisionListener decisionCallback) {
            super(context, R.style.Theme_Alfred_Dialog);
            this.share = share;
            this.listener = decisionCallback;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.view_invitation_dialog);

            // setup dialog
            setCancelable(false);
            // With the call above, neither the back key nor an outside tap closes the dialog, so
            // it ends only through the cancel or accept button.
            setCanceledOnTouchOutside(false);

            // build view
            ImageView logo = findViewById(R.id.img_sharing_device_avator);
            share.showIcon(logo);
            ((TextView) findViewById(R.id.txt_sharing_device_type)).setText(share.getDeviceType().toDescription());
            ((TextView) findViewById(R.id.txt_sharing_device_model)).setText(share.getDeviceModel());
            ((TextView) findViewById(R.id.txt_sharing_device_sn)).setText(share.getDeviceID());
            ((TextView) findViewById(R.id.txt_alert_dialog_content)).setText(MiscUtils.getFormattedString(
                    R.string.device_sharing_accept_tmpl, share.printMaskAccount()
            ));
            buttons = findViewById(R.id.lyt_alert_dialog_buttons);
            // setup buttons
            TextView cancel = findViewById(R.id.txt_alert_dialog_cancel);
            cancel.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    // The listener is declared as the empty DecisionListener but must actually be
                    // the StartupActivity, or this cast throws ClassCastException.
                    StartupActivity checker = (StartupActivity) listener;
                    // remember the declined invitation
                    SharedPrefs.putTo("alfred-invitations", share.getDeviceID(), Boolean.TRUE);
                    // The next invitation is not shown while the startup steps run, so a check
                    // already running is not started a second time.
                    if (checker.step < StartupActivity.STEP_FIRST) {
                        checker.tryShowInvitation();
                    }
                }
            });
            Button accept = findViewById(R.id.btn_alert_dialog_confirm);
            accept.setOnClickListener(v -> {
                // The buttons are hidden at once so accept cannot be tapped again while the
                // request runs; AcceptSharingCallback shows them again only on failure.
                buttons.setVisibility(View.INVISIBLE);
                CloudApiImpl cloudApi = AppHelper.deviceApi;
                JSONObject body = new JSONObject();
                // The keys are fixed strings, so the catch is left empty and the body is posted
                // with whatever fields were set.
                try {
                    body.put("senderUid", share.getUID());
                    body.put("deviceId", share.getDeviceID());
                } catch (JSONException ignored) {
                }
                cloudApi.requestAsync("/v1/receive-sharing", body, new AcceptSharingCallback(this));
            });
        }

        /**
         * A marker with no methods; both button paths cast it to StartupActivity to reach its step
         * and tryShowInvitation.
         */
        public interface DecisionListener {
        }

    }

}
