/*
 * Adds a map-service check to the geofence activity. Below API 33 it requests
 * WRITE_EXTERNAL_STORAGE through a second PermissionChecker; from API 33 on it reports the map
 * service as ready at once.
 */
package app.autounlock;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.y0_2;

import com.elrifen.home.util.PermissionChecker;

public abstract class AutoUnlockMapActivity extends AutoUnlockBaseActivity {

    public PermissionChecker storagePermissionRequester;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        y0_2 storagePermissionCallback = new y0_2(this, 8);
        storagePermissionRequester = new PermissionChecker(this, storagePermissionCallback);
    }

    @Override
    public final void checkMapService() {
        trace("# checkMapService ...");
        // At API 33 or higher the storage request is skipped and onMapServiceReady(true) is called
        // directly.
        if (Build.VERSION.SDK_INT < 33) {
            storagePermissionRequester.checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }
        onMapServiceReady(true);
    }

    /**
     * No-op hook that subclasses override to act on the result.
     */
    public void onMapServiceReady(boolean available) {
    }

    /**
     * No-op hook for screens that restart their work when the app comes back from the background.
     */
    public void onResumeFromBackground() {
    }

}
