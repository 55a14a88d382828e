/*
 * Shows an app-update prompt that either passes the download to the listener or downloads the APK
 * itself while showing progress. The constructor stores the url, the source type and whether the
 * update is forced. onCreate sets up the window and views, then applies the idle state through
 * changeUI(0). When OK is pressed, type "googleplay" calls onDownload, while "wanscloud" switches
 * to the updating state and starts a DownloadManager whose callbacks move the bar and forward
 * finish or error to the listener. A forced update hides the cancel control, so the dialog offers
 * no way to close itself.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.tools.manager.DownloadManager;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;

public class DownloadDialog extends Dialog implements View.OnClickListener {

    private FrameLayout fl_cancel;
    private LottieAnimationView lav_update;
    private ImageView iv_cover;
    private TextView tv_tips_1;
    private TextView tv_tips_2;
    private LinearLayout ll_progress;
    private ProgressBar progressBar;
    private TextView tv_progress;
    private Button btn_ok;

    private String url;
    /**
     * When true, the cancel control is hidden and this flag is passed to onDownload and onError.
     */
    private boolean isForce;
    /**
     * Chooses the OK action: only "googleplay" and "wanscloud" do anything, so any other value,
     * including null, makes OK a no-op.
     */
    private String type;

    private DownloadDialog.OnDialogClickListener listener;
    private Context context;

    public DownloadDialog(Context context, String url, String type, boolean isForce) {
        super(context, R.style.NoTitleDialog);
        this.context = context;
        this.url = url;
        this.isForce = isForce;
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download);

        // The back key and outside taps are both disabled, so closing depends on the cancel
        // control or on the listener.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is fixed at 279 dp converted to pixels, and the height follows the content.
        lp.width = DisplayUtil.dip2Pix(context, 279);
        dialogWindow.setAttributes(lp);
        // A no-argument ColorDrawable is transparent, so only the layout's own background shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable());

        lav_update = findViewById(R.id.lav_update);
        iv_cover = findViewById(R.id.iv_cover);
        tv_tips_1 = findViewById(R.id.tv_tips_1);
        tv_tips_2 = findViewById(R.id.tv_tips_2);
        ll_progress = findViewById(R.id.ll_progress);
        progressBar = findViewById(R.id.progress);
        tv_progress = findViewById(R.id.tv_progress);
        btn_ok = findViewById(R.id.btn_ok);
        fl_cancel = findViewById(R.id.fl_cancel);

        btn_ok.setOnClickListener(this);

        if (isForce) {
            fl_cancel.setVisibility(View.GONE);
        } else {
            fl_cancel.setVisibility(View.VISIBLE);
            fl_cancel.setOnClickListener(this);
        }
        // The dialog starts in the idle state, so the cover image and version text show before any
        // download.
        changeUI(0);
    }

    @Override
    public void onClick(View v) {
        // Without a listener both controls do nothing, including the "wanscloud" self-download,
        // whose callbacks also call the listener.
        if (this.listener == null)
            return;
        switch (v.getId()) {
            case R.id.btn_ok:
                if (TextUtils.equals(type, "googleplay")) {
                    listener.onDownload(isForce);
                } else if (TextUtils.equals(type, "wanscloud")) {
                    downloadApk();
                }
                break;
            // This id only gets this dialog as its listener when the update is not forced, so a
            // forced dialog never reaches this case.
            case R.id.fl_cancel:
                listener.onCancel();
                dismiss();
                break;
        }
    }

    /**
     * Only state 0 (idle) and state 1 (updating) are handled; any other value leaves the views
     * unchanged.
     */
    private void changeUI(int state) {
        // 0 正常显示
        // 1 更新中
        switch (state) {
            case 0:
                lav_update.setVisibility(View.GONE);
                iv_cover.setVisibility(View.VISIBLE);
                tv_tips_1.setVisibility(View.VISIBLE);
                tv_tips_2.setVisibility(View.VISIBLE);
                tv_tips_2.setText(context.getResources().getString(R.string.dialog_new_version_2));
                break;
            case 1:
                lav_update.setVisibility(View.VISIBLE);
                lav_update.playAnimation();
                iv_cover.setVisibility(View.GONE);
                tv_tips_1.setVisibility(View.INVISIBLE);
                tv_tips_2.setVisibility(View.VISIBLE);
                tv_tips_2.setText(context.getResources().getString(R.string.dialog_updating));
                break;
        }
    }

    /**
     * Switches to the updating state, shows the progress row and hides both controls, so the
     * download cannot be started twice or cancelled from this dialog.
     */
    private void downloadApk() {
        changeUI(1);
        ll_progress.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        btn_ok.setVisibility(View.GONE);
        fl_cancel.setVisibility(View.GONE);

        DownloadManager downloadManager = new DownloadManager(context);
        downloadManager.downloadApk(url, new DownloadManager.OnDownLoadListener() {
            @Override
            public void onProgress(int progress) {
                // The + "" turns the int into a string, so setText(CharSequence) is called rather
                // than the resource-id overload, which would look up progress as a string id.
                tv_progress.setText(progress + "");
                progressBar.setProgress(progress);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }

            @Override
            public void onError() {
                // Failure passes isForce along, so the listener can tell a forced update from an
                // optional one.
                listener.onError(isForce);
            }
        });
    }


    public void setDialogClickListener(DownloadDialog.OnDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnDialogClickListener {
        void onDownload(boolean isForce);

        void onFinish();

        void onCancel();

        void onError(boolean isForce);
    }
}
