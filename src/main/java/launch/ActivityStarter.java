/*
 * Starts an activity with one string extra.
 */
package launch;

import android.content.Context;
import android.content.Intent;

public final class ActivityStarter {

    private ActivityStarter() {
    }

    public static void startWithExtra(Context context, Class<?> activityClass, String key, String value) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }
}
