/*
 * Groups a device's share invitations. Each InviteInfo names the invited user and holds the code,
 * link, status, and creation and expiry stamps, all as strings.
 */
package net.jalvinex.wansviewplus.support.core.bean.device;

import java.io.Serializable;
import java.util.List;

/**
 * The share invitations sent for a device.
 */
public class InvitesBean implements Serializable {
    public String deviceId;
    public List<InviteInfo> invites;

    public static class InviteInfo implements Serializable {
        public String slaveName;
        public String slaveUid;
        public String inviteCode;
        public String createTs;
        public String validTs;
        public String status;
        public String url;
    }
}
