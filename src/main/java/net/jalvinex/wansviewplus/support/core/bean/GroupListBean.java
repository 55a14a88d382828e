package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Recorded clip groups of a day.
 */
public class GroupListBean implements Serializable {
    public List<GroupInfo> groups;

    public static class GroupInfo implements Serializable {
        public String groupId;
        public String createLocalDate;
        public String tzName;
        public long tsStart;
        public long tsEnd;
    }
}
