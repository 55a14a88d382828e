/*
 * Small helpers of the camera screens: a fade animation, joining two strings, and the per-user
 * preference key made by adding the signed-in user's name to a prefix.
 */
package kotlinx.coroutines.internal;

import android.view.animation.AlphaAnimation;

import account.AccountManager;

public final class d_2 {
    private d_2() {
    }

    /** Fades from one alpha to another over duration milliseconds. */
    public static AlphaAnimation fadeAnimation(float fromAlpha, float toAlpha, long duration) {
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(duration);
        return animation;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** The prefix in builder followed by the signed-in user's name. */
    public static String userKey(StringBuilder builder) {
        return builder.append(AccountManager.getInstance().getDecryptedUsername()).toString();
    }
}
