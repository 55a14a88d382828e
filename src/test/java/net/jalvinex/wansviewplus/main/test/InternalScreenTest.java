/*
 * The internal test screen: choosing the development or production cloud stores the choice and
 * fetches the start-up config again (which names the portals), then closes.
 */
package net.jalvinex.wansviewplus.main.test;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.ApiConstant;
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InternalScreenTest {
    /**
     * The two rules are fields so JUnit applies both around each test; the test reads its server
     * through the cloud rule's server field.
     */
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void switchingCloudRefetchesStartUpConfig() {
        // Signing in against the rule's server first gives the app a session and a start-up config
        // from that server before the cloud choice is changed.
        Accounts.signIn(cloud.server);
        InternalActivity screen = Robolectric.buildActivity(InternalActivity.class).setup().get();
        // The production button stores the choice and starts a new start-up config fetch, which
        // answers later. Accounts.run gets a 5000 limit and the finishing check, and the assertion
        // after it confirms the screen did close.
        screen.findViewById(R.id.btn_formal).performClick();
        Accounts.run(5000, a -> screen.isFinishing());
        assertTrue(screen.isFinishing());
        // The choice is read from the "APP" preferences with an empty default, so a choice that
        // was never saved fails here as "" rather than null.
        assertEquals("https://prod.example", SPUtil.getSPUtil(MainApplication.getApplication(), "APP").get("CHANGE_BASE_URL", ""));
        // isApply shows the refetched config was applied, and the portal addresses it named come
        // from the rule's server, not from the stored production address.
        assertTrue(ApiConstant.isApply);
        assertEquals(cloud.server.base() + "/v1/plan-list-ext", ApiConstant.URL_CLOUD_PLAN_LIST_PORTAL_EXT);
        assertEquals(cloud.server.base() + "/v1/sysmsg-list", ApiConstant.URL_SYSTEM_MSG_LIST);
    }
}
