/*
 * A single Function class with three modes, all unwrapping device data: the device list of a
 * DeviceUrlBean, the joined result of a CompletableFuture, and a downcast to ObvaRia. Any other
 * mode throws IllegalArgumentException. Besides mode it holds no state, so one instance can be
 * reused across streams.
 */
package com.elrifen.home.business.housekeeper;

import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.SdcDevConfigBean;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean;

public final class DynamicSchemeGetter implements Function {
    // Selects which of the bundled functions to run
    public final int mode;

    public DynamicSchemeGetter(int i) {
        this.mode = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return ((DeviceUrlBean) obj).devices;
            case 1:
                // join blocks until the future finishes and throws CompletionException on failure;
                // the cast requires every future in the stream to hold an SdcDevConfigBean.
                return (SdcDevConfigBean) ((CompletableFuture) obj).join();
            case 2:
                // Unchecked downcast: a device that is not a ObvaRia throws ClassCastException, so
                // DeviceManager.getLocks filters with DevicePredicate(5) before mapping with this
                // mode.
                return (ObvaRia) ((AbstractDevice) obj);
            default:
                throw new IllegalArgumentException("Unknown mode " + this.mode);
        }
    }
}
