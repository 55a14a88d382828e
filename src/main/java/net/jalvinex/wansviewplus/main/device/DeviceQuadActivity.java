/*
 * Shows up to four cameras' live views at once in a two-by-two grid, with each slot's device id
 * saved per user in the "DEVICE" preferences. onResume calls init, which reads the four saved ids,
 * clears ids whose camera is gone or is a shared, invalid one, and binds each QuadLiveView to its
 * frame. The views call back into this activity to add a device, open details, or show error and
 * offline dialogs. Network loss stops playback in all four views, and onPause stops them all.
 */
package net.jalvinex.wansviewplus.main.device;

import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import account.AccountManager;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.CameraRefreshDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.QuadLiveAddDialog;
import net.jalvinex.wansviewplus.support.event.NetWorkChangeEvent;
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.prisavio.CommonUtils;

/**
 * Acts as the click and back-state listener for all four QuadLiveView slots; init registers it on
 * each view.
 */
public class DeviceQuadActivity extends BaseActivity implements QuadLiveView.OnQuadClickListener, QuadLiveView.OnBackStateListener {

    private FrameLayout fl_one, fl_two, fl_three, fl_four;

    private ImageView iv_back;

    /**
     * Holds the four grid frames in slot order, so index i here matches index i in items.
     */
    private List<ViewGroup> contents;

    /**
     * One QuadLiveView per slot, built once with its slot index 0 to 3. The hard-coded loop bound
     * of 4 in this class relies on this size.
     */
    private List<QuadLiveView> items;

    private QuadLiveAddDialog quadLiveAddDialog;

    private CameraRefreshDialog cameraRefreshDialog;

    private CommonDialog offlineDialog;

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    @Override
    public void onMyCreate(Bundle bundle) {
        // Registers for the network-change events handled by onNetChange; onDestroy unregisters.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_device_quad);

        iv_back = findViewById(R.id.iv_back);
        fl_one = findViewById(R.id.fl_one);
        fl_two = findViewById(R.id.fl_two);
        fl_three = findViewById(R.id.fl_three);
        fl_four = findViewById(R.id.fl_four);

        contents = new ArrayList<>();
        contents.add(fl_one);
        contents.add(fl_two);
        contents.add(fl_three);
        contents.add(fl_four);

        items = new ArrayList<>();
        items.add(new QuadLiveView(this, 0));
        items.add(new QuadLiveView(this, 1));
        items.add(new QuadLiveView(this, 2));
        items.add(new QuadLiveView(this, 3));

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Asks every view for its image before the normal back handling runs.
        getImageForReview();
        super.onBackPressed();
    }

