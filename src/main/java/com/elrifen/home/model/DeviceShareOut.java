/*
 * A share this user sent to another account, with the member name given to that account.
 */
package com.elrifen.home.model;

import com.elrifen.home.util.MiscUtils;
import com.google.gson.annotations.SerializedName;
import com.philips.home.R;

public class DeviceShareOut extends DeviceShare {
    @SerializedName("member")
    private String alias;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * A share counts while it is waiting or received.
     */
    public boolean isValid() {
        return getState() == ShareState.WAITING || getState() == ShareState.RECEIVED;
    }

    public String printState() {
        switch (getState()) {
            case WAITING:
                return MiscUtils.getStringRes(R.string.share_state_waiting);
            case RECEIVED:
                return MiscUtils.getStringRes(R.string.share_state_received);
            case EXPIRED:
                return MiscUtils.getStringRes(R.string.share_state_expired);
            default:
                return MiscUtils.getStringRes(R.string.share_state_deleted);
        }
    }

    public int showStateColor() {
        return MiscUtils.resolveColor(isValid() ? R.color.sm_share_state_valid : R.color.sm_share_state_invalid);
    }
}
