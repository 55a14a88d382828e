/*
 * Non-cancelable warning with one button. When a callback was given, the button runs an
 * AssignStepRunnable for that callback through BaseTaskFragment.runTask, then it always dismisses
 * the dialog.
 */
package app.alfred.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.elrifen.home.base.BaseTaskFragment;
import com.philips.home.R;

import app.gateway.AssignStepRunnable;
import app.gateway.SubdeviceStepFragment;

public final
class PowerSaveWarningDialog extends Dialog{

    /**
     * Must be a SubdeviceStepFragment or null. PowerSaveCallback declares nothing and the click
     * handler casts it, so any other implementation throws ClassCastException when the button is
     * pressed.
     */
    public final PowerSaveCallback callback;

    public
    PowerSaveWarningDialog(FragmentActivity context,
                                  PowerSaveCallback callback){
        super(context,R.style.Theme_Alfred_Dialog);

        this.callback=callback;
    }

    //--------------------------------------------------------------

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_power_save_warning);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Button ensure=findViewById(R.id.btn_power_save);
        ensure.setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view){
                // The field is qualified with PowerSaveWarningDialog.this because the local of the
                // same name would otherwise shadow it.
                PowerSaveCallback callback=PowerSaveWarningDialog.this.callback;
                if(callback!=null){
                    SubdeviceStepFragment fragment=(SubdeviceStepFragment)callback;
                    BaseTaskFragment.postTask(new AssignStepRunnable(fragment,1));
                }
                // The dialog is dismissed whether or not a step was started; with a null callback
                // the button only closes it.
                dismiss();
            }
        });
    }

    //--------------------------------------------------------------

    public
    interface PowerSaveCallback{
    }

}
