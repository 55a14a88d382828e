package app.device.list;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.AccountRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** After sign-in the home page lists the account's devices from the cloud. */
@RunWith(RobolectricTestRunner.class)
public class HomeDeviceListTest {
    @Rule(order = 0)
    public CloudRule cloud = new CloudRule();
    /** Inside the cloud rule: what a test leaves running ends while the cloud still answers. */
    @Rule(order = 1)
    public FreshProcess fresh = new FreshProcess();

    @Test
    public void signedInHomeListsTheAccountsDevices() {
        AccountRoutes.Account account = Accounts.create(cloud.server);
        cloud.server.devices.add(account.uid, 2, "LOCK0001", "Front door", "S100");
        cloud.server.devices.add(account.uid, 1, "CAM00001", "Garden camera", "K3");
        Activity main = Accounts.signIn(account.username, Accounts.PASSWORD);
        RecyclerView list = main.findViewById(Accounts.id("view_device_list"));
        Accounts.run(5000, a -> list.getAdapter().getItemCount() > 1);

        List<String> rows = rows(list);
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.startsWith("Garden camera")));
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.contains("Front door")));
        assertEquals(rows.toString(), 2, rows.size());
    }

    /** The texts of each row of the list, one string a row, scrolling to each. */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            List<String> texts = new ArrayList<>();
            collect(holder.itemView, texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    public static List<String> rowsOf(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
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
