package com.elrifen.home.ui.obvaria;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.DeviceBean;
import com.elrifen.home.model.DeviceGeneralBean;
import com.elrifen.home.model.ObvaRia;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import testsupport.CloudRule;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockScratchTest {
    @Rule public CloudRule cloud = new CloudRule();

    ObvaRia lock(int type) {
        testsupport.Accounts.signIn(cloud.server);
        com.google.gson.JsonObject extend = new Gson().fromJson("{\"name\":\"Front door\",\"maxpinkey\":10,\"maxfingerprint\":10,\"maxaccesscard\":10,\"maxfaceid\":5,\"timezone\":\"UTC\",\"softversion\":\"V1.00.000\",\"systemId\":\"0102030405060708\",\"reportapi\":1,"
                + "\"keys\":[{\"type\":1,\"index\":0,\"name\":\"Mum\"},{\"type\":2,\"index\":1,\"name\":\"Dad\"}]}", com.google.gson.JsonObject.class);
        extend.addProperty("password1", com.elrifen.home.util.MiscUtils.encryptText("k3y0f-lock01"));
        extend.addProperty("password2", com.elrifen.home.util.MiscUtils.encryptText("s4lt"));
        cloud.server.locks.addLock("did0001", "LK0001", "AA:BB:CC:DD:EE:01", type, "DDL603", extend);
        Gson gson = new Gson();
        DeviceBean bean = gson.fromJson("{\"deviceId\":\"LK0001\",\"deviceType\":" + type + ",\"mac\":\"AA:BB:CC:DD:EE:01\",\"alias\":\"Front door\",\"mode\":\"DDL603\",\"assocType\":1,\"assocStatus\":1}", DeviceBean.class);
        DeviceGeneralBean general = gson.fromJson("{\"deviceId\":\"LK0001\",\"deviceType\":" + type + ",\"mode\":\"DDL603\",\"vendor\":\"v\"}", DeviceGeneralBean.class);
        ObvaRia lock = (ObvaRia) new com.elrifen.home.base.MultiFunction(1).assembleDeviceView(null, bean, general, null);
        lock.setDevConfig(gson.fromJson("{\"deviceId\":\"LK0001\",\"deviceType\":" + type + ",\"gatewayUrl\":\"" + cloud.server.base() + "\"}", com.elrifen.home.model.SdcDevConfig.class));
        DelegatingDeviceManager.getInstance().addLock(lock);
        boolean[] done = {false};
        lock.fetchDetails(new com.elrifen.home.base.ResultCallback<ObvaRia, app.http.response.ApiError>() {
            public void onSucc(ObvaRia result) { done[0] = true; }
            public void onFail(app.http.response.ApiError error) { throw new AssertionError("lock details: " + error.message); }
        });
        for (long end = System.currentTimeMillis() + 10000; !done[0] && System.currentTimeMillis() < end; ) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); try { Thread.sleep(10); } catch (InterruptedException e) {} }
        return lock;
    }

    @Test
    public void open() throws Exception {
        if (Boolean.getBoolean("log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        ObvaRia lock = lock(Integer.getInteger("locktype", 2));
        DelegatingDeviceManager.getInstance().addLock(lock);
        for (String cls : System.getProperty("screen", ObvaRiaMainActivity.class.getName()).split(",")) {
          if (!cls.contains(".")) cls = "com.elrifen.home.ui.obvaria." + cls;
          try {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), Class.forName(cls));
            i.putExtra("LockID", lock.getDid()); i.putExtra("KeyAddIndex", 1);
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(cls), i).setup().get();
            for (int k = 0; k < 10; k++) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); }
            System.out.println("SCREEN " + a.getClass().getName() + " finishing=" + a.isFinishing());
            if (Boolean.getBoolean("dump")) dump(a.getWindow().getDecorView(), "");
          } catch (Throwable t) {
            System.out.println("SCREEN FAIL " + cls + " " + t);
            for (Throwable c = t; c != null; c = c.getCause()) { System.out.println(" cause " + c); for (StackTraceElement e : c.getStackTrace()) { String n = e.getClassName(); if (n.startsWith("app.") || n.startsWith("com.elrifen") || n.startsWith("net.")) System.out.println("   at " + e);} }
          }
        }
    }

    static void dump(View v, String in) {
        if (!v.isShown()) return;
        String name = "";
        try { name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) {}
        System.out.println(in + v.getClass().getSimpleName() + " " + name + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) dump(((ViewGroup) v).getChildAt(c), in + " ");
    }
}
