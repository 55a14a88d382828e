/*
 * One GIF image as GifHeaderParser records it: position and size, interlace, local color table,
 * disposal method, transparency, delay in milliseconds and the offset of its image data.
 */
package app.gif;

public final class GifFrame {
    public int left;
    public int top;
    public int width;
    public int height;
    public boolean interlace;
    public boolean transparentColorFlag;
    public int disposalMethod;
    public int transparentColorIndex;
    public int delay;
    public int dataPosition;
    public int[] localColorTable;
}
