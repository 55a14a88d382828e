/*
 * Builds a confirmation dialog that neither the back key nor an outside touch can close. Cancel
 * only dismisses it. Confirm calls removeGateway on the SubdeviceAssignFragment given at
 * construction and then dismisses.
 */
package app.gateway;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.philips.home.R;

public final class RemoveGatewayDialog extends Dialog {
    public final RemoveGatewayCallback listener;
    
    /**
     * Taking a SubdeviceAssignFragment here is what keeps the cast in the confirm handler valid.
     */
    public RemoveGatewayDialog(final Context context, final SubdeviceAssignFragment listener) {
        super(context, R.style.Theme_Alfred_Dialog);
        this.listener = listener;
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.view_remove_gateway_dialog);
        // Together with the next line, this forces the user to choose one of the two buttons.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        ((TextView)this.findViewById(R.id.btn_remove_gateway_cancel)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                if (RemoveGatewayDialog.this.listener != null) {
                    RemoveGatewayDialog.this.listener.getClass();
                }
                RemoveGatewayDialog.this.dismiss();
            }
        });
        ((Button)this.findViewById(R.id.btn_remove_gateway_confirm)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                // With a null listener, confirm only dismisses the dialog.
                if (RemoveGatewayDialog.this.listener != null) {
                    ((SubdeviceAssignFragment)RemoveGatewayDialog.this.listener).removeGateway();
                }
                RemoveGatewayDialog.this.dismiss();
            }
        });
    }

    /**
     * Empty interface used only as the declared type of listener.
     */
    public interface RemoveGatewayCallback {
    }
}
