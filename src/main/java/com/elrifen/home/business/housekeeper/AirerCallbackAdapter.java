/*
 * Multi-purpose adapter for device view assembly and list sorting. Every method casts its argument
 * and delegates, so a wrong argument type throws ClassCastException.
 */
package com.elrifen.home.business.housekeeper;

import app.device.api.DeviceViewAssembler;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.Airer;
import com.elrifen.home.model.DeviceBean;
import com.elrifen.home.model.DeviceComponentBean;
import com.elrifen.home.model.DeviceGeneralBean;

import java.util.ArrayList;
import java.util.function.Function;

import net.jalvinex.wansviewplus.KTUtils;

public final class AirerCallbackAdapter implements DeviceViewAssembler,
        Function
{

    public final int kind;

    /**
     * Sorts with KTUtils.sortByTime; the input must be an ArrayList.
     */
    @Override
    public final Object apply(Object input) {
        return KTUtils.sortByTime((ArrayList) input);
    }

    public AirerCallbackAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Creates a new Airer from the given one plus the device and general beans; componentBean is
     * ignored.
     */
    @Override
    public final Object assembleDeviceView(AbstractDevice device, DeviceBean deviceBean, DeviceGeneralBean generalBean, DeviceComponentBean componentBean) {
        Airer destination = (Airer) device;
        return new Airer(destination, deviceBean, generalBean);
    }

}
