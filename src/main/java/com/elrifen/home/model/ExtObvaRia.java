/*
 * Holds one smart lock's settings, limits and key list as a Gson-mapped, Serializable record. Most
 * on/off options are stored as ints where 1 means on, and are exposed through boolean getters and
 * setters, with a few inverted or "any positive" exceptions noted below. Latitude, longitude and
 * the second password are kept as encrypted text and converted only when read or written. The
 * static convert helpers build one-entry maps keyed by the same JSON names as the fields. The keys
 * list is shared state for addKeys, findKey, pickKeys, sortKeys and getKeysAliasList, and only
 * some of these tolerate a null list.
 */
package com.elrifen.home.model;

import android.text.TextUtils;
import android.util.Base64;

import app.ui.view.AppHelper;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.iot.jni.JNIUtils;
import com.google.gson.annotations.SerializedName;
import androidx.appcompat.R;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;

public class ExtObvaRia implements Serializable {
    private static final long serialVersionUID = -4076460658951624291L;

    @SerializedName("maxfaceid")
    private int maxFaceIDNum;

    /**
     * Read through isDuressEnable, where only 1 counts as on.
     */
    @SerializedName("hijack")
    private int duressEnable;
    /**
     * Inverted flag: isInsideLock is true only for 0, and setInsideLock(true) writes 0.
     */
    @SerializedName("insidelock")
    private int insideLock;
    @SerializedName("platform")
    private int blePlatform;
    @SerializedName("autolock")
    private int autoLock;
    @SerializedName("energysave")
    private int energySave;
    /**
     * Any positive value counts as on, unlike the other flags, which need exactly 1.
     */
    @SerializedName("safemode")
    private int safeMode;
    @SerializedName("vibratewarning")
    private int vibrationAlarm;
    @SerializedName("language")
    private String language;
    @SerializedName("voice")
    private int voice;

    @SerializedName("powersave")
    private int powerSave;

    /**
     * Three states: 0 means initial codes, 1 is written by setInitialAdminCodes(false), and the
     * constructor's -1 also reads as not initial.
     */
    @SerializedName("admincodes")
    private int adminCodes;

    @SerializedName("hardversion")
    private String hardwareVer;
    @SerializedName("battery")
    private int battery;
    /**
     * Seconds since the epoch, shifted by the lock's zone offset; written by recordBatteryTime.
     */
    @SerializedName("batterytime")
    private long batteryTime;
    @SerializedName("pushenable")
    private int pushEnable;
    @SerializedName("name")
    private String name;

    @SerializedName("wmode")
    private String wlanModel;
    @SerializedName("mfwversion")
    private String moduleFirmwareVer;
    @SerializedName("mhardversion")
    private String moduleHardwareVer;
    @SerializedName("maxpinkey")
    private int maxPinkeyNum;

    @SerializedName("maxaccesscard")
    private int maxAccesscardNum;
    @SerializedName("keys")
    private List<ObvaRiaKey> keys;
    /**
     * Holds MiscUtils.encryptText output, not a plain number; getLatitude decrypts and parses it.
     */
    @SerializedName("latitude")
    private String latitude;

    /**
     * Stored as given; getAutoUnlockTimeout clamps it on read.
     */
    @SerializedName("autounlocktimeout")
    private int autoUnlockTimeout;
    /**
     * Transient, so it is left out of Java serialization and, by Gson's default, out of JSON.
     */
    private transient SharedKey sharedKey;
    /**
     * Stored encrypted; getPassword1 returns the bytes from AppHelper.decryptText, while
     * getPassword1String returns the stored text.
     */
    @SerializedName("password1")
    private String password1;
    @SerializedName("shareinfo")
    private DeviceShareInfo shareInfo;
    @SerializedName("mmode")
    private String moduleModel;

    @SerializedName("modelnum")
    private String modelNumber;

