/*
 * Shows a right-edge side panel listing cameras that can still be added to the four-slot quad
 * view, and reports the picked camera's serial number to a listener. onCreate sizes the window,
 * wires the adapter and then calls refresh. refresh builds the candidate list from the cache's
 * getDevices list plus shared cameras from getAllDevices that are valid and supported. It then
 * drops any camera whose id is already stored in one of the four per-user preference slots. Item
 * clicks go to the listener set through setDialogClickListener, and the dialog stays open after a
 * pick.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.adapter.DeviceQuadAddAdapter;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;

import account.AccountManager;

public class QuadLiveAddDialog extends Dialog {
    private Context context;
    private OnDialogClickListener listener;

    private ImageView iv_close;
    private RecyclerView rv_devices;

    private LinearLayout ll_device_none;

    private DeviceQuadAddAdapter deviceQuadAddAdapter;

    public QuadLiveAddDialog(Context context) {
        this(context, R.style.FullscreenDialog);
        this.context = context;
    }

    public QuadLiveAddDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void refresh() {
        // Copying into a new ArrayList means the removals below change only this local list, never
        // the cache's own collection.
        ArrayList<Camera> mListDevice = new ArrayList<Camera>(MainApplication.getApplication().getDeviceCache().getDevices());
        for (Camera camera : MainApplication.getApplication().getDeviceCache().getAllDevices()) {
            // A shared camera is added only when it is shared, valid and of a model
            // DeviceInfoDictionary supports; the shown code does not check whether it is already
            // in getDevices.
            if (camera.isShare() && camera.isVaild() && DeviceInfoDictionary.isSupport(camera.deviceMode))
                mListDevice.add(camera);
        }

        // There are four slots, indices 0 to 3, each keyed by the decrypted username and the
        // index, so slot 2 reads FOUR_DEVICES_<username>_2. An empty slot yields null, which
        // matches no camera whose deviceId is non-null.
        for (int i = 0; i < 4; i++) {
            String sn = (String) SPUtil.getSPUtil(context, "DEVICE").get(String.format("FOUR_DEVICES_%1$s_%2$s", AccountManager.getInstance().getDecryptedUsername(), i), null);
            for (Camera camera : mListDevice) {
                if (TextUtils.equals(sn, camera.deviceId)) {
                    // Removing inside the for-each is only valid because the loop breaks right
                    // away; going on would throw ConcurrentModificationException. At most one
                    // camera is removed per slot.
                    mListDevice.remove(camera);
                    break;
                }
            }
        }
        // When every candidate is already placed, the placeholder replaces the list and the
        // adapter is not given new data.
        if (mListDevice.size() == 0) {
            rv_devices.setVisibility(View.GONE);
            ll_device_none.setVisibility(View.VISIBLE);
        }else {
            rv_devices.setVisibility(View.VISIBLE);
            ll_device_none.setVisibility(View.GONE);
            deviceQuadAddAdapter.setData(mListDevice);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quad_add);

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.RightInOutAnim);
        // The context must be an Activity, or this cast throws; it is used only to read the
        // display size.
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);

        int weightPixel = dm.widthPixels;
        int heightPixel = dm.heightPixels;

        WindowManager.LayoutParams wl = window.getAttributes();
        // A 1080x1920 display gives a 540-pixel-wide, 1920-pixel-tall panel pinned to the end
        // edge.
        wl.width = weightPixel/2;
        wl.height = heightPixel;
        wl.gravity = Gravity.END;
        window.setAttributes(wl);

        setCanceledOnTouchOutside(true);
        iv_close = findViewById(R.id.iv_close);
        rv_devices = findViewById(R.id.rv_devices);
        ll_device_none = findViewById(R.id.ll_device_none);
        deviceQuadAddAdapter = new DeviceQuadAddAdapter(context);
        rv_devices.setAdapter(deviceQuadAddAdapter);
        rv_devices.setLayoutManager(new LinearLayoutManager(context));

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        deviceQuadAddAdapter.setListener(new DeviceQuadAddAdapter.onItemClickListener() {
            @Override
            public void onItemClick(String sn) {
                // A pick does not dismiss the dialog; closing it after onAdd is up to the
                // listener.
                if (listener != null) {
                    listener.onAdd(sn);
                }
            }
        });
        // Called last, because refresh dereferences rv_devices, ll_device_none and the adapter,
        // which exist only after the lines above.
        refresh();
    }

    public void setDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnDialogClickListener {
        void onAdd(String sn);
    }
}
