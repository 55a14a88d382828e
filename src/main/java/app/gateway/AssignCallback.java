/*
 * Host contract for subdevice assignment: holds the device and shows loading, error, completion or
 * no-gateway states.
 */
package app.gateway;

import com.elrifen.home.model.DeviceBean;

public interface AssignCallback {
    DeviceBean getDevice();
    
    void onAssignDone();
    
    void setDevice(final DeviceBean device);
    
    void showError(final String message);
    
    void showLoading();
    
    void showNoMaster();
}
