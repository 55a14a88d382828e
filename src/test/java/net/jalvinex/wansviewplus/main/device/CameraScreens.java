/*
 * Test helpers for the camera device screens: an account that owns a camera, signed in through
 * the app (testsupport.Accounts), the camera's row on the home list, and the texts a screen shows.
 */
package net.jalvinex.wansviewplus.main.device;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.List;


import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity;

import standin.AccountRoutes;
import standin.CloudServer;
import testsupport.Accounts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public final class CameraScreens {
    /** A camera's details as a real one reports them (time zone, network, picture, audio, capability). */
    public static final String DETAILS = "{timeConfig:{tzName:'Europe/Berlin',tzValue:'+01:00'},"
            + "networkConfig:{ssid:'HomeNet',netLinkType:'wifi',signal:80,wlanMac:'00:11:22:33:44:55',ethMac:'',wanIp:'',localIp:'',localDirectProbeUrl:''},"
            + "pictureConfig:{brightness:50},audioConfig:{micEnable:'1',speakerVolume:60},nightMode:0,"
            + "capability:{mic:1,speaker:1,ptz:1,newTz:1,networkConfig:'qr',videoQualities:'HD:1,SD:2'},livePolicy:{p2p:1,relay:1,local:1},"
            + "moveMonitorConfig:{enable:1,susceptiveness:'2',policies:[{no:'1',enable:1,startTime:'000000',endTime:'235959',weekDays:[1,2,3,4,5,6,7]}]},"
            + "actionDetectConfig:{enable:'1',susceptiveness:1,retriggerTime:60,backupToLocalStor:'0',policies:["
            + "{no:'1',enable:'1',startTime:'00:00',endTime:'23:59',weekDays:[1,2,3,4,5,6,7]},"
            + "{no:'2',enable:'0',startTime:'08:00',endTime:'18:00',weekDays:[1,2,3,4,5]},"
            + "{no:'3',enable:'0',startTime:'20:00',endTime:'23:00',weekDays:[6,7]}]},"
            + "tfcardConfig:{status:1},localStorConfig:{enable:'0'},cloudStorConfig:{enable:'0'}}";

    public static AccountRoutes.Account account;

    private CameraScreens() {
    }

    /**
     * Makes an account on the stand-in that owns a camera (type: 1 camera, 3 video lock, 16
     * doorbell) with the given details, signs it in through the app and waits until the home list
     * holds the camera with its details; returns the camera's details on the stand-in.
     */
    public static JsonObject signInWithCamera(CloudServer server, String deviceId, int type, String alias,
                                              boolean online, String details) {
        return signInWithCamera(server, Accounts.create(server), deviceId, type, alias, online, details);
    }

    /** As above, for an account made beforehand (with other devices the test gave it). */
    public static JsonObject signInWithCamera(CloudServer server, AccountRoutes.Account owner, String deviceId, int type,
                                              String alias, boolean online, String details) {
        account = owner;
        JsonObject cam = server.cameras.addCamera(account.uid, deviceId, type, alias, "K" + type, online);
        JsonObject extra = JsonParser.parseString(details).getAsJsonObject();
        extra.entrySet().forEach(e -> cam.add(e.getKey(), e.getValue()));
        Accounts.signIn(account.username, Accounts.PASSWORD);
        Accounts.run(20000, a -> {
            net.jalvinex.wansviewplus.support.core.device.Camera c =
                    MainApplication.getApplication().getDeviceCache().get(deviceId);
            return c != null && c.getGatewayUrl() != null && c.timeConfig != null && row(a, alias) != null;
        });
        return cam;
    }

    /**
     * From home, opens the camera's live view by finger on its row and goes back once the view has
     * tried the camera's link (the row's buttons and the page's player wait for its outcome).
     * Returns the closed live view.
     */
    public static Activity linkTried(Activity home, String alias, String deviceId) {
        Accounts.tap(row(home, alias));
        Activity live = Accounts.run(5000, a -> a instanceof DeviceDetailActivity);
        Accounts.run(30000, a -> MainApplication.getApplication().getDeviceCache().get(deviceId).refreshStatus != 0);
        live.onBackPressed();
        Accounts.run(3000, a -> a == home);
        return live;
    }

    /** The innermost list row on screen whose texts include text, or null. */
    public static View row(Activity screen, String text) {
        return row(screen.getWindow().getDecorView(), text);
    }

    /** The innermost list row under view whose texts include text, or null. */
    public static View row(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** The shown view on screen whose text is text (a button, a radio button ...), or null. */
    public static View button(Activity screen, String text) {
        return withText(screen.getWindow().getDecorView(), text);
    }

    private static View withText(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown text views under root, in layout order. */
    public static List<String> texts(View root) {
        return Accounts.texts(root);
    }


    /** Where the view shows in the window, clipped by what holds it (empty when it doesn't show). */
    public static Rect place(View view) {
        Rect shown = new Rect();
        return view.getGlobalVisibleRect(shown) ? shown : new Rect();
    }

    /**
     * Drags the page up by 96 px, a finger on the part of it that shows (the nearest holder of view
     * that does), and lets it settle, until view is wholly on screen; fails when six drags don't
     * bring it there.
     */
    public static void scrollOnScreen(View view) {
        for (int i = 0; i < 6 && !place(view).equals(wholly(view)); i++) {
            View holder = view;
            while (place(holder).isEmpty()) {
                holder = (View) holder.getParent();
            }
            Rect from = place(holder);
            long down = SystemClock.uptimeMillis();
            for (int step = 0; step <= 11; step++) {
                int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                float y = from.exactCenterY() - Math.min(step, 10) * 9.6f;
                MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, from.exactCenterX(), y, 0);
                view.getRootView().dispatchTouchEvent(event);
                event.recycle();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // the fling after the finger lifts runs its course, as the phone's frames draw it (Robolectric
            // draws none, and the next touch would only stop it)
            for (View moved = view; moved != null; moved = moved.getParent() instanceof View ? (View) moved.getParent() : null) {
                moved.computeScroll();
            }
        }
        assertEquals(view + " wholly on screen", wholly(view), place(view));
    }

    private static Rect wholly(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
