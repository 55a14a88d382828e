/*
 * Describes one Wi-Fi network seen by the device during AP setup, parsed from JSON with short keys
 * and passed between Android components as a Parcelable. Fields are written to and read back from
 * the Parcel in one fixed order: index, ssid, open, signal, channel. Sorting puts the strongest
 * signal first, then orders by SSID.
 */
package com.elrifen.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class APConfigWifiHotspotBean implements Parcelable, Comparable<APConfigWifiHotspotBean> {
    @SerializedName("i")
    private int index;
    @SerializedName("ss")
    private String ssid;
    @SerializedName("o")
    private int open;
    @SerializedName("s")
    private int signal;
    @SerializedName("c")
    private int channel;

    public static final Creator<APConfigWifiHotspotBean> CREATOR = new Creator<APConfigWifiHotspotBean>() {
        public APConfigWifiHotspotBean createFromParcel(Parcel in) {
            return new APConfigWifiHotspotBean(in);
        }

        public APConfigWifiHotspotBean[] newArray(int size) {
            return new APConfigWifiHotspotBean[size];
        }
    };

    public APConfigWifiHotspotBean(Parcel in) {
        index = in.readInt();
        ssid = in.readString();
        open = in.readInt();
        signal = in.readInt();
        channel = in.readInt();
    }

    @Override
    public int compareTo(APConfigWifiHotspotBean bean) {
        // The arguments are swapped so that a higher signal sorts first: signals -40 and -70 put
        // the -40 network ahead.
        int result = Integer.compare(bean.getSignal(), signal);
        // Ties fall back to SSID in reverse natural order; a null SSID on either side throws
        // NullPointerException.
        return result == 0 ? (bean.getSsid().compareTo(ssid)) : result;
    }

    {
        // Index defaults to -1 for beans built with the four-argument constructor; the Parcel
        // constructor runs after this block and overwrites it.
        this.index = -1;
    }

    public APConfigWifiHotspotBean(String ssid, int open, int signal, int channel) {
        this.ssid = ssid;
        this.open = open;
        this.signal = signal;
        this.channel = channel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getChannel() {
        return channel;
    }

    public int getIndex() {
        return index;
    }

    public int getSignal() {
        return signal;
    }

    public String getSsid() {
        return ssid;
    }

    public boolean isOpen() {
        return open != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeString(ssid);
        dest.writeInt(open);
        dest.writeInt(signal);
        dest.writeInt(channel);
    }

}
