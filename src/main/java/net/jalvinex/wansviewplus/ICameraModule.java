/*
 * Declares the operations a camera module offers to the rest of the app, named as starts of the
 * main, binding, lock, sharing, settings and gateway screens. Most take a device id string, and
 * isActivityAlive asks whether an activity of a given class is alive.
 */
package net.jalvinex.wansviewplus;

import android.app.Activity;

import com.elrifen.home.model.DeviceType;

public interface ICameraModule{

    void startMainActivity();

    void startBindDevice();

    void startLockDetail(String deviceId);

    void startInvitedSharingMembersActivity(DeviceType deviceType, String deviceId);

    void startGeneralSettingsActivity();

    void startGatewayTfCardActivity(String deviceId);

    void startGatewaySet(String deviceId);

    void startGatewayBaseSetActivity(String deviceId);

    void startGatewayTimezoneActivity(String deviceId);

    void startGatewayNetworkActivity(String deviceId,int wiredConnect);

    void startSubDeviceSimpleList(String deviceId,int deviceType);

    void startBindGateway(Activity activity, int fromType, boolean requestResult);


    boolean isActivityAlive(Class<?> clz);

}
