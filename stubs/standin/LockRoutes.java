/*
 * Part of the cloud stand-in (not the real service): the routes for the smart locks' cloud side: keys, schedules, records, shared and temporary keys, lock settings, firmware queries and a video lock's bind status.
 * Each route keeps its state in this object, for as long as the server runs.
 *
 * A lock's record (its details: _id, deviceid, mac, mode, type and extend, the settings, secrets
 * and keys the app reports) is put here by {@link #addLock} (binding does so); the lock itself is
 * in the account's device list (DeviceRoutes). Requests act for the signed-in account
 * (AccountRoutes.uid) on a lock of its list (owned, or shared with it), named by "deviceid" (or
 * "subDeviceId" / "lsn" for commands). Keys, records and shares are changed by the lock's owner
 * only; a guest reads its own share and may change its own share's settings.
 *
 * Remote commands (through the lock's gateway, or a camera lock's cloud) are kept as the app sent
 * them; no lock is behind this cloud, so a command's result stays unknown until {@link #answer}
 * gives the lock's answer (as a test does, acting as the lock).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LockRoutes {
    /** Refusals of lock requests (besides DeviceRoutes' NO_DEVICE, NOT_OWNER, NO_SHARE). */
    public static final int NO_KEY = 2101, NO_FIRMWARE = 2201, BAD_REQUEST = 400;
    /** A remote command's states, as the app's CommandResultBean numbers them. */
    public static final int UNKNOWN = 0, SUCCESS = 1, FAILED = 2;
    public static final int RECORDS_PAGE = 20;

    private final CloudServer server;
    private final SecureRandom random = new SecureRandom();
    /** The locks' records, by device id. */
    public final Map<String, JsonObject> locks = new ConcurrentHashMap<>();
    /** Per lock: the shares' settings (DeviceShareInfo), by the guest's uid. */
    public final Map<String, Map<String, JsonObject>> shares = new ConcurrentHashMap<>();
    /** Per lock: its operation records, oldest first. */
    public final Map<String, List<JsonObject>> records = new ConcurrentHashMap<>();
    /** Per lock: the remote commands sent to it ({seqId, name, data, status, err}), oldest first. */
    public final Map<String, List<JsonObject>> commands = new ConcurrentHashMap<>();
    /** Per lock: the temporary key handed out last. */
    public final Map<String, String> temporaryKeys = new ConcurrentHashMap<>();
    /** The newest firmware the cloud offers, by device model: {lastVersion, fwUrl, md5, memoUrl, priority}. */
    public final Map<String, JsonObject> firmwares = new ConcurrentHashMap<>();

    /** Answers a request on one lock of the signed-in account. */
    private interface OnLock {
        String answer(String uid, JsonObject data, JsonObject lock) throws Exception;
    }

    LockRoutes(CloudServer server) {
        this.server = server;
        // the lock's details, one lock at a time: {devs: [{deviceid, isshare}]}; a guest's carry its share
        server.route("/v3/dev/detail", call -> {
            JsonObject data = data(call);
            JsonObject dev = data.has("devs") && data.getAsJsonArray("devs").size() > 0
                    ? data.getAsJsonArray("devs").get(0).getAsJsonObject() : new JsonObject();
            return onLock(call, dev, (uid, d, lock) -> {
                JsonObject details = lock.deepCopy();
                JsonObject share = shareOf(lock, uid);
                if (share != null) {
                    details.getAsJsonObject("extend").add("shareinfo", share);
                }
                return CloudServer.ok(details.toString());
            });
        });
        // the lock's settings and secrets as the app reports them: every field but the ids goes into extend
        route("/v3/dev/postinfo", true, (uid, data, lock) -> {
            JsonObject extend = lock.getAsJsonObject("extend");
            for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                if (!entry.getKey().equals("did") && !entry.getKey().equals("deviceid")) {
                    extend.add(entry.getKey(), entry.getValue());
                }
            }
            return CloudServer.ok("{}");
        });

        // keys: added or replaced (with their schedules) and deleted, schedules, names
        route("/v1/dev/postkeys", true, (uid, data, lock) -> {
            JsonArray keys = keys(lock);
            for (JsonElement del : array(data, "del")) {
                JsonObject key = findKey(keys, del.getAsJsonObject());
                if (key != null) {
                    keys.remove(key);
                }
            }
            for (JsonElement add : array(data, "add")) {
                JsonObject key = findKey(keys, add.getAsJsonObject());
                if (key == null) {
                    key = new JsonObject();
                    keys.add(key);
                }
                for (Map.Entry<String, JsonElement> entry : add.getAsJsonObject().entrySet()) {
                    key.add(entry.getKey(), entry.getValue());
                }
            }
            return CloudServer.ok("{}");
        });
        route("/v2/dev/keyschedule", true, (uid, data, lock) -> changeKeys(lock, array(data, "devs")));
        route("/v2/dev/keyname", true, (uid, data, lock) -> changeKeys(lock, array(data, "devs")));

        // records: the app uploads what the lock reported; pages of RECORDS_PAGE, newest first
        route("/v1/dev/postlog", false, (uid, data, lock) -> {
            List<JsonObject> list = records.computeIfAbsent(text(lock, "deviceid"), d -> new ArrayList<>());
            for (JsonElement log : array(data, "logs")) {
                list.add(log.getAsJsonObject());
            }
            return CloudServer.ok("{}");
        });
        route("/v1/dev/showlog", false, (uid, data, lock) -> {
            List<JsonObject> list = records.getOrDefault(text(lock, "deviceid"), new ArrayList<>());
            int limit = data.has("limit") ? data.get("limit").getAsInt() : RECORDS_PAGE;
            int page = data.has("page") ? data.get("page").getAsInt() : 1;
            JsonArray out = new JsonArray();
            long last = 0;
            for (int i = list.size() - 1; i >= 0; i--) {
                long time = list.get(i).has("time") ? list.get(i).get("time").getAsLong() : 0;
                last = Math.max(last, time);
                int n = list.size() - 1 - i;
                if (n >= (page - 1) * limit && n < page * limit) {
                    out.add(list.get(i));
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("lasttime", last);
            result.add("records", out);
            return CloudServer.ok(result.toString());
        });

        // shares of the lock: the owner sets a guest's share (schedule, names), lists and deletes them
        route("/v2/dev/share", true, (uid, data, lock) -> {
            String guest = text(data, "userid");
            DeviceRoutes.Device device = server.devices.find(text(lock, "deviceid"));
            if (guest == null || !device.shares.containsKey(guest)) {
                return CloudServer.fail(DeviceRoutes.NO_SHARE, "The lock is not shared with that account");
            }
            JsonObject share = new JsonObject();
            share.addProperty("userid", guest);
            share.addProperty("personname", text(data, "personname"));
            share.addProperty("devalias", text(data, "devalias"));
            share.addProperty("level", 1);
            share.addProperty("enable", 1);
            share.addProperty("autounlockenable", 0);
            share.addProperty("scheduleid", -1);
            for (String name : new String[]{"type", "week", "start", "end"}) {
                if (data.has(name)) {
                    share.add(name, data.get(name));
                }
            }
            shares.computeIfAbsent(text(lock, "deviceid"), d -> new ConcurrentHashMap<>()).put(guest, share);
            return CloudServer.ok(share.toString());
        });
        route("/v2/dev/shareinfo", false, (uid, data, lock) -> {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonObject> entry : shares.getOrDefault(text(lock, "deviceid"), new ConcurrentHashMap<>()).entrySet()) {
                if (owner(lock, uid) || entry.getKey().equals(uid)) {
                    list.add(entry.getValue());
                }
            }
            return CloudServer.ok(list.toString());
        });
        route("/v2/share/update", false, (uid, data, lock) -> {
            String guest = text(data, "userid");
            JsonObject share = shares.getOrDefault(text(lock, "deviceid"), new ConcurrentHashMap<>()).get(String.valueOf(guest));
            if (share == null) {
                return CloudServer.fail(DeviceRoutes.NO_SHARE, "No such share");
            }
            if (!owner(lock, uid) && !uid.equals(guest)) {
                return CloudServer.fail(DeviceRoutes.NOT_OWNER, "Not your share");
            }
            for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                if (!entry.getKey().equals("did") && !entry.getKey().equals("deviceid") && !entry.getKey().equals("userid")) {
                    share.add(entry.getKey(), entry.getValue());
                }
            }
            return CloudServer.ok(share.toString());
        });
        route("/v2/share/delete", true, (uid, data, lock) -> {
            Map<String, JsonObject> list = shares.getOrDefault(text(lock, "deviceid"), new ConcurrentHashMap<>());
            if (list.remove(String.valueOf(text(data, "userid"))) == null) {
                return CloudServer.fail(DeviceRoutes.NO_SHARE, "No such share");
            }
            return CloudServer.ok("{}");
        });

        // may the account operate the lock now: always its owner; a guest as its share's schedule says
        route("/v1/dev/access", false, (uid, data, lock) -> {
            JsonObject result = new JsonObject();
            JsonObject share = owner(lock, uid) ? null : shareOf(lock, uid);
            boolean expired = share != null && expired(lock, share);
            result.addProperty("accessible", owner(lock, uid) || (share != null && share.get("enable").getAsInt() == 1
                    && !expired && inSchedule(lock, share)) ? 1 : 0);
            result.addProperty("expire", expired ? 1 : 0);
            return CloudServer.ok(result.toString());
        });

        // a one-time key of the lock for a visitor: ten random digits
        route("/v1/dev/rpassword", true, (uid, data, lock) -> {
            StringBuilder key = new StringBuilder();
            for (int i = 0; i < 10; i++) {
                key.append(random.nextInt(10));
            }
            temporaryKeys.put(text(lock, "deviceid"), key.toString());
            JsonObject result = new JsonObject();
            result.addProperty("key", key.toString());
            return CloudServer.ok(result.toString());
        });

        // the lock's server takes a new lock for the account (into its list, as the /v3/bind that
        // follows does): its record, made from the maker's, answered as the app reads a lock
        server.route("/v2/userdevs/bind", call -> {
            String uid = server.accounts.uid(call);
            if (uid == null) {
                return AccountRoutes.refused();
            }
            String deviceId = String.valueOf(text(data(call), "deviceid"));
            JsonObject made = server.pairing.made.get(deviceId);
            DeviceRoutes.Device bound = server.devices.find(deviceId);
            if (made == null) {
                return CloudServer.fail(DeviceRoutes.NO_DEVICE, "No such device");
            }
            if (bound != null && !bound.owner.equals(uid)) {
                return CloudServer.fail(DeviceRoutes.NOT_OWNER, "Bound by another account");
            }
            if (bound == null) {
                server.devices.add(uid, made.get("type").getAsInt(), deviceId, text(made, "mode"), text(made, "mode")).mac = text(made, "mac");
            }
            JsonObject lock = locks.get(deviceId);
            if (lock == null) {
                lock = addLock(text(made, "_id"), deviceId, text(made, "mac"), made.get("type").getAsInt(), text(made, "mode"),
                        made.getAsJsonObject("extend").deepCopy());
            }
            return CloudServer.ok(lock.toString());
        });

        // how a video lock's binding ended, told to its owner's lock server: {deviceId and vsn (its camera), lsn (the lock), status (1 bound, 2 not)}
        server.route("/v1/userdevs/bindstatus", call -> onLock(call, text(data(call), "lsn"), data(call), (uid, data, lock) -> owner(lock, uid)
                ? CloudServer.ok("{}") : CloudServer.fail(DeviceRoutes.NOT_OWNER, "Only the lock's owner may do that")));

        // the owner removes the lock from the account (its shares and records go with it)
        route("/v2/userdevs/unbind", true, (uid, data, lock) -> {
            String deviceId = text(lock, "deviceid");
            server.devices.remove(deviceId);
            locks.remove(deviceId);
            shares.remove(deviceId);
            records.remove(deviceId);
            return CloudServer.ok("{}");
        });

        // the newest firmware for the device's model, when it is newer than the device's version
        server.route("/v1/fws/query", call -> {
            if (server.accounts.uid(call) == null) {
                return AccountRoutes.refused();
            }
            JsonObject firmware = firmwares.get(String.valueOf(text(data(call), "mode")));
            return firmware == null ? CloudServer.fail(NO_FIRMWARE, "No firmware for this model") : CloudServer.ok(firmware.toString());
        });

        // remote commands: through the lock's gateway (subDeviceId) or a camera lock's cloud (lsn)
        server.route("/v1/transparent-cmd", call -> command(call, "subDeviceId", text(data(call), "data")));
        server.route("/v1/vlock-cmd", call -> {
            JsonObject payload = data(call).has("payload") ? data(call).getAsJsonObject("payload") : new JsonObject();
            return command(call, "lsn", text(payload, "data"));
        });
        server.route("/v1/transparent-cmd-res", call -> commandResult(call, "subDeviceId"));
        server.route("/v1/vlock-cmd-res", call -> commandResult(call, "lsn"));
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
        // with its state (/v2/devstatus) the lock reports its bolt: 7, locked (a safe box closed)
        server.pairing.status(deviceId).addProperty("lockStatus", 7);
        return lock;
    }

    /** Offers firmware version (the file's text, e.g. a .cyacd2 image) for the model; returns its download address. */
    public String addFirmware(String model, String version, String name, String content) throws Exception {
        String path = "/fws/" + name;
        server.route(path, call -> content);
        JsonObject firmware = new JsonObject();
        firmware.addProperty("lastVersion", version);
        firmware.addProperty("fwUrl", server.base() + path);
        StringBuilder md5 = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(content.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
            md5.append(String.format(Locale.US, "%02x", b));
        }
        firmware.addProperty("md5", md5.toString());
        firmware.addProperty("memoUrl", "");
        firmware.addProperty("priority", 0);
        firmwares.put(model, firmware);
        return server.base() + path;
    }

    /** The remote commands sent to the lock, oldest first (each {seqId, name, data (hex frame), status, err}). */
    public List<JsonObject> commands(String deviceId) {
        return commands.getOrDefault(deviceId, new ArrayList<>());
    }

    /** The lock's answer to its remote command seqId: err 0 carried it out, any other code refused it. */
    public void answer(String deviceId, int seqId, int err) {
        for (JsonObject command : commands(deviceId)) {
            if (command.get("seqId").getAsInt() == seqId) {
                synchronized (command) {
                    command.addProperty("status", err == 0 ? SUCCESS : FAILED);
                    command.addProperty("err", err);
                }
            }
        }
    }

    /** The request's data object (the app sends {meta, data}). */
    static JsonObject data(CloudServer.Call call) {
        JsonObject body = call.json();
        return body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : new JsonObject();
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonArray array(JsonObject object, String name) {
        return object.has(name) && object.get(name).isJsonArray() ? object.getAsJsonArray(name) : new JsonArray();
    }

    private void route(String path, boolean ownerOnly, OnLock onLock) {
        server.route(path, call -> onLock(call, data(call), (uid, data, lock) -> ownerOnly && !owner(lock, uid)
                ? CloudServer.fail(DeviceRoutes.NOT_OWNER, "Only the lock's owner may do that") : onLock.answer(uid, data, lock)));
    }

    /** Refuses a request not signed in, or on a lock that is not in the account's list. */
    private String onLock(CloudServer.Call call, JsonObject data, OnLock onLock) throws Exception {
        return onLock(call, text(data, "deviceid"), data, onLock);
    }

    private String onLock(CloudServer.Call call, String deviceId, JsonObject data, OnLock onLock) throws Exception {
        String uid = server.accounts.uid(call);
        if (uid == null) {
            return AccountRoutes.refused();
        }
        DeviceRoutes.Device device = deviceId == null ? null : server.devices.find(deviceId);
        JsonObject lock = deviceId == null ? null : locks.get(deviceId);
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

    private boolean owner(JsonObject lock, String uid) {
        DeviceRoutes.Device device = server.devices.find(text(lock, "deviceid"));
        return device != null && device.owner.equals(uid);
    }

    private JsonObject shareOf(JsonObject lock, String uid) {
        return shares.getOrDefault(text(lock, "deviceid"), new ConcurrentHashMap<>()).get(uid);
    }

    private static JsonArray keys(JsonObject lock) {
        JsonObject extend = lock.getAsJsonObject("extend");
        if (!extend.has("keys") || !extend.get("keys").isJsonArray()) {
            extend.add("keys", new JsonArray());
        }
        return extend.getAsJsonArray("keys");
    }

    private static JsonObject findKey(JsonArray keys, JsonObject which) {
        for (JsonElement element : keys) {
            JsonObject key = element.getAsJsonObject();
            if (key.get("type").getAsInt() == which.get("type").getAsInt() && key.get("index").getAsInt() == which.get("index").getAsInt()) {
                return key;
            }
        }
        return null;
    }

    /** Sets the given fields of existing keys; a key the lock does not have refuses the whole change. */
    private static String changeKeys(JsonObject lock, JsonArray changes) {
        JsonArray keys = keys(lock);
        for (JsonElement change : changes) {
            if (findKey(keys, change.getAsJsonObject()) == null) {
                return CloudServer.fail(NO_KEY, "No such key");
            }
        }
        for (JsonElement change : changes) {
            JsonObject key = findKey(keys, change.getAsJsonObject());
            for (Map.Entry<String, JsonElement> entry : change.getAsJsonObject().entrySet()) {
                key.add(entry.getKey(), entry.getValue());
            }
        }
        return CloudServer.ok("{}");
    }

    private static TimeZone zone(JsonObject lock) {
        String id = text(lock.getAsJsonObject("extend"), "timezone");
        return TimeZone.getTimeZone(id == null ? "UTC" : id);
    }

    /** A share for a period (type 3) ends at its end (epoch seconds). */
    private static boolean expired(JsonObject lock, JsonObject share) {
        return share.has("type") && share.get("type").getAsInt() == 3
                && System.currentTimeMillis() / 1000 > Long.parseLong(text(share, "end"));
    }

    /** Now, in the lock's time zone, within the share's schedule: always (1), weekly days and hours (2), a period (3). */
    private static boolean inSchedule(JsonObject lock, JsonObject share) {
        int type = share.has("type") ? share.get("type").getAsInt() : 1;
        long now = System.currentTimeMillis() / 1000;
        switch (type) {
            case 2: {
                Calendar calendar = Calendar.getInstance(zone(lock));
                JsonArray week = array(share, "week");
                int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
                format.setTimeZone(zone(lock));
                String time = format.format(calendar.getTime());
                return week.size() > day && week.get(day).getAsInt() != 0
                        && time.compareTo(text(share, "start")) >= 0 && time.compareTo(text(share, "end")) <= 0;
            }
            case 3:
                return now >= Long.parseLong(text(share, "start")) && now <= Long.parseLong(text(share, "end"));
            default:
                return true;
        }
    }

    /** Keeps a remote command for the lock (the account's lock, or a lock behind the account's gateway). */
    private String command(CloudServer.Call call, String lockField, String frame) throws Exception {
        JsonObject data = data(call);
        if (!data.has("seqId") || frame == null) {
            return CloudServer.fail(BAD_REQUEST, "Missing seqId or data");
        }
        return onLock(call, text(data, lockField), data, (uid, d, lock) -> {
            JsonObject command = new JsonObject();
            command.add("seqId", data.get("seqId"));
            command.addProperty("name", text(data, "name"));
            command.addProperty("data", frame);
            command.addProperty("status", UNKNOWN);
            command.addProperty("err", 0);
            commands.computeIfAbsent(text(lock, "deviceid"), k -> new CopyOnWriteArrayList<>()).add(command);
            return CloudServer.ok("{}");
        });
    }

    private String commandResult(CloudServer.Call call, String lockField) throws Exception {
        JsonObject data = data(call);
        return onLock(call, text(data, lockField), data, (uid, d, lock) -> {
            for (JsonObject command : commands(text(lock, "deviceid"))) {
                if (data.has("seqId") && command.get("seqId").getAsInt() == data.get("seqId").getAsInt()) {
                    synchronized (command) {
                        JsonObject result = new JsonObject();
                        result.add("status", command.get("status"));
                        result.add("err", command.get("err"));
                        return CloudServer.ok(result.toString());
                    }
                }
            }
            return CloudServer.fail(BAD_REQUEST, "No such command");
        });
    }
}
