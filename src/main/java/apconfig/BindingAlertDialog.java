/*
 * Base for the binding alert dialogs: a frame that cannot be cancelled, with a title, a content
 * area filled from the subclass's layout, and a confirm button that dismisses. Subclasses supply
 * getLayoutRes and getTitleRes. setupViews calls both and must run after a content view with the
 * title, content and confirm ids has been set.
 */
package apconfig;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.philips.home.R;

public abstract class BindingAlertDialog extends AppCompatDialog {

    public Button confirmButton;

    public BindingAlertDialog(Context context) {
        super(context, R.style.Theme_Alfred_Dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_binding_gateway_alert);
        // The back key and outside taps cannot close the dialog, so only its buttons can.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setupViews();
    }

    public abstract int getLayoutRes();

    public abstract int getTitleRes();

    public final void setupViews() {
        TextView titleView = findViewById(R.id.txt_binding_gateway_alert_title);
        titleView.setText(getTitleRes());
        ConstraintLayout layout = findViewById(R.id.view_binding_gateway_alert_content);
        // Inflates the subclass layout and attaches it to the content container.
        getLayoutInflater().inflate(getLayoutRes(), layout);
        // confirmButton is reassigned on every setupViews call, so it always refers to the current
        // content view's button.
        confirmButton = findViewById(R.id.btn_binding_gateway_alert_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
