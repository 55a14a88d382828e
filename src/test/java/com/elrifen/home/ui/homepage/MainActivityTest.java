package com.elrifen.home.ui.homepage;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public CloudRule cloud = new CloudRule();
    @Rule
    public FreshProcess fresh = new FreshProcess();

    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storedSignInStartsOnMainPage() {
        Accounts.signIn(cloud.server);
        ShadowLog.stream = System.out;
        relaunch();
        Activity screen = Accounts.run(30000, a -> false);
        assertEquals(MainActivity.class, screen.getClass());
    }

    /** The app's process ends and the user opens it again from the launcher. */
    Activity relaunch() {
        FreshProcess.reset();
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        return Accounts.startApp();
    }
}