    @SerializedName("bluetoothname")
    private String bluetoothName;
    @SerializedName("fwversion")
    private String firmwareVer;
    @SerializedName("whardversion")
    private String wlanHardwareVer;
    @SerializedName("leavemode")
    private int awayMode;
    @SerializedName("reportapi")
    private int reportAPI;
    @SerializedName("maxfingerprint")
    private int maxFingerprintNum;
    /**
     * Hex text; the byte[] setter and getSystemID convert to and from raw bytes.
     */
    @SerializedName("systemId")
    private String systemID;

    @SerializedName("msn")
    private String moduleID;

    @SerializedName("philipscompatible")
    private int compatible;
    /**
     * Zone ID string; getTimeZone turns it into a TimeZone.
     */
    @SerializedName("timezone")
    private String timeZone;
    @SerializedName("softversion")
    private String softwareVer;
    @SerializedName("autounlockenable")
    private int autoUnlockEnable;
    @SerializedName("autounlockradius")
    private int autoUnlockRadius;
    @SerializedName("maxschedule")
    private int maxScheduleNum;

    @SerializedName("wfwversion")
    private String wlanFirmwareVer;

    @SerializedName("longitude")
    private String longitude;
    @SerializedName("wsn")
    private String wlanID;

    /**
     * Base64 text of the natively encrypted hex password, or the plain hex if that encryption
     * threw; see setPassword2.
     */
    @SerializedName("password2")
    private String password2;
    @SerializedName("bindtime")
    private long bindingTime;

    /**
     * Gson uses this no-arg constructor, so these defaults survive for fields missing from the
     * JSON: empty key list, current device zone, inside lock off (1), TI platform, admin codes -1,
     * and push on.
     */
    public ExtObvaRia() {
        this.modelNumber = "";
        this.keys = new ArrayList();
        this.timeZone = TimeZone.getDefault().getID();
        this.insideLock = 1;

        this.blePlatform = DevicePlatform.TI.toCode();
        this.adminCodes = -1;
        this.pushEnable = 1;
    }

    public void setSystemID(String sid) {
        this.systemID = sid;
    }

    /**
     * Stores the bytes as hex text; getSystemID reverses this with hexToBytes.
     */
    public void setSystemID(byte[] bArr) {
        this.systemID = MiscUtils.toHexString(bArr);
    }

    /**
     * Applies the same type-and-index test as findKey's filter.
     */
    public static boolean matchesKey(int i, int i2, ObvaRiaKey obvaRiaKey) {
        return obvaRiaKey.getType() == i && obvaRiaKey.getIndex() == i2;
    }

    /**
     * One-entry map under the JSON name autounlockenable, with true as 1 and false as 0.
     */
    public static Map<String, Object> convertAutoUnlockEnable(boolean z) {
        Map<String, Object> map = new HashMap<>();
        map.put("autounlockenable", Integer.valueOf(z ? 1 : 0));
        return map;
    }

    public static Map<String, Object> convertAutoUnlockRadius(int i) {
        Map<String, Object> map = new HashMap<>();
        map.put("autounlockradius", Integer.valueOf(i));
        return map;
    }

    public static Map<String, Object> convertAutoUnlockTimeout(int i) {
        Map<String, Object> map = new HashMap<>();
        map.put("autounlocktimeout", Integer.valueOf(i));
        return map;
    }

    /**
     * Encrypts the value the same way setLatitude does, so the map value has the stored field's
     * form.
     */
    public static Map<String, Object> convertLatitude(double d) {
        Map<String, Object> map = new HashMap<>();
        int unused = AppHelper.zeroInt;
        map.put("latitude", MiscUtils.encryptText(String.valueOf(d)));
        return map;
    }

    public static Map<String, Object> convertLongitude(double d) {
        Map<String, Object> map = new HashMap<>();
        int unused = AppHelper.zeroInt;
        map.put("longitude", MiscUtils.encryptText(String.valueOf(d)));
        return map;
    }

