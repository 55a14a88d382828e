/*
 * Everything auto unlock needs to open one lock on its own, kept on the phone: the lock's
 * identity and Bluetooth secrets, the geofence (centre and radius in metres) and the scan timeout
 * in minutes. Outside the radius a buffer zone keeps the fence from flapping. It travels between
 * screens as a Parcelable.
 */
package com.elrifen.home.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Objects;

/**
 * Holds one lock's auto-unlock settings and crosses screens through a Parcel, so the constructor
 * that reads a Parcel and writeToParcel must keep the same field order. distance measures from the
 * stored centre with the platform's Location helper, and getBufferZone adds a fixed margin to the
 * radius so that leaving the radius alone does not count as far away. equals compares every field,
 * with the byte arrays compared by content; hashCode uses a subset of those fields, so objects
 * that are equal still hash alike.
 */
public class AutoUnlockConfig implements Parcelable {
    /**
     * Metres beyond the radius before the phone counts as far away.
     */
    private static final int BUFFER_ZONE_MARGIN = 200;

    private String did;
    private String deviceID;
    private boolean shared;
    private String model;
    private String mac;
    private String alias;
    /**
     * The system ID and the two passwords are kept as raw bytes and are only stored and handed out
     * by the getters, with no transformation.
     */
    private byte[] systemID;
    private byte[] password1;
    private byte[] password2;
    /**
     * Centre of the geofence in degrees; both coordinates are passed straight to
     * Location.distanceBetween.
     */
    private double latitude;
    private double longitude;
    /**
     * Radius in metres; getBufferZone builds on it.
     */
    private int radius;
    private int timeout;

    public AutoUnlockConfig() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding a field means adding it
     * at the same position in both places, or every later field is read from the wrong bytes.
     */
    protected AutoUnlockConfig(Parcel in) {
        did = in.readString();
        deviceID = in.readString();
        // The boolean travels as one byte, and any nonzero byte reads back as true.
        shared = in.readByte() != 0;
        model = in.readString();
        mac = in.readString();
        alias = in.readString();
        // createByteArray gives back null when a null array was written, so a config without
        // secrets survives the round trip.
        systemID = in.createByteArray();
        password1 = in.createByteArray();
        password2 = in.createByteArray();
        latitude = in.readDouble();
        longitude = in.readDouble();
        radius = in.readInt();
        timeout = in.readInt();
    }

    public static final Creator<AutoUnlockConfig> CREATOR = new Creator<AutoUnlockConfig>() {
        @Override
        public AutoUnlockConfig createFromParcel(Parcel in) {
            return new AutoUnlockConfig(in);
        }

        @Override
        public AutoUnlockConfig[] newArray(int size) {
            return new AutoUnlockConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any change to this order must be mirrored in the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(did);
        dest.writeString(deviceID);
        dest.writeByte((byte) (shared ? 1 : 0));
        dest.writeString(model);
        dest.writeString(mac);
        dest.writeString(alias);
        dest.writeByteArray(systemID);
        dest.writeByteArray(password1);
        dest.writeByteArray(password2);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(radius);
        dest.writeInt(timeout);
    }

    /**
     * Metres from the fence's centre to the given point.
     */
    public float distance(double latitude, double longitude) {
        float[] results = new float[1];
        // distanceBetween fills results[0] with the distance in metres between the two points.
        Location.distanceBetween(this.latitude, this.longitude, latitude, longitude, results);
        return results[0];
    }

    public int getBufferZone() {
        // For example, a radius of 100 gives a buffer zone of 300 metres.
        return radius + BUFFER_ZONE_MARGIN;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public byte[] getSystemID() {
        return systemID;
    }

    public void setSystemID(byte[] systemID) {
        this.systemID = systemID;
    }

    public byte[] getPassword1() {
        return password1;
    }

    public void setPassword1(byte[] password1) {
        this.password1 = password1;
    }

    public byte[] getPassword2() {
        return password2;
    }

    public void setPassword2(byte[] password2) {
        this.password2 = password2;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutoUnlockConfig)) {
            return false;
        }
        AutoUnlockConfig other = (AutoUnlockConfig) obj;
        // Latitude and longitude are compared with ==, so two configs are equal only when their
        // coordinates are exactly the same doubles.
        return shared == other.shared && latitude == other.latitude && longitude == other.longitude
                && radius == other.radius && timeout == other.timeout
                && TextUtils.equals(did, other.did) && TextUtils.equals(deviceID, other.deviceID)
                && TextUtils.equals(model, other.model) && TextUtils.equals(mac, other.mac)
                && TextUtils.equals(alias, other.alias) && Arrays.equals(systemID, other.systemID)
                && Arrays.equals(password1, other.password1) && Arrays.equals(password2, other.password2);
    }

    @Override
    public int hashCode() {
        // The byte arrays and several strings are left out of the hash; this is allowed because
        // equal objects still agree on every field listed here.
        return Objects.hash(did, deviceID, latitude, longitude, radius, timeout);
    }
}
