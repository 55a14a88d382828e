/*
 * Base for firmware update prompts; subclasses supply the title, the tips text and the confirm and
 * cancel actions. The constructor creates an UpdateProgressView and stores it as the task's
 * dialog. When shown, that dialog hands contentUrl to its MarkdownView, fills in the subclass text
 * and wires its buttons back to the owning instance. Progress and button views are kept in fields
 * so subclasses can update them after onCreate. T is the data type passed to UpdateDialogListener.
 */
package app.alfred.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.tiagohm.markdownview.MarkdownView;

import com.elrifen.home.base.DialogBaseTask;
import com.philips.home.R;

public abstract class FirmwareUpdateDialog<T> extends DialogBaseTask<FirmwareUpdateDialog<T>.UpdateProgressView> {

    /**
     * Null until UpdateProgressView.onCreate runs, as are the other view fields.
     */
    public ConstraintLayout progressLayout;

    public ProgressBar progressBar;

    public TextView progressText;

    public ConstraintLayout buttonsLayout;

    public TextView cancelButton;

    public final UpdateDialogListener<T> listener;

    public final String contentUrl;

    /**
     * A value of 9 hides the cancel button.
     */
    public final int updateType;

    public FirmwareUpdateDialog(Context context, UpdateDialogListener<T> listener, String contentUrl, int type) {
        super(context);
        this.listener = listener;
        this.contentUrl = contentUrl;
        this.updateType = type;

        // Set after super(context) because the inner dialog needs this enclosing instance, which
        // does not exist yet while the super constructor runs.
        this.dialog = new UpdateProgressView(context);
    }

    /**
     * Non-static, so it can read contentUrl and updateType and call the owner's abstract methods.
     */
    public final class UpdateProgressView extends Dialog {

        public UpdateProgressView(Context context) {
            super(context, R.style.Theme_Alfred_Dialog);
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.view_update_progress);

            // Back presses and outside touches are ignored; only the confirm or cancel button ends
            // the prompt.
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            TextView textUpdate = findViewById(R.id.txt_update_title);
            textUpdate.setText(getTitleText());

            MarkdownView updateInfo = findViewById(R.id.view_update_info);
            updateInfo.loadMarkdownFromUrl(contentUrl);

            ConstraintLayout requestingLayout = findViewById(R.id.lyt_update_requesting);

            progressLayout = findViewById(R.id.lyt_update_prgoress);

            progressBar = findViewById(R.id.view_update_progress);
            progressText = findViewById(R.id.txt_update_progress);

            TextView safeNotice = findViewById(R.id.txt_update_tips);
            safeNotice.setText(getTipsText());

            buttonsLayout = findViewById(R.id.lyt_update_buttons);

            Button confirm = findViewById(R.id.btn_update_confirm);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is not dismissed here; closing is left to the subclass's
                    // onConfirm.
                    onConfirm();
                }
            });

            cancelButton = findViewById(R.id.txt_update_cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The owner's onCancel runs before the dialog is dismissed.
                    getOwner().onCancel();
                    dismiss();
                }
            });

            // update type 9 offers no cancel option
            cancelButton.setVisibility(updateType == 9 ? View.GONE : View.VISIBLE);
        }

        /**
         * Gives the button listener a direct reference to the enclosing instance.
         */
        FirmwareUpdateDialog getOwner() {
            return FirmwareUpdateDialog.this;
        }
    }

    public abstract String getTitleText();

    public abstract String getTipsText();

    public abstract void onConfirm();

    public abstract void onCancel();

    public interface UpdateDialogListener<T> {

        void onUpdateFailed(T data, String did);

        void onUpdateRequested(T data);

        void onUpdateCancelled(T data);
    }
}
