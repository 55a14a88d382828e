/*
 * Part of the cloud stand-in (not the real service): the routes for the smart locks' cloud side: keys, schedules, records, shared and temporary keys, lock settings and firmware queries.
 * Each route keeps its state in this object, for as long as the server runs.
 *
 * A lock's record (its details: _id, deviceid, mac, mode, type and extend, the settings, secrets
 * and keys the app reports) is put here by {@link #addLock} (binding does so); the lock itself is
 * in the account's device list (DeviceRoutes). Requests act for the signed-in account
 * (AccountRoutes.uid) on a lock of its list (owned or shared with it), named by "deviceid".
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LockRoutes {
    private final CloudServer server;
    /** The locks' records, by device id. */
    public final Map<String, JsonObject> locks = new ConcurrentHashMap<>();

    /** Answers a request on one lock of the signed-in account. */
    private interface OnLock {
        String answer(String uid, JsonObject data, JsonObject lock) throws Exception;
    }

    LockRoutes(CloudServer server) {
        this.server = server;
        // the lock's details, asked for one lock at a time: {devs: [{deviceid, isshare}]}
        server.route("/v3/dev/detail", call -> {
            JsonObject data = data(call);
            JsonObject dev = data.has("devs") && data.getAsJsonArray("devs").size() > 0
                    ? data.getAsJsonArray("devs").get(0).getAsJsonObject() : new JsonObject();
            return onLock(call, dev, (uid, d, lock) -> CloudServer.ok(lock.toString()));
        });
        // the lock's settings and secrets as the app reports them: every field but the ids goes into extend
        route("/v3/dev/postinfo", (uid, data, lock) -> {
            JsonObject extend = lock.getAsJsonObject("extend");
            for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                if (!entry.getKey().equals("did") && !entry.getKey().equals("deviceid")) {
                    extend.add(entry.getKey(), entry.getValue());
                }
            }
            return CloudServer.ok("{}");
        });
    }

    /** Registers a lock's record (as binding it does): its cloud id did and its extend (name, passwords, keys ...). */
    public JsonObject addLock(String did, String deviceId, String mac, int type, String model, JsonObject extend) {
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

    private void route(String path, OnLock onLock) {
        server.route(path, call -> onLock(call, data(call), onLock));
    }

    /** Refuses a request not signed in, or on a lock that is not in the account's list. */
    private String onLock(CloudServer.Call call, JsonObject data, OnLock onLock) throws Exception {
        String uid = server.accounts.uid(call);
        if (uid == null) {
            return AccountRoutes.refused();
        }
        String deviceId = data.has("deviceid") ? data.get("deviceid").getAsString() : "";
        DeviceRoutes.Device device = server.devices.find(deviceId);
        JsonObject lock = locks.get(deviceId);
        if (device == null || lock == null) {
            return CloudServer.fail(DeviceRoutes.NO_DEVICE, "No such device");
        }
        if (!server.devices.devicesOf(uid).contains(device)) {
            return CloudServer.fail(DeviceRoutes.NOT_OWNER, "Not your device");
        }
        synchronized (lock) {
            return onLock.answer(uid, data, lock);
        }
    }
}
