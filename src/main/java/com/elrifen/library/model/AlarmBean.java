/*
 * An alert a camera or video lock raised, as the cloud lists it and as it is kept in the local
 * database: the device, the alert's texts, level and type, its date and times, the video span it
 * covers, whether a person or a face was recognised, and its pictures and clips. Lists are stored
 * as JSON text through the converters below.
 */
package com.elrifen.library.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.philips.home.R;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Entity mapped to table "ALARM_BEAN".
 */
public class AlarmBean implements Serializable {

    /**
     * Boxed so it can stay null for a row not yet in the database, unlike the primitive fields
     * below, which default to 0.
     */
    public Long id;
    public String did;
    public String dname;
    public String dtzValue;
    public String title;
    public String body;
    public String level;
    public String pts;
    public String ats;
    public String uid;
    public String aclid;
    public String category;
    public String type;
    public String cdate;
    public String ctime;
    public String cts;
    public String expireViewAt;
    public String expireDelAt;
    public String _v;
    /**
     * Primitive, so an alert whose data lacks these values keeps 0 rather than null.
     */
    public long tsStart;
    public long tsEnd;
    public long duration;
    public String triggerSource;
    /**
     * Read by isHumanoid and isFace, which count only the value 1 as yes; 0, the default, or any
     * other number counts as no.
     */
    public int human;
    public int face;
    /**
     * Stored as JSON text through ItemInfoConverter; may be null, which isCameraAlert allows for.
     */
    public ArrayList<ItemInfoBean> avs;
    public ArrayList<ItemInfoBean> images;
    /**
     * Stored as JSON text through CognitivesConverter; may be null as well.
     */
    public ArrayList<Cognitives> cognitives;
    /**
     * The message type, as the cloud lists it; not stored in the local database.
     */
    public String emType;
    /**
     * Set for day-header rows of an alert list; not stored.
     */
    public transient boolean isHead;

    /**
     * A picture or clip of an alert: its URL and what it is ("original", "video", ...).
     */
    public static class ItemInfoBean implements Serializable {
        public String url;
        public String tags;
    }

    /**
     * What the camera recognised in an alert, such as a person or a face.
     */
    public static class Cognitives implements Serializable {
        public String type;
    }

