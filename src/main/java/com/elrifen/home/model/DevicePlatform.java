/*
 * The Bluetooth chip platform of a lock, kept in the lock's details as a numeric code.
 */
package com.elrifen.home.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum DevicePlatform implements Parcelable {
    TI(0),
    Cypress(1),;
    private final int code;

    DevicePlatform(int code) {
        this.code = code;
    }

    /**
     * Any unknown code is taken as TI.
     */
    public static DevicePlatform fromCode(int code) {
        for (DevicePlatform e : values()) {
            if (e.code == code) {
                return e;
            }
        }
        return TI;
    }

    public int toCode() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
    }

    public static final Creator<DevicePlatform> CREATOR = new Creator<DevicePlatform>() {
        @Override
        public DevicePlatform createFromParcel(Parcel source) {
            return fromCode(source.readInt());
        }

        @Override
        public DevicePlatform[] newArray(int size) {
            return new DevicePlatform[size];
        }
    };
}
