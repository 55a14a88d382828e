/*
 * Lets one View.OnClickListener class serve many screens by pairing a target object with a numeric
 * kind. On each click, the kind picks which static handler receives the target and the clicked
 * view. kind and target are fixed when the dispatcher is built. Every kind expects a target of one
 * exact type, and a mismatch shows up only as an exception at click time.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting;

import android.view.View;

import com.elrifen.library.model.TaskModel;

import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceOnlineFailActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.DynamicView;
import net.jalvinex.wansviewplus.main.mine.ContactActivity;
import net.jalvinex.wansviewplus.main.mine.local.DownloadListFragment;
import net.jalvinex.wansviewplus.main.mine.local.adapter.VideoDownloadAdapter;
import net.jalvinex.wansviewplus.main.mine.local.image.ui.ImagePagerActivity;
import net.jalvinex.wansviewplus.main.mine.local.video.VideoPagerActivity;
import net.jalvinex.wansviewplus.support.customview.dialog.CloudFreeDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.FwUpdateDialog;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Values 0 to 8 pick a named handler. Any other value, negative ones included, falls through
     * to the FwUpdateDialog cancel handler.
     */
    public final int kind;
    /**
     * Stored as Object and cast inside onClick. For example, kind 3 with a target that is not a
     * ContactActivity throws ClassCastException when the view is clicked.
     */
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Each case passes both the target and the clicked view, so a handler can tell apart
        // several views that share one dispatcher.
        switch (kind) {
            case 0:
                BatterySettingAlertActivity.invokeInitGoSetting((BatterySettingAlertActivity) target, v);
                break;
            case 1:
                AddDeviceOnlineFailActivity.finishSelf((AddDeviceOnlineFailActivity) target, v);
                break;
            case 2:
                DynamicView.showDatePicker((DynamicView) target, v);
                break;
            case 3:
                ContactActivity.openOnlineSupport((ContactActivity) target, v);
                break;
            case 4:
                DownloadListFragment.callRunInBackground((DownloadListFragment) target, v);
                break;
            case 5:
                // Unlike the other cases, the target here is a TaskModel item and not the screen
                // or adapter object that owns the handler.
                VideoDownloadAdapter.onStopClick((TaskModel) target, v);
                break;
            case 6:
                ImagePagerActivity.onPagerClick((ImagePagerActivity) target, v);
                break;
            case 7:
                VideoPagerActivity.showSaveVideoTip((VideoPagerActivity) target, v);
                break;
            case 8:
                CloudFreeDialog.onDialogClick((CloudFreeDialog) target, v);
                break;
            default:
                // Reached for kind 9 and for any unlisted value. A dispatcher built with a
                // mistyped kind calls this handler, and fails on the cast unless its target is a
                // FwUpdateDialog.
                FwUpdateDialog.onCancelClick((FwUpdateDialog) target, v);
                break;
        }
    }
}
