/*
 * Part of the cloud stand-in (not the real service): the routes for the smart locks' cloud side: keys, schedules, records, shared and temporary keys, lock settings and firmware queries.
 * Each route keeps its state in this object, for as long as the server runs.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LockRoutes {
    private final CloudServer server;
    /** The locks the cloud knows, by device id: the detail record the app reads (_id, deviceid, mac, mode, type, extend). */
    public final Map<String, JsonObject> locks = new LinkedHashMap<>();

    LockRoutes(CloudServer server) {
        this.server = server;
        // the lock's details, asked for one lock at a time: {devs: [{deviceid, isshare}]}
        server.route("/v3/dev/detail", call -> {
            JsonObject lock = find(data(call).getAsJsonArray("devs").get(0).getAsJsonObject());
            return lock == null ? unknown() : CloudServer.ok(lock.toString());
        });
        // the lock's settings and secrets as the app reports them: every field but the ids goes into extend
        server.route("/v3/dev/postinfo", call -> {
            JsonObject data = data(call);
            JsonObject lock = find(data);
            if (lock == null) {
                return unknown();
            }
            JsonObject extend = lock.getAsJsonObject("extend");
            for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                if (!entry.getKey().equals("did") && !entry.getKey().equals("deviceid")) {
                    extend.add(entry.getKey(), entry.getValue());
                }
            }
            return CloudServer.ok("{}");
        });
    }

    /** Registers a lock (as binding it does): its cloud id did, and its extend record (name, passwords, keys ...). */
    public synchronized JsonObject addLock(String did, String deviceId, String mac, int type, String model, JsonObject extend) {
        JsonObject lock = new JsonObject();
        lock.addProperty("_id", did);
        lock.addProperty("deviceid", deviceId);
        lock.addProperty("mac", mac);
        lock.addProperty("mode", model);
        lock.addProperty("type", type);
        lock.add("extend", extend == null ? new JsonObject() : extend);
        locks.put(deviceId, lock);
        return lock;
    }

    /** The request's data object (the app sends {meta, data}). */
    static JsonObject data(CloudServer.Call call) {
        JsonObject body = call.json();
        return body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : new JsonObject();
    }

    private synchronized JsonObject find(JsonObject data) {
        return data.has("deviceid") ? locks.get(data.get("deviceid").getAsString()) : null;
    }

    private static String unknown() {
        return CloudServer.fail(404, "No such device");
    }
}
