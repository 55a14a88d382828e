/*
 * Sets the chosen flag for one index of the picker's filtered countries list, true only where the
 * index equals the activity's selectedIndex.
 */
package app.account.auth;

import com.elrifen.home.ui.auth.CountryCodeActivity;

import java.util.function.IntConsumer;

/**
 * Consumer that updates the chosen status of a country.
 */
public final class CountryChosenUpdater implements IntConsumer {
    /**
     * The country picker activity.
     */
    public final CountryCodeActivity activity;

    /**
     * Constructor.
     *
     * @param activity the country picker activity
     */
    public CountryChosenUpdater(CountryCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(int value) {
        // When selectedIndex is -1, every row is set to not chosen.
        activity.countries.get(value).setChosen(value == activity.selectedIndex);
    }
}