    /**
     * Creates the list on first use and appends without removing duplicates.
     */
    public void addKeys(List<ObvaRiaKey> list) {
        if (null == this.keys) {
            this.keys = new ArrayList();
        }
        this.keys.addAll(list);
    }

    /**
     * Returns the first key whose type and index both match, or null when nothing matches or the
     * list is null or empty.
     */
    public ObvaRiaKey findKey(int i, int i2) {
        if (null != this.keys && 0 != this.keys.size()) {
            return this.keys.stream().filter(obvaRiaKey -> {
                return obvaRiaKey.getType() == i && obvaRiaKey.getIndex() == i2;
            }).findFirst().orElse(null);
        }
        return null;
    }

    public int getAutoUnlockRadius() {
        return this.autoUnlockRadius;
    }

    /**
     * -1 passes through unchanged, and anything outside 5..120 becomes 5. For example, the unset
     * default 0 gives 5, 200 gives 5, and 30 gives 30.
     */
    public int getAutoUnlockTimeout() {
        if (-1 == this.autoUnlockTimeout) {
            return -1;
        }
        return (this.autoUnlockTimeout < 5 || this.autoUnlockTimeout > 120) ? 5 : this.autoUnlockTimeout;
    }

    public int getBattery() {
        return this.battery;
    }

    public long getBatteryTime() {
        return this.batteryTime;
    }

    public long getBindingTime() {
        return this.bindingTime;
    }

    public DevicePlatform getBlePlatform() {
        return DevicePlatform.fromCode(this.blePlatform);
    }

    public String getBluetoothName() {
        return this.bluetoothName;
    }

    public String getFirmwareVer() {
        return this.firmwareVer;
    }

    public String getHardwareVer() {
        return this.hardwareVer;
    }

    /**
     * Returns the field itself, so changes by the caller and later sortKeys calls are shared.
     */
    public List<ObvaRiaKey> getKeys() {
        return this.keys;
    }

    /**
     * The TreeSet sorts aliases ascending and drops duplicates. Empty aliases are filtered out
     * before adding, so the comparator's empty-string branches never decide the order. keys must
     * be non-null here.
     */
    public List<String> getKeysAliasList() {
        TreeSet treeSet = new TreeSet(new Comparator<String>() {
            public int compare(String str, String str2) {
                if (TextUtils.isEmpty(str)) {
                    return 0;
                }
                if (TextUtils.isEmpty(str2)) {
                    return 0;
                }
                return str.compareTo(str2);
            }
        });
        for (ObvaRiaKey obvaRiaKey : this.keys) {
            if (!TextUtils.isEmpty(obvaRiaKey.getAlias())) {
                treeSet.add(obvaRiaKey.getAlias());
            }
        }
        return new ArrayList(treeSet);
    }

    public String getLanguage() {
        return this.language;
    }

    /**
     * Returns 0.0 for an empty field and when decryption or parsing throws, so 0.0 also stands for
     * "unknown".
     */
    public double getLatitude() {
        double d;
        String str = this.latitude;
        int unused = AppHelper.zeroInt;
        if (TextUtils.isEmpty(str)) {
            return 0.0d;
        }
        try {
            d = Double.parseDouble(MiscUtils.decryptText(str));
        } catch (Exception unusedException) {
            d = 0.0d;
        }
        return d;
    }

    public double getLongitude() {
        double d;
        String str = this.longitude;
        int unused = AppHelper.zeroInt;
        if (TextUtils.isEmpty(str)) {
            return 0.0d;
        }
        try {
            d = Double.parseDouble(MiscUtils.decryptText(str));
        } catch (Exception unusedException) {
            d = 0.0d;
        }
        return d;
    }

    public int getMaxAccesscardNum() {
        return this.maxAccesscardNum;
    }

    public int getMaxFaceIDNum() {
        return this.maxFaceIDNum;
    }

    public int getMaxFingerprintNum() {
        return this.maxFingerprintNum;
    }

