/*
 * An account that already has a device paired (a gateway, safe box or airer the cloud stand-in
 * holds, PairingRoutes.bound), signed in through the app; the app loads it as its device list does
 * (list entry, then device config and details from the cloud). Screens are opened with the extra
 * the app passes ("DeviceID").
 */
package com.elrifen.home.ui.add;

import android.app.Activity;
import android.content.Intent;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.AbstractDevice;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.AccountRoutes;
import standin.CloudServer;
import testsupport.Accounts;

import static org.junit.Assert.assertTrue;

public final class Owned {
    /** The app's main page after signing in. */
    public static Activity main;

    private Owned() {
    }

    /**
     * Gives a new account the device (type, id, model; extend: what it reports of itself), signs
     * it in and lets the app load the device until its details are in; returns the app's device.
     */
    public static <D extends AbstractDevice<?>> D signedInWith(CloudServer cloud, int type, String deviceId, String model, JsonObject extend) {
        AccountRoutes.Account account = Accounts.create(cloud);
        cloud.pairing.bound(account.uid, type, deviceId, "C4:7F:0E:00:00:" + String.format("%02X", type), model, extend);
        return signIn(account, deviceId);
    }

    /** Signs the account in and lets the app load its devices until their details are in; returns the first. */
    public static <D extends AbstractDevice<?>> D signIn(AccountRoutes.Account account, String deviceId, String... more) {
        main = Accounts.signIn(account.username, Accounts.PASSWORD);
        List<String> ids = new ArrayList<>(Arrays.asList(more));
        ids.add(0, deviceId);
        assertTrue("the devices' details are loaded", Picker.until(10000, () -> ids.stream().allMatch(id -> {
            AbstractDevice<?> device = listed(id);
            return device != null && device.getDetailFlag() == 2;
        })));
        return listed(deviceId);
    }

    /** The device in the app's device list, or null. */
    public static <D extends AbstractDevice<?>> D listed(String deviceId) {
        return DelegatingDeviceManager.getInstance().findDeviceById(deviceId);
    }

    /** Opens a device screen as the app does: an intent naming the device. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Class<T> screen, String deviceId) {
        T activity = (T) Accounts.open(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("DeviceID", deviceId));
        Picker.until(300, () -> false);
        return activity;
    }
}
