/*
 * The abilities of one device model as saved in the local database: the vendor, the model's
 * names, the URL and file of its resource package, and the version of that data.
 */
package com.elrifen.library.model;

/**
 * Entity mapped to table "TELVO_RIO_DB".
 */
public class TelvoRioDB {
    /**
     * Null until the row is inserted; TelvoRioDBDao then sets it to the new row id.
     */
    private Long id;
    /**
     * Every field is a String and may be null; the DAO stores a null field as NULL in its column.
     */
    private String vendor;
    private String model;
    private String developModel;
    private String updateModel;
    private String resURL;
    private String resFile;
    private String version;

    /**
     * Takes every field in table column order. TelvoRioDBDao.readEntity builds entities from a
     * cursor row through this constructor.
     */
    public TelvoRioDB(Long id, String vendor, String model, String developModel, String updateModel, String resURL, String resFile, String version) {
        this.id = id;
        this.vendor = vendor;
        this.model = model;
        this.developModel = developModel;
        this.updateModel = updateModel;
        this.resURL = resURL;
        this.resFile = resFile;
        this.version = version;
    }

    /**
     * Leaves id null, so inserting the entity lets the database assign the key.
     */
    public TelvoRioDB(String vendor, String model, String developModel, String updateModel, String resURL, String resFile, String version) {
        this.vendor = vendor;
        this.model = model;
        this.developModel = developModel;
        this.updateModel = updateModel;
        this.resURL = resURL;
        this.resFile = resFile;
        this.version = version;
    }

    public TelvoRioDB() {
    }

    public Long getId() {
        return id;
    }

    /**
     * The DAO also calls this after an insert. Changing the id of a stored entity makes later
     * updates address the row with the new id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDevelopModel() {
        return developModel;
    }

    public void setDevelopModel(String developModel) {
        this.developModel = developModel;
    }

    public String getUpdateModel() {
        return updateModel;
    }

    public void setUpdateModel(String updateModel) {
        this.updateModel = updateModel;
    }

    public String getResURL() {
        return resURL;
    }

    public void setResURL(String resURL) {
        this.resURL = resURL;
    }

    public String getResFile() {
        return resFile;
    }

    public void setResFile(String resFile) {
        this.resFile = resFile;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
