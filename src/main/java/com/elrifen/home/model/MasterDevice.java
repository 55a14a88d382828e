/*
 * A device other devices (slaves) are assigned to, such as a gateway for Bluetooth locks.
 */
package com.elrifen.home.model;

import java.util.List;

public interface MasterDevice {
    /**
     * Reports the outcome of checking, adding or removing a slave.
     */
    interface ISlaveManageCallback {
        void onAddSuccess(DeviceBean device);

        void onAddFailed(DeviceBean device, String message);

        void onCheckSuccess(DeviceBean device);

        void onCheckFailed(DeviceBean device, String message);

        void onDelSuccess(DeviceBean device);

        void onDelFailed(DeviceBean device, String message);
    }

    List<String> getSlavesID();

    void checkSlave(DeviceBean device, ISlaveManageCallback callback);

    void addSlave(DeviceBean device, ISlaveManageCallback callback);

    void delSlave(DeviceBean device, ISlaveManageCallback callback);
}
