package net.jalvinex.wansviewplus.main.device;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Rule
    public FreshProcess fresh = new FreshProcess();
    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void home() {
        Activity main = Accounts.signIn(cloud.server);
        Accounts.run(5000, a -> false);
        System.out.println("SCREEN " + Accounts.screen);
        System.out.println(CameraScreens.texts(Accounts.screen.getWindow().getDecorView()));
    }
}
