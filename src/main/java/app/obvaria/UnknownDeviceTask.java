/*
 * Status query against a lock server known only by its base URL, for locks whose status the
 * generic device status call does not cover.
 */
package app.obvaria;

import app.alfred.api.AbstractLockCloudApi;
import com.elrifen.home.model.DeviceType;

public final class UnknownDeviceTask extends AbstractLockCloudApi {

    public UnknownDeviceTask(String baseUrl) {
        super(null, DeviceType.UNKNOWN, null, baseUrl);
    }
}
