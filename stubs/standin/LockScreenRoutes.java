/*
 * Part of the cloud stand-in (not the real service): the routes for the lock screens' cloud calls that LockRoutes does not serve: lock settings, voice, admin codes, auto-unlock.
 * Each route keeps its state in this object, for as long as the server runs.
 *
 * Duress keys ("hijack"): a lock's keys chosen to raise a duress alarm, each with the contact the
 * alarm goes to. The cloud keeps them per lock (by its device id: the app's lock client sends the
 * cloud id "did" only once it knows it); one lock key (type, index) can be a duress key once, and a
 * lock has at most MAX_DURESS_KEYS of them.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class LockScreenRoutes {
    public static final int MAX_DURESS_KEYS = 5;
    /** The cloud's error codes for duress keys. */
    public static final int NO_DURESS_KEY = 3001, DURESS_KEY_EXISTS = 3002, DURESS_KEYS_FULL = 3003, BAD_REQUEST = 400;

    private final CloudServer server;
    /** deviceid -> that lock's duress keys, in the order they were made (each as the app parses it). */
    private final Map<String, List<JsonObject>> duressKeys = new ConcurrentHashMap<>();

    LockScreenRoutes(CloudServer server) {
        this.server = server;
        server.route("/v1/hijack/list", this::listDuressKeys);
        server.route("/v1/hijack/create", this::createDuressKey);
        server.route("/v1/hijack/update", this::updateDuressKey);
        server.route("/v1/hijack/delete", this::deleteDuressKey);
    }

    /** The duress keys the cloud keeps for the lock deviceId (a copy). */
    public synchronized List<JsonObject> duressKeys(String deviceId) {
        List<JsonObject> keys = new ArrayList<>();
        for (JsonObject key : duressKeys.getOrDefault(deviceId, new ArrayList<>())) {
            keys.add(key.deepCopy());
        }
        return keys;
    }

    /** Puts a duress key in (as an earlier create left it): lock key type and index, the alarm contact. */
    public synchronized JsonObject addDuressKey(String deviceId, int type, int index, int mode, String account, String name, String address) {
        JsonObject key = new JsonObject();
        key.addProperty("hid", UUID.randomUUID().toString().replace("-", ""));
        key.addProperty("deviceid", deviceId);
        key.addProperty("type", type);
        key.addProperty("index", index);
        key.addProperty("mode", mode);
        key.addProperty("prefix", 0);
        key.addProperty("account", account);
        key.addProperty("name", name);
        key.addProperty("address", address);
        duressKeys.computeIfAbsent(deviceId, d -> new ArrayList<>()).add(key);
        return key;
    }

    private static JsonObject data(CloudServer.Call call) {
        JsonObject json = call.json();
        return json.has("data") && json.get("data").isJsonObject() ? json.getAsJsonObject("data") : json;
    }

    private static String text(JsonObject data, String name) {
        JsonElement value = data.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private synchronized String listDuressKeys(CloudServer.Call call) {
        if (server.accounts.uid(call) == null) {
            return AccountRoutes.refused();
        }
        String deviceId = text(data(call), "deviceid");
        if (deviceId == null) {
            return CloudServer.fail(BAD_REQUEST, "Missing deviceid");
        }
        JsonObject result = new JsonObject();
        JsonArray keys = new JsonArray();
        for (JsonObject key : duressKeys.getOrDefault(deviceId, new ArrayList<>())) {
            keys.add(key);
        }
        result.add("keys", keys);
        return CloudServer.ok(result.toString());
    }

    private synchronized String createDuressKey(CloudServer.Call call) {
        if (server.accounts.uid(call) == null) {
            return AccountRoutes.refused();
        }
        JsonObject data = data(call);
        String deviceId = text(data, "deviceid");
        if (deviceId == null || !data.has("keys") || !data.get("keys").isJsonArray() || data.getAsJsonArray("keys").size() == 0) {
            return CloudServer.fail(BAD_REQUEST, "Missing deviceid or keys");
        }
        JsonObject lockKey = data.getAsJsonArray("keys").get(0).getAsJsonObject();
        int type = lockKey.get("type").getAsInt();
        int index = lockKey.get("index").getAsInt();
        List<JsonObject> keys = duressKeys.computeIfAbsent(deviceId, d -> new ArrayList<>());
        for (JsonObject key : keys) {
            if (key.get("type").getAsInt() == type && key.get("index").getAsInt() == index) {
                return CloudServer.fail(DURESS_KEY_EXISTS, "The key is a duress key already");
            }
        }
        if (keys.size() >= MAX_DURESS_KEYS) {
            return CloudServer.fail(DURESS_KEYS_FULL, "Too many duress keys");
        }
        JsonObject key = new JsonObject();
        key.addProperty("hid", UUID.randomUUID().toString().replace("-", ""));
        key.addProperty("deviceid", deviceId);
        key.addProperty("type", type);
        key.addProperty("index", index);
        contact(key, data);
        keys.add(key);
        // the keys it made: the one asked for
        JsonObject made = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(key);
        made.add("keys", list);
        return CloudServer.ok(made.toString());
    }

    private synchronized String updateDuressKey(CloudServer.Call call) {
        if (server.accounts.uid(call) == null) {
            return AccountRoutes.refused();
        }
        JsonObject data = data(call);
        JsonObject key = find(text(data, "hid"));
        if (key == null) {
            return CloudServer.fail(NO_DURESS_KEY, "No such duress key");
        }
        contact(key, data);
        return CloudServer.ok(key.toString());
    }

    private synchronized String deleteDuressKey(CloudServer.Call call) {
        if (server.accounts.uid(call) == null) {
            return AccountRoutes.refused();
        }
        JsonObject key = find(text(data(call), "hid"));
        if (key == null) {
            return CloudServer.fail(NO_DURESS_KEY, "No such duress key");
        }
        duressKeys.get(key.get("deviceid").getAsString()).remove(key);
        return CloudServer.ok("{}");
    }

    /** Copies the alarm contact (mode, prefix, account, name, address) from the request. */
    private static void contact(JsonObject key, JsonObject data) {
        key.addProperty("mode", data.has("mode") ? data.get("mode").getAsInt() : 0);
        String prefix = text(data, "prefix");
        key.addProperty("prefix", prefix == null || prefix.isEmpty() ? 0 : Integer.parseInt(prefix));
        key.addProperty("account", text(data, "account"));
        key.addProperty("name", text(data, "name"));
        key.addProperty("address", text(data, "address"));
    }

    private JsonObject find(String hid) {
        for (List<JsonObject> keys : duressKeys.values()) {
            for (JsonObject key : keys) {
                if (key.get("hid").getAsString().equals(hid)) {
                    return key;
                }
            }
        }
        return null;
    }
}
