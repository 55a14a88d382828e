/*
 * A lock's capabilities as the cloud reports them ("ability" in the lock's details), one
 * Capability per feature and per limit.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson fills a field only when the lock's details carry its key, so any getter here may return
 * null for a feature the cloud leaves out; check for null before reading it.
 */
public class ObvaRiaCapabilities implements Serializable {
    /**
     * Java serialization needs every Capability held here to be Serializable at runtime, or
     * writing the object fails with NotSerializableException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * With Object as the type argument, Gson picks the Java type from the JSON itself: numbers
     * come out as Double, objects as maps, arrays as lists.
     */
    @SerializedName("accessCard")
    private Capability<Object> accessCard;
    /**
     * Gson resolves the type argument from this field's declaration, so a JSON number such as 30
     * is read as the Double 30.0; callers wanting an int must convert it.
     */
    @SerializedName("autoLock")
    private Capability<Double> autoLock;
    @SerializedName("autoUnlock")
    private Capability<Object> autoUnlock;
    @SerializedName("awayMode")
    private Capability<Double> awayMode;
    @SerializedName("corridorMode")
    private Capability<Double> corridorMode;
    @SerializedName("duressKey")
    private Capability<Double> duressKey;
    @SerializedName("energySave")
    private Capability<Double> energySave;
    @SerializedName("faceID")
    private Capability<Object> faceID;
    @SerializedName("fingerprint")
    private Capability<Object> fingerprint;
    @SerializedName("insideLock")
    private Capability<Double> insideLock;
    /**
     * The only capability typed as text, so a numeric JSON value here would be read as its string
     * form.
     */
    @SerializedName("language")
    private Capability<String> language;
    @SerializedName("safeMode")
    private Capability<Double> safeMode;
    /**
     * The max fields are limits, read as Double like the other numbers: a limit of 100 arrives as
     * 100.0.
     */
    @SerializedName("maxAccesscard")
    private Capability<Double> maxAccesscard;
    @SerializedName("maxFaceID")
    private Capability<Double> maxFaceID;
    @SerializedName("maxFingerprint")
    private Capability<Double> maxFingerprint;
    @SerializedName("maxPinkey")
    private Capability<Double> maxPinkey;
    @SerializedName("maxSchedule")
    private Capability<Double> maxSchedule;

    /**
     * Each getter hands back the parsed object itself, so changes made through it show in this
     * instance.
     */
    public Capability<Object> getAccessCard() {
        return accessCard;
    }

    public Capability<Double> getAutoLock() {
        return autoLock;
    }

    public Capability<Object> getAutoUnlock() {
        return autoUnlock;
    }

    public Capability<Double> getAwayMode() {
        return awayMode;
    }

    public Capability<Double> getCorridorMode() {
        return corridorMode;
    }

    public Capability<Double> getDuressKey() {
        return duressKey;
    }

    public Capability<Double> getEnergySave() {
        return energySave;
    }

    public Capability<Object> getFaceID() {
        return faceID;
    }

    public Capability<Object> getFingerprint() {
        return fingerprint;
    }

    public Capability<Double> getInsideLock() {
        return insideLock;
    }

    public Capability<String> getLanguage() {
        return language;
    }

    public Capability<Double> getSafeMode() {
        return safeMode;
    }

    public Capability<Double> getMaxAccesscard() {
        return maxAccesscard;
    }

    public Capability<Double> getMaxFaceID() {
        return maxFaceID;
    }

    public Capability<Double> getMaxFingerprint() {
        return maxFingerprint;
    }

    public Capability<Double> getMaxPinkey() {
        return maxPinkey;
    }

    public Capability<Double> getMaxSchedule() {
        return maxSchedule;
    }
}
