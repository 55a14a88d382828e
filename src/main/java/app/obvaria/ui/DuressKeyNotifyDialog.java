/*
 * A non-cancelable dialog explains the duress alert, with the app name put into the message. Its
 * only way out is the confirm button, which closes it.
 */
package app.obvaria.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

final
public class DuressKeyNotifyDialog extends Dialog {

    public DuressKeyNotifyDialog(Context context) {
        super(context, R.style.Theme_Alfred_Dialog);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_duress_key_notify_dialog);
        // Back and outside taps are disabled, so the confirm button alone can close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        final TextView content = (TextView) findViewById(R.id.txt_notify_dialog_content);
        // The app name is read from resources and inserted into the detail template, so the
        // message follows that resource.
        content.setText(MiscUtils.getFormattedString(R.string.home_lock_setting_lock_duressalert_info_detail, MiscUtils.getStringRes(R.string.app_name)));

        final Button confirm = (Button) findViewById(R.id.btn_notify_dialog_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                DuressKeyNotifyDialog.this.dismiss();
            }
        });
    }
}
