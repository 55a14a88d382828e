/*
 * Tests devices against a criterion whose kind depends on mode. Modes 0 and 1 both keep devices
 * whose type equals the given DeviceType. Any other mode keeps only ObvaRia instances whose did
 * equals the given string.
 */
package com.elrifen.home.business.housekeeper;

import android.text.TextUtils;

import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;

import java.util.function.Predicate;

public final class DeviceTypeOrIdFilter implements Predicate {
    public final int mode;
    public final Object criterion;

    public DeviceTypeOrIdFilter(Object criterion, int mode) {
        this.mode = mode;
        this.criterion = criterion;
    }

    @Override
    public boolean test(Object o) {
        switch (mode) {
            case 0:
                // Enum constants are compared by identity. The criterion must be a DeviceType here
                // and a String in the default branch, or the cast throws ClassCastException.
                if (((AbstractDevice) o).getType() != (DeviceType) criterion) {
                    return false;
                }
                return true;
            case 1:
                if (((AbstractDevice) o).getType() != (DeviceType) criterion) {
                    return false;
                }
                return true;
            default:
                if (!(o instanceof ObvaRia)) {
                    return false;
                }
                // TextUtils.equals treats two nulls as equal, so a null criterion matches a
                // ObvaRia whose did is null.
                if (!TextUtils.equals(((ObvaRia) o).getDid(), (String) criterion)) {
                    return false;
                }
                return true;
        }
    }
}
