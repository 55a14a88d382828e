package net.jalvinex.wansviewplus.support.utils;

import com.google.gson.Gson;

/**
 * Compares two beans by their content (their JSON form), not by identity.
 */
public class DomainEqualsUtil {
    private static final Gson GSON = new Gson();

    public static boolean domainEquals(Object a, Object b) {
        if (a == b) return true;
        if (a == null || b == null || a.getClass() != b.getClass()) return false;
        return GSON.toJson(a).equals(GSON.toJson(b));
    }
}