    /**
     * Turns a list of pictures or clips into one JSON text column and back; the TypeToken gives
     * Gson the element type, so each entry comes back as an ItemInfoBean rather than a plain map.
     */
    public static class ItemInfoConverter implements PropertyConverter<ArrayList<ItemInfoBean>, String> {
        @Override
        public ArrayList<ItemInfoBean> convertToEntityProperty(String databaseValue) {
            // A null column gives a null list, and so does the text "null".
            return new Gson().fromJson(databaseValue, new TypeToken<ArrayList<ItemInfoBean>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(ArrayList<ItemInfoBean> entityProperty) {
            // A list with one clip whose url is u and tags video becomes
            // [{"url":"u","tags":"video"}]; Gson leaves out null fields, and a null list becomes
            // the text "null", which reads back as null.
            return new Gson().toJson(entityProperty);
        }
    }

    /**
     * Same JSON round trip as ItemInfoConverter, for the recognition list; a list with one entry
     * of type t becomes [{"type":"t"}].
     */
    public static class CognitivesConverter implements PropertyConverter<ArrayList<Cognitives>, String> {
        @Override
        public ArrayList<Cognitives> convertToEntityProperty(String databaseValue) {
            return new Gson().fromJson(databaseValue, new TypeToken<ArrayList<Cognitives>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(ArrayList<Cognitives> entityProperty) {
            return new Gson().toJson(entityProperty);
        }
    }

    /**
     * Takes every stored column in table order; emType and isHead are not among them, so an alert
     * built this way leaves them null and false.
     */
    public AlarmBean(Long id, String did, String dname, String dtzValue, String title, String body, String level, String pts, String ats, String uid, String aclid, String category, String type, String cdate, String ctime, String cts, String expireViewAt, String expireDelAt, String _v, long tsStart, long tsEnd, long duration, String triggerSource, int human, int face, ArrayList<ItemInfoBean> avs, ArrayList<ItemInfoBean> images, ArrayList<Cognitives> cognitives) {
        this.id = id;
        this.did = did;
        this.dname = dname;
        this.dtzValue = dtzValue;
        this.title = title;
        this.body = body;
        this.level = level;
        this.pts = pts;
        this.ats = ats;
        this.uid = uid;
        this.aclid = aclid;
        this.category = category;
        this.type = type;
        this.cdate = cdate;
        this.ctime = ctime;
        this.cts = cts;
        this.expireViewAt = expireViewAt;
        this.expireDelAt = expireDelAt;
        this._v = _v;
        this.tsStart = tsStart;
        this.tsEnd = tsEnd;
        this.duration = duration;
        this.triggerSource = triggerSource;
        this.human = human;
        this.face = face;
        this.avs = avs;
        this.images = images;
        this.cognitives = cognitives;
    }

    /**
     * Needed for building an alert field by field through the setters, and lets Gson create an
     * instance before filling its fields from JSON.
     */
    public AlarmBean() {
    }

    /**
     * Camera alerts carry pictures; other device events do not.
     */
    public boolean isCameraAlert() {
        // A null or empty image list counts as not a camera alert; for example an alert with
        // images set to an empty list shows the lock icon.
        return images != null && !images.isEmpty();
    }

    public boolean isFace() {
        return face == 1;
    }

    public boolean isHumanoid() {
        return human == 1;
    }

    /**
     * Returns a drawable resource id, not a view, chosen by isCameraAlert.
     */
    public int showIcon() {
        return isCameraAlert() ? R.drawable.sm_device_camera : R.drawable.sm_device_lock;
    }

    /**
     * The accessors only read or write the fields, which are also public, so a direct field write
     * skips nothing.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getDtzValue() {
        return dtzValue;
    }

    public void setDtzValue(String dtzValue) {
        this.dtzValue = dtzValue;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPts() {
        return pts;
    }

    public void setPts(String pts) {
        this.pts = pts;
    }

    public String getAts() {
        return ats;
    }

    public void setAts(String ats) {
        this.ats = ats;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAclid() {
        return aclid;
    }

    public void setAclid(String aclid) {
        this.aclid = aclid;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getCts() {
        return cts;
    }

    public void setCts(String cts) {
        this.cts = cts;
    }

    public String getExpireViewAt() {
        return expireViewAt;
    }

    public void setExpireViewAt(String expireViewAt) {
        this.expireViewAt = expireViewAt;
    }

    public String getExpireDelAt() {
        return expireDelAt;
    }

    public void setExpireDelAt(String expireDelAt) {
        this.expireDelAt = expireDelAt;
    }

    /**
     * Accessor names follow the field names as they stand, including _v.
     */
    public String get_v() {
        return _v;
    }

    public void set_v(String _v) {
        this._v = _v;
    }

    public long getTsStart() {
        return tsStart;
    }

    public void setTsStart(long tsStart) {
        this.tsStart = tsStart;
    }

    public long getTsEnd() {
        return tsEnd;
    }

    public void setTsEnd(long tsEnd) {
        this.tsEnd = tsEnd;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getTriggerSource() {
        return triggerSource;
    }

    public void setTriggerSource(String triggerSource) {
        this.triggerSource = triggerSource;
    }

    public int getHuman() {
        return human;
    }

    public void setHuman(int human) {
        this.human = human;
    }

    /**
     * Raw stored value; isFace compares it with 1.
     */
    public int getFace() {
        return face;
    }

    public void setFace(int face) {
        this.face = face;
    }

    /**
     * May return null; no empty list is supplied in its place.
     */
    public ArrayList<ItemInfoBean> getAvs() {
        return avs;
    }

    public void setAvs(ArrayList<ItemInfoBean> avs) {
        this.avs = avs;
    }

    /**
     * The same list decides isCameraAlert and showIcon, so setting it to null or empty switches
     * the alert to the lock icon.
     */
    public ArrayList<ItemInfoBean> getImages() {
        return images;
    }

    public void setImages(ArrayList<ItemInfoBean> images) {
        this.images = images;
    }

    public ArrayList<Cognitives> getCognitives() {
        return cognitives;
    }

    public void setCognitives(ArrayList<Cognitives> cognitives) {
        this.cognitives = cognitives;
    }

}
