/*
 * Holds four fixed integer arrays, grouped as styleable, theme, color and size attribute ids.
 * final fixes only each array reference, not its elements, so callers share and can write the same
 * arrays.
 */
package app.resources2;

public final class ResourceIds {
    /**
     * Seven consecutive values.
     */
    public static final int[] styleableAttrs = {
            2130903084, 2130903085,
            2130903086, 2130903087,
            2130903088, 2130903089,
            2130903090
    };

    public static final int[] themeAttrs = {
        2130903673, 2130904144
    };

    public static final int[] colorAttrs = {
            2130903276,
            2130903518,
            2130903519,
            2130903859,
            2130904149,
            2130904150
    };

    /**
     * Sixteen consecutive values.
     */
    public static final int[] sizeAttrs = {
            2130904444,
            2130904445,
            2130904446,
            2130904447,
            2130904448,
            2130904449,
            2130904450,
            2130904451,
            2130904452,
            2130904453,
            2130904454,
            2130904455,
            2130904456,
            2130904457,
            2130904458,
            2130904459
    };
}
