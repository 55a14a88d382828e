/*
 * Non-cancelable notice built from a fixed layout. Its confirm button only dismisses it, and the
 * back key and outside taps are ignored.
 */
package app.alfred.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.philips.home.R;

public final
class CompatibleLockNotifyDialog extends Dialog{

    public
    CompatibleLockNotifyDialog(Context context){
        super(context,R.style.Theme_Alfred_Dialog);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_compatible_lock_notify_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Button confirm=findViewById(R.id.btn_notify_dialog_confirm);
        // There is no caller callback, so closing the dialog reports nothing back to whoever
        // showed it.
        confirm.setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view){
                dismiss();
            }
        });
    }

}