    public int getMaxPinkeyNum() {
        return this.maxPinkeyNum;
    }

    public int getMaxScheduleNum() {
        return this.maxScheduleNum;
    }

    public String getModelNumber() {
        return this.modelNumber;
    }

    public String getModuleFirmwareVer() {
        return this.moduleFirmwareVer;
    }

    public String getModuleHardwareVer() {
        return this.moduleHardwareVer;
    }

    public String getModuleID() {
        return this.moduleID;
    }

    public String getModuleModel() {
        return this.moduleModel;
    }

    public String getName() {
        return this.name;
    }

    public byte[] getPassword1() {
        return AppHelper.decryptText(this.password1);
    }

    public String getPassword1String() {
        return this.password1;
    }

    public byte[] getPassword2() {
        return AppHelper.decryptText(this.password2);
    }

    public String getPassword2String() {
        return this.password2;
    }

    public int getReportAPI() {
        return this.reportAPI;
    }

    public DeviceShareInfo getShareInfo() {
        return this.shareInfo;
    }

    @Deprecated
    public SharedKey getSharedKey() {
        return this.sharedKey;
    }

    /**
     * A missing or empty version reads as "V1.00.000".
     */
    public String getSoftwareVer() {
        return TextUtils.isEmpty(this.softwareVer) ? "V1.00.000" : this.softwareVer;
    }

    public byte[] getSystemID() {
        return MiscUtils.hexToBytes(this.systemID);
    }

    public String getSystemIDString() {
        return this.systemID;
    }

    /**
     * TimeZone.getTimeZone returns GMT for an unrecognized ID, so the device default is used only
     * when the stored ID is null or empty.
     */
    public TimeZone getTimeZone() {
        if (!TextUtils.isEmpty(this.timeZone)) {
            TimeZone timeZone = TimeZone.getTimeZone(this.timeZone);
            if (null != timeZone) {
                return timeZone;
            }
        }
        return TimeZone.getDefault();
    }

    public String getTimeZoneValue() {
        return this.timeZone;
    }

    public int getVoice() {
        return this.voice;
    }

    public String getWlanFirmwareVer() {
        return this.wlanFirmwareVer;
    }

    public String getWlanHardwareVer() {
        return this.wlanHardwareVer;
    }

    public String getWlanID() {
        return this.wlanID;
    }

    public String getWlanModel() {
        return this.wlanModel;
    }

    /**
     * Checks only that some text is stored, whether encrypted or the plain-hex fallback.
     */
    public boolean hasPassword2() {
        return !TextUtils.isEmpty(this.password2);
    }

    public boolean isAutoLock() {
        return 1 == this.autoLock;
    }

    public boolean isAutoUnlockEnable() {
        return 1 == this.autoUnlockEnable;
    }

    public boolean isAwayMode() {
        return 1 == this.awayMode;
    }

    public boolean isDuressEnable() {
        return 1 == this.duressEnable;
    }

    public boolean isEnergySave() {
        return 1 == this.energySave;
    }

    /**
     * Only 0 counts, so both the constructor's -1 and the setter's 1 read as false.
     */
    public boolean isInitialAdminCodes() {
        return 0 == this.adminCodes;
    }

    public boolean isInsideLock() {
        return 0 == this.insideLock;
    }

    public boolean isPowerSave() {
        return 1 == this.powerSave;
    }

    public boolean isPushEnable() {
        return 1 == this.pushEnable;
    }

    public boolean isSafeMode() {
        return this.safeMode > 0;
    }

    public boolean isSharedEnable() {
        return null != this.shareInfo && this.shareInfo.isEnable();
    }

    /**
     * Compares the stored level number with the ordinal of Level.FAMILY.
     */
    public boolean isSharedMaster() {
        return null != this.shareInfo && this.shareInfo.getLevel() == DeviceShareInfo.Level.FAMILY.ordinal();
    }

