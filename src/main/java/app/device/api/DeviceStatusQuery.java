/*
 * Declares the synchronous status query that takes a list of device requests and returns one
 * combined response.
 */
package app.device.api;

import com.elrifen.home.model.DeviceStatusRequest;
import com.elrifen.home.model.DeviceStatusResponse;

import java.util.List;

public interface DeviceStatusQuery {
    /**
     * query device status
     * @param requests    {@link DeviceStatusRequest}
     */
    DeviceStatusResponse queryDeviceStatus(List<DeviceStatusRequest> requests);
}
