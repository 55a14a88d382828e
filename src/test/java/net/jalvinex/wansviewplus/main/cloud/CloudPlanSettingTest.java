/*
 * A plan's settings, reached by finger: from home the toolbar's cloud icon opens the cloud page,
 * which lists the account's two active plans; the settings icon on each plan's card opens that
 * plan's settings (its name and validity), and back comes to the cloud page again.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.CloudStorageOrderInfo;
import net.jalvinex.wansviewplus.main.device.CameraScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import inbox.InboxTest;
import standin.AccountRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Signs in a new account that holds two cloud orders, opens the cloud page, and for each plan card
 * taps its settings icon. It checks that the settings screen received that card's order and shows
 * its name and validity, then taps back to the same page. Orders are read from the server before
 * sign-in and are paired with cards by index.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudPlanSettingTest {
    /**
     * One day in milliseconds; the long literal keeps 300 * DAY from int overflow.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void eachPlanCardsSettingsIconOpensThatPlan() {
        long now = System.currentTimeMillis();
        AccountRoutes.Account account = Accounts.create(cloud.server);
        // Both orders are active now: this one began a day ago and runs 300 more days, the next
        // began two days ago and runs 28.
        cloud.server.cameraMore.addOrder(account.uid, "plan-16-2", "yearly", "1", now - DAY, now + 300 * DAY);
        cloud.server.cameraMore.addOrder(account.uid, "plan-6-3", "monthly", "1", now - 2 * DAY, now + 28 * DAY);
        // The loop pairs orders.get(i) with card i and names[i], so it relies on the server list
        // and the cards sharing one order.
        List<JsonObject> orders = cloud.server.cameraMore.orders(account.uid);
        Activity main = Accounts.signIn(account.username, Accounts.PASSWORD);

        Activity page = InboxTest.cloudPage(main);
        RecyclerView list = page.findViewById(R.id.rv_message_list);
        // each plan's card and its add-a-camera foot
        Accounts.run(10000, a -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // Two cards, each followed by its foot, put card i at adapter position 2 * i (0 and 2).
        assertEquals(4, list.getAdapter().getItemCount());

        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd", Locale.US);
        int[] names = {R.string.cloud_plan_extended, R.string.cloud_plan_pro};
        for (int i = 0; i < 2; i++) {
            JsonObject order = orders.get(i);
            // The icon is dragged wholly on screen before the tap so the touch lands on it.
            View setting = list.findViewHolderForAdapterPosition(2 * i).itemView.findViewById(R.id.iv_setting);
            CameraScreens.scrollOnScreen(setting);
            Accounts.tap(setting);
            Activity settings = Accounts.run(3000, a -> a instanceof CloudPlanSettingActivity);
            assertTrue(settings instanceof CloudPlanSettingActivity);
            // The extra under this key must carry the tapped card's order, matched by its id.
            CloudStorageOrderInfo shown = (CloudStorageOrderInfo) settings.getIntent().getSerializableExtra("CloudStorageOrderInfo");
            assertEquals(order.get("_id").getAsString(), shown._id);
            assertEquals(settings.getString(names[i]), CloudOrdersTest.text(settings.getWindow().getDecorView(), R.id.tv_record_name));
            // Validity is both ends in yyyy.MM.dd form, joined by " - ".
            assertEquals(day.format(order.get("validTsStart").getAsLong()) + " - " + day.format(order.get("validTsEnd").getAsLong()),
                    CloudOrdersTest.text(settings.getWindow().getDecorView(), R.id.tv_validity_period));

            Accounts.tap(settings.findViewById(R.id.rl_left));
            // Back must return to the very same page, because the next pass reuses its list.
            assertEquals(page, Accounts.run(3000, a -> a == page));
        }
    }
}
