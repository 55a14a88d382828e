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

    static ObvaRia lock(int type) {
        Gson gson = new Gson();
        DeviceBean bean = gson.fromJson("{\"deviceId\":\"LK0001\",\"deviceType\":" + type + ",\"mac\":\"AA:BB:CC:DD:EE:01\",\"alias\":\"Front door\",\"mode\":\"DDL603\",\"assocType\":1,\"assocStatus\":1}", DeviceBean.class);
        DeviceGeneralBean general = gson.fromJson("{\"deviceId\":\"LK0001\",\"deviceType\":" + type + ",\"mode\":\"DDL603\",\"vendor\":\"v\"}", DeviceGeneralBean.class);
        ObvaRia lock = new ObvaRia(null, bean, general, null);
        ObvaRia detail = gson.fromJson("{\"_id\":\"did0001\",\"deviceid\":\"LK0001\",\"mac\":\"AA:BB:CC:DD:EE:01\",\"mode\":\"DDL603\",\"type\":" + type
                + ",\"extend\":{\"name\":\"Front door\",\"maxpinkey\":10,\"maxfingerprint\":10,\"maxaccesscard\":10,\"maxfaceid\":5,\"timezone\":\"UTC\",\"softversion\":\"V1.00.000\",\"systemId\":\"0102030405060708\",\"password1\":\"000102030405060708090a0b\",\"password2\":\"01020304\","
                + "\"keys\":[{\"type\":1,\"index\":0,\"name\":\"Mum\"}]}}", ObvaRia.class);
        lock.setDetails(detail);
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
