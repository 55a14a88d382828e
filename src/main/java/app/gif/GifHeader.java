/*
 * What GifHeaderParser reads from a GIF: parse status (0 is fine, 1 a format error), the logical
 * screen size, the global color table with its background color, and one GifFrame per image.
 */
package app.gif;

import java.util.ArrayList;
import java.util.List;

public final class GifHeader {
    public int status = 0;
    public int frameCount = 0;
    public GifFrame currentFrame;
    public final List<GifFrame> frames = new ArrayList<>();
    public int width;
    public int height;
    public boolean globalColorTableFlag;
    public int globalColorTableSize;
    public int[] globalColorTable = null;
    public int backgroundColorIndex;
    public int backgroundColor;
}
