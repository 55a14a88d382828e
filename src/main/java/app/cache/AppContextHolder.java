/*
 * Holds the application context, from which the Lottie network cache finds its cache directory.
 */
package app.cache;

import android.content.Context;

public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
