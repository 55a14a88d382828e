/*
 * Multi-purpose adapter for device view assembly, corner-size mapping, version extraction, list
 * sorting and download callbacks. The int kind only affects extract. Every other method casts its
 * argument and delegates, so a wrong argument type throws ClassCastException.
 */
package com.elrifen.home.business.housekeeper;

import android.content.Context;

import app.device.api.DeviceViewAssembler;
import app.netcallback.SuccessCallback;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.Airer;
import com.elrifen.home.model.DeviceBean;
import com.elrifen.home.model.DeviceComponentBean;
import com.elrifen.home.model.DeviceGeneralBean;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.io.File;
import java.util.ArrayList;
import java.util.function.Function;

import net.jalvinex.wansviewplus.KTUtils;
import net.jalvinex.wansviewplus.support.download.TaskDownloadManager;

public final class AirerCallbackAdapter implements DeviceViewAssembler,
        ShapeAppearanceModel.CornerSizeUnaryOperator,
        LibraryVersionComponent.VersionExtractor,
        Function,
        SuccessCallback
{

    public final int kind;

    @Override
    public final CornerSize apply(CornerSize input) {
        return MaskableFrameLayout.b(input);
    }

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

    @Override
    public final String extract(Object object) {
        String version;
        // Kind 2 uses FirebaseCommonRegistrar.b, while kind 1 and every other value use
        // FirebaseCommonRegistrar.a; both require a Context argument.
        switch (kind) {

            case 2:
                version = FirebaseCommonRegistrar.b((Context) object);
                break;
            case 1:
            default:
                version = FirebaseCommonRegistrar.a((Context) object);
                break;
        }
        return version;
    }

    /**
     * Receives a File on success and passes it to TaskDownloadManager.discardSnapFile.
     */
    @Override
    public final void onSuccess(Object object) {
        TaskDownloadManager.discardSnapFile((File) object);
    }

}
