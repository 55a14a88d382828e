package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A camera's saved view angles and their pictures.
 */
public class ViewAnglesBean implements Serializable {
    public List<ViewAngle> viewAngles;

    public static class ViewAngle implements Serializable {
        public int viewAngle;
        public String url;
        public String name;
    }
}
