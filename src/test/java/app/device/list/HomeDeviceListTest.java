package app.device.list;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import standin.AccountRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeDeviceListTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void signedInHomeListsTheAccountsDevices() {
        ShadowLog.stream = System.out;
        AccountRoutes.Account account = Accounts.create(cloud.server);
        cloud.server.devices.add(account.uid, 2, "LOCK0001", "Front door", "S100");
        cloud.server.devices.add(account.uid, 1, "CAM00001", "Garden camera", "K3");
        Activity main = Accounts.signIn(account.username, Accounts.PASSWORD);
        Accounts.run(5000, a -> texts(a.findViewById(Accounts.id("view_device_list"))).contains("Front door"));
        List<String> shown = texts(main.findViewById(Accounts.id("view_device_list")));
        System.out.println("SHOWN " + shown + " on " + Accounts.screen);
        try {
            Object pc = main.getClass().getField("lifecycleMonitor").get(main);
            System.out.println("PC step=" + pc.getClass().getField("stepIndex").get(pc) + " pending=" + pc.getClass().getField("pendingPermissions").get(pc) + " results=" + pc.getClass().getField("permissionResults").get(pc) + " req=" + org.robolectric.Shadows.shadowOf(main).getLastRequestedPermission() + " step=" + main.getClass().getField("step").get(main));
        } catch (Exception e) { e.printStackTrace(System.out); }
        System.out.println("ALL " + texts(main.getWindow().getDecorView()));
        assertTrue(shown.toString(), shown.contains("Front door"));
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    static void collect(View view, List<String> out) {
        if (view == null || !view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
