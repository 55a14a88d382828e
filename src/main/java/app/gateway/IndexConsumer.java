/*
 * Handles each int it receives according to kind. Kind 0 marks the timezone item at that index as
 * chosen only if the index equals selectedIndex, so a pass over every index leaves at most one
 * item chosen. Other kinds append the index to an ImmutableIntArray.Builder.
 */
package app.gateway;

import com.elrifen.home.model.TimeZoneItem;
import com.elrifen.home.ui.gateway.GatewayTimezoneActivity;
import com.google.common.primitives.ImmutableIntArray;

import java.util.function.IntConsumer;

public final class IndexConsumer implements IntConsumer {
    public final int kind;
    public final Object target;

    public IndexConsumer(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(final int index) {
        switch (kind) {
            case 0: {
                // For example, with selectedIndex 3 and indices 0 to 4, only item 3 gets
                // setChosen(true) and the rest are cleared.
                final GatewayTimezoneActivity gatewayTimezoneActivity = (GatewayTimezoneActivity)target;
                ((TimeZoneItem)gatewayTimezoneActivity.filterList.get(index)).setChosen(index == gatewayTimezoneActivity.selectedIndex);
                break;
            }
            default: {
                ((ImmutableIntArray.Builder)target).add(index);
                break;
            }
        }
    }
}
