/*
 * Constants of the activity relaunch path.
 */
package compat;

public final class RecreateCompat {
    /** Default of the relaunch's config-changes argument: none. */
    public static final int DEFAULT_VALUE = 0;
}
