/*
 * A Predicate whose behaviour is picked by kind: kind 0 accepts any non-null AbstractDevice, and
 * every other kind accepts only the OVERRIDE_READ_ONLY delete option.
 */
package com.elrifen.home.business.housekeeper;

import com.elrifen.home.model.AbstractDevice;

import java.util.function.Predicate;

import org.apache.commons.io.file.DeleteOption;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.file.StandardDeleteOption;

public final class DeviceShareFilter implements Predicate {
    public final int kind;

    public DeviceShareFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(final Object object) {
        return switch (this.kind) {
            // The cast accepts null, but any non-null object that is not an AbstractDevice throws
            // ClassCastException.
            case 0 -> null != (AbstractDevice) object;
            default -> {
                DeleteOption option = (DeleteOption) object;
                // Read only so that PathUtils gets initialised.
                DeleteOption[] options = PathUtils.EMPTY_DELETE_OPTION_ARRAY;
                yield option == StandardDeleteOption.OVERRIDE_READ_ONLY;
            }
        };
    }
}