    public boolean isVibrationAlarm() {
        return this.vibrationAlarm > 0;
    }

    public boolean needCompatible() {
        return 1 == this.compatible;
    }

    /**
     * Returns a new list in the current key order; keys must be non-null.
     */
    public List<ObvaRiaKey> pickKeys(int i) {
        ArrayList arrayList = new ArrayList();
        for (ObvaRiaKey obvaRiaKey : this.keys) {
            if (obvaRiaKey.getType() == i) {
                arrayList.add(obvaRiaKey);
            }
        }
        return arrayList;
    }

    /**
     * Names the language in that language itself, e.g. "de" gives "Deutsch". A null language makes
     * the Locale constructor throw, which yields "".
     */
    public String printLanguage() {
        String str = "";
        try {
            return new Locale(this.language).getDisplayLanguage(new Locale(this.language));
        } catch (Exception unused) {
            return str;
        }
    }

    /**
     * Adds the raw offset plus getDSTSavings, which is nonzero whenever the zone has DST, then
     * divides by 1000. For example, with a UTC+1 zone that has 1 hour of DST, now + 3600000 +
     * 3600000 ms is stored as seconds.
     */
    public void recordBatteryTime() {
        TimeZone timeZone = getTimeZone();
        this.batteryTime = (System.currentTimeMillis() + ((long) timeZone.getRawOffset()) + ((long) timeZone.getDSTSavings())) / 1000;
    }

    public void setAutoLock(boolean z) {
        this.autoLock = z ? 1 : 0;
    }

    public void setAutoUnlockEnable(boolean z) {
        this.autoUnlockEnable = z ? 1 : 0;
    }

    public void setAutoUnlockRadius(int i) {
        this.autoUnlockRadius = i;
    }

    public void setAutoUnlockTimeout(int i) {
        this.autoUnlockTimeout = i;
    }

    public void setAwayMode(boolean z) {
        this.awayMode = z ? 1 : 0;
    }

    public void setBattery(int i) {
        this.battery = i;
    }

    public void setBindingTime(long j) {
        this.bindingTime = j;
    }

    public void setBlePlatform(DevicePlatform devicePlatform) {
        this.blePlatform = devicePlatform.toCode();
    }

    public void setBluetoothName(String str) {
        this.bluetoothName = str;
    }

    public void setCompatible(boolean z) {
        this.compatible = z ? 1 : 0;
    }

    public void setDuressEnable(boolean z) {
        this.duressEnable = z ? 1 : 0;
    }

    public void setEnergySave(boolean z) {
        this.energySave = z ? 1 : 0;
    }

    public void setFirmwareVer(String str) {
        this.firmwareVer = str;
    }

    public void setHardwareVer(String str) {
        this.hardwareVer = str;
    }

    /**
     * Inverted mapping: true writes 0, which isInitialAdminCodes reads as initial.
     */
    public void setInitialAdminCodes(boolean z) {
        this.adminCodes = z ? 0 : 1;
    }

    /**
     * Inverted mapping: true writes 0, matching isInsideLock.
     */
    public void setInsideLock(boolean z) {
        this.insideLock = z ? 0 : 1;
    }

    public void setKeys(List<ObvaRiaKey> list) {
        this.keys = list;
    }

    public void setLanguage(String str) {
        this.language = str;
    }

    /**
     * Encrypts the decimal text from String.valueOf, e.g. 51.5 becomes the encryption of "51.5".
     */
    public void setLatitude(double d) {
        int unused = AppHelper.zeroInt;
        this.latitude = MiscUtils.encryptText(String.valueOf(d));
    }

    public void setLongitude(double d) {
        int unused = AppHelper.zeroInt;
        this.longitude = MiscUtils.encryptText(String.valueOf(d));
    }

    public void setMaxAccesscardNum(int i) {
        this.maxAccesscardNum = i;
    }

