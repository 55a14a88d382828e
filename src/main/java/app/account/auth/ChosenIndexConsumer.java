/*
 * Sets the chosen flag of one list entry by index, and kind picks the list: the country-code list,
 * the gateway timezone list, or the timezone list reached through a TimezoneCallback. Calling it
 * for every index leaves only the entry at selectedIndex chosen.
 */
package app.account.auth;

import com.elrifen.home.model.TimeZoneItem;
import com.elrifen.home.ui.auth.CountryCodeActivity;
import com.elrifen.home.ui.gateway.GatewayTimezoneActivity;

import java.util.function.IntConsumer;

import app.gateway.TimezoneCallback;

public final class ChosenIndexConsumer implements IntConsumer {
    public final int kind;
    public final Object target;

    public ChosenIndexConsumer(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void accept(int i) {
        int kind = this.kind;
        boolean z = true;
        Object target = this.target;
        // marks the entry at index i as chosen only when it is the selected one
        switch (kind) {
            case 0:
                CountryCodeActivity countryCodeActivity = (CountryCodeActivity) target;
                // With selectedIndex 3, accept(3) sets true and accept(5) sets false. The index i
                // must be valid for the list, or get throws.
                countryCodeActivity.countries.get(i).setChosen(i == countryCodeActivity.selectedIndex);
                return;
            case 1:
                GatewayTimezoneActivity gatewayTimezoneActivity = (GatewayTimezoneActivity) target;
                ((TimeZoneItem) gatewayTimezoneActivity.filterList.get(i)).setChosen(i == gatewayTimezoneActivity.selectedIndex);
                return;
            default:
                GatewayTimezoneActivity gatewayTimezoneActivity2 = ((TimezoneCallback) target).activity;
                ((TimeZoneItem) gatewayTimezoneActivity2.filterList.get(i)).setChosen(i == gatewayTimezoneActivity2.selectedIndex);
                return;
        }
    }
}
