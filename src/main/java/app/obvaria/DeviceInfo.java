/*
 * Carries a lock's identifiers and Bluetooth details, built either from explicit IDs or from a
 * ObvaRia and its ext data. It is passed between Android components as a Parcelable. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package app.obvaria;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.elrifen.home.model.DevicePlatform;
import com.elrifen.home.model.ObvaRia;

import java.util.TimeZone;

public final class DeviceInfo implements Parcelable {
    public String did;
    /**
     * The KDS device ID
     */
    public String deviceId;
    public String mac;
    public DevicePlatform platform;
    public TimeZone timeZone;
    public byte systemId[];
    public byte password1[];
    public byte password2[];
    public int reportApi;

    /**
     * Leaves platform, timeZone and the byte arrays null and reportApi at 0.
     */
    public DeviceInfo(String did, String deviceId, String mac) {
        this.did = did;
        this.deviceId = deviceId;
        this.mac = mac;
    }

    public DeviceInfo(ObvaRia lock) {
        did = lock.getDid();
        deviceId = lock.getDeviceID();
        mac = lock.getMac();

        // Without ext, the fields keep the same defaults as the three-argument constructor.
        if (null != lock.getExt()) {
            platform = lock.getExt().getBlePlatform();
            timeZone = lock.getExt().getTimeZone();
            systemId = lock.getExt().getSystemID();
            password1 = lock.getExt().getPassword1();
            password2 = lock.getExt().getPassword2();
            reportApi = lock.getExt().getReportAPI();
        }
    }

    public DeviceInfo(Parcel in) {
        did = in.readString();
        deviceId = in.readString();
        mac = in.readString();
        platform = in.readParcelable(DevicePlatform.class.getClassLoader());
        // The zone travels as its ID string; TimeZone.getTimeZone returns GMT for an ID it does
        // not recognize.
        final String timeZoneId = in.readString();
        timeZone = null == timeZoneId ? null : TimeZone.getTimeZone(timeZoneId);
        // createByteArray returns null for an array that was written as null, so null arrays
        // round-trip.
        systemId = in.createByteArray();
        password1 = in.createByteArray();
        password2 = in.createByteArray();
        reportApi = in.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(did);
        dest.writeString(deviceId);
        dest.writeString(mac);
        dest.writeParcelable(platform, flags);
        dest.writeString(null == timeZone ? null : timeZone.getID());
        dest.writeByteArray(systemId);
        dest.writeByteArray(password1);
        dest.writeByteArray(password2);
        dest.writeInt(reportApi);
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR field to rebuild instances from
     * a Parcel.
     */
    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public final DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        @Override
        public final DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    @Override
    public final boolean equals(Object obj) {
        // Two infos are equal only when this deviceId is non-empty and matches the other's; every
        // other field is ignored. An info with an empty or null deviceId is never equal to another
        // info.
        if (obj instanceof DeviceInfo) {
            DeviceInfo info = (DeviceInfo) obj;
            final String deviceId = this.deviceId;
            return !TextUtils.isEmpty(deviceId) && deviceId.equals(info.deviceId);
        }
        // Non-DeviceInfo objects fall back to Object's identity comparison.
        return super.equals(obj);
    }
}
