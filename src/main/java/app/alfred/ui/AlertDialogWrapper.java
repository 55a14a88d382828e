/*
 * Two-button confirm or cancel alert. The wrapper passes its context and a new AlertDialogView to
 * DialogBaseTask. The view fills the title, content and the OK and Cancel labels from fields set
 * in its constructor. Each button dismisses the alert before calling its optional listener.
 */
package app.alfred.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elrifen.home.base.DialogBaseTask;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import app.obvaria.ui.ContinueClickListener;

public final
class AlertDialogWrapper extends DialogBaseTask<AlertDialogWrapper.AlertDialogView>{

    public
    AlertDialogWrapper(Context context,String title,String content,View.OnClickListener confirm,ContinueClickListener cancel){
        super(context,new AlertDialogView(context,title,content,confirm,cancel));
    }

    public
    void show(){
        showDialog();
    }

    public
    boolean isShowing(){
        return isDialogShowing();
    }

    public
    boolean isShowingDialog(){
        return isDialogShowing();
    }

    //--------------------------------------------------------------

    public static final
    class AlertDialogView extends Dialog{

        /**
         * Title and texts are read only in onCreate, which runs on the first show, so changes take
         * effect only if made before then. The listeners are read at click time, so replacing them
         * works even after the alert is shown.
         */
        public String title;
        public String content;

        public String cancelText;
        /**
         * Typed as View.OnClickListener but set from a ContinueClickListener, so that type must
         * implement View.OnClickListener.
         */
        public View.OnClickListener cancelListener;

        public String confirmText;
        public View.OnClickListener confirmListener;

        public
        AlertDialogView(Context context,String title,String content,View.OnClickListener confirm,ContinueClickListener cancel){
            super(context,R.style.Theme_Alfred_Dialog);

            this.title=title;
            this.content=content;

            this.cancelText=MiscUtils.getStringRes(R.string.common_cancel);
            this.cancelListener=cancel;

            this.confirmText=MiscUtils.getStringRes(R.string.common_ok);
            this.confirmListener=confirm;
        }

        @Override
        public final void onCreate(Bundle savedInstanceState){
            super.onCreate(savedInstanceState);

            setContentView(R.layout.view_pop_alert_dialog);
            setCancelable(false);
            // The back key and outside taps are ignored, so one of the two buttons must be pressed
            // to close the alert.
            setCanceledOnTouchOutside(false);

            //content
            TextView title=findViewById(R.id.txt_alert_dialog_title);
            title.setText(this.title);

            TextView message=findViewById(R.id.txt_alert_dialog_content);
            message.setText(content);

            //confirm
            Button confirm=findViewById(R.id.btn_alert_dialog_confirm);
            confirm.setText(confirmText);
            confirm.setOnClickListener(new View.OnClickListener(){

                @Override
                public final void onClick(View view){
                    // Dismiss runs before the listener, so the alert is already closed whatever
                    // the listener then does, even if it throws.
                    dismiss();

                    View.OnClickListener listener=confirmListener;
                    if(listener!=null){
                        listener.onClick(view);
                    }
                }
            });

            //cancel
            TextView cancel=findViewById(R.id.txt_alert_dialog_cancel);
            cancel.setText(cancelText);
            cancel.setOnClickListener(new View.OnClickListener(){

                @Override
                public final void onClick(View view){
                    dismiss();

                    // Same order as confirm; a null cancel listener just closes the alert.
                    View.OnClickListener listener=cancelListener;
                    if(listener!=null){
                        listener.onClick(view);
                    }
                }
            });
        }
    }
}
