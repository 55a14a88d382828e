/*
 * Mine > system messages: the cloud's messages newest first; a message's link opens the screen it
 * names inside the app, or the web page; with none, the empty view.
 */
package net.jalvinex.wansviewplus.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuyActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiConstant;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SystemMessagesTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void messagesListedAndTheirLinksFollowed() throws Exception {
        Accounts.signIn(cloud.server);
        // Waits up to five seconds for ApiConstant.isApply to turn true, so the messages screen is
        // only opened after that point.
        Accounts.run(5000, a -> ApiConstant.isApply);

        // none yet: the empty view
        Activity screen = Accounts.open(new Intent(Accounts.screen, SystemMsgActivity.class));
        RecyclerView list = screen.findViewById(R.id.rv_system_msg_recycle);
        SwipeRefreshLayout refresh = screen.findViewById(R.id.srf_system_msg_swipe);
        // Lets the first load finish before the empty view is checked; read mid-load, the
        // visibilities could still be those of the loading state.
        Accounts.run(5000, a -> !refresh.isRefreshing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_msg_none).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(java.util.Arrays.asList("No new messages"), Accounts.texts(screen.findViewById(R.id.ll_msg_none)));

        // two arrive; pulled down to refresh
        cloud.server.cameraMore.addMessage("Plans on sale", "Save on yearly plans", "app://purchaseCloudStorage", "app");
        // A short pause so the second message is added later than the first; the list below is
        // expected newest first, with it on top.
        Thread.sleep(5);
        cloud.server.cameraMore.addMessage("New firmware", "Read what changed", "https://example.com/notes", "web");
        // Refreshes through the layout's own listener, as a pull-down gesture would, without
        // simulating the swipe.
        pull(refresh);
        // Both conditions are needed: refreshing can end before the two rows are bound as children
        // of the list.
        Accounts.run(5000, a -> !refresh.isRefreshing() && list.getChildCount() == 2);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_msg_none).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("New firmware", title(list, 0));
        assertEquals("Plans on sale", title(list, 1));

        // Row 0 is the message with the https link and type "web", which is expected to leave the
        // app as an ACTION_VIEW of that address.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.com/notes", web.getDataString());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(CloudPlanBuyActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The user's pull-down: the layout hands it to its refresh listener. */
    static void pull(SwipeRefreshLayout refresh) throws Exception {
        // Reads the layout's private listener field by reflection; getDeclaredField throws
        // NoSuchFieldException if the library names it otherwise.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    /**
     * Works only for positions that are laid out: findViewHolderForAdapterPosition returns null
     * otherwise, and this line then throws.
     */
    static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_msg_title)).getText().toString();
    }
}
