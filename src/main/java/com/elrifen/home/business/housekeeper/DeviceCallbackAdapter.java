/*
 * One adapter class whose instances serve two callback interfaces, the gateway view assembly and
 * the camera port check; both ignore kind. Each casts its argument to the type its target expects
 * and delegates, so passing the wrong type throws ClassCastException.
 */
package com.elrifen.home.business.housekeeper;

import app.device.api.DeviceViewAssembler;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.DeviceBean;
import com.elrifen.home.model.DeviceComponentBean;
import com.elrifen.home.model.DeviceGeneralBean;
import com.elrifen.home.model.Gateway;

import java.util.List;

import net.jalvinex.wansviewplus.support.core.socket.CheckPortUnit;
import net.jalvinex.wansviewplus.support.service.MainService;

public final class DeviceCallbackAdapter implements DeviceViewAssembler,
        CheckPortUnit.checkPortCallback
{

    public final int kind;

    public DeviceCallbackAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Builds a new Gateway from the existing one plus the device and general beans. componentBean
     * is not used, and device must be a Gateway.
     */
    @Override
    public final Object assembleDeviceView(AbstractDevice device, DeviceBean deviceBean, DeviceGeneralBean generalBean, DeviceComponentBean componentBean) {
        Gateway destination = (Gateway) device;
        return new Gateway(destination, deviceBean, generalBean);
    }

    /**
     * Forwards the list from the port check unchanged to MainService.setCameraPorts.
     */
    @Override
    public final void result(List list) {
        MainService.setCameraPorts(list);
    }
}
