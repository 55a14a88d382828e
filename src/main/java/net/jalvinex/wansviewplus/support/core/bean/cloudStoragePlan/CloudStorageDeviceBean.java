package net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan;

import java.io.Serializable;

/**
 * A device a cloud order covers.
 */
public class CloudStorageDeviceBean implements Serializable {
    public String did;
}
