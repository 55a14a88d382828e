/*
 * Rules of the camera module's dialogs: the cloud plan sheet's two options and the saving it
 * shows, the account log-off sheet that stays disabled while the account has devices, and the
 * view-angle name dialog that confirms only a typed name.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStoragePlanBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Price;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own plain Activity to
     * host the dialogs.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The device cache is app-wide and outlives a test. Clearing it here also covers a log-off
     * test that fails before it removes its camera.
     */
    @After
    public void clear() {
        MainApplication.getApplication().getDeviceCache().clear();
    }

    /**
     * Builds a package priced in "$" with the amount and month count as strings, as the dialog
     * formats them.
     */
    private static Package pack(String amount, String months) {
        Package p = new Package();
        p.serviceMonths = months;
        p.price = new Price();
        p.price.currency = "$";
        p.price.curAmount = amount;
        return p;
    }

    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void planSheetOffersTheLongerPeriodFirstWithItsSaving() {
        CloudStoragePlanBean.CloudStoragePlan plan = new CloudStoragePlanBean.CloudStoragePlan();
        plan.trialDays = "7";
        plan.monthly = pack("5.00", "1");
        plan.yearly = pack("50.00", "12");
        List<Package> chosen = new ArrayList<>();
        CloudPlanDialog dialog = new CloudPlanDialog(activity);
        dialog.setDialogClickListener((item, p) -> chosen.add(p));
        // The yearly package takes slot one. Twelve months at 5.00 would be 60.00 against 50.00,
        // so the saving shown is 10.00.
        dialog.show(plan, true);
        assertEquals("$50.00", text(dialog, R.id.tv_price_one));
        assertEquals("$5.00", text(dialog, R.id.tv_price_two));
        assertEquals("Save 10.00", text(dialog, R.id.tv_save_one));
        assertEquals("Free for 7 days", text(dialog, R.id.tv_free_two));
        // Choosing slot two passes the monthly package to the listener and closes the sheet.
        dialog.findViewById(R.id.ll_two).performClick();
        assertSame(plan.monthly, chosen.get(0));
        assertFalse(dialog.isShowing());

        // no yearly package: the quarter comes first, saving against three months
        CloudStoragePlanBean.CloudStoragePlan quarter = new CloudStoragePlanBean.CloudStoragePlan();
        quarter.monthly = pack("5.00", "1");
        // Three months at 5.00 would be 15.00 against 13.50, so the saving shown is 1.50.
        quarter.quarterly = pack("13.50", "3");
        CloudPlanDialog second = new CloudPlanDialog(activity);
        second.setDialogClickListener((item, p) -> chosen.add(p));
        second.show(quarter, false);
        assertEquals("$13.50", text(second, R.id.tv_price_one));
        assertEquals("Save 1.50", text(second, R.id.tv_save_one));
        // This plan sets no trial days, and slot one's free line is empty.
        assertEquals("", text(second, R.id.tv_free_one));
        second.findViewById(R.id.ll_one).performClick();
        // The list still holds the first sheet's pick, so the second pick is at index 1.
        assertSame(quarter.quarterly, chosen.get(1));
    }

    @Test
    public void logOffStaysDisabledWhileTheAccountHasDevices() {
        // A Camera with only its id in the cache is enough to count as a device.
        Camera camera = new Camera();
        camera.deviceId = "CAMLOG01";
        MainApplication.getApplication().getDeviceCache().add(camera);
        int[] logoffs = {0};
        LogoffDialog dialog = new LogoffDialog(activity);
        dialog.setDialogClickListener(() -> logoffs[0]++);
        dialog.show();
        dialog.findViewById(R.id.btn_logoff).performClick();
        // With a device cached, the click never reaches the listener.
        assertEquals(0, logoffs[0]);
        dialog.dismiss();

        MainApplication.getApplication().getDeviceCache().remove("CAMLOG01");
        // Shown again once the cache is empty, the same dialog lets the click through once and
        // then dismisses itself.
        dialog.show();
        dialog.findViewById(R.id.btn_logoff).performClick();
        assertEquals(1, logoffs[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void viewAngleNameIsConfirmedOnlyWhenTyped() {
        List<String> names = new ArrayList<>();
        AddViewAngleDialog dialog = new AddViewAngleDialog(activity);
        dialog.setDialogClickListener(names::add);
        dialog.show();
        MaterialEditText name = dialog.findViewById(R.id.et_name);
        // Confirm stays disabled while the name is empty, and typing a name enables it.
        assertFalse(dialog.findViewById(R.id.btn_confirm).isEnabled());
        name.setText("Gate");
        assertTrue(dialog.findViewById(R.id.btn_confirm).isEnabled());
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The main looper is idled so any work the click posted has run before the names are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Gate"), names);

        // shown again to rename, it starts from the current name
        dialog.show("Porch");
        // show with a name fills the field with it, and since the name is not empty, confirm is
        // enabled at once.
        assertEquals("Porch", name.getText().toString());
        assertTrue(dialog.findViewById(R.id.btn_confirm).isEnabled());
    }
}
