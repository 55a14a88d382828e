/*
 * Lists a day's recorded clip groups. Each GroupInfo carries a clip's time range, playlist URL and
 * time zone, plus a selection flag the list screen sets or toggles.
 */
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
        public String did;
        public String fps;
        public String intraPicture;
        public String m3u8Url;
        public String tzValue;
        /**
         * Being transient keeps the selection out of Java serialization, so a serialized copy
         * comes back unselected. Gson skips transient fields by default, so a reply never sets it.
         */
        public transient boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /** Toggles the selection. */
        public void setSelected() {
            isSelected = !isSelected;
        }
    }
}
