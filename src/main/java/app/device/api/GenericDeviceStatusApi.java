/*
 * Status-only API with UNKNOWN type and no device id, for list-based status queries.
 */
package app.device.api;

import com.elrifen.home.model.DeviceType;

/**
 * The general API to query status of devices of any type.
 */
public final class GenericDeviceStatusApi extends DeviceStatusApi {

    public GenericDeviceStatusApi(String baseUrl) {
        super(DeviceType.UNKNOWN, null, baseUrl);
    }
}
