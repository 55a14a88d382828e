/*
 * Wraps one SharedPreferences file per name and keeps a single wrapper per name in a static map,
 * so every caller asking for the same name works on the same instance. Values are stored and read
 * through one generic put and one generic get that branch on the runtime type of the value or of
 * the default. Every write is its own edit that is applied, so it is visible in memory at once and
 * written to disk in the background.
 */
package net.jalvinex.wansviewplus.support.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.ArrayMap;

import java.util.Map;

public class SPUtil {

    private static final String TAG = "SPUtil";

    private SharedPreferences mPreferences;
    /**
     * Keyed by preferences file name; an entry is added on the first request for a name and never
     * removed.
     */
    private static Map<String, SPUtil> spMap = new ArrayMap<>();

    private SPUtil(Context context, String spName) {
        mPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * On a cache hit the given context is ignored, so only the context of the first call for a
     * name is used to open the file.
     */
    public static synchronized SPUtil getSPUtil(Context context, String sp_name) {
        SPUtil spUtil = spMap.get(sp_name);
        if (null == spUtil) {
            spUtil = new SPUtil(context, sp_name);
            spMap.put(sp_name, spUtil);
        }
        return spUtil;
    }

    /**
     * put操作
     * @param newKey
     * @param object
     */
    public void put(String newKey, Object object) {
        // Each branch opens its own editor, so a call writes exactly one key.
        if (object instanceof String) {
            mPreferences.edit().putString(newKey, (String) object).apply();
        } else if (object instanceof Integer) {
            mPreferences.edit().putInt(newKey, (Integer) object).apply();
        } else if (object instanceof Boolean) {
            mPreferences.edit().putBoolean(newKey, (Boolean) object).apply();
        } else if (object instanceof Float) {
            mPreferences.edit().putFloat(newKey, (Float) object).apply();
        } else if (object instanceof Long) {
            mPreferences.edit().putLong(newKey, (Long) object).apply();
        } else {
            // Any other type is stored as its text, e.g. a Double 1.5 becomes the String "1.5"; a
            // null object also reaches this branch, and its toString() call throws
            // NullPointerException.
            mPreferences.edit().putString(newKey, object.toString()).apply();
        }
    }

    /**
     * 获取保存数据
     * @param newKey
     * @param defaultObject
     * @return
     */
    public Object get(String newKey, Object defaultObject) {
        // The getter is chosen by the default's type, so the default must match what was stored:
        // reading a key saved as Integer with a String default throws ClassCastException inside
        // SharedPreferences.
        if (defaultObject instanceof String) {
            return mPreferences.getString(newKey, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return mPreferences.getInt(newKey, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return mPreferences.getBoolean(newKey, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return mPreferences.getFloat(newKey, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return mPreferences.getLong(newKey, (Long) defaultObject);
        } else {
            // For any other default type the default itself is not returned; the result is the
            // stored string or null, which matches what put stored for such types.
            return mPreferences.getString(newKey, null);
        }
    }

    public Map<String, ?> getAll(){
        return mPreferences.getAll();
    }

    public Boolean contain(String key){
        return mPreferences.contains(key);
    }

    public void remove(String key){
        mPreferences.edit().remove(key).apply();
    }

    /**
     * 清除所有数据
     */
    public void clear() {
        mPreferences.edit().clear().apply();
    }
}
