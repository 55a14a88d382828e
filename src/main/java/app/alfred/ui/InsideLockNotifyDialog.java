/*
 * Non-cancelable notice that behaves like CompatibleLockNotifyDialog and differs only in the
 * layout it inflates.
 */
package app.alfred.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.philips.home.R;

public final
class InsideLockNotifyDialog extends Dialog{

    public
    InsideLockNotifyDialog(Context context){
        super(context,R.style.Theme_Alfred_Dialog);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_inside_lock_notify_dialog);
        setCancelable(false);
        // The back key and outside taps are ignored, so the confirm button, which only dismisses,
        // is the only way out.
        setCanceledOnTouchOutside(false);

        Button confirm=findViewById(R.id.btn_notify_dialog_confirm);
        confirm.setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view){
                dismiss();
            }
        });
    }
}
