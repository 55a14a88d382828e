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
        Activity main = Accounts.signIn(cloud.server);
        Accounts.run(5000, a -> false);
        System.out.println("PROBE on " + Accounts.screen);
    }
}
