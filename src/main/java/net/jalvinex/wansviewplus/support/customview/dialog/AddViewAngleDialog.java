/*
 * Shows a centered dialog in which the user types or edits a name and hands the text back through
 * OnDialogClickListener when confirm is pressed. show(String) stores the name and then calls
 * show(). On the first show the dialog runs onCreate, which builds the views. setCurrentName then
 * copies the stored name into the field. A text watcher keeps the confirm button enabled only
 * while the field holds text. Every click dismisses the dialog, and the close icon reports
 * nothing.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;

public class AddViewAngleDialog extends Dialog implements View.OnClickListener {
    private OnDialogClickListener listener;

    private Button btn_confirm;
    private ImageView iv_close;
    private MaterialEditText et_name;
    private Context context;
    /**
     * Holds the prefill text between shows. Calling plain show() refills the field with the last
     * name passed to show(String), or clears it if that name was null or empty.
     */
    private String currentName;

    public AddViewAngleDialog(Context context) {
        super(context, R.style.NoTitleDialog);
        this.context = context;
    }

    @Override
    public void show() {
        super.show();
        // This runs after super.show() because the first show triggers onCreate, which assigns
        // et_name. Filling the field before the first show would find no view.
        setCurrentName();
    }

    public void show(String currentName){
        this.currentName = currentName;
        show();
    }

    @Override
    public void onClick(View view) {
        // The dialog closes before the listener check, so the close icon and confirm both dismiss
        // it even when no listener is set. Only confirm reports, and it sends the field's text as
        // it is at that moment.
        dismiss();
        if (listener == null) return;

        int id = view.getId();
        if (id == R.id.btn_confirm) {
            if (listener != null) {
                listener.onClick(et_name.getText().toString());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_viewangle);
        setCanceledOnTouchOutside(false);

        //设置窗口大小及Gavity
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = DisplayUtil.dip2Pix(context, 327);
        window.setAttributes(params);

        iv_close = (ImageView) findViewById(R.id.iv_close);
        et_name = (MaterialEditText) findViewById(R.id.et_name);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);

        iv_close.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // setText in setCurrentName also fires this watcher, so a prefilled name enables
                // confirm right away.
                btn_confirm.setEnabled(et_name.getText() != null && !TextUtils.isEmpty(et_name.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    public void setCurrentName(){
        if(TextUtils.isEmpty(currentName)) {
            et_name.setText("");
            return;
        }
        et_name.setText(currentName);
        // This puts the cursor after the last character. For example, show("Gate") sets the text
        // to "Gate" and the selection to 4.
        et_name.setSelection(currentName.length());
    }

    public void setDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * 自定义点击事件
     */
    public interface OnDialogClickListener {
        void onClick(String name);
    }
}