    public void setMaxFaceIDNum(int i) {
        this.maxFaceIDNum = i;
    }

    public void setMaxFingerprintNum(int i) {
        this.maxFingerprintNum = i;
    }

    public void setMaxPinkeyNum(int i) {
        this.maxPinkeyNum = i;
    }

    public void setMaxScheduleNum(int i) {
        this.maxScheduleNum = i;
    }

    public void setModelNumber(String str) {
        this.modelNumber = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    /**
     * Converts the bytes to hex text. A null or empty result is stored as "". Otherwise the hex is
     * natively encrypted and then Base64-encoded.
     */
    public void setPassword2(byte[] bArr) {
        int unused = AppHelper.zeroInt;
        String str = MiscUtils.toHexString(bArr);
        String.format("Encrypt \"%s\"", str);
        if (TextUtils.isEmpty(str)) {
            str = "";
        } else {
            // The hex text is ASCII, so these bytes equal its characters.
            byte[] bytes = str.getBytes();
            // native encryption expects a NUL-terminated string
            byte[] copyOf = Arrays.copyOf(bytes, bytes.length + 1);
            copyOf[bytes.length] = 0;
            String encoded;
            try {
                byte[] encryptText = JNIUtils.encryptText(copyOf);
                String.format("Encrypted bytes   : \"%s\"", MiscUtils.toHexString(encryptText));
                // Flag 2 is Base64.NO_WRAP, so the stored text has no line breaks.
                encoded = new String(Base64.encode(encryptText, 2), StandardCharsets.UTF_8);
            } catch (Exception unusedException) {
                // If encryption fails, the unencrypted hex is stored instead, and hasPassword2
                // still reports true.
                this.password2 = str;
                return;
            }
            String.format("EncryptText       : \"%s\"", encoded);
            str = encoded;
        }
        this.password2 = str;
    }

    public void setPassword2String(String str) {
        this.password2 = str;
    }

    public void setPowerSave(boolean z) {
        this.powerSave = z ? 1 : 0;
    }

    public void setPushEnable(boolean z) {
        this.pushEnable = z ? 1 : 0;
    }

    public void setReportAPI(int i) {
        this.reportAPI = i;
    }

    public void setSafeMode(boolean z) {
        this.safeMode = z ? 1 : 0;
    }

    public void setSoftwareVer(String str) {
        this.softwareVer = str;
    }

    public void setTimeZone(String str) {
        this.timeZone = str;
    }

    public void setVoice(int i) {
        this.voice = i;
    }

    public String showPushEnable() {
        return MiscUtils.getStringRes(isPushEnable() ? R.string.abc_capital_on : R.string.abc_capital_off);
    }

    /**
     * 0 maps to silent, 1 to low, and every other value, including negatives, to high.
     */
    public String showVoice() {
        int i = this.voice;
        if (i == 0) {
            return MiscUtils.getStringRes(com.philips.home.R.string.home_lock_setting_speaker_voice_silent);
        }
        if (i != 1) {
            return MiscUtils.getStringRes(com.philips.home.R.string.home_lock_setting_speaker_voice_high);
        }
        return MiscUtils.getStringRes(com.philips.home.R.string.home_lock_setting_speaker_voice_low);
    }

    /**
     * Sorts the shared list in place by type, then index. For example, (2,1), (1,5), (1,3) becomes
     * (1,3), (1,5), (2,1).
     */
    public void sortKeys() {
        if (null != this.keys && 0 != this.keys.size()) {
            Collections.sort(this.keys, new Comparator<ObvaRiaKey>() {
                public int compare(ObvaRiaKey obvaRiaKey, ObvaRiaKey obvaRiaKey2) {
                    int compare = Integer.compare(obvaRiaKey.getType(), obvaRiaKey2.getType());
                    return compare == 0 ? Integer.compare(obvaRiaKey.getIndex(), obvaRiaKey2.getIndex()) : compare;
                }
            });
        }
    }
}
