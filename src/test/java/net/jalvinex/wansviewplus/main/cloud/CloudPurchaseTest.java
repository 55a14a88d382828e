/*
 * Cloud storage plans: the plans on sale are shown one level a page, a level and billing period
 * are picked and confirmed, the terms must be agreed, and buying makes an order on the cloud that
 * the payment stand-in leaves unpaid: the unpaid result screen follows. The free trial, paid (the
 * test sets the stand-in so), opens the success screen, and is offered once only.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.mine.TermsActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiConstant;

import com.alipay.sdk.app.PayTaskAnswer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.AccountRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CloudPurchaseTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void chosenPlanIsOrderedAndLeftUnpaid() {
        AccountRoutes.Account account = Accounts.create(cloud.server);
        Accounts.signIn(account.username, Accounts.PASSWORD);
        Accounts.run(5000, a -> ApiConstant.isApply);

        // as a camera's page opens the plans
        Activity plans = Accounts.open(new Intent(RuntimeEnvironment.getApplication(), CloudPlanBuyActivity.class).putExtra("isTry", false));
        Accounts.run(5000, a -> text(plans, R.id.tv_method).length() > 0);
        // the basic level on its yearly package is picked at first
        assertEquals(plans.getString(R.string.cloud_storage_annually), text(plans, R.id.tv_method));

        // the pro level, billed monthly
        plans.findViewById(R.id.btn_pro).performClick();
        Accounts.run(1000, a -> false);
        assertEquals(plans.getString(R.string.cloud_plan_pro_short), text(plans, R.id.tv_plan));
        CloudBuyFragment pro = page(plans, "3");
        // the card's lines lie on the card's colour in white, as the code colours their numbers
        for (int line : new int[]{R.id.tv_camera_num, R.id.tv_days}) {
            assertNull(pro.getView().findViewById(line).getBackground());
            assertEquals(Color.WHITE, ((TextView) pro.getView().findViewById(line)).getCurrentTextColor());
        }
        ViewGroup periods = pro.getView().findViewById(R.id.ll_plan_method_content);
        assertEquals(3, periods.getChildCount());
        periods.getChildAt(2).performClick();
        assertEquals(plans.getString(R.string.cloud_storage_monthly), text(plans, R.id.tv_method));
        // the picked row is drawn otherwise than the first
        assertNotEquals(periods.getChildAt(0).getBackground().getCurrent().getConstantState(), periods.getChildAt(2).getBackground().getCurrent().getConstantState());

        plans.findViewById(R.id.btn_cloud_buy_confirm).performClick();
        Activity confirm = Accounts.run(3000, a -> a instanceof CloudPlanConfirmActivity);
        assertEquals(confirm.getString(R.string.cloud_plan_pro_short), text(confirm, R.id.tv_name));
        assertEquals("9.99", text(confirm, R.id.tv_price));
        assertEquals("USD 9.99", text(confirm, R.id.tv_plan_price));

        // buying without agreeing to the terms is refused on the screen
        confirm.findViewById(R.id.btn_buy).performClick();
        Accounts.run(500, a -> false);
        assertEquals(confirm.getString(R.string.cloud_plan_buy_tips), text(confirm, com.google.android.material.R.id.snackbar_text));
        assertTrue(cloud.server.cameraMore.orders(account.uid).isEmpty());

        // the terms page, agreed to
        confirm.findViewById(R.id.tv_terms).performClick();
        Intent terms = shadowOf(confirm).getNextStartedActivityForResult().intent;
        assertEquals(TermsActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(2, terms.getIntExtra("content", 0));
        shadowOf(confirm).receiveResult(terms, Activity.RESULT_OK, null);
        assertTrue(((CheckBox) confirm.findViewById(R.id.cb_agree)).isChecked());

        confirm.findViewById(R.id.btn_buy).performClick();
        Activity result = Accounts.run(8000, a -> a instanceof CloudPlanBuyFailActivity);
        assertTrue(result instanceof CloudPlanBuyFailActivity);
        assertTrue(confirm.isFinishing());

        List<JsonObject> orders = cloud.server.cameraMore.orders(account.uid);
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0);
        assertEquals("0", order.get("status").getAsString());
        assertEquals("3", order.get("level").getAsString());
        assertEquals("monthly", order.getAsJsonObject("product").get("unit").getAsString());
        assertEquals("alipay", order.get("payMode").getAsString());
    }

    @Test
    public void trialPaidOpensSuccessAndIsOfferedOnce() {
        AccountRoutes.Account account = Accounts.create(cloud.server);
        Accounts.signIn(account.username, Accounts.PASSWORD);
        Accounts.run(5000, a -> ApiConstant.isApply);
        PayTaskAnswer.paid();
        try {
            // as the cloud page opens the free trial
            CloudPlanConfirmActivity.start(Accounts.screen, true);
            Activity confirm = Accounts.run(3000, a -> a instanceof CloudPlanConfirmActivity);
            assertEquals("0.99", text(confirm, R.id.tv_price));
            ((CheckBox) confirm.findViewById(R.id.cb_agree)).setChecked(true);
            confirm.findViewById(R.id.btn_buy).performClick();
            Activity result = Accounts.run(8000, a -> a instanceof CloudPlanBuySuccessActivity);
            assertTrue(result instanceof CloudPlanBuySuccessActivity);
            assertEquals(1, cloud.server.cameraMore.orders(account.uid).size());
            assertEquals(1, cloud.server.cameraMore.orders(account.uid).get(0).get("trial").getAsInt());

            // a second trial is refused: no payment starts, the screen stays
            CloudPlanConfirmActivity.start(result, true);
            Activity again = Accounts.run(3000, a -> a instanceof CloudPlanConfirmActivity);
            ((CheckBox) again.findViewById(R.id.cb_agree)).setChecked(true);
            again.findViewById(R.id.btn_buy).performClick();
            Accounts.run(3000, a -> a != again);
            assertTrue(Accounts.screen == again && !again.isFinishing());
            assertEquals(1, cloud.server.cameraMore.orders(account.uid).size());
        } finally {
            PayTaskAnswer.reset();
        }
    }

    static CloudBuyFragment page(Activity activity, String level) {
        for (Fragment f : ((CloudPlanBuyActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof CloudBuyFragment && level.equals(((CloudBuyFragment) f).getCurrentPlan().level)) {
                return (CloudBuyFragment) f;
            }
        }
        throw new AssertionError("no page of level " + level);
    }

    static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }
}
