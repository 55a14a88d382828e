/*
 * Handles a successful sub-device unbind for GatewayMaintenanceActivity: asks that activity to
 * request fresh device info, shows the set_resetting_Camera snackbar and posts a HomeRefreshEvent.
 */
package com.elrifen.home.ui.gateway;

import org.greenrobot.eventbus.EventBus;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.ui.homepage.MainActivity;
import com.philips.home.R;

import app.event.HomeRefreshEvent;

import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public final class UnbindSuccessListener implements OkgoCommonListener<Object> {
    private final GatewayMaintenanceActivity activity;

    public UnbindSuccessListener(GatewayMaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        WLog.e(activity.getClass().getSimpleName(), "子设备解绑成功");
        GatewayMaintenanceActivity.requestDeviceInfo(activity);
        MessageUtil.snackbar(activity.getRootView(), R.string.set_resetting_Camera);
        EventBus.getDefault().post(new HomeRefreshEvent(true));
        // Two seconds later the activity's loading dialog is dismissed and finishOtherActivity is
        // called with MainActivity.class.
        BaseTaskActivity.postTask(2 * 1000, () -> {
            activity.waitingDialog.dismissDialog();
            ActivityTrackingApplication.instance.finishOtherActivity(MainActivity.class);
        });
    }

    @Override
    public void onFail(int code, String msg) {
    }
}
