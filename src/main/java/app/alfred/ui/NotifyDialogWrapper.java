/*
 * Single-button notice. Each wrapper constructor builds the matching NotifyDialogView and passes
 * it to DialogBaseTask with the context. All view constructors feed setup, which stores the title,
 * content and listener and fixes the button label. onCreate then shows these values and hides the
 * title when it is empty.
 */
package app.alfred.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elrifen.home.base.DialogBaseTask;
import com.elrifen.home.ui.auth.AccountBoundActivity;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final
class NotifyDialogWrapper extends DialogBaseTask<NotifyDialogWrapper.NotifyDialogView>{

    public
    NotifyDialogWrapper(Context context,String content){
        super(context,new NotifyDialogView(context,content));
    }

    public
    NotifyDialogWrapper(Context context,String title,String content){
        super(context,new NotifyDialogView(context,title,content));
    }

    public
    NotifyDialogWrapper(Context context,String title,String content,View.OnClickListener listener){
        super(context,new NotifyDialogView(context,title,content,listener));
    }

    /**
     * This overload takes an AccountBoundActivity and no title, so the title view is hidden.
     */
    public
    NotifyDialogWrapper(AccountBoundActivity context,String content,View.OnClickListener listener){
        super(context,new NotifyDialogView(context,content,listener));
    }

    public
    void show(){
        showDialog();
    }

    //--------------------------------------------------------------

    public static final
    class NotifyDialogView extends Dialog{

        public String title;
        public String content;

        public String confirmText;
        public View.OnClickListener confirmListener;

        public
        NotifyDialogView(Context context,String content){
            super(context,R.style.Theme_Alfred_Dialog);

            setup(null,content,null);
        }

        public
        NotifyDialogView(Context context,String title,String content){
            super(context,R.style.Theme_Alfred_Dialog);

            setup(title,content,null);
        }

        public
        NotifyDialogView(Context context,String title,String content,View.OnClickListener listener){
            super(context,R.style.Theme_Alfred_Dialog);

            setup(title,content,listener);
        }

        public
        NotifyDialogView(AccountBoundActivity context,String content,View.OnClickListener listener){
            super(context,R.style.Theme_Alfred_Dialog);

            setup(null,content,listener);
        }

        /**
         * Shared by every constructor, so the four overloads differ only in which arguments they
         * pass as null. For example, the content-only form calls setup(null, content, null), which
         * gives a notice with no title and a confirm that only closes it.
         */
        public final
        void setup(String title,String content,View.OnClickListener confirm){
            this.title=title;
            this.content=content;

            // Resolved once per dialog at construction; unlike AlertDialogWrapper, the label comes
            // from R.string.ok.
            this.confirmText=MiscUtils.getStringRes(R.string.ok);
            this.confirmListener=confirm;
        }

        @Override
        public final void onCreate(Bundle savedInstanceState){
            super.onCreate(savedInstanceState);

            setContentView(R.layout.view_pop_notify_dialog);
            setCancelable(false);
            // The back key and outside taps are ignored, so the OK button is the only way to close
            // the notice.
            setCanceledOnTouchOutside(false);

            //content
            TextView title=findViewById(R.id.txt_notify_dialog_title);
            // TextUtils.isEmpty treats null and the empty string alike; both hide the title with
            // GONE, so it takes no space.
            if(TextUtils.isEmpty(this.title)){
                title.setVisibility(View.GONE);
            }
            else{
                title.setText(this.title);
                title.setVisibility(View.VISIBLE);
            }

            TextView message=findViewById(R.id.txt_notify_dialog_content);
            message.setText(content);

            //confirm
            Button confirm=findViewById(R.id.btn_notify_dialog_confirm);
            confirm.setText(confirmText);
            confirm.setOnClickListener(new View.OnClickListener(){

                @Override
                public final void onClick(View view){
                    // Dismiss runs before the listener, so the notice is closed even if the
                    // listener throws. The listener is read at click time, not in onCreate.
                    dismiss();

                    final View.OnClickListener listener=confirmListener;
                    if(listener!=null){
                        listener.onClick(view);
                    }
                }
            });
        }
    }
}
