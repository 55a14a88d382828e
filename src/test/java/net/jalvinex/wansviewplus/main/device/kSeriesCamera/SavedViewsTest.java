/*
 * A pan-tilt camera's saved views, on the View tab of its live view, by finger from the home list
 * on a 320x470 dp screen, where the tab's panel scrolls: a camera with none shows the empty panel,
 * saves a view in each of its four positions and refuses a fifth, and a deleted view's position
 * takes the next save; with two, each card turns the camera to its own view, and Edit renames and
 * deletes them on the camera. The P2P stand-in gives no picture: the player's picture is forced
 * out where a step needs one, and the save hands the upload a picture file through the app's own
 * DeviceApiUnit.b2Upload and then AngleView.addAngle(), as the save does with its snapshot.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.CameraScreens;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;
import net.jalvinex.wansviewplus.support.customview.dialog.AddViewAngleDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.CameraRefreshDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h470dp")
public class SavedViewsTest {
    @Rule
    public FreshProcess fresh = new FreshProcess();
    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void aCameraWithNoSavedViewsSavesOneViewInEachOfItsFourPositionsAndADeleteFreesItsPosition() throws Exception {
        DeviceDetailActivity live = viewTab("K300", "");
        List<String> texts = CameraScreens.texts(live.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("No saved views yet") && texts.contains("Save view"));

        // the first view is saved in position 1 and shown; deleted, its card goes and the position is free
        assertTrue(save(live, 1));
        assertTrue(savedViews("K300").get(0).getAsJsonObject().get("url").getAsString().startsWith(cloud.server.base() + "/uploads/"));
        tapInPanel(live.findViewById(Accounts.id("edit_angle")));
        tapInPanel(CameraScreens.row(live, "View 1").findViewById(Accounts.id("iv_delete")));
        Accounts.run(3000, a -> CameraScreens.row(live, "View 1") == null);
        assertTrue(CameraScreens.texts(live.getWindow().getDecorView()).contains("No saved views yet"));
        assertEquals("", savedViews("K300").get(0).getAsJsonObject().get("url").getAsString());

        // four views, each in its own position; a fifth is refused
        for (int position = 1; position <= 4; position++) {
            assertTrue(save(live, position));
            assertFalse(savedViews("K300").get(position - 1).getAsJsonObject().get("url").getAsString().isEmpty());
        }
        assertFalse(save(live, 4));
        assertTrue(CameraScreens.texts(live.getWindow().getDecorView()).contains("All positions are in use"));
        // as a user does, the next tap waits until that word went
        Accounts.run(5000, a -> !CameraScreens.texts(live.getWindow().getDecorView()).contains("All positions are in use"));

        // a view deleted after those saves: its card goes, and the next save takes its position
        tapInPanel(CameraScreens.row(live, "View 2").findViewById(Accounts.id("iv_delete")));
        Accounts.run(3000, a -> CameraScreens.row(live, "View 2") == null);
        assertEquals("3", ((TextView) live.findViewById(Accounts.id("tv_angles_count"))).getText().toString());
        assertEquals("", savedViews("K300").get(1).getAsJsonObject().get("url").getAsString());
        assertTrue(save(live, 4));
        assertFalse(savedViews("K300").get(1).getAsJsonObject().get("url").getAsString().isEmpty());
    }

    @Test
    public void eachCardTurnsTheCameraToItsViewAndEditRenamesAndDeletes() throws Exception {
        String picture = cloud.server.base() + "/snapshot/K301.jpg";
        DeviceDetailActivity live = viewTab("K301", "viewAnglesConfig:{viewAngles:[{viewAngle:1,name:'Front door',url:'" + picture
                + "'},{viewAngle:2,name:'Driveway',url:'" + picture + "'},{viewAngle:3,url:''},{viewAngle:4,url:''}]},");
        List<String> commands = cloud.server.cameras.camera("K301").commands;
        tapInPanel(CameraScreens.row(live, "Front door"));
        // the app takes one turn in 0.7 s: as a user does, the next tap waits until the answer's word went
        Accounts.run(5000, a -> CameraScreens.button(live, "Success") != null);
        Accounts.run(5000, a -> CameraScreens.button(live, "Success") == null);
        tapInPanel(CameraScreens.row(live, "Driveway"));
        Accounts.run(3000, a -> commands.contains("view-angle-turn {\"viewAngle\":2}"));
        assertEquals(Arrays.asList("view-angle-turn {\"viewAngle\":1}", "view-angle-turn {\"viewAngle\":2}"),
                commands.stream().filter(c -> c.startsWith("view-angle-turn")).collect(Collectors.toList()));

        tapInPanel(live.findViewById(Accounts.id("edit_angle")));
        tapInPanel(CameraScreens.row(live, "Driveway").findViewById(Accounts.id("iv_edit")));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AddViewAngleDialog && dialog.isShowing());
        EditText name = dialog.findViewById(Accounts.id("et_name"));
        assertEquals("Driveway", name.getText().toString());
        name.setText("");
        assertFalse(dialog.findViewById(Accounts.id("btn_confirm")).isEnabled());
        name.setText("Garage");
        Accounts.tap(dialog.findViewById(Accounts.id("btn_confirm")));
        Accounts.run(3000, a -> CameraScreens.row(live, "Garage") != null);
        assertEquals("Garage", savedViews("K301").get(1).getAsJsonObject().get("name").getAsString());

        tapInPanel(CameraScreens.row(live, "Front door").findViewById(Accounts.id("iv_delete")));
        Accounts.run(3000, a -> CameraScreens.row(live, "Front door") == null);
        assertEquals(1, ((RecyclerView) live.findViewById(Accounts.id("rv_angle"))).getChildCount());
        JsonArray saved = savedViews("K301");
        assertEquals("", saved.get(0).getAsJsonObject().get("url").getAsString());
        assertEquals(picture, saved.get(1).getAsJsonObject().get("url").getAsString());
    }

    /**
     * Signs in with a pan-tilt camera (its details with config put first), opens its live view from
     * the home list, answers the refresh prompt once the link was tried, forces the player's
     * picture out and taps the View tab.
     */
    private DeviceDetailActivity viewTab(String deviceId, String config) throws Exception {
        CameraScreens.signInWithCamera(cloud.server, deviceId, 1, "Hall", true,
                CameraScreens.DETAILS.replaceFirst("\\{", "{deviceMode:'K3C'," + config));
        Accounts.tap(CameraScreens.row(Accounts.screen, "Hall"));
        DeviceDetailActivity live = (DeviceDetailActivity) Accounts.run(5000, a -> a instanceof DeviceDetailActivity);
        Accounts.run(5000, a -> MainApplication.getApplication().getDeviceCache().get(deviceId).refreshStatus != 0);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof CameraRefreshDialog && prompt.isShowing());
        Accounts.tap(prompt.findViewById(Accounts.id("btn_refresh")));
        Accounts.run(5000, a -> DeviceDetailActivity.getLayoutVideo(live).getCustomMedia() != null);
        Field out = VlcMedia.class.getDeclaredField("isVideoOut");
        out.setAccessible(true);
        out.set(DeviceDetailActivity.getLayoutVideo(live).getCustomMedia(), true);
        Accounts.tap(CameraScreens.button(live, "View"));
        return live;
    }

    /**
     * Save view by finger, once the last tap is 0.7 s old. Unless every position is in use, the save
     * empties the view's picture folder and takes the player's picture; the stand-in's player gives
     * none, so the picture is handed to the upload as the save hands its snapshot, and the panel
     * waits to count `count` saved views. Returns whether the save went on.
     */
    private boolean save(DeviceDetailActivity live, int count) throws Exception {
        Accounts.run(800, a -> false);
        File picture = new File(MainApplication.fileIO.getViewAnglePath(DeviceDetailActivity.getVirtualCamera(live).cid) + "ViewAngle.jpg");
        picture.getParentFile().mkdirs();
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(picture.toPath(), jpeg);
        tapInPanel(live.findViewById(Accounts.id("add_angle")));
        if (picture.exists()) {
            return false;
        }
        Files.write(picture.toPath(), jpeg);
        new DeviceApiUnit(live).b2Upload(DeviceDetailActivity.getVirtualCamera(live).cid, picture.getPath(), "cam-viewangle", new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                DeviceDetailActivity.getAngleView(live).addAngle();
            }

            @Override
            public void onFail(int code, String message) {
                throw new AssertionError(message);
            }
        });
        TextView shown = live.findViewById(Accounts.id("tv_angles_count"));
        Accounts.run(5000, a -> String.valueOf(count).contentEquals(shown.getText()));
        assertEquals(String.valueOf(count), shown.getText().toString());
        return true;
    }

    private JsonArray savedViews(String deviceId) {
        return cloud.server.cameras.details(deviceId).getAsJsonObject("viewAnglesConfig").getAsJsonArray("viewAngles");
    }

    /** Drags the tab's panel by finger until the middle of view shows in it, then taps view. */
    private static void tapInPanel(View view) {
        View panel = view;
        while (!(panel instanceof ScrollView)) {
            panel = (View) panel.getParent();
        }
        int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        int[] at = new int[2];
        for (int tries = 0; tries < 10; tries++) {
            panel.getLocationInWindow(at);
            float x = at[0] + panel.getWidth() - 8;
            float middle = at[1] + panel.getHeight() / 2f;
            view.getLocationInWindow(at);
            float off = at[1] + view.getHeight() / 2f - middle;
            if (Math.abs(off) < panel.getHeight() / 2f - 4) {
                break;
            }
            // a slow drag, so the panel doesn't fling on
            float by = Math.signum(off) * (Math.min(Math.abs(off), panel.getHeight() / 2f) + slop);
            long down = SystemClock.uptimeMillis();
            float[] ys = {middle, middle - by / 2, middle - by, middle - by};
            int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
            for (int i = 0; i < 4; i++) {
                MotionEvent event = MotionEvent.obtain(down, down + i * 1000, actions[i], x, ys[i], 0);
                panel.getRootView().dispatchTouchEvent(event);
                event.recycle();
            }
            Accounts.run(200, a -> true);
        }
        Accounts.tap(view);
    }
}