    private void getImageForReview() {
        for (int i = 0; i < 4; i++) {
            items.get(i).getImageForReview();
        }
        try {
            // Blocks for 200 ms after the four calls, before the activity goes on to finish.
            Thread.sleep(200);
        } catch (InterruptedException e) {
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 在这里操作所有的liveView
        for (int i = 0; i < 4; i++) {
            // Stops every view when the activity leaves the foreground; onResume rebinds them
            // through init.
            items.get(i).onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChange(NetWorkChangeEvent event) {
        // Ignores events that lack a state. Only DISCONNECTED does anything; all other states
        // leave the views running.
        if (event == null || event.state == null) {
            return;
        }
        if (event.state == NetworkInfo.State.DISCONNECTED) {
            for (int i = 0; i < 4; i++) {
                items.get(i).onMediaStop();
            }
        }
    }

    /**
     * Rebuilds each slot from its saved id. For slot 2 the key is FOUR_DEVICES_<user>_2, so each
     * account keeps its own four ids.
     */
    private void init() {
        for (int i = 0; i < 4; i++) {
            // 找到存储在sp里的相应的deviceId
            String deviceId = (String) SPUtil.getSPUtil(this, "DEVICE").get(String.format("FOUR_DEVICES_%1$s_%2$s",
                    AccountManager.getInstance().getDecryptedUsername(), i), "");
            // 如果有id，就拿着去找camera
            if (!TextUtils.isEmpty(deviceId)) {
                // The camera is looked up by the stored id; a null result means the id no longer
                // matches a known camera.
                Camera camera = CommonUtils.findCamera(deviceId);
                // 如果没找到，或者是共享设备且不是合法设备，就把这个deviceId干掉
                if (camera == null || camera.isShare() && !camera.isVaild()) {
                    // Clears the stale id so later passes treat the slot as empty, then binds the
                    // view with no device.
                    SPUtil.getSPUtil(this, "DEVICE").put(String.format("FOUR_DEVICES_%1$s_%2$s",
                            AccountManager.getInstance().getDecryptedUsername(), i), "");
                    contents.get(i).removeAllViews();
                    contents.get(i).addView(items.get(i).getView());
                    items.get(i).setListener(this);
                    items.get(i).setOnBackStateListener(this);
                    items.get(i).init(null);
                    continue;
                } else {
                    // 如果找到了，并且状态是可用状态，就不管了
                    if (items.get(i).enable()) {
                        // A found camera whose view is already enabled is left alone, so a resume
                        // does not restart a working stream.
                        continue;
                    }
                }
            }
            // Reached for an empty saved id or a found camera whose view is not enabled; the id,
            // even when empty, goes to the view's init.
            contents.get(i).removeAllViews();
            contents.get(i).addView(items.get(i).getView());
            items.get(i).setListener(this);
            items.get(i).setOnBackStateListener(this);
            items.get(i).init(deviceId);
        }
    }

    @Override
    public void onAdd(final int i) {
        quadLiveAddDialog = new QuadLiveAddDialog(this);
        quadLiveAddDialog.setDialogClickListener(new QuadLiveAddDialog.OnDialogClickListener() {
            @Override
            public void onAdd(String deviceId) {
                SPUtil.getSPUtil(DeviceQuadActivity.this, "DEVICE").put(String.format("FOUR_DEVICES_%1$s_%2$s",
                        AccountManager.getInstance().getDecryptedUsername(), i), deviceId);
                // Re-running init binds the newly saved id; the other slots are rebound only if
                // their views are not enabled.
                init();
                quadLiveAddDialog.dismiss();
            }
        });
        quadLiveAddDialog.show();
    }

    @Override
    public void onDataErrorHint(int i) {
        showRefreshDialog(i);
    }

    @Override
    public void onOfflineHint() {
        showOfflineDialog();
    }

    private void showOfflineDialog() {
        // Built once and reused; later calls only show it again if it is hidden.
        if (offlineDialog == null) {
            offlineDialog = new CommonDialog.Builder(DeviceQuadActivity.this)
                    .canceledOnTouchOutside(false)
                    .view(R.layout.dialog_offline)
                    .width(327)
                    .addViewOnclickListener(R.id.iv_close, dialogClickListener)
                    .build();
        }
        if (!offlineDialog.isShowing()) {
            offlineDialog.show();
        }
    }

    private void showRefreshDialog(final int position) {
        // Each error hint creates a new dialog that replaces the field, and the dialog closes only
        // through onClose.
        cameraRefreshDialog = new CameraRefreshDialog(this);
        cameraRefreshDialog.setDialogClickListener(new CameraRefreshDialog.OnDialogClickListener() {
            @Override
            public void onClose() {
                if (cameraRefreshDialog != null && cameraRefreshDialog.isShowing()) {
                    cameraRefreshDialog.dismiss();
                }
            }

            @Override
            public void onRefresh() {
                // Refresh asks only the slot that reported the error to fetch its info again, and
                // leaves the dialog open.
                items.get(position).doFetchInfo(1);
            }
        });
        if (!cameraRefreshDialog.isShowing()) {
            cameraRefreshDialog.show();
        }
    }

    /**
     * 点击事件
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.iv_close) {
                if (offlineDialog != null && offlineDialog.isShowing()) {
                    offlineDialog.dismiss();
                }
            }
        }
    };

    @Override
    public void onDetail(String deviceId) {
        DeviceDetailActivity.start(this, deviceId, 0, true);
    }

    @Override
    public void onState(boolean form) {
        iv_back.setImageResource(R.drawable.icon_back);
    }
}
