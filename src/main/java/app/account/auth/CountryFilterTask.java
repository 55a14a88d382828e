/*
 * Runs one of two jobs for the country picker activity, chosen by the mode given at construction.
 * Mode 0 only delegates to CountryCodeActivity.refreshCountryList. Any other mode rebuilds the
 * activity's countries list from AppState.countries using the search text and finds where the
 * selected country sits in the filtered list. It then marks each row's chosen flag through
 * CountryChosenUpdater and posts a follow-up d_2 task. The filtered list and selectedIndex live on
 * the activity and must both be set before the updater runs, since it reads both.
 */
package app.account.auth;

import android.text.TextUtils;

import androidx.activity.d_2;

import app.state.AppState;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.model.CountryData;
import com.elrifen.home.ui.auth.CountryCodeActivity;
import com.elrifen.home.util.MiscUtils;

import java.math.BigInteger;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

/**
 * Task for the country picker: mode 0 refreshes the country list, any other mode
 * filters the countries by the search text.
 */
public final class CountryFilterTask implements Runnable {
    /**
     * Mode for the task.
     */
    public final int mode;
    /**
     * The country picker activity.
     */
    public final CountryCodeActivity activity;

    /**
     * Constructor.
     *
     * @param activity the country picker activity
     * @param mode     the mode of the task
     */
    public CountryFilterTask(CountryCodeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                CountryCodeActivity.refreshCountryList(activity);
                break;
            default:
                // The activity's list is cleared and refilled in place rather than replaced; an
                // empty search restores every country.
                activity.countries.clear();
                if (TextUtils.isEmpty(activity.getInputSearchText())) {
                    activity.countries.addAll(AppState.countries);
                } else {
                    // Digits search by country code, other text by region name
                    boolean isZero = TextUtils.isEmpty(activity.getInputSearchText()) ?
                            false : Pattern.compile("[0-9]*").matcher(activity.getInputSearchText()).matches();
                    // Text made only of Arabic-Indic or extended Arabic-Indic digits is also
                    // treated as a code, after conversion to ASCII digits.
                    boolean isArabic = TextUtils.isEmpty(activity.getInputSearchText()) ?
                            false : Pattern.compile("[\u0660-\u0669\u06f0-\u06f9]*").matcher(activity.getInputSearchText()).matches();
                    for (CountryData country : AppState.countries) {
                        // A country is kept when its numeric code equals the parsed digits, or
                        // else when its printed region name contains the text ignoring case. Digit
                        // searches need an exact code match, so "4" does not keep code 44, while
                        // "ind" keeps any region whose printed name contains "ind".
                        if (isZero ? BigInteger.valueOf(country.code).equals(
                                        new BigInteger(activity.getInputSearchText())) :
                                isArabic ? BigInteger.valueOf(country.code).equals(new BigInteger(
                                        MiscUtils.convertArabicDigits(activity.getInputSearchText()))) :
                                        country.printFormatRegion().toLowerCase().contains(
                                                activity.getInputSearchText().toLowerCase())) {
                            activity.countries.add(country);
                        }
                    }
                }
                activity.trace("Current chosen is %s", activity.selectedCountry.toString());
                // Reset to -1 first, so a selected country absent from the filtered list leaves no
                // row chosen; the loop stops at the first equal entry.
                activity.selectedIndex = -1;
                for (int i = 0; i < activity.countries.size(); ++i) {
                    if (activity.countries.get(i).equals(activity.selectedCountry)) {
                        activity.selectedIndex = i;
                        activity.trace("Find %s in position %d",
                                activity.selectedCountry.toString(), activity.selectedIndex);
                        break;
                    }
                }
                if (activity.selectedIndex < 0) {
                    activity.warn("Can't find %s in filterList!",
                            activity.selectedCountry.toString());
                }
                // Visits every index, so only the row at selectedIndex is set chosen and all
                // others are cleared.
                IntStream.range(0, activity.countries.size()).forEach(
                        new CountryChosenUpdater(activity));
                // Posted only after the list and the chosen flags are final.
                BaseTaskActivity.postTask(new d_2(activity, 12));
                break;
        }
    }
}
