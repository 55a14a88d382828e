/*
 * Lists the account's cloud storage orders with the devices each covers, plus relDids, a flat list
 * of device IDs. Each order holds its validity window as two longs and its terms (level, cycle,
 * device limits) as strings.
 */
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
        /**
         * The field name matches the JSON key "_id" exactly, since Gson maps field names directly.
         */
        public String _id;
        public long validTsStart;
        public long validTsEnd;
        public int type;
        public String status;
        public String level;
        public String sku;
        public String cycleDays;
        public String limitDevices;
        public String limitFullDayDevices;
        public String alarmVideo;
        public String payMode;
        public String trialPeriod;
        public Produce product;
        public BuyerBean buyer;
        /**
         * Covered devices arrive as objects holding a did.
         */
        public List<CloudStorageDeviceBean> devices;
        public List<String> supportDevTypes;
    }
}
