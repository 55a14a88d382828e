/*
 * Each overload forwards to the matching Glide.with, so requests follow the lifecycle of the given
 * host: a context, an activity, a fragment or a view.
 */
package net.jalvinex.wansviewplus.support.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's entry to Glide: image requests tied to the lifecycle of the given host.
 */
public final class GlideApp {

    /**
     * No instances are made; only the static methods are used.
     */
    private GlideApp() {
    }

    /**
     * With an application context, requests live as long as the app, not as long as a screen.
     */
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(FragmentActivity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }

    /**
     * The framework Fragment is deprecated on the platform, so the warning is suppressed.
     */
    @SuppressWarnings("deprecation")
    public static RequestManager with(android.app.Fragment fragment) {
        return Glide.with(fragment);
    }

    public static RequestManager with(View view) {
        return Glide.with(view);
    }
}
