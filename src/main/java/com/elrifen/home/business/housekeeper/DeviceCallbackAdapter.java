/*
 * One adapter class whose instances serve several callback interfaces, with the int kind choosing
 * behaviour only in apply. The other methods ignore kind. Each casts its argument to the type its
 * target expects and delegates, so passing the wrong type throws ClassCastException.
 */
package com.elrifen.home.business.housekeeper;

import app.device.api.DeviceViewAssembler;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.DeviceBean;
import com.elrifen.home.model.DeviceComponentBean;
import com.elrifen.home.model.DeviceGeneralBean;
import com.elrifen.home.model.Gateway;

import java.util.List;
import java.util.function.Function;

import net.jalvinex.wansviewplus.main.mine.local.ImageListFragment;
import net.jalvinex.wansviewplus.main.mine.local.VideoListFragment;
import net.jalvinex.wansviewplus.main.mine.local.image.ui.ImageDetailFragment;
import net.jalvinex.wansviewplus.support.core.socket.CheckPortUnit;
import net.jalvinex.wansviewplus.support.service.MainService;

public final class DeviceCallbackAdapter implements DeviceViewAssembler,
        Function,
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

    @Override
    public final Object apply(Object input) {
        Object output;
        // Kind 3 expects a List for image infos and kind 4 a List for video sections. Kind 0 and
        // any other value expect a String path, and a mismatched input type throws.
        switch (kind) {
            case 3:
                output = ImageListFragment.buildImageInfos((List) input);
                break;
            case 4:
                output = VideoListFragment.assignSections((List) input);
                break;
            case 0:
            default:
                output = ImageDetailFragment.listFilePaths((String) input);
                break;
        }
        return output;
    }

    /**
     * Forwards the list from the port check unchanged to MainService.setCameraPorts.
     */
    @Override
    public final void result(List list) {
        MainService.setCameraPorts(list);
    }
}
