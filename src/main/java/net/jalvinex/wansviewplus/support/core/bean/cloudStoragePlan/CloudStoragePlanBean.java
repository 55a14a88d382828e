package net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan;

import java.io.Serializable;
import java.util.List;

/**
 * The cloud storage plans on sale, and how many free trials the account has used.
 */
public class CloudStoragePlanBean implements Serializable {
    public int usedTrials;
    public int totalTrials;
    public List<CloudStoragePlan> plans;

    public static class CloudStoragePlan implements Serializable {
        public String _id;
        public String level;
        public String cycleDays;
        public String limitDevices;
        public String trialDays;
        public Package monthly;
        public Package quarterly;
        public Package yearly;
    }
}
