/*
 * Builds a caller-chosen device view type from the abstract device, its bean, the root general
 * info and the component abilities.
 */
package app.device.api;

import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.DeviceBean;
import com.elrifen.home.model.DeviceComponentBean;
import com.elrifen.home.model.DeviceGeneralBean;

public interface DeviceViewAssembler<DEVICE> {
    DEVICE assembleDeviceView(AbstractDevice abstractDevice, DeviceBean deviceBean, DeviceGeneralBean rootInfo, DeviceComponentBean abilities);
}
