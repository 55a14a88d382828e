package net.jalvinex.wansviewplus.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.CloudRule;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScratchSmokeTest {
    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void open() throws Exception {
        String[] names = System.getProperty("screens", "").split(",");
        for (String n : names) {
            if (n.isEmpty()) continue;
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(n);
                Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
                Activity a = Robolectric.buildActivity(c, i).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("SMOKE OK " + n);
            } catch (Throwable t) {
                System.out.println("SMOKE FAIL " + n + " " + t);
                for (StackTraceElement e : t.getStackTrace()) { if (e.getClassName().startsWith("net.") || e.getClassName().startsWith("com.elrifen") || e.getClassName().startsWith("app")) System.out.println("   at " + e); }
                Throwable c = t.getCause(); while (c != null) { System.out.println("  cause " + c); for (StackTraceElement e : c.getStackTrace()) { if (e.getClassName().startsWith("net.")|| e.getClassName().startsWith("com.elrifen")) System.out.println("   at " + e);} c = c.getCause(); }
            }
        }
    }
}
