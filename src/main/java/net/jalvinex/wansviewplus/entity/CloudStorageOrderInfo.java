/*
 * Turns one cloud-storage order and its devices into list rows that all carry the same order
 * fields: a head row, one data row per device, and a foot row. The static factories getTittle,
 * getData and getFoot each pick a private constructor and set isHead and isFoot to mark the row
 * kind. The public copy constructor builds a further data row from an existing row for another
 * device id. Rows made from the same dids list share that list by reference.
 */
package net.jalvinex.wansviewplus.entity;

import java.io.Serializable;
import java.util.List;

import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.BuyerBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageDeviceBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Produce;

/**
 * 结合获取订单与设备列表后，设备与订单同项显示，放在同一实体
 */
public class CloudStorageOrderInfo implements Serializable {
    public Produce product;
    public BuyerBean buyerBean;//购买用户

    public String limitDevices;
    public String alarmVideo;
    public String limitFullDayDevices;
    public String status;
    public String _id;
    public String sku;
    public String level;
    public String cycleDays;
    public String payMode;
    public String trialPeriod;

    /**
     * No constructor here sets name, so it stays null unless a caller assigns it.
     */
    public String name;

    public long validTsStart;
    public long validTsEnd;

    /**
     * Filled from the caller's dids argument, not from the order object.
     */
    public List<String> relDids;

    /**
     * Only head and foot rows set this; data rows keep 0.
     */
    public int deviceNum;//订单设备数量
    public CloudStorageDeviceBean device;//订单相关设备

    /**
     * The factories never set isHead and isFoot both true; both false marks a device data row.
     */
    public boolean isFoot;
    public boolean isHead;

    /**
     * Copies the order fields but not name or deviceNum, so deviceNum is 0. It creates a new
     * device bean holding only did, and the result is always a data row.
     */
    public CloudStorageOrderInfo(CloudStorageOrderInfo temp, String did) {
        this.product = temp.product;
        this.buyerBean = temp.buyerBean;
        this.limitDevices = temp.limitDevices;
        this.alarmVideo = temp.alarmVideo;
        this.limitFullDayDevices = temp.limitFullDayDevices;
        this.status = temp.status;
        this._id = temp._id;
        this.sku = temp.sku;
        this.level = temp.level;
        this.cycleDays = temp.cycleDays;
        this.payMode = temp.payMode;
        this.trialPeriod = temp.trialPeriod;
        this.validTsStart = temp.validTsStart;
        this.validTsEnd = temp.validTsEnd;
        // Shares the source row's list, so a change made through either row shows in both.
        this.relDids = temp.relDids;
        device =new CloudStorageDeviceBean();
        device.did=did;
        isFoot = false;
        isHead = false;
    }

    /**
     * Used for head and foot rows, so no device is set. temp.devices must be non-null: an order
     * with 3 devices gives deviceNum 3.
     */
    private CloudStorageOrderInfo(CloudStorageOrderBean.CloudStorageOrder temp, List<String> dids) {
        product = temp.product;
        buyerBean = temp.buyer;
        limitDevices = temp.limitDevices;
        alarmVideo = temp.alarmVideo;
        limitFullDayDevices = temp.limitFullDayDevices;
        status = temp.status;
        _id = temp._id;
        sku = temp.sku;
        level = temp.level;
        cycleDays = temp.cycleDays;
        payMode = temp.payMode;
        trialPeriod = temp.trialPeriod;
        validTsStart = temp.validTsStart;
        validTsEnd = temp.validTsEnd;
        relDids = dids;
        deviceNum = temp.devices.size();
    }

    /**
     * Used for device rows: deviceNum stays 0 and the given device bean is stored as it is.
     */
    private CloudStorageOrderInfo(CloudStorageOrderBean.CloudStorageOrder temp, CloudStorageDeviceBean deviceBean, List<String> dids) {
        product = temp.product;
        limitDevices = temp.limitDevices;
        alarmVideo = temp.alarmVideo;
        limitFullDayDevices = temp.limitFullDayDevices;
        status = temp.status;
        _id = temp._id;
        buyerBean = temp.buyer;
        sku = temp.sku;
        level = temp.level;
        cycleDays = temp.cycleDays;
        payMode = temp.payMode;
        trialPeriod = temp.trialPeriod;
        validTsStart = temp.validTsStart;
        validTsEnd = temp.validTsEnd;
        relDids = dids;
        device = deviceBean;
    }

    /**
     * Builds a data row bound to deviceBean, with both row flags cleared.
     */
    public static CloudStorageOrderInfo getData(CloudStorageOrderBean.CloudStorageOrder temp, CloudStorageDeviceBean deviceBean, List<String> dids) {
        CloudStorageOrderInfo cloudStorageOrderInfo = new CloudStorageOrderInfo(temp, deviceBean, dids);
        cloudStorageOrderInfo.isHead = false;
        cloudStorageOrderInfo.isFoot = false;
        return cloudStorageOrderInfo;
    }

    /**
     * Builds the closing row for an order; it has no device but carries the device count.
     */
    public static CloudStorageOrderInfo getFoot(CloudStorageOrderBean.CloudStorageOrder temp, List<String> dids) {
        CloudStorageOrderInfo cloudStorageOrderInfo = new CloudStorageOrderInfo(temp, dids);
        cloudStorageOrderInfo.isHead = false;
        cloudStorageOrderInfo.isFoot = true;
        return cloudStorageOrderInfo;
    }

    /**
     * Builds the heading row for an order, with the device count and no device.
     */
    public static CloudStorageOrderInfo getTittle(CloudStorageOrderBean.CloudStorageOrder info, List<String> dids) {
        CloudStorageOrderInfo cloudStorageOrderInfo = new CloudStorageOrderInfo(info, dids);
        cloudStorageOrderInfo.isHead = true;
        cloudStorageOrderInfo.isFoot = false;
        return cloudStorageOrderInfo;
    }
}
