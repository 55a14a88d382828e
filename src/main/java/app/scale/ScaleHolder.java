/*
 * Holds one static shared instance carrying a single mutable float scale.
 */
package app.scale;

public final class ScaleHolder {
    public static ScaleHolder shared;

    public float scale;
}
