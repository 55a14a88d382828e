/*
 * Abstract base for fixed-URL APIs bound to one device, holding its type and id for subclasses to
 * put into request payloads.
 */
package app.device.api;

import com.elrifen.home.core.net.api.FixedUrlApi;
import com.elrifen.home.model.DeviceType;

/**
 * Base implementation indicating a device.
 */
public abstract class DeviceBaseApi extends FixedUrlApi {
    public final DeviceType deviceType;

    public final String deviceId;

    public DeviceBaseApi(DeviceType deviceType, String deviceId, String baseUrl) {
        super(baseUrl);
        this.deviceType = deviceType;
        this.deviceId = deviceId;
    }
}
