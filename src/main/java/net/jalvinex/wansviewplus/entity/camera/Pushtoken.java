package net.jalvinex.wansviewplus.entity.camera;

import java.io.Serializable;

/**
 * Serializable pair of an OS name and a push token. The no-argument constructor leaves both fields
 * null until the setters fill them.
 */
public final class Pushtoken implements Serializable {
    private String osname;
    private String token;

    public Pushtoken(String osname, String token) {
        this.osname = osname;
        this.token = token;
    }

    public Pushtoken() {
    }

    public String getOsname() {
        return this.osname;
    }

    public String getToken() {
        return this.token;
    }

    public void setOsname(String osname) {
        this.osname = osname;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
