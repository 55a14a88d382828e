/*
 * Starts the app as Android would, under Robolectric: the application named in the manifest, then
 * the manifest's launcher activity, and every screen that one opens in turn, with the cloud
 * stand-in (standin.CloudServer, run by testsupport.CloudRule) listening where the app's portal setting points. It lets the
 * start-up run (answering the first-launch privacy notice with Agree, as a user would), then
 * prints the texts of the visible views of the screen it ends on and saves that screen's window
 * as target/start-screen.png. Run: mvn test -Dtest=StartMain
 *
 * With -Dstart.signedIn=true it starts from a stored sign-in: a test account made on the cloud
 * stand-in is first signed in through the app's own sign-in screen (testsupport.Accounts, the
 * system's notification permission allowed), then the app's process ends (testsupport.FreshProcess)
 * and it is started again from the launcher, which leads to the home page.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import account.AccountManager;
import app.startup.StartupActivity;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMain {
    /** How long the start-up may run before the screen it is on is shown. */
    static final long RUN_MS = 30000;
    /** Start from a stored sign-in (-Dstart.signedIn=true). */
    static final boolean SIGNED_IN = Boolean.getBoolean("start.signedIn");

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(StartMain.class).wasSuccessful() ? 0 : 1);
    }

    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (SIGNED_IN) {
            shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
            Activity main = Accounts.signIn(cloud.server);
            System.out.println("Signed in " + AccountManager.getInstance().getDecryptedUsername() + " on " + main.getClass().getName());
            // the home page's start-up ends, then the app's process ends
            Accounts.run(10000, a -> ((StartupActivity) main).step < 0);
            FreshProcess.reset();
            while (shadowOf(app).getNextStartedActivity() != null) {
            }
            ShadowDialog.reset();
        }
        run(app);
    }

    static void run(Application app) throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app.getPackageName(), launcher.activityInfo.name);
        System.out.println("Launcher: " + launcher.activityInfo.name);
        // as Android does, a service of the app that it binds with BIND_AUTO_CREATE is created
        System.setProperty("robolectric.bindRealServices", "true");

        Activity screen = open(launch);
        Dialog answered = null;
        long end = System.currentTimeMillis() + RUN_MS;
        while (System.currentTimeMillis() < end) {
            // Start-up steps run on worker threads and post to the main thread; both get time.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != answered && dialog.isShowing()) {
                View agree = dialog.findViewById(app.getResources().getIdentifier(
                        "btn_privacy_notify_confirm", "id", app.getPackageName()));
                if (agree != null) {
                    System.out.println("Privacy notice: " + texts(dialog.getWindow().getDecorView()));
                    agree.performClick();
                    answered = dialog;
                }
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                System.out.println("Opened: " + next.getComponent().getClassName());
                screen = open(next);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        View window = screen.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != answered && dialog.isShowing()) {
            window = dialog.getWindow().getDecorView();
        }
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : texts(window)) {
            System.out.println("  " + text);
        }
        save(window, new File("target/start-screen.png"));
    }

    static Activity open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The texts of the shown text views under root, in layout order. */
    static List<String> texts(View root) {
        return Accounts.texts(root);
    }

    static void save(View view, File file) throws Exception {
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getPath() + " (" + width + "x" + height + ")");
    }
}
