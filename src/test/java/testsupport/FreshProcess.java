/*
 * Robolectric gives each test a new application but keeps the loaded classes, and so their static
 * fields, from one test to the next; on a phone they end with the app's process. This rule clears
 * the ones the app's start reads (the cached preferences file, the open database, the activity
 * stack, EventBus's subscribers and sticky events) before and after each test, so every test
 * starts as a fresh process does:
 *
 *     @Rule public FreshProcess fresh = new FreshProcess();
 */
package testsupport;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.util.SharedPrefs;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;

import database.AppDatabaseFactory;

public final class FreshProcess extends ExternalResource {
    @Override
    protected void before() {
        reset();
    }

    @Override
    protected void after() {
        reset();
    }

    public static void reset() {
        SharedPrefs.defaultPrefs = null;
        ActivityTrackingApplication.activityStack = null;
        EventBus.getDefault().removeAllStickyEvents();
        clear(EventBus.class, "defaultInstance");
        clear(AppDatabaseFactory.class, "instance");
    }

    private static void clear(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
