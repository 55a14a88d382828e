/*
 * Shows firmware release notes in a markdown view. The OK button closes the dialog and notifies
 * the listener, and the cancel text only closes it. show(bean) stores the version data before
 * showing. onStart then calls refresh, which adds a style sheet and loads the notes from the
 * bean's release-note URL.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.tiagohm.markdownview.MarkdownView;


import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.bean.NewVersionBean;
import net.jalvinex.wansviewplus.support.customview.markdown.MyStyleSheet;

public class FwUpdateDialog extends Dialog {

    private Button btn_ok;
    private TextView fl_cancel;
    private MarkdownView mk_content;
    private NewVersionBean bean;

    private OnDialogClickListener listener;
    private Context context;

    public FwUpdateDialog(Context context) {
        super(context, R.style.NoTitleDialogAlfred);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fw_update);

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        btn_ok = findViewById(R.id.btn_ok);
        fl_cancel = findViewById(R.id.fl_cancel);
        mk_content = findViewById(R.id.mk_content);

        btn_ok.setOnClickListener(v -> onOkClick(this, v));

        fl_cancel.setOnClickListener(v -> onCancelClick(this, v));
    }

    public static void onOkClick(FwUpdateDialog dialog, View view) {
        // The dialog is dismissed first, and onFinish is called only if a listener is set.
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onFinish();
        }
    }

    public static void onCancelClick(FwUpdateDialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so the notes are loaded again each time the dialog is shown.
        refresh();
    }

    /**
     * refresh reads bean.releaseNoteUrl during onStart, so the bean must be stored before the
     * dialog starts.
     */
    public void show(NewVersionBean bean) {
        this.bean = bean;
        show();
    }

    private void refresh() {
        MyStyleSheet styleSheet = new MyStyleSheet();
        // The add is skipped when an equal style sheet is already in the view's list.
        mk_content.addStyleSheet(styleSheet);
        mk_content.loadMarkdownFromUrl(bean.releaseNoteUrl);
    }

    public void setDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnDialogClickListener {
        void onFinish();
    }
}
