/*
 * Camera choice defaults: no particular camera is requested, so the first back-facing one is
 * opened.
 */
package cameraopen;

public final class CameraDefaults {
    public static final int DEFAULT_CAMERA_ID = -1;

    private CameraDefaults() {
    }
}
