/*
 * The rows the home device list shows after the cameras: one Item per lock, safebox or airer in
 * AppState's device cache, each holding the cache index and a row Type. refresh rebuilds the rows
 * from the cache through DeviceItemAdder. Each Type draws its rows through one DeviceViewDelegate,
 * made on first use and kept in cache until sign-out clears it.
 */
package com.elrifen.home.business.housekeeper;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.device.list.DeviceViewDelegate;
import app.device.list.UnknownDeviceDelegate;
import app.obvaria.ui.CameraLockAdapter;
import app.obvaria.ui.GuestLockAdapter;
import app.obvaria.ui.HostWifiLockAdapter;
import app.obvaria.ui.HostBleLockAdapter;
import app.obvaria.ui.LockListItemBase;
import app.state.AppState;

import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.airer.AirerRackListAdapter;
import com.elrifen.home.ui.safebox.SafeboxListAdapter;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

public final class DeviceViewer {

    /** The rows shown after the cameras, in cache order. */
    public static final List<Item<?>> items = new ArrayList<>();

    /** The devices the rows were built from, as the cache held them at the last refresh. */
    public static final List<AbstractDevice<?>> devices = new ArrayList<>();

    /** Row delegates by type, made on first use. */
    public static final Map<Type, DeviceViewDelegate> cache = new EnumMap<>(Type.class);

    private DeviceViewer() {
    }

    /**
     * Rebuilds the rows from AppState's device cache; a device of a kind with no row adds none.
     */
    public static void refresh() {
        List<AbstractDevice<?>> data = AppState.deviceListCache.data;
        synchronized (items) {
            items.clear();
            devices.clear();
            devices.addAll(data);
            IntStream.range(0, data.size()).forEach(new DeviceItemAdder());
        }
    }

    public enum Type {
        HOST_BLE_LOCK,
        GUEST_BLE_LOCK,
        HOST_WIFI_LOCK,
        HOST_CAMERA_LOCK,
        GUEST_CAMERA_LOCK,
        HOST_SAFEBOX,
        HOST_AIRER;

        /** The type whose ordinal is value; the list adapter uses ordinals as view types. */
        public static Type valueFrom(int value) {
            return values()[value];
        }

        public DeviceViewDelegate getViewItem() {
            synchronized (cache) {
                DeviceViewDelegate delegate = cache.get(this);
                if (delegate == null) {
                    delegate = createViewItem();
                    cache.put(this, delegate);
                }
                return delegate;
            }
        }

        private DeviceViewDelegate createViewItem() {
            switch (this) {
                case HOST_BLE_LOCK:
                    return new HostBleLockAdapter();
                case HOST_WIFI_LOCK:
                    return new HostWifiLockAdapter();
                case HOST_CAMERA_LOCK:
                    return CameraLockAdapter.getInstance();
                case GUEST_BLE_LOCK:
                case GUEST_CAMERA_LOCK:
                    return GuestLockAdapter.getInstance();
                case HOST_AIRER:
                    return new AirerRackListAdapter();
                case HOST_SAFEBOX:
                    return new SafeboxListAdapter();
                default:
                    return UnknownDeviceDelegate.getInstance();
            }
        }
    }

    /**
     * One row: its type and the index of its device in AppState's device cache.
     */
    public static final class Item<DEVICE extends AbstractDevice<?>> {
        public final Type type;
        public final int index;

        public Item(Type type, int index) {
            this.type = type;
            this.index = index;
        }

        public void bind(Context context, RecyclerView.ViewHolder holder, Listener listener) {
            AbstractDevice<?> device = AppState.deviceListCache.data.get(index);
            type.getViewItem().bindViewHolder(context, holder, device, listener);
        }
    }

    /**
     * The owner of the device list, handed to every row it binds.
     */
    public interface Listener {
    }

    /**
     * The owner of the device list when it runs lock operations from the rows: a tap asks for an
     * unlock, a long press starts waiting for a remote unlock, which cancelUnlockWait undoes.
     */
    public interface UnlockListener extends Listener, LockListItemBase.OperationCallback {

        boolean startUnlockWait(ObvaRia lock);

        boolean cancelUnlockWait();

        void onUnlockRequested(ObvaRia lock);
    }
}
