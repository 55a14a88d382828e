/*
 * Cloud storage purchase history, opened from the plans screen: the account's paid orders (an
 * unpaid one is left out), an order's payments, and an expired order deleted from the cloud.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.api.ApiConstant;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.AccountRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CloudOrdersTest {
    /**
     * 24 × 3600 × 1000 = 86,400,000 ms. The L makes the arithmetic long, which matters below: 355
     * * DAY is about 3.07e10 and would overflow int.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void historyShowsPaidOrdersTheirPaymentsAndDeletesExpired() {
        long now = System.currentTimeMillis();
        AccountRoutes.Account account = Accounts.create(cloud.server);
        // The three orders are one running from 10 days ago to 355 days ahead (in use), one that
        // ended 30 days ago with status "3" (expired), and an unpaid one with status "0" and zero
        // times, which the history must leave out.
        cloud.server.cameraMore.addOrder(account.uid, "plan-1-2", "yearly", "1", now - 10 * DAY, now + 355 * DAY);
        cloud.server.cameraMore.addOrder(account.uid, "plan-1-1", "monthly", "3", now - 60 * DAY, now - 30 * DAY);
        cloud.server.cameraMore.addOrder(account.uid, "plan-1-3", "monthly", "0", 0, 0);
        Accounts.signIn(account.username, Accounts.PASSWORD);
        // Waits for ApiConstant.isApply to turn true after sign-in before any cloud screen is
        // opened.
        Accounts.run(5000, a -> ApiConstant.isApply);

        Activity plans = Accounts.open(new Intent(RuntimeEnvironment.getApplication(), CloudPlanBuyActivity.class).putExtra("isTry", false));
        plans.findViewById(R.id.fl_setting).performClick();
        Activity history = Accounts.run(3000, a -> a instanceof CloudPlanHistoryActivity);
        RecyclerView list = history.findViewById(R.id.rv_plan_history);
        // The test waits for laid-out children as well as items, because
        // findViewHolderForAdapterPosition returns null for rows that are not yet laid out.
        Accounts.run(5000, a -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        View inUse = list.findViewHolderForAdapterPosition(0).itemView;
        View expired = list.findViewHolderForAdapterPosition(1).itemView;
        // Row 0 is the current order. Its delete icon is hidden, and only the expired row at
        // position 1 shows one.
        assertEquals(history.getString(R.string.cloud_plan_extended), text(inUse, R.id.tv_name));
        assertEquals(history.getString(R.string.cloud_plan_in_use), text(inUse, R.id.tv_state));
        assertEquals(View.GONE, inUse.findViewById(R.id.iv_delete).getVisibility());
        assertEquals(history.getString(R.string.cloud_plan_expired), text(expired, R.id.tv_state));
        assertEquals(View.VISIBLE, expired.findViewById(R.id.iv_delete).getVisibility());

        // the order in use: its details and the payment taken
        inUse.findViewById(R.id.iv_more).performClick();
        Activity detail = Accounts.run(3000, a -> a instanceof CloudPayDetailActivity);
        RecyclerView payments = detail.findViewById(R.id.rv_history);
        Accounts.run(5000, a -> payments.getAdapter().getItemCount() > 0);
        assertEquals(1, payments.getAdapter().getItemCount());
        // The price is read through the decor view, since the helper searches from whatever root
        // it is given.
        assertEquals("USD47.90", text(detail.getWindow().getDecorView(), R.id.tv_price));
        // The in-use order cannot be removed from its details screen.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.tv_remove).getVisibility());

        // the expired order deleted
        expired.findViewById(R.id.iv_delete).performClick();
        // The delete goes through only after the dialog is confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Accounts.run(5000, a -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        // The store held three orders and now holds two. None of them has status "3", so the
        // expired one is the order removed, and the unpaid one remains.
        assertEquals(2, cloud.server.cameraMore.orders(account.uid).size());
        assertTrue(cloud.server.cameraMore.orders(account.uid).stream().noneMatch(o -> o.get("status").getAsString().equals("3")));
    }

    /**
     * Reads the text of the view with that id under root. It throws if the view is missing or is
     * not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
