/*
 * Adds a restart choice to BindingAlertDialog: confirm dismisses and calls the RestartListener,
 * and cancel only dismisses.
 */
package apconfig;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.philips.home.R;

public abstract class RestartDialog extends BindingAlertDialog {

    public interface RestartListener {
        void onRestart();
    }

    public final RestartListener listener;

    public TextView cancelView;

    public RestartDialog(Context context, RestartListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already set the base alert layout. This swaps in the restart layout
        // and reruns setupViews so the title, content and confirmButton point at the new views.
        // The restart layout therefore needs the same ids plus the cancel view.
        setContentView(R.layout.view_binding_gateway_restart_alert);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setupViews();
        // Replaces the dismiss-only handler set by setupViews, and a null listener makes confirm
        // act as a plain dismiss.
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onRestart();
                }
            }
        });
        cancelView = findViewById(R.id.txt_binding_gateway_alert_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel dismisses without notifying the listener.
                dismiss();
            }
        });
    }

}
