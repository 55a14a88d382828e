/*
 * Dispatches a view click to one of nine static handlers on screens, dialogs and an adapter,
 * chosen by the selector fixed at construction. The stored target is cast to the type the chosen
 * handler expects and passed on with the clicked view, so one listener class serves every call
 * site.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView;

import android.view.View;

import com.elrifen.library.model.TaskModel;

import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceQRcodeActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.fragment.AddSoftSecondFragment;
import net.jalvinex.wansviewplus.main.device.videolock.VideoLockPlayActivity;
import net.jalvinex.wansviewplus.main.mine.local.adapter.VideoDownloadAdapter;
import net.jalvinex.wansviewplus.main.mine.local.video.VideoPagerActivity;
import net.jalvinex.wansviewplus.support.customview.dialog.CloudFreeDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.FwUpdateDialog;

public final class ClickActionRouter implements View.OnClickListener {
    /**
     * Picks the handler in onClick. Values 0 to 7 map to explicit cases, and any other value falls
     * through to the firmware update dialog handler.
     */
    public final int selector;
    /**
     * Must have the type that the selected case casts to, or onClick throws ClassCastException.
     * For selector 5 it is a TaskModel rather than a view owner.
     */
    public final Object target;

    public ClickActionRouter(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0: {
                CameraUnlockView.onDeviceOperationClick((CameraUnlockView) target, view);
                return;
            }
            case 1: {
                DynamicCommonView.onDeviceClick((DynamicCommonView) target, view);
                return;
            }
            case 2: {
                AddDeviceQRcodeActivity.finishOnClick((AddDeviceQRcodeActivity) target, view);
                return;
            }
            case 3: {
                AddSoftSecondFragment.onWifiSetClicked((AddSoftSecondFragment) target, view);
                return;
            }
            case 4: {
                VideoLockPlayActivity.invokeAcceptClick((VideoLockPlayActivity) target, view);
                return;
            }
            case 5: {
                VideoDownloadAdapter.onStartClick((TaskModel) target, view);
                return;
            }
            case 6: {
                VideoPagerActivity.showDeleteDialog((VideoPagerActivity) target, view);
                return;
            }
            case 7: {
                CloudFreeDialog.onActionClick((CloudFreeDialog) target, view);
                return;
            }
            // Catches every selector outside 0 to 7, for example 8 or -1, so an unexpected number
            // still reaches FwUpdateDialog instead of doing nothing.
            default: {
                FwUpdateDialog.onOkClick((FwUpdateDialog) target, view);
                return;
            }
        }
    }
}
