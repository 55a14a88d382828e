package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A camera's movement alert settings: on or off, sensitivity and the periods it watches.
 */
public class MoveMonitorBean implements Serializable {
    public int enable;
    public String susceptiveness;
    public List<Policy> policies;

    public static class Policy implements Serializable {
        public String no;
        public int enable;
        public String startTime;
        public String endTime;
        public List<Integer> weekDays;
    }
}
