/*
 * Part of the cloud stand-in (not the real service): the routes for adding devices: lock binding, gateway and bridge pairing, safebox and airer binding, Wi-Fi lock and AP configuration.
 * Each route keeps its state in this object, for as long as the server runs.
 *
 * The cloud knows each device the maker has made before anyone binds it: {@link #manufacture}
 * puts one here (its details as the app reads them: _id, deviceid, mac, mode, type, extend).
 * A Bluetooth lock is bound by the app itself (/v3/bind). A device paired over its access point
 * or over Bluetooth (gateway, airer, safe box, Wi-Fi lock) is bound by the device: the app asks
 * for a bind token (/v3/req-bind), hands it to the device with the Wi-Fi settings, and polls
 * /v3/check-bind; the device, once on the network, reports in with that token
 * ({@link #deviceOnline}) and so binds itself to the token's account. A video lock is made with a
 * master code and a random seed ({@link #masterCodes}, {@link #seeds}): once it reported in,
 * check-bind hands the app the seed sealed with that code (as HotspotDevice seals a Wi-Fi lock's),
 * and the app that opened it confirms the bind (/v1/callback-bind, its token naming the lock).
 * Bound devices go into the account's device list (DeviceRoutes.add) and a lock's record into
 * LockRoutes; a gateway's, safe box's or airer's details (what it reports of itself) go to
 * CameraRoutes.putDetails, which /v1/fetch-infos answers from.
 *
 * As those devices' server (the address /v1/dev-config gives them) this object also answers
 * /v2/devstatus (whether each device is online, {@link #setOnline}, and what else it reports,
 * {@link #status}), /v1/query-fw (the newest firmware the maker released for the device's model,
 * {@link #releaseFirmware}), and a gateway's /v1/query-bind-req and /v1/query-bind-res (whether it
 * reaches a sub-device, {@link #hears}), /v1/bind and /v1/unbind of a sub-device, and an airer's
 * event records (/v1/records, as the airer reported them, {@link #report}). It counts an account's
 * wrong admin code tries on a Bluetooth lock (/v1/retrycount, /v1/retryquery): from
 * {@link #TRY_LIMIT} on, tries are frozen until a right one. Requests act for the signed-in account
 * (AccountRoutes.uid).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PairingRoutes {
    /** check-bind codes: bound, still waiting for the device, bound to another account. */
    public static final int BOUND = 0, WAITING = 1, BOUND_BY_OTHER = 7;
    /** Refusals: no such bind token. */
    public static final int NO_TOKEN = 2010;
    /** The gateway's answer: it does not hear the sub-device. */
    public static final int OUT_OF_REACH = 2011;
    /** bind-status states, as the app's BindStatus numbers them. */
    public static final int IDLE = 1, BOUND_BY_MYSELF = 2, BOUND_BY_OTHERS = 3;
    /** Wrong admin code tries on a lock from which further tries are frozen (as the master code page's limit). */
    public static final int TRY_LIMIT = 5;

    /** A bind token the app asked for: the account it binds to and the device that reported in. */
    public static final class BindToken {
        public final String token = UUID.randomUUID().toString().replace("-", "");
        /** When it was given (System.nanoTime), to tell the account's last one. */
        final long given = System.nanoTime();
        public final String uid;
        public String deviceId;
        public int code = WAITING;

        BindToken(String uid) {
            this.uid = uid;
        }
    }

    private final CloudServer server;
    /** The devices the maker made, by device id: their details as the app reads them. */
    public final Map<String, JsonObject> made = new ConcurrentHashMap<>();
    /** The bind tokens given out, by token. */
    public final Map<String, BindToken> tokens = new ConcurrentHashMap<>();
    /** What each device last reported of its state (onlineStatus and the like), by device id. */
    private final Map<String, JsonObject> states = new ConcurrentHashMap<>();
    /** A gateway's, safe box's or airer's details, as CameraRoutes.putDetails was given them, by device id. */
    public final Map<String, JsonObject> details = new ConcurrentHashMap<>();
    /** The firmware the maker released, by model, oldest first: {version, noteUrl, priority}. */
    private final Map<String, List<JsonObject>> releases = new ConcurrentHashMap<>();
    /** The devices each gateway hears, by gateway id; one not here hears its account's online locks. */
    public final Map<String, Set<String>> hears = new ConcurrentHashMap<>();
    /** A video lock's master code (the factory's until changed) and random seed, by device id. */
    public final Map<String, String> masterCodes = new ConcurrentHashMap<>();
    public final Map<String, byte[]> seeds = new ConcurrentHashMap<>();
    /** Per device: the event records it reported ({time (Unix seconds), event}), oldest first. */
    public final Map<String, List<JsonObject>> records = new ConcurrentHashMap<>();
    /** Wrong admin code tries in a row, by account uid and lock ("uid/retryId"). */
    public final Map<String, Integer> tries = new ConcurrentHashMap<>();

    private interface ForAccount {
        String answer(String uid, JsonObject data) throws Exception;
    }

    PairingRoutes(CloudServer server) {
        this.server = server;
        // where a lock's own requests go: this server
        route("/v1/cmd/lock-register", (uid, data) -> {
            if (byId(string(data, "deviceId")) == null) {
                return CloudServer.fail(DeviceRoutes.NO_DEVICE, "No such device");
            }
            JsonObject config = new JsonObject();
            config.addProperty("appSdcUrl", server.base());
            config.addProperty("gatewayUrl", server.base());
            return CloudServer.ok(config.toString());
        });
        // whether a scanned device (by id, else by MAC) is free, the caller's or another's
        route("/v3/bind-status", (uid, data) -> {
            JsonObject device = byId(string(data, "deviceId"));
            if (device == null) {
                device = byMac(string(data, "mac"));
            }
            if (device == null) {
                return CloudServer.fail(DeviceRoutes.NO_DEVICE, "No such device");
            }
            String deviceId = device.get("deviceid").getAsString();
            DeviceRoutes.Device bound = server.devices.find(deviceId);
            JsonObject status = new JsonObject();
            status.addProperty("deviceId", deviceId);
            status.addProperty("mac", device.get("mac").getAsString());
            status.addProperty("status", bound == null ? IDLE : bound.owner.equals(uid) ? BOUND_BY_MYSELF : BOUND_BY_OTHERS);
            status.addProperty("rebindable", 0);
            status.addProperty("master", bound == null ? "" : bound.master);
            status.add("pairs", new JsonArray());
            return CloudServer.ok(status.toString());
        });
        // the details of devices, asked by ids {deviceids: [...]} or by MACs {macs: [...]}
        route("/v3/dev/baseinfo", (uid, data) -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : array(data, "deviceids")) {
                JsonObject device = byId(id.getAsString());
                if (device != null) {
                    list.add(device);
                }
            }
            for (JsonElement mac : array(data, "macs")) {
                JsonObject device = byMac(mac.getAsString());
                if (device != null) {
                    list.add(device);
                }
            }
            return CloudServer.ok(list.toString());
        });
        // a lock that advertised no id reports its serial number (read from the lock) with its MAC
        route("/v3/dev/mac", (uid, data) -> {
            JsonObject device = byMac(string(data, "mac"));
            if (device == null || !device.get("deviceid").getAsString().equals(string(data, "deviceid"))) {
                return CloudServer.fail(DeviceRoutes.NO_DEVICE, "No such device");
            }
            return CloudServer.ok("{}");
        });
        // the app binds a Bluetooth lock it has paired with
        route("/v3/bind", (uid, data) -> {
            JsonObject device = byId(string(data, "deviceId"));
            if (device == null) {
                return CloudServer.fail(DeviceRoutes.NO_DEVICE, "No such device");
            }
            DeviceRoutes.Device bound = server.devices.find(device.get("deviceid").getAsString());
            if (bound != null && !bound.owner.equals(uid)) {
                return CloudServer.fail(DeviceRoutes.NOT_OWNER, "Bound by another account");
            }
            bind(uid, device);
            return CloudServer.ok("{}");
        });
        route("/v3/req-bind", (uid, data) -> {
            BindToken token = new BindToken(uid);
            tokens.put(token.token, token);
            JsonObject reply = new JsonObject();
            reply.addProperty("token", token.token);
            return CloudServer.ok(reply.toString());
        });
        route("/v3/check-bind", (uid, data) -> {
            BindToken token = tokens.get(String.valueOf(string(data, "bindToken")));
            if (token == null || !token.uid.equals(uid)) {
                return CloudServer.fail(NO_TOKEN, "No such bind token");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", token.code);
            if (token.deviceId != null) {
                reply.addProperty("deviceId", token.deviceId);
            }
            // a video lock that reported in: its seed, sealed with its master code
            if (token.code == BOUND && seeds.containsKey(token.deviceId)) {
                reply.addProperty("key", HotspotDevice.hex(HotspotDevice.seal(masterCodes.get(token.deviceId), seeds.get(token.deviceId))));
            }
            if (token.code == BOUND_BY_OTHER) {
                JsonObject account = new JsonObject();
                AccountRoutes.Account owner = server.accounts.byUid(server.devices.find(token.deviceId).owner);
                account.addProperty("username", owner == null ? "" : owner.username);
                reply.add("account", account);
            }
            return CloudServer.ok(reply.toString());
        });
        // the app opened a video lock's seed with its master code: {deviceId, token}, the account's token that named the lock
        route("/v1/callback-bind", (uid, data) -> {
            BindToken token = tokens.get(String.valueOf(string(data, "token")));
            if (token == null || !token.uid.equals(uid) || !String.valueOf(string(data, "deviceId")).equals(token.deviceId)) {
                return CloudServer.fail(NO_TOKEN, "No such bind token");
            }
            return CloudServer.ok("{}");
        });
        // a lock's admin code tried: {type, action (1 wrong, 0 right), retryId (the lock)}; whether tries are frozen now
        route("/v1/retrycount", (uid, data) -> {
            String key = uid + "/" + string(data, "retryId");
            if ("1".equals(string(data, "action"))) {
                tries.merge(key, 1, Integer::sum);
            } else {
                tries.remove(key);
            }
            return frozen(key);
        });
        route("/v1/retryquery", (uid, data) -> frozen(uid + "/" + string(data, "retryId")));
        // the state of the account's devices, each with its sub-devices, in the order asked
        route("/v2/devstatus", (uid, data) -> {
            JsonObject reply = new JsonObject();
            reply.add("devs", states(uid, array(data, "devs")));
            return CloudServer.ok(reply.toString());
        });
        // the newest firmware released for each device's model: {devices: [{deviceId, type, mode, version}]}
        route("/v1/query-fw", (uid, data) -> {
            JsonArray results = new JsonArray();
            for (JsonElement e : array(data, "devices")) {
                JsonObject device = e.getAsJsonObject();
                List<JsonObject> list = releases.get(String.valueOf(string(device, "mode")));
                if (list != null && !list.isEmpty() && mine(uid, string(device, "deviceId"))) {
                    JsonObject result = list.get(list.size() - 1).deepCopy();
                    result.addProperty("deviceId", string(device, "deviceId"));
                    results.add(result);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("results", results);
            return CloudServer.ok(reply.toString());
        });
        // an airer runs one function: {deviceId, seqId, function, arg}; the motor takes the
        // direction (0 stop, 1 up, 2 down), the others are on while arg > 0, the timed ones for arg minutes
        route("/v1/function", (uid, data) -> {
            String deviceId = string(data, "deviceId");
            String function = string(data, "function");
            if (deviceId == null || !mine(uid, deviceId)) {
                return CloudServer.fail(DeviceRoutes.NO_DEVICE, "No such device");
            }
            if (status(deviceId).get("onlineStatus").getAsInt() != 2) {
                return CloudServer.fail(CameraRoutes.DEVICE_OFFLINE, "Device offline");
            }
            int arg = data.has("arg") ? data.get("arg").getAsInt() : 0;
            JsonObject state = status(deviceId);
            state.addProperty(function, "motor".equals(function) ? arg : arg > 0 ? 1 : 0);
            if (List.of("illumination", "disinfect", "drying", "airDry").contains(function)) {
                state.addProperty(function + "Time", arg);
            }
            return CloudServer.ok("{}");
        });
        // before taking a sub-device the app asks the gateway to reach it: {deviceId (the
        // gateway), subDeviceId, subDeviceMac, subDeviceType}; an online gateway of the account
        // reaches a device of the account with that MAC and type
        route("/v1/query-bind-req", (uid, data) -> reach(uid, data, false));
        // then it asks for the gateway's answer (the same fields): whether it hears the device
        route("/v1/query-bind-res", (uid, data) -> reach(uid, data, true));
        // a device's event records, to its owner: {deviceId, page}, pages of LockRoutes.RECORDS_PAGE, newest first
        route("/v1/records", (uid, data) -> {
            DeviceRoutes.Device device = server.devices.find(String.valueOf(string(data, "deviceId")));
            if (device == null) {
                return CloudServer.fail(DeviceRoutes.NO_DEVICE, "No such device");
            }
            if (!device.owner.equals(uid)) {
                return CloudServer.fail(DeviceRoutes.NOT_OWNER, "Not your device");
            }
            List<JsonObject> list = records.getOrDefault(device.deviceId, List.of());
            int page = data.has("page") ? data.get("page").getAsInt() : 1;
            JsonArray out = new JsonArray();
            for (int n = (page - 1) * LockRoutes.RECORDS_PAGE; n < page * LockRoutes.RECORDS_PAGE && n < list.size(); n++) {
                out.add(list.get(list.size() - 1 - n));
            }
            JsonObject reply = new JsonObject();
            reply.add("records", out);
            return CloudServer.ok(reply.toString());
        });
        // a gateway takes a sub-device, or lets it go: {deviceId (the gateway), subDeviceId}
        route("/v1/bind", (uid, data) -> subDevice(uid, data, true));
        route("/v1/unbind", (uid, data) -> subDevice(uid, data, false));
    }

    private String reach(String uid, JsonObject data, boolean answer) {
        DeviceRoutes.Device gateway = server.devices.find(String.valueOf(string(data, "deviceId")));
        DeviceRoutes.Device sub = server.devices.find(String.valueOf(string(data, "subDeviceId")));
        if (gateway == null || sub == null || !sub.mac.equalsIgnoreCase(String.valueOf(string(data, "subDeviceMac")))
                || !String.valueOf(sub.deviceType).equals(string(data, "subDeviceType"))) {
            return CloudServer.fail(DeviceRoutes.NO_DEVICE, "No such device");
        }
        if (!gateway.owner.equals(uid) || !sub.owner.equals(uid)) {
            return CloudServer.fail(DeviceRoutes.NOT_OWNER, "Not your device");
        }
        if (status(gateway.deviceId).get("onlineStatus").getAsInt() != 2) {
            return CloudServer.fail(CameraRoutes.DEVICE_OFFLINE, "Device offline");
        }
        Set<String> heard = hears.get(gateway.deviceId);
        boolean hearing = heard != null ? heard.contains(sub.deviceId)
                : server.locks.locks.containsKey(sub.deviceId) && status(sub.deviceId).get("onlineStatus").getAsInt() == 2;
        if (answer && !hearing) {
            return CloudServer.fail(OUT_OF_REACH, "The gateway cannot reach the device");
        }
        return CloudServer.ok("{}");
    }

    // ------------------------------------------------------------------ for tests and other routes

    /** A device the account already has (paired before): made by the maker and bound to uid. */
    public JsonObject bound(String uid, int type, String deviceId, String mac, String model, JsonObject extend) {
        JsonObject device = manufacture(type, deviceId, mac, model, extend);
        bind(uid, device);
        return device;
    }

    /** The device is on the network, or not (a bound device is, until told otherwise). */
    public void setOnline(String deviceId, boolean online) {
        status(deviceId).addProperty("onlineStatus", online ? 2 : 1);
    }

    /** What the device reports of its state; fields put here go out with /v2/devstatus. */
    public JsonObject status(String deviceId) {
        return states.computeIfAbsent(deviceId, id -> {
            JsonObject state = new JsonObject();
            state.addProperty("onlineStatus", 2);
            return state;
        });
    }

    /** The device reports an event (its code) that happened at time (Unix seconds). */
    public void report(String deviceId, long time, int event) {
        JsonObject record = new JsonObject();
        record.addProperty("time", time);
        record.addProperty("event", event);
        records.computeIfAbsent(deviceId, id -> new CopyOnWriteArrayList<>()).add(record);
    }

    /** The maker releases firmware version for model (priority 9 forces the upgrade). */
    public void releaseFirmware(String model, String version, String noteUrl, int priority) {
        JsonObject release = new JsonObject();
        release.addProperty("version", version);
        release.addProperty("noteUrl", noteUrl);
        release.addProperty("priority", priority);
        releases.computeIfAbsent(model, m -> new CopyOnWriteArrayList<>()).add(release);
    }

    /**
     * The maker made a device: type (DeviceType's number), id, MAC and model; extend holds what
     * the device reports of itself (a lock's platform, model number ...). A video lock (type 3)
     * gets the factory's master code and a random seed. Returns its details.
     */
    public JsonObject manufacture(int type, String deviceId, String mac, String model, JsonObject extend) {
        JsonObject device = new JsonObject();
        device.addProperty("_id", UUID.randomUUID().toString().replace("-", ""));
        device.addProperty("deviceid", deviceId);
        device.addProperty("mac", mac);
        device.addProperty("mode", model);
        device.addProperty("imode", model);
        device.addProperty("type", type);
        device.add("extend", extend == null ? new JsonObject() : extend);
        made.put(deviceId, device);
        if (type == 3) {
            byte[] seed = new byte[16];
            new SecureRandom().nextBytes(seed);
            seeds.put(deviceId, seed);
            masterCodes.put(deviceId, "12345678");
        }
        return device;
    }

    /**
     * A device, given bindToken by the app, is on the network and reports in: it binds to the
     * token's account unless another account holds it. Returns the code check-bind then gives.
     */
    public int deviceOnline(String bindToken, String deviceId) {
        BindToken token = tokens.get(bindToken);
        JsonObject device = byId(deviceId);
        if (token == null || device == null) {
            throw new IllegalArgumentException("No such token or device");
        }
        token.deviceId = deviceId;
        DeviceRoutes.Device bound = server.devices.find(deviceId);
        if (bound != null && !bound.owner.equals(token.uid)) {
            token.code = BOUND_BY_OTHER;
        } else {
            bind(token.uid, device);
            token.code = BOUND;
        }
        return token.code;
    }

    /** The last bind token given to the account uid, or null. */
    public BindToken lastToken(String uid) {
        BindToken last = null;
        for (BindToken token : tokens.values()) {
            if (token.uid.equals(uid) && (last == null || token.given > last.given)) {
                last = token;
            }
        }
        return last;
    }

    // ------------------------------------------------------------------ routes

    /** Puts the device in the account's list, and a lock's record in LockRoutes. */
    private void bind(String uid, JsonObject device) {
        String deviceId = device.get("deviceid").getAsString();
        int type = device.get("type").getAsInt();
        String model = device.get("mode").getAsString();
        if (server.devices.find(deviceId) == null) {
            DeviceRoutes.Device bound = server.devices.add(uid, type, deviceId, model, model);
            bound.mac = device.get("mac").getAsString();
        }
        // Bluetooth, camera and Wi-Fi locks and safe boxes keep a record of their own
        if (type == 2 || type == 3 || type == 4 || type == 7) {
            server.locks.addLock(device.get("_id").getAsString(), deviceId, device.get("mac").getAsString(), type, model,
                    device.getAsJsonObject("extend").deepCopy());
        }
        // a gateway, safe box or airer: its details are what it reports (firmware, network ...)
        if (type == 5 || type == 7 || type == 8 || type == 9) {
            JsonObject details = device.getAsJsonObject("extend").deepCopy();
            details.addProperty("deviceMode", model);
            details.addProperty("deviceType", type);
            details.add("slaves", new JsonArray());
            this.details.put(deviceId, details);
            server.cameras.putDetails(deviceId, details);
        }
        // a camera or doorbell: online (it just reported in), with a camera's details in CameraRoutes
        if ((type == 1 || type == 6 || type == 16) && server.cameras.camera(deviceId) == null) {
            server.cameras.addCamera(uid, deviceId, type, model, model, true);
            server.devices.find(deviceId).mac = device.get("mac").getAsString();
        }
    }

    /** The states of the devices asked for, each with its sub-devices; offline when not the account's. */
    private JsonArray states(String uid, JsonArray asked) {
        JsonArray devs = new JsonArray();
        for (JsonElement e : asked) {
            JsonObject ask = e.getAsJsonObject();
            String deviceId = String.valueOf(string(ask, "deviceId"));
            JsonObject state = mine(uid, deviceId) ? status(deviceId).deepCopy() : new JsonObject();
            if (!state.has("onlineStatus")) {
                state.addProperty("onlineStatus", 1);
            }
            state.addProperty("deviceId", deviceId);
            state.add("deviceType", ask.get("deviceType"));
            state.add("subDevices", states(uid, array(ask, "subDevices")));
            devs.add(state);
        }
        return devs;
    }

    private String subDevice(String uid, JsonObject data, boolean take) {
        String gatewayId = string(data, "deviceId");
        String subId = string(data, "subDeviceId");
        DeviceRoutes.Device gateway = gatewayId == null ? null : server.devices.find(gatewayId);
        DeviceRoutes.Device sub = subId == null ? null : server.devices.find(subId);
        if (gateway == null || sub == null) {
            return CloudServer.fail(DeviceRoutes.NO_DEVICE, "No such device");
        }
        if (!gateway.owner.equals(uid)) {
            return CloudServer.fail(DeviceRoutes.NOT_OWNER, "Not your device");
        }
        if (take) {
            server.devices.attach(gatewayId, subId);
        } else {
            gateway.components.remove(subId);
            if (gatewayId.equals(sub.master)) {
                sub.master = "";
            }
        }
        JsonObject details = this.details.get(gatewayId);
        if (details != null) {
            JsonArray slaves = new JsonArray();
            gateway.components.forEach(slaves::add);
            details.add("slaves", slaves);
        }
        return CloudServer.ok("{}");
    }

    /** Whether the account's tries on a lock (key "uid/retryId") are frozen: {frozen 1 or 0}. */
    private String frozen(String key) {
        JsonObject reply = new JsonObject();
        reply.addProperty("frozen", tries.getOrDefault(key, 0) >= TRY_LIMIT ? 1 : 0);
        return CloudServer.ok(reply.toString());
    }

    private boolean mine(String uid, String deviceId) {
        return server.devices.devicesOf(uid).stream().anyMatch(d -> d.deviceId.equals(deviceId));
    }

    private JsonObject byId(String deviceId) {
        return deviceId == null ? null : made.get(deviceId);
    }

    private JsonObject byMac(String mac) {
        for (JsonObject device : made.values()) {
            if (device.get("mac").getAsString().equalsIgnoreCase(String.valueOf(mac))) {
                return device;
            }
        }
        return null;
    }

    private static String string(JsonObject data, String name) {
        return data.has(name) && !data.get(name).isJsonNull() ? data.get(name).getAsString() : null;
    }

    private static JsonArray array(JsonObject data, String name) {
        return data.has(name) && data.get(name).isJsonArray() ? data.getAsJsonArray(name) : new JsonArray();
    }

    /** Refuses a request that is not signed in; else answers it with the request's data object. */
    private void route(String path, ForAccount route) {
        server.route(path, call -> {
            String uid = server.accounts.uid(call);
            if (uid == null) {
                return AccountRoutes.refused();
            }
            JsonObject body = call.json();
            JsonObject data = body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : body;
            return route.answer(uid, data);
        });
    }
}
