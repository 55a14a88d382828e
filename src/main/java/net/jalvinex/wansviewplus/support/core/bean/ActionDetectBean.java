package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A battery camera's motion detection settings: sensitivity, clip recording and the periods it watches.
 */
public class ActionDetectBean extends BaseBean {
    public String enable;
    public float susceptiveness;
    public int retriggerTime;
    public String backupToLocalStor;
    public int clipEndMode;
    public int clipLength;
    public int respondMode;
    public long expireAt;
    public List<Policy> policies;

    /** Makes sure the three detection periods (no "1" all day, "2" and "3" time spans) exist. */
    public void initPolicies() {
        if (policies == null) {
            policies = new ArrayList<>();
        }
        for (String no : new String[]{"1", "2", "3"}) {
            boolean found = false;
            for (Policy p : policies) {
                if (no.equals(p.no)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                Policy p = new Policy();
                p.no = no;
                p.enable = "0";
                p.startTime = "00:00";
                p.endTime = "23:59";
                p.weekDays = new ArrayList<>();
                policies.add(p);
            }
        }
    }

    public static class Policy implements Serializable {
        public String no;
        public String enable;
        public String startTime;
        public String endTime;
        public List<Integer> weekDays;
    }
}
