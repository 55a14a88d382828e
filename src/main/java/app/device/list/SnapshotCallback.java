/*
 * Receives the result of one device's snapshot request, treats it as a picture URL and downloads
 * that picture into the device's real-time picture directory through SnapshotDownloadCallback.
 */
package app.device.list;

import com.elrifen.home.core.net.okgo.request.GetRequest;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;

import config.AppConfig;

public final class SnapshotCallback implements OkgoCommonListener {
    public final String deviceId;

    public SnapshotCallback(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public final void onSuccess(Object o) {
        // The result is cast to String, so it must be the URL; onFail ignores failures, leaving no
        // new picture.
        String url = (String) o;

        ((GetRequest) AppConfig.okGo.get(url).tag(this)).execute(
                new SnapshotDownloadCallback(this, MainApplication.fileIO.getRealTimePictureDirectory(deviceId)));
    }

    @Override
    public final void onFail(int code, String msg) {
    }
}
