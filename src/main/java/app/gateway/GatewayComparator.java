/*
 * Compares two objects in a way chosen by kind. Kind 0 sorts gateways for the
 * SubdeviceAssignFragment target by a chain of boolean keys, each reaching the next only on a tie,
 * with the gateway's own order last. Other kinds call the target as a two-argument function.
 */
package app.gateway;

import com.elrifen.home.model.Gateway;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class GatewayComparator implements Comparator {
    public final int kind;
    public final Object target;

    public GatewayComparator(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(final Object first, final Object second) {
        switch (kind) {
            case 0: {
                // Gateways already holding the device first, then online ones, then those accepting the device
                final int flag = SubdeviceAssignFragment.DEFAULT_FLAG;
                // The arguments are passed second-then-first so true sorts before false; for
                // example, if only first contains the device, compare(false, true) returns -1 and
                // first comes first.
                final int compare = Boolean.compare(((Gateway)second).getSlavesID().contains(((SubdeviceAssignFragment)this.target).device.getDeviceID()), ((Gateway)first).getSlavesID().contains(((SubdeviceAssignFragment)this.target).device.getDeviceID()));
                int compare2;
                if (compare == 0) {
                    compare2 = Boolean.compare(((Gateway)second).isOnline(), ((Gateway)first).isOnline());
                }
                else {
                    compare2 = compare;
                }
                int compare3;
                // A difference on either of the first two keys decides the order.
                if ((compare3 = compare2) != 0) {
                    return compare3;
                }
                // The same argument swap puts gateways for which updateGateway returns true ahead.
                compare3 = Boolean.compare(((SubdeviceAssignFragment)this.target).deviceManager.updateGateway(((SubdeviceAssignFragment)this.target).device.getDeviceType(), ((SubdeviceAssignFragment)this.target).device.getDeviceID(), (Gateway)second), ((SubdeviceAssignFragment)this.target).deviceManager.updateGateway(((SubdeviceAssignFragment)this.target).device.getDeviceType(), ((SubdeviceAssignFragment)this.target).device.getDeviceID(), (Gateway)first));
                if (compare3 == 0) {
                    // Only when all three flags tie does the gateway's own compareTo decide.
                    compare3 = ((Gateway)first).compareTo((Gateway)second);
                }
                return compare3;
            }
            default: {
                return (Integer) ((Function2) this.target).invoke(first, second);
            }
        }
    }
}
