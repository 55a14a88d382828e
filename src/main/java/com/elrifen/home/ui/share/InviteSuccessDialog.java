/*
 * Shows a confirmation that cannot be cancelled after a member is invited. The outer task wraps an
 * inner Dialog. The inner dialog fills its text from the share's account and the app name. Its
 * only exit is the OK button, which dismisses the dialog and then passes the same share to the
 * confirm listener.
 */
package com.elrifen.home.ui.share;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.base.DialogBaseTask;
import com.elrifen.home.model.DeviceShareOut;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final class InviteSuccessDialog extends DialogBaseTask<InviteSuccessDialog.InviteSuccessDialogView> {

	public InviteSuccessDialog(BaseTaskActivity context,
			DeviceShareOut shareOut,
			InviteSuccessDialogView.OnInviteSuccessConfirmListener listener) {
		super(context, new InviteSuccessDialogView(context, shareOut, listener));
	}

	public static final class InviteSuccessDialogView extends Dialog {

		public final DeviceShareOut shareOut;
		public final OnInviteSuccessConfirmListener listener;

		/**
		 * Called after the dialog is dismissed, with the share the dialog was built for.
		 */
		public interface OnInviteSuccessConfirmListener {
			void onConfirm(DeviceShareOut shareOut);
		}

		public InviteSuccessDialogView(@NonNull BaseTaskActivity context,
				DeviceShareOut shareOut, OnInviteSuccessConfirmListener listener) {
			super(context, R.style.Theme_Alfred_Dialog);
			this.shareOut = shareOut;
			this.listener = listener;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			setContentView(R.layout.view_invite_success_dialog);
			// With the back key and outside touches both disabled, the OK button is the only way
			// to close the dialog and the only path to onConfirm.
			setCancelable(false);
			setCanceledOnTouchOutside(false);
			
			{
				final String promptStr = MiscUtils.getFormattedString(R.string.device_invite_member_success_tmpl,
						shareOut.printAccount(), MiscUtils.getStringRes(R.string.app_name));
				TextView txtPrompt = findViewById(R.id.txt_alert_dialog_content);
				txtPrompt.setText(promptStr);
			}
			
			{
				final Button btnOK = findViewById(R.id.btn_alert_dialog_confirm);
				btnOK.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Dismissal comes first, so the listener runs with the dialog already
						// closed; a null listener just closes it.
						dismiss();

						if (listener != null) {
							listener.onConfirm(shareOut);
						}
					}
				});
			}
		}
	}
}
