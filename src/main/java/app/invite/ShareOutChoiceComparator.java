/*
 * Orders share-out choices by account and falls back to alias when the accounts compare equal, so
 * two choices tie only when both fields match.
 */
package app.invite;

import com.elrifen.home.model.ShareOutChoice;

import java.util.Comparator;

public final class ShareOutChoiceComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // This is a raw comparator, so anything other than a ShareOutChoice fails here with
        // ClassCastException.
        ShareOutChoice shareOutChoice = (ShareOutChoice) obj;
        ShareOutChoice shareOutChoice2 = (ShareOutChoice) obj2;
        int compareTo = shareOutChoice.getAccount().compareTo(shareOutChoice2.getAccount());
        return compareTo == 0 ? shareOutChoice.getAlias().compareTo(shareOutChoice2.getAlias()) : compareTo;
    }
}
