package net.jalvinex.wansviewplus.support.core.api;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.CloudServer;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void probe() {
        cloud.server.route("*", call -> {
            System.out.println("PROBE unserved " + call.path + " " + call.body);
            return CloudServer.fail(404, "unserved");
        });
        standin.AccountRoutes.Account account = Accounts.create(cloud.server);
        cloud.server.cameras.addCamera(account.uid, "CAM0001", 1, "Front door", "K3", true);
        Activity main = Accounts.signIn(account.username, Accounts.PASSWORD);
        Accounts.run(8000, a -> false);
        net.jalvinex.wansviewplus.support.core.device.Camera c = net.jalvinex.wansviewplus.main.application.MainApplication.getApplication().getDeviceCache().get("CAM0001");
        System.out.println("PROBE camera " + (c == null ? null : new com.google.gson.Gson().toJson(c)));
        System.out.println("PROBE on " + Accounts.screen);
    }
}
