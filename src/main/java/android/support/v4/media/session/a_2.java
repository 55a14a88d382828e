/*
 * The app's own small helpers (not an Android support class): building the path of a file in a
 * device's real-time picture folder, and reading a list from its end.
 */
package android.support.v4.media.session;

import java.util.List;

import net.jalvinex.wansviewplus.support.utils.file.FileIO;

public final class a_2 {

    /**
     * Appends the device's real-time picture folder and the file name to builder and returns the
     * whole path.
     */
    public static String realTimePicturePath(FileIO fileIO, String deviceId, StringBuilder builder, String fileName) {
        builder.append(fileIO.getRealTimePictureDirectory(deviceId));
        builder.append(fileName);
        return builder.toString();
    }

    /**
     * Returns the element fromEnd places before the end: 1 gives the last one.
     */
    public static Object elementFromEnd(List list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }
}
