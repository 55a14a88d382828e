/*
 * Local media of the signed-in account (Me > album): pictures saved on the phone are listed by
 * day, newest first; one opens in a pager where it can be deleted, and the list can be selected
 * and deleted; recorded and downloaded videos are listed on their own page and each opens in the
 * video viewer.
 */
package net.jalvinex.wansviewplus.main.mine.local;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.mine.local.image.ui.ImagePagerActivity;
import net.jalvinex.wansviewplus.main.mine.local.video.VideoPagerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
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

    /** By finger: the Me tab, then its local media row; returns the album once it shows. */
    private static Activity openAlbum(Activity main) {
        TabLayout tabs = main.findViewById(Accounts.id("lyt_tabs_main"));
        Accounts.tap(tabs.getTabAt(tabs.getTabCount() - 1).view);
        Accounts.run(2000, a -> a.findViewById(Accounts.id("view_me_album")) != null
                && a.findViewById(Accounts.id("view_me_album")).isShown());
        Accounts.tap(main.findViewById(Accounts.id("view_me_album")));
        Activity local = Accounts.run(5000, a -> a instanceof LocalHistoryActivity
                && a.findViewById(R.id.rv_data) != null && a.findViewById(R.id.rv_data).getVisibility() == View.VISIBLE);
        assertTrue(local instanceof LocalHistoryActivity);
        return local;
    }

    @Test
    public void picturesListedByDayAndDeleted() throws Exception {
        // as on a phone, a resource that is no picture (an XML shape) decodes to no bitmap
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Activity main = Accounts.signIn(cloud.server);
        // pictures as the camera screens save them (yyyy-MM-dd-HHhmmmsss.jpg), and a foreign file
        String dir = MainApplication.fileIO.getImageFileDirectory(AccountManager.getInstance().getDecryptedUsername());
        File older = new File(dir, "2024-01-04-08h00m01s.jpg");
        File newer = new File(dir, "2024-01-05-14h05m09s.jpg");
        File newest = new File(dir, "2024-01-05-18h30m00s.jpg");
        for (File f : new File[]{older, newer, newest, new File(dir, "notes.txt")}) {
            assertTrue(f.createNewFile());
        }
        // videos as the live view records them (PrivateMedia.startRecord) and as a downloaded clip
        // is saved (TsDownloadManager: "-rtsp__" and its task id); neither gives a frame here
        String videos = MainApplication.fileIO.getVideoFileDirectory(AccountManager.getInstance().getDecryptedUsername());
        assertTrue(new File(videos, "vlc-record-2024-01-03-09h10m11s.mp4").createNewFile());
        assertTrue(new File(videos, "vlc-record-2024-01-02-07h00m00s-rtsp__5.mp4").createNewFile());

        Activity local = openAlbum(main);

        // one group per day, newest day first
        RecyclerView grid = local.findViewById(R.id.rv_data);
        assertEquals("[2024-01-05, 2024-01-04]", texts(grid).toString());

        // a picture opens in the pager among its day's pictures, newest first; a finger on Delete
        // and on the dialog's confirm deletes it there
        Accounts.tap(grid.getChildAt(2));
        Activity pager = Accounts.run(5000, a -> a instanceof ImagePagerActivity);
        assertEquals(pager.getString(R.string.me_local_detail_title, 1, 2), title(pager));
        View delete = pager.findViewById(R.id.ll_delete);
        assertTrue(Accounts.texts(delete).contains(pager.getString(R.string.common_delete)));
        Accounts.tap(delete);
        Accounts.tap(ShadowDialog.getLatestDialog().findViewById(Accounts.id("btn_confirm")));
        assertFalse(newest.exists());
        assertTrue(newer.exists());
        assertEquals(pager.getString(R.string.me_local_detail_title, 1, 1), title(pager));

        // a finger on Save copies the shown picture to the phone's album
        View save = pager.findViewById(R.id.ll_save);
        assertTrue(Accounts.texts(save).contains(pager.getString(R.string.set_save)));
        Accounts.tap(save);
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        assertTrue(new File(album, newer.getName()).exists());
        assertTrue(newer.exists());

        // back to the list; edit, select all, delete, confirm
        Accounts.tap(((ImagePagerActivity) pager).getToolbar().findViewById(R.id.rl_left));
        Accounts.run(2000, a -> a == local);
        Accounts.tap(local.findViewById(R.id.iv_edit));
        Accounts.tap(local.findViewById(R.id.tv_selectAll));
        Accounts.tap(local.findViewById(R.id.iv_delete));
        Accounts.tap(ShadowDialog.getLatestDialog().findViewById(Accounts.id("btn_confirm")));
        Accounts.run(3000, a -> local.findViewById(R.id.image_ly).getVisibility() == View.VISIBLE);
        assertFalse(older.exists() || newer.exists() || newest.exists());
        assertEquals(View.VISIBLE, local.findViewById(R.id.image_ly).getVisibility());

        // the videos page lists the recording and the downloaded clip under their days
        local.findViewById(R.id.tv_cancel).performClick();
        Accounts.tap(((TabLayout) local.findViewById(R.id.tab_layout)).getTabAt(1).view);
        View videoPage = null;
        for (androidx.fragment.app.Fragment f : ((LocalHistoryActivity) local).getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoListFragment) {
                videoPage = f.getView();
            }
        }
        RecyclerView videoGrid = videoPage.findViewById(R.id.rv_data);
        // the page slides in as the screen draws its frames
        Accounts.run(3000, a -> drawn(local) && videoGrid.getChildCount() > 0 && onScreen(videoGrid));
        assertEquals("[2024-01-03, 2024-01-02]", texts(videoGrid).toString());

        // a finger on each opens it in the video viewer, whose cover shows the placeholder, and
        // the app goes on (no error left uncaught)
        List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            List<View> items = new ArrayList<>();
            for (int i = 0; i < videoGrid.getChildCount(); i++) {
                if (videoGrid.getChildAt(i).findViewById(R.id.grid_item) != null) {
                    items.add(videoGrid.getChildAt(i));
                }
            }
            assertEquals(2, items.size());
            for (View item : items) {
                Accounts.tap(item);
                Activity viewer = Accounts.run(5000, a -> a instanceof VideoPagerActivity && cover(a) != null);
                assertTrue(viewer instanceof VideoPagerActivity);
                assertEquals("[]", uncaught.toString());
                assertTrue(viewer.findViewById(R.id.iv_cover).isShown());
                assertTrue("the placeholder cover", cover(viewer) != null);
                Accounts.tap(((VideoPagerActivity) viewer).getToolbar().findViewById(R.id.rl_left));
                assertEquals(local, Accounts.run(2000, a -> a == local));
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void editAndSelectAllAfterRotation() throws Exception {
        // the user opens the album, turns the phone (the screen is made anew), then taps edit,
        // select all and delete: the edit bar shows and the picture is deleted, nothing throws
        Activity main = Accounts.signIn(cloud.server);
        String dir = MainApplication.fileIO.getImageFileDirectory(AccountManager.getInstance().getDecryptedUsername());
        File picture = new File(dir, "2024-01-05-14h05m09s.jpg");
        assertTrue(picture.createNewFile());
        Activity local = openAlbum(main);

        // a rotation: Android destroys the screen and creates it again from its saved state
        List<Activity> created = new ArrayList<>();
        Application.ActivityLifecycleCallbacks watch = new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle saved) { created.add(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle out) { }
            @Override public void onActivityDestroyed(Activity a) { }
        };
        local.getApplication().registerActivityLifecycleCallbacks(watch);
        local.recreate();
        Accounts.run(5000, a -> !created.isEmpty() && created.get(0).findViewById(R.id.rv_data) != null
                && created.get(0).findViewById(R.id.rv_data).isShown()
                && ((RecyclerView) created.get(0).findViewById(R.id.rv_data)).getChildCount() > 0);
        local.getApplication().unregisterActivityLifecycleCallbacks(watch);
        Activity turned = created.get(0);
        assertTrue(turned instanceof LocalHistoryActivity && turned != local);

        Accounts.tap(turned.findViewById(R.id.iv_edit));
        assertTrue(turned.findViewById(R.id.tv_selectAll).isShown());
        Accounts.tap(turned.findViewById(R.id.tv_selectAll));
        Accounts.tap(turned.findViewById(R.id.iv_delete));
        Accounts.tap(ShadowDialog.getLatestDialog().findViewById(Accounts.id("btn_confirm")));
        Accounts.run(3000, a -> !picture.exists());
        assertFalse(picture.exists());
    }

    /** Draws the screen once, as the phone's display does each frame (a pager's slide moves on then). */
    static boolean drawn(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    /** Whether the view's left edge lies within its window (not on a page beside the shown one). */
    static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0] >= 0 && at[0] < view.getRootView().getWidth();
    }

    /** The bitmap the shown video page's cover holds, or null while it has none. */
    static Bitmap cover(Activity viewer) {
        ImageView cover = viewer.findViewById(R.id.iv_cover);
        return cover != null && cover.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) cover.getDrawable()).getBitmap() : null;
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
