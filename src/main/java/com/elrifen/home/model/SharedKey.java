/*
 * A lock share handed to a family member through a link: on top of the share record, its share
 * and person IDs, the lock's did, the link and the member's account. State 0: link not yet
 * opened; 1: sent; 2: received; 3: revoked.
 */
package com.elrifen.home.model;

import com.elrifen.home.util.MiscUtils;
import com.google.gson.annotations.SerializedName;
import com.philips.home.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Gson fills each field from the lowercase cloud key in its annotation; the state keeps the raw
 * number, and only showState and showStateColor turn it into text and a color.
 */
@Deprecated
public class SharedKey extends DeviceShareInfo {
    private static final long serialVersionUID = 1L;

    @SerializedName("shareid")
    private String kid;
    @SerializedName("personid")
    private String pid;
    @SerializedName("did")
    private String did;
    @SerializedName("url")
    public String url;
    @SerializedName("state")
    private int state;
    @SerializedName("useraccount")
    private String userAccount;

    /**
     * Builds a one-entry map under the "personname" key, so "Ann" gives {personname=Ann}; a null
     * name is stored as a null value.
     */
    public static Map<String, Object> convertPname(String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("personname", name);
        return map;
    }

    public String getKid() {
        return kid;
    }

    public String getPid() {
        return pid;
    }

    public String getDid() {
        return did;
    }

    public String getUrl() {
        return url;
    }

    public int getState() {
        return state;
    }

    /**
     * The member's account with its middle hidden.
     */
    public String getMaskUserAccount() {
        // Null and accounts of four characters or fewer come back unmasked, since keeping two
        // characters at each end would leave nothing to hide.
        if (userAccount == null || userAccount.length() <= 4) {
            return userAccount;
        }
        // Keeps the first two and last two characters and puts one '*' for each character between
        // them, so "13800001234" (11 characters) becomes "13*******34" with 7 stars.
        StringBuilder masked = new StringBuilder(userAccount.substring(0, 2));
        for (int i = 2; i < userAccount.length() - 2; i++) {
            masked.append('*');
        }
        return masked.append(userAccount.substring(userAccount.length() - 2)).toString();
    }

    public String showSchedule() {
        // Looks up the lock's time zone by its did through ObvaRiaKey and passes it to the
        // inherited showSchedule.
        return showSchedule(ObvaRiaKey.getTimeZone(did));
    }

    public String showState() {
        // State 1 and any value outside 0–3 fall to the default and are shown as waiting.
        switch (state) {
            case 0:
                return MiscUtils.getStringRes(R.string.shared_key_state_unopened);
            case 2:
                return MiscUtils.getStringRes(R.string.share_state_received);
            case 3:
                return MiscUtils.getStringRes(R.string.shared_key_state_revoked);
            default:
                return MiscUtils.getStringRes(R.string.share_state_waiting);
        }
    }

    public int showStateColor() {
        // Only state 2 gets the valid color; every other state, unknown values included, gets the
        // invalid one.
        return MiscUtils.resolveColor(state == 2 ? R.color.sm_share_state_valid : R.color.sm_share_state_invalid);
    }
}
