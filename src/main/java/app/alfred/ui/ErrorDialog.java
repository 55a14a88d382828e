/*
 * Tells that a device is bound to another account and shows its serial number, which the copy
 * button puts on the clipboard. The confirm button closes the dialog and then calls the listener,
 * if one is given.
 */
package app.alfred.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.philips.home.R;

import app.init.ClickRouter;
import app.prisavio.ClickDispatcher;

public final class ErrorDialog extends Dialog {

    public final ConfirmListener listener;
    public final String serialNumber;

    public ErrorDialog(Context context, ConfirmListener listener, String serialNumber) {
        super(context, R.style.Theme_Alfred_Dialog);
        this.listener = listener;
        this.serialNumber = serialNumber;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_error_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView serial = findViewById(R.id.txt_error_dialog_serial);
        serial.setText(serialNumber);
        findViewById(R.id.btn_error_dialog_copy).setOnClickListener(new ClickDispatcher(this, 18));
        findViewById(R.id.btn_error_dialog_confirm).setOnClickListener(new ClickRouter(this, 23));
    }

    public interface ConfirmListener {
        void onClickConfirm();
    }
}
