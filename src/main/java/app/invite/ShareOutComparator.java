/*
 * Orders outgoing shares with valid ones first, then by alias, then by printed account, comparing
 * both as strings.
 */
package app.invite;

import com.elrifen.home.model.DeviceShareOut;

import java.util.Comparator;

public final class ShareOutComparator implements Comparator<DeviceShareOut> {

        @Override
        public int compare(DeviceShareOut share0, DeviceShareOut share1) {
            // The arguments are swapped so that true sorts before false; for example, a valid
            // share0 against an invalid share1 gives -1.
            int result = Boolean.compare(share1.isValid(), share0.isValid());
            result = result != 0 ? result : share0.getAlias().compareTo(share1.getAlias());
            result = result != 0 ? result : share0.printAccount().compareTo(share1.printAccount());
            return result;
        }

    }
