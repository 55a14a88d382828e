/*
 * Local media of the signed-in account (Me > album): pictures saved on the phone are listed by
 * day, newest first; one opens in a pager where it can be deleted, and the list can be selected
 * and deleted; recorded videos are listed on their own page.
 */
package net.jalvinex.wansviewplus.main.mine.local;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.mine.local.image.ui.ImagePagerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import account.AccountManager;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LocalMediaTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void picturesListedByDayAndDeleted() throws Exception {
        Activity main = Accounts.signIn(cloud.server);
        // pictures as the camera screens save them (yyyy-MM-dd-HHhmmmsss.jpg), and a foreign file
        String dir = MainApplication.fileIO.getImageFileDirectory(AccountManager.getInstance().getDecryptedUsername());
        File older = new File(dir, "2024-01-04-08h00m01s.jpg");
        File newer = new File(dir, "2024-01-05-14h05m09s.jpg");
        File newest = new File(dir, "2024-01-05-18h30m00s.jpg");
        for (File f : new File[]{older, newer, newest, new File(dir, "notes.txt")}) {
            assertTrue(f.createNewFile());
        }
        String videos = MainApplication.fileIO.getVideoFileDirectory(AccountManager.getInstance().getDecryptedUsername());
        assertTrue(new File(videos, "2024-01-03-09h10m11s.mp4").createNewFile());

        TabLayout tabs = main.findViewById(Accounts.id("lyt_tabs_main"));
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        Accounts.run(2000, a -> a.findViewById(Accounts.id("view_me_album")) != null);
        main.findViewById(Accounts.id("view_me_album")).performClick();
        Activity local = Accounts.run(5000, a -> a instanceof LocalHistoryActivity
                && a.findViewById(R.id.rv_data) != null && a.findViewById(R.id.rv_data).getVisibility() == View.VISIBLE);
        assertTrue(local instanceof LocalHistoryActivity);

        // one group per day, newest day first
        RecyclerView grid = local.findViewById(R.id.rv_data);
        assertEquals("[2024-01-05, 2024-01-04]", texts(grid).toString());

        // a picture opens in the pager among its day's pictures, newest first; delete it there
        grid.getChildAt(2).performClick();
        Activity pager = Accounts.run(5000, a -> a instanceof ImagePagerActivity);
        assertEquals(pager.getString(R.string.me_local_detail_title, 1, 2), title(pager));
        pager.findViewById(R.id.ll_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(Accounts.id("btn_confirm")).performClick();
        assertFalse(newest.exists());
        assertTrue(newer.exists());
        assertEquals(pager.getString(R.string.me_local_detail_title, 1, 1), title(pager));

        // edit, select all, delete, confirm
        local.findViewById(R.id.iv_edit).performClick();
        local.findViewById(R.id.tv_selectAll).performClick();
        local.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(Accounts.id("btn_confirm")).performClick();
        Accounts.run(3000, a -> local.findViewById(R.id.image_ly).getVisibility() == View.VISIBLE);
        assertFalse(older.exists() || newer.exists() || newest.exists());
        assertEquals(View.VISIBLE, local.findViewById(R.id.image_ly).getVisibility());

        // the videos page lists the recorded video under its day
        local.findViewById(R.id.tv_cancel).performClick();
        ((TabLayout) local.findViewById(R.id.tab_layout)).getTabAt(1).select();
        View videoPage = null;
        for (androidx.fragment.app.Fragment f : ((LocalHistoryActivity) local).getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoListFragment) {
                videoPage = f.getView();
            }
        }
        RecyclerView videoGrid = videoPage.findViewById(R.id.rv_data);
        Accounts.run(3000, a -> videoGrid.getAdapter().getItemCount() > 0);
        assertEquals("[2024-01-03]", texts(videoGrid).toString());
    }

    static String title(Activity activity) {
        return ((TextView) ((ImagePagerActivity) activity).getToolbar().findViewById(R.id.tv_tittle)).getText().toString();
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
