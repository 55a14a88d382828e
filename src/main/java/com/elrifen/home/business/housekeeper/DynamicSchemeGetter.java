/*
 * A single Function class with thirty modes. The first three unwrap device data: the device list
 * of a DeviceUrlBean, the joined result of a CompletableFuture, and a downcast to ObvaRia. Mode 3
 * passes a Double to DynamicColor.i, and every other mode picks one color from a DynamicScheme
 * through a MaterialDynamicColors accessor. Besides mode it holds no state, so one instance can be
 * reused across streams.
 */
package com.elrifen.home.business.housekeeper;

import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.SdcDevConfigBean;
import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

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
            case 3:
                return DynamicColor.i((Double) obj);
            case 4:
                // Modes 4 to 28 and the default differ only in which accessor they call; callers
                // pass literal mode numbers, so renumbering these cases silently changes what
                // every such caller gets.
                return MaterialDynamicColors.Y((DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.o1((DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.C((DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.d0((DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.k0((DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.x0((DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.z0((DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.p1((DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.r1((DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.U0((DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.B((DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.P1((DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.u((DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.a((DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.C0((DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.F((DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.C1((DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.e((DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.M((DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.b1((DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.S((DynamicScheme) obj);
            case 25:
                return MaterialDynamicColors.h((DynamicScheme) obj);
            case 26:
                return MaterialDynamicColors.m1((DynamicScheme) obj);
            case 27:
                return MaterialDynamicColors.k1((DynamicScheme) obj);
            case 28:
                return MaterialDynamicColors.l((DynamicScheme) obj);
            default:
                // Any mode above 28, and any negative mode, ends up here.
                return MaterialDynamicColors.x1((DynamicScheme) obj);
        }
    }
}
