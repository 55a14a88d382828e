package net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan;

import java.io.Serializable;
import java.util.List;

/**
 * Cloud storage orders of the account and the devices they cover.
 */
public class CloudStorageOrderBean implements Serializable {
    public List<CloudStorageOrder> orders;
    public List<String> relDids;

    public static class CloudStorageOrder implements Serializable {
        public String _id;
        public long validTsEnd;
    }
}
