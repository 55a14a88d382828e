/*
 * Non-cancelable notice whose single confirm button runs an optional caller listener and then
 * dismisses the dialog.
 */
package app.alfred.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.philips.home.R;

public final
class AwayModeNotifyDialog extends Dialog{

    public final View.OnClickListener confirmListener;

    public
    AwayModeNotifyDialog(FragmentActivity context,
                                View.OnClickListener confirmListener){
        super(context,R.style.Theme_Alfred_Dialog);

        this.confirmListener=confirmListener;
    }

    //--------------------------------------------------------------

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_away_mode_notify_dialog);
        // With cancel and outside-touch both off, the back key and taps outside do nothing, so the
        // confirm button is the only way to close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Button confirm=findViewById(R.id.btn_notify_dialog_confirm);
        confirm.setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view){
                // The listener runs before dismiss, so it sees the dialog still showing; with a
                // null listener the button just closes it.
                View.OnClickListener listener=confirmListener;
                if(listener!=null){
                    listener.onClick(view);
                }

                dismiss();
            }
        });
    }

}
