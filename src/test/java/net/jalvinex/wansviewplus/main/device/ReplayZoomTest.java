/*
 * Two fingers on the replay time line, from the home list: on the K camera's replay and on the
 * bell's, spreading them enlarges the line and plays the enlarge hint, pinching them shrinks it and
 * plays the shrink hint; on the enlarged line a drag moves the time as far as the line moved under
 * the finger, so the clip dragged under the centre line is the one picked, at the place the line
 * shows; a pinch is no slide. The bell's replay, with a clip, scrolls by finger until its line and
 * Download show whole on a small screen.
 */
package net.jalvinex.wansviewplus.main.device;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import standin.AccountRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReplayZoomTest {
    @Rule
    public FreshProcess fresh = new FreshProcess();
    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void twoFingersZoomTheReplayTimeLineAndASlideStillPicksTheClipUnderTheCentre() {
        AccountRoutes.Account owner = Accounts.create(cloud.server);
        // the bell stores its clips in the cloud, on the account's bell plan
        JsonObject bell = cloud.server.cameras.addCamera(owner.uid, "B600", 6, "Porch bell", "K6", true);
        JsonParser.parseString(CameraScreens.DETAILS.replace("cloudStorConfig:{enable:'0'}", "cloudStorConfig:{enable:'1'}"))
                .getAsJsonObject().entrySet().forEach(e -> bell.add(e.getKey(), e.getValue()));
        long now = System.currentTimeMillis();
        cloud.server.cameraMore.addOrder(owner.uid, "plan-1-1", "monthly", "1", now, now + 30 * 24 * 3600 * 1000L);
        cloud.server.cameraMore.addOrder(owner.uid, "plan-6-1", "monthly", "1", now, now + 30 * 24 * 3600 * 1000L);
        CameraScreens.signInWithCamera(cloud.server, owner, "K110", 1, "Garage", true,
                CameraScreens.DETAILS.replaceFirst("\\{", "{deviceMode:'K3C',"));
        // two clips today: 00:00:40-00:02:40 and 00:05-00:06; the replay opens on the last one
        long today = ZonedDateTime.now(ZoneId.of("Europe/Berlin")).truncatedTo(ChronoUnit.DAYS).toInstant().toEpochMilli();
        cloud.server.cameraDevices.addRecording("K110", today + 40000, today + 160000);
        cloud.server.cameraDevices.addRecording("K110", today + 300000, today + 360000);
        // and the bell's, 00:10-00:40
        cloud.server.cameraDevices.addRecording("B600", today + 600000, today + 2400000);
        Activity home = Accounts.screen;
        // the replay button works once the live view has tried the camera's link
        Activity live = CameraScreens.linkTried(home, "Garage", "K110");
        Accounts.tap(CameraScreens.row(home, "Garage").findViewById(Accounts.id("iv_replay")));
        DeviceDetailActivity replay = (DeviceDetailActivity) Accounts.run(5000, a -> a instanceof DeviceDetailActivity && a != live);
        Accounts.run(10000, a -> DeviceDetailActivity.getRecords(replay).size() == 2);
        ReplayTimeAxisView line = replay.findViewById(Accounts.id("replay_time"));
        LottieAnimationView hint = replay.findViewById(Accounts.id("lav_scale"));
        List<Slide> slides = slides(line);

        // the page's first load left the enlarge hint up (it plays once the window shows); the
        // line shrinks by 200 / 220 (the pinch starts once the fingers are 20 px apart more or less)
        pinch(line, hint, 240, 200, "shrink.json");
        // and enlarges by 300 / 200: 3667 ms a pixel, from 5000
        pinch(line, hint, 180, 300, "enlarge.json");
        // the first clip shows 140 to 260 s before the centre, 38 to 71 px to its left: a 60 px drag
        // puts it under the centre (at 5000 ms a pixel it would be 300 s, before the clip)
        assertEquals("a pinch is no slide", 0, slides.size());
        swipe(line, 60, 0);
        assertEquals((today + 40000) / 1000, DeviceDetailActivity.getLastSlideStartTime(replay));
        // 10 px back is 37 s on, in the same clip; each place is the one the line shows, to within a
        // second of the clip's 120 s
        swipe(line, -10, 0);
        assertEquals(2, slides.size());
        for (Slide slide : slides) {
            assertEquals((today + 40000) / 1000, slide.startTime);
            assertEquals((slide.midTime - today - 40000) / 120000.0, slide.position, 1 / 120.0);
        }

        replay.onBackPressed();
        Accounts.run(3000, a -> a == home);
        // the bell's row is below the camera's: a finger drags the list up
        swipe(CameraScreens.row(home, "Garage"), 0, -240);
        Accounts.tap(CameraScreens.row(home, "Porch bell"));
        Activity bellPage = Accounts.run(5000, a -> a instanceof BatteryPlayActivity && CameraScreens.button(a, "Replay") != null);
        Accounts.tap(CameraScreens.button(bellPage, "Replay"));
        Accounts.run(10000, a -> bellPage.findViewById(Accounts.id("lav_scale")) != null
                && bellPage.findViewById(Accounts.id("lav_scale")).isShown());
        // as on the camera's page, once its first load has put up the enlarge hint
        hint = bellPage.findViewById(Accounts.id("lav_scale"));
        // the player, the date, the line and Download are more than a small screen holds: a finger
        // drags the page up until the line and Download show whole
        ReplayTimeAxisView bellLine = bellPage.findViewById(Accounts.id("replay_time"));
        CameraScreens.scrollOnScreen(bellPage.findViewById(Accounts.id("fl_download")));
        CameraScreens.scrollOnScreen(bellLine);
        List<Slide> bellSlides = slides(bellLine);
        pinch(bellLine, hint, 240, 200, "shrink.json");
        pinch(bellLine, hint, 180, 300, "enlarge.json");
        // the line opened on the clip's start: a drag to the left goes into it
        swipe(bellLine, -60, 0);
        assertEquals(1, bellSlides.size());
        Slide slide = bellSlides.get(0);
        assertEquals((today + 600000) / 1000, slide.startTime);
        assertEquals((slide.midTime - today - 600000) / 1800000.0, slide.position, 1 / 1800.0);
    }

    @Test
    public void deletingTheWholeDayOnTheBellsReplayKeepsTheOtherDaysClips() {
        // on the bell's replay, having dragged into the day before and back, Delete, whole day: the day before's clips stay
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            AccountRoutes.Account owner = Accounts.create(cloud.server);
            long now = System.currentTimeMillis();
            cloud.server.cameraMore.addOrder(owner.uid, "plan-6-1", "monthly", "1", now, now + 30 * 24 * 3600 * 1000L);
            CameraScreens.signInWithCamera(cloud.server, owner, "B600", 6, "Porch bell", true, CameraScreens.DETAILS
                    .replace("tzName:'Europe/Berlin',tzValue:'+01:00'", "tzName:'Asia/Tokyo',tzValue:'+09:00'")
                    .replace("cloudStorConfig:{enable:'0'}", "cloudStorConfig:{enable:'1'}"));
            // phone and bell on Tokyo's time (no summer time): yesterday 00:05-00:06, the day before 23:40 and 23:50
            long day = ZonedDateTime.now(ZoneId.of("Asia/Tokyo")).minusDays(1).truncatedTo(ChronoUnit.DAYS).toInstant().toEpochMilli();
            cloud.server.cameraDevices.addRecording("B600", day - 1200000, day - 1080000);
            cloud.server.cameraDevices.addRecording("B600", day - 600000, day - 480000);
            cloud.server.cameraDevices.addRecording("B600", day + 300000, day + 360000);
            Activity home = Accounts.screen;
            Accounts.tap(CameraScreens.row(home, "Porch bell"));
            Activity bellPage = Accounts.run(5000, a -> a instanceof BatteryPlayActivity && CameraScreens.button(a, "Replay") != null);
            Accounts.tap(CameraScreens.button(bellPage, "Replay"));
            Accounts.run(10000, a -> bellPage.findViewById(Accounts.id("replay_time")) != null
                    && ((ReplayTimeAxisView) bellPage.findViewById(Accounts.id("replay_time"))).getMidTimeStamp() == day + 300000);
            ReplayTimeAxisView line = bellPage.findViewById(Accounts.id("replay_time"));
            assertEquals(day + 300000, line.getMidTimeStamp());
            CameraScreens.scrollOnScreen(bellPage.findViewById(Accounts.id("fl_download")));
            CameraScreens.scrollOnScreen(line);
            // 120 px is 10 minutes: to 23:55 the day before, and back to yesterday's clip
            swipe(line, 120, 0);
            swipe(line, -120, 0);
            Accounts.tap(bellPage.findViewById(Accounts.id("fl_delete")));
            Accounts.tap(bellPage.findViewById(Accounts.id("btn_delete_day")));
            Accounts.run(5000, a -> cloud.server.cameraDevices.recordings("B600").size() < 3);
            List<Long> kept = new ArrayList<>();
            cloud.server.cameraDevices.recordings("B600").forEach(g -> kept.add(g.get("tsStart").getAsLong()));
            assertEquals("the clips left after deleting yesterday", List.of((day - 1200000) / 1000, (day - 600000) / 1000), kept);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** The slides the line reports to its page, which seeks the playing clip to their place. */
    private static List<Slide> slides(ReplayTimeAxisView line) {
        ReplayTimeAxisView.OnSlideListener page = ReflectionHelpers.getField(line, "listener");
        List<Slide> slides = new ArrayList<>();
        line.setOnSlideListener(new ReplayTimeAxisView.OnSlideListener() {
            @Override
            public void onSlide(long midTime, long startTime, float position) {
                slides.add(new Slide(midTime, startTime, position));
                page.onSlide(midTime, startTime, position);
            }

            @Override
            public void onScale(int percent) {
                page.onScale(percent);
            }
        });
        return slides;
    }

    private record Slide(long midTime, long startTime, float position) {
    }

    /**
     * Two fingers on the time line, from `from` px apart about its centre to `to` apart; then waits
     * for the hint to show the animation asked for.
     */
    private static void pinch(View line, LottieAnimationView hint, float from, float to, String animation) {
        int[] at = new int[2];
        line.getLocationInWindow(at);
        float x = at[0] + line.getWidth() / 2f;
        float y = at[1] + line.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        fingers(line, down, MotionEvent.ACTION_DOWN, y, x - from / 2);
        fingers(line, down, MotionEvent.ACTION_POINTER_DOWN | second, y, x - from / 2, x + from / 2);
        for (int step = 1; step <= 6; step++) {
            float span = from + (to - from) * step / 6;
            fingers(line, down, MotionEvent.ACTION_MOVE, y, x - span / 2, x + span / 2);
        }
        fingers(line, down, MotionEvent.ACTION_POINTER_UP | second, y, x - to / 2, x + to / 2);
        fingers(line, down, MotionEvent.ACTION_UP, y, x - to / 2);
        // the library's load of that asset: the one the hint's load gets, in flight or cached
        LottieTask<LottieComposition> loaded = LottieCompositionFactory.fromAsset(line.getContext(), animation);
        Accounts.run(3000, a -> hint.isShown() && loaded.getResult() != null && hint.getComposition() == loaded.getResult().getValue());
        assertTrue(hint.isShown());
        assertEquals(loaded.getResult().getValue(), hint.getComposition());
    }

    /** One finger from the middle of the part of view that shows, dx and dy px on, and up. */
    private static void swipe(View view, float dx, float dy) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        long down = SystemClock.uptimeMillis();
        for (int step = 0; step <= 7; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 7 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float part = Math.min(step, 6) / 6f;
            fingers(view, down, action, shown.exactCenterY() + dy * part, shown.exactCenterX() + dx * part);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A touch event of fingers at xs (in the window), sent to the window. */
    private static void fingers(View view, long down, int action, float y, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = y;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, xs.length, properties, coords,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }
}
