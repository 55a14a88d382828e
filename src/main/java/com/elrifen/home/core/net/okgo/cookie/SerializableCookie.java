/*
 * Makes an OkHttp cookie serializable and turns it to and from a hex string, so a cookie store can
 * keep it in SharedPreferences. A string that does not decode gives null.
 */
package com.elrifen.home.core.net.okgo.cookie;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Locale;

import okhttp3.Cookie;

/**
 * Wraps an OkHttp Cookie with its host so it can go through Java serialization, and turns it into
 * a lowercase hex string and back. writeObject writes the host through default serialization, then
 * the cookie's fields one by one in a fixed order. readObject must read them in that same order to
 * rebuild the cookie. encodeCookie serializes a new wrapper and hex-encodes its bytes;
 * decodeCookie reverses both steps and returns only the rebuilt cookie.
 */
public final class SerializableCookie implements Serializable {
    private static final long serialVersionUID = 6374381323722046732L;

    public final String host;
    /**
     * Default serialization skips this field, so writeObject and readObject carry its fields by
     * hand.
     */
    private transient Cookie cookie;

    public SerializableCookie(String host, Cookie cookie) {
        this.host = host;
        this.cookie = cookie;
    }

    public Cookie getCookie() {
        return cookie;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // This order is the stored format: readObject reads the fields back in exactly this
        // sequence, so both methods must change together.
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        out.writeLong(cookie.expiresAt());
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
        out.writeBoolean(cookie.persistent());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        // Reads past the persistent flag to keep the stream position in step; the value is not
        // given to the builder.
        in.readBoolean();
        Cookie.Builder builder = new Cookie.Builder().name(name).value(value).expiresAt(expiresAt).path(path);
        // A host-only cookie has to be rebuilt with hostOnlyDomain so it keeps its host-only
        // matching.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        cookie = builder.build();
    }

    public static String encodeCookie(String host, Cookie cookie) {
        if (cookie == null) return null;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            ObjectOutputStream outputStream = new ObjectOutputStream(os);
            outputStream.writeObject(new SerializableCookie(host, cookie));
            outputStream.flush();
        } catch (IOException e) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : os.toByteArray()) {
            // Masking makes negative bytes print as two digits, so byte -1 becomes "ff".
            sb.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static Cookie decodeCookie(String cookieString) {
        int len = cookieString.length();
        byte[] data = new byte[len / 2];
        // Each pair of hex digits makes one byte: "ff" gives (15 << 4) + 15 = 255, stored as byte
        // -1. With an odd length, the last character is dropped.
        for (int i = 0; i + 1 < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(cookieString.charAt(i), 16) << 4) + Character.digit(cookieString.charAt(i + 1), 16));
        }
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(new ByteArrayInputStream(data));
            return ((SerializableCookie) objectInputStream.readObject()).getCookie();
        } catch (Exception e) {
            return null;
        }
    }
}
