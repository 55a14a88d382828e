/*
 * A lock found by a Bluetooth scan while adding locks: its advertisement, the device ID read from
 * it or from the cloud, its bind status and message, and the lock object built for it once its
 * details are known. Locks sort pairable first, then by device ID.
 */
package com.elrifen.home.model;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.support.core.bean.device.PairsBean;

/**
 * Wraps one scanned Bluetooth lock together with what the cloud later reports about it; the lint
 * suppression means the code that creates this object must already hold the Bluetooth permission
 * that getName and getAddress need. The device ID starts as whatever the advertisement carried and
 * can be replaced through setDeviceID, and the bind status stays UNKNOWN until a setter fills it
 * in.
 */
@SuppressLint("MissingPermission")
public class BleLock implements Comparable<BleLock> {
    private final BluetoothDevice bluetoothDevice;
    private final String name;
    private final String mac;
    private String deviceID;
    private ObvaRia device;
    private String msg;
    private BindStatus status = BindStatus.UNKNOWN;
    private boolean rebindable;
    private String masterID;
    private List<PairsBean> pairs = new ArrayList<>();

    public BleLock(BluetoothDevice bluetoothDevice, byte[] scanRecord) {
        this.bluetoothDevice = bluetoothDevice;
        // The platform can return null for a device's name, so name may be null.
        this.name = bluetoothDevice.getName();
        this.mac = bluetoothDevice.getAddress();
        // This is an empty string when the advertisement has no record carrying the maker's ID.
        this.deviceID = new BleBridgeScanResult(scanRecord).getDeviceID();
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public ObvaRia getDevice() {
        return device;
    }

    public void setDevice(ObvaRia device) {
        this.device = device;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public BindStatus getStatus() {
        return status;
    }

    public void setStatus(BindStatus status) {
        this.status = status;
    }

    public boolean isRebindable() {
        return rebindable;
    }

    public void setRebindable(boolean rebindable) {
        this.rebindable = rebindable;
    }

    public String getMasterID() {
        return masterID;
    }

    public void setMasterID(String masterID) {
        this.masterID = masterID;
    }

    public List<PairsBean> getPairs() {
        return pairs;
    }

    public void setPairs(List<PairsBean> pairs) {
        // A null list is replaced by an empty one, so getPairs does not return null after this
        // setter.
        this.pairs = pairs == null ? new ArrayList<>() : pairs;
    }

    /**
     * The platform the lock advertised; the cloud's details decide it later.
     */
    public DevicePlatform getPlatform() {
        // Until a device with extension data is set, TI is returned as the platform.
        return device != null && device.getExt() != null ? device.getExt().getBlePlatform() : DevicePlatform.TI;
    }

    public boolean isBound() {
        return status == BindStatus.BOUND_BY_MYSELF || status == BindStatus.BOUND_BY_OTHERS;
    }

    public boolean isPairable() {
        // This is the same rule as BindStatusBean.isPairable, applied to the values copied onto
        // this object.
        return status == BindStatus.IDEL || status == BindStatus.BOUND_BY_MYSELF
                || (status == BindStatus.BOUND_BY_OTHERS && rebindable);
    }

    public String printModel() {
        return device != null ? device.printModel() : "";
    }

    public void showModel(ImageView imageView) {
        if (device != null) {
            device.showIcon(imageView);
        } else {
            // With no device details yet, the generic BLE lock icon is shown.
            DeviceType.BLE_LOCK.showIcon(imageView, null);
        }
    }

    @Override
    public int compareTo(BleLock another) {
        // The arguments are reversed so that pairable locks come first: if this lock is pairable
        // and the other is not, Boolean.compare(false, true) gives -1.
        int result = Boolean.compare(another.isPairable(), isPairable());
        // If either ID is empty, two locks with the same pairability compare as equal, so their
        // relative order is not fixed.
        if (result == 0 && !TextUtils.isEmpty(deviceID) && !TextUtils.isEmpty(another.deviceID)) {
            result = deviceID.compareTo(another.deviceID);
        }
        return result;
    }
}
