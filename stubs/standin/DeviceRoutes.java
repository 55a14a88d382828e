/*
 * Part of the cloud stand-in (not the real service): the routes for the account's devices (the home list), their names, sharing and invitations, inbox messages (an account's and its locks'), and the push settings that tell where a push for the account goes.
 * Each route keeps its state in this object, for as long as the server runs.
 *
 * A device is put in an account by {@link #add} (pairing does so when the cloud binds one; tests
 * do so to start with devices). /v3/device-list gives the signed-in account the devices it owns
 * and those shared with it (a share it accepted here, or a camera CameraRoutes shares with it),
 * in the shape both device lists of the app parse: devices, devGenerals, devCmpts, pairs,
 * invites. A device is shared by its owner with another registered account (add-share-entry); the
 * share waits until that account accepts it (receive-sharing) and ends when the owner deletes it
 * or the guest quits (delete-sharing). Requests act for the signed-in account (AccountRoutes.uid).
 *
 * Inbox messages are kept per account uid or device id as {@link #addMessage} records them and
 * served newest first a page at a time ({messages, tailTime}): the account's on
 * /v1/list-user-eventmsg, a lock's or safe box's on /v1/{type}/alarms-list to the accounts that
 * have it. The push tokens the app sends (/v1/push-setting) are kept per account; {@link #push}
 * hands a notice to each, through the push SDK stand-in as the push service would.
 */
package standin;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DeviceRoutes {
    /** Refusals of device and share requests. */
    public static final int NO_DEVICE = 2001, NOT_OWNER = 2003, NO_SHARE = 2004, OWN_DEVICE = 2005,
            NO_ACCOUNT = AccountRoutes.NO_ACCOUNT;
    /** Share states, as the app's ShareState numbers them. */
    public static final int WAITING = 0, RECEIVED = 1;

    /** One device bound to an account. */
    public static final class Device {
        public final String deviceId;
        public final int deviceType;
        public final String owner;
        public String alias;
        /** The model ("mode") and the develop model ("imode"). */
        public String mode;
        public String imode;
        public String mac = "";
        public String vendor = "";
        public String prodName = "";
        /** The gateway the device hangs under, or "". */
        public String master = "";
        public String vsn;
        public int powerSave;
        public final long activeTime = System.currentTimeMillis() / 1000;
        /** The devices hanging under this one (a gateway's sub-devices). */
        public final List<String> components = new CopyOnWriteArrayList<>();
        /** receiver uid -> share */
        public final Map<String, Share> shares = new ConcurrentHashMap<>();

        Device(String owner, int deviceType, String deviceId) {
            this.owner = owner;
            this.deviceType = deviceType;
            this.deviceId = deviceId;
            this.vsn = deviceId;
        }
    }

    /** A device shared by its owner with another account. */
    public static final class Share {
        public final String receiverUid;
        public final String account;
        public final String accountType;
        public String member;
        public int state = WAITING;
        /** Milliseconds, as the app's DeviceShareIn reads it. */
        public final long createTime = System.currentTimeMillis();

        Share(String receiverUid, String account, String accountType, String member) {
            this.receiverUid = receiverUid;
            this.account = account;
            this.accountType = accountType;
            this.member = member;
        }
    }

    private final CloudServer server;
    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    /** account uid or device id -> its inbox messages, oldest first */
    private final Map<String, List<JsonObject>> messages = new ConcurrentHashMap<>();
    /** account uid -> (the phone's agent token -> its push token "android/{appKey}/{pushDeviceId}") */
    private final Map<String, Map<String, String>> pushTokens = new ConcurrentHashMap<>();

    DeviceRoutes(CloudServer server) {
        this.server = server;
        server.route("/v3/device-list", call -> signedIn(call, uid -> CloudServer.ok(deviceList(uid).toString())));
        server.route("/v2/device-list", call -> signedIn(call, uid -> CloudServer.ok(deviceList(uid).toString())));
        server.route("/v3/change-alias-name", call -> signedIn(call, uid -> {
            Device device = devices.get(String.valueOf(AccountRoutes.data(call, "deviceId")));
            if (device == null || !device.owner.equals(uid)) {
                return CloudServer.fail(device == null ? NO_DEVICE : NOT_OWNER, "Not your device");
            }
            device.alias = AccountRoutes.data(call, "name");
            return CloudServer.ok("{}");
        }));
        server.route("/v3/unbind", call -> signedIn(call, uid -> {
            Device device = devices.get(String.valueOf(AccountRoutes.data(call, "deviceId")));
            if (device == null || !device.owner.equals(uid)) {
                return CloudServer.fail(device == null ? NO_DEVICE : NOT_OWNER, "Not your device");
            }
            remove(device.deviceId);
            return CloudServer.ok("{}");
        }));
        server.route("/v1/share-sending-info", call -> signedIn(call, uid -> CloudServer.ok(sending(uid).toString())));
        server.route("/v1/share-receiving-info", call -> signedIn(call, uid -> CloudServer.ok(receiving(uid).toString())));
        server.route("/v1/add-share-entry", call -> signedIn(call, uid -> addShare(call, uid)));
        server.route("/v1/set-share-entry", call -> signedIn(call, uid -> {
            Device device = devices.get(String.valueOf(AccountRoutes.data(call, "deviceId")));
            Share share = device == null || !device.owner.equals(uid) ? null : device.shares.get(String.valueOf(AccountRoutes.data(call, "receiverUid")));
            if (share == null) {
                return CloudServer.fail(NO_SHARE, "No such share");
            }
            share.member = AccountRoutes.data(call, "member");
            return CloudServer.ok("{}");
        }));
        server.route("/v1/del-share-entry", call -> signedIn(call, uid -> {
            Device device = devices.get(String.valueOf(AccountRoutes.data(call, "deviceId")));
            if (device == null || !device.owner.equals(uid)
                    || device.shares.remove(String.valueOf(AccountRoutes.data(call, "receiverUid"))) == null) {
                return CloudServer.fail(NO_SHARE, "No such share");
            }
            return CloudServer.ok("{}");
        }));
        server.route("/v1/receive-sharing", call -> signedIn(call, uid -> {
            Share share = received(call, uid);
            if (share == null) {
                return CloudServer.fail(NO_SHARE, "No such invitation");
            }
            share.state = RECEIVED;
            return CloudServer.ok("{}");
        }));
        server.route("/v1/delete-sharing", call -> signedIn(call, uid -> {
            Device device = devices.get(String.valueOf(AccountRoutes.data(call, "deviceId")));
            // a camera shared by invitation is left through the camera routes
            if ((device == null || device.shares.remove(uid) == null)
                    && !server.cameras.quit(uid, String.valueOf(AccountRoutes.data(call, "deviceId")))) {
                return CloudServer.fail(NO_SHARE, "No such invitation");
            }
            return CloudServer.ok("{}");
        }));
        server.route("/v1/list-user-eventmsg", call -> signedIn(call, uid -> messagePage(call, uid)));
        for (int type : new int[]{2, 4, 7}) {
            server.route("/v1/" + type + "/alarms-list", call -> signedIn(call, uid -> {
                String deviceId = String.valueOf(AccountRoutes.data(call, "deviceId"));
                Device device = devices.get(deviceId);
                return device == null || !devicesOf(uid).contains(device) ? CloudServer.fail(NO_DEVICE, "No such device")
                        : messagePage(call, deviceId);
            }));
        }
        server.route("/v1/push-setting", call -> signedIn(call, uid -> {
            JsonObject data = call.json().has("data") ? call.json().getAsJsonObject("data") : call.json();
            JsonObject agent = data.has("agent") ? data.getAsJsonObject("agent") : new JsonObject();
            String phone = agent.has("token") ? agent.get("token").getAsString() : "";
            Map<String, String> tokens = pushTokens.computeIfAbsent(uid, k -> new ConcurrentHashMap<>());
            if ("remove".equals(AccountRoutes.data(call, "op"))) {
                tokens.remove(phone);
            } else if (agent.has("pushToken") && !agent.get("pushToken").getAsString().isEmpty()) {
                tokens.put(phone, agent.get("pushToken").getAsString());
            }
            return CloudServer.ok("{}");
        }));
    }

    // ------------------------------------------------------------------ for tests and other routes

    /**
     * Records an inbox message, now, for an account (its uid) or a device (its id): content is
     * its text. Dates are UTC: cdate yyyy-MM-dd, ctime yyyyMMddHHmmssSSS (the paging key),
     * createTime in seconds.
     */
    public JsonObject addMessage(String uidOrDeviceId, String content) {
        Date now = new Date();
        JsonObject message = new JsonObject();
        message.addProperty("deviceId", uidOrDeviceId);
        message.addProperty("cdate", utc("yyyy-MM-dd", now));
        message.addProperty("ctime", utc("yyyyMMddHHmmssSSS", now));
        message.addProperty("createTime", now.getTime() / 1000);
        message.addProperty("localtime", utc("yyyy-MM-dd HH:mm:ss", now));
        message.addProperty("content", content);
        messages.computeIfAbsent(uidOrDeviceId, k -> new CopyOnWriteArrayList<>()).add(message);
        return message;
    }

    /** The inbox messages kept for an account (its uid) or a device (its id), oldest first. */
    public List<JsonObject> messages(String uidOrDeviceId) {
        return messages.getOrDefault(uidOrDeviceId, new ArrayList<>());
    }

    /**
     * Pushes a notice (title, summary, extras such as emType and did) to every phone the account
     * uid registered for pushes; returns how many took it.
     */
    public int push(String uid, String title, String summary, Map<String, String> extras) {
        int delivered = 0;
        for (String token : pushTokens.getOrDefault(uid, new ConcurrentHashMap<>()).values()) {
            String pushDeviceId = token.substring(token.lastIndexOf('/') + 1);
            if (PushServiceFactory.getCloudPushService().receive(pushDeviceId, title, summary, extras)) {
                delivered++;
            }
        }
        return delivered;
    }

    /**
     * Binds a device to the account uid (its owner): type (DeviceType's number: 2 BLE lock, 3 camera
     * lock, 4 Wi-Fi lock, 5 BLE gateway, 7 safe box, 8 gateway, 9 airer; cameras 1, 6, 16), id,
     * name and model. Returns the device, whose other fields the caller may set.
     */
    public Device add(String uid, int deviceType, String deviceId, String alias, String mode) {
        Device device = new Device(uid, deviceType, deviceId);
        device.alias = alias;
        device.mode = mode;
        device.imode = mode;
        devices.put(deviceId, device);
        return device;
    }

    /** Hangs sub under the gateway (a gateway's sub-device). */
    public void attach(String gatewayId, String subId) {
        Device gateway = devices.get(gatewayId);
        Device sub = devices.get(subId);
        if (gateway != null && sub != null) {
            gateway.components.add(subId);
            sub.master = gatewayId;
        }
    }

    /** The owner of the device invites the account username to share it; the share waits for that account. */
    public Share share(String deviceId, String username, String accountType, String member) {
        AccountRoutes.Account receiver = server.accounts.find(username);
        Share share = new Share(receiver.uid, receiver.username, accountType, member);
        devices.get(deviceId).shares.put(receiver.uid, share);
        return share;
    }

    public Device find(String deviceId) {
        return devices.get(deviceId);
    }

    /** Unbinds the device from its owner; its shares and sub-device links go with it. */
    public void remove(String deviceId) {
        Device device = devices.remove(deviceId);
        if (device == null) {
            return;
        }
        for (Device other : devices.values()) {
            other.components.remove(deviceId);
            if (deviceId.equals(other.master)) {
                other.master = "";
            }
        }
    }

    /** The devices the account owns or has shared with it. */
    public List<Device> devicesOf(String uid) {
        List<Device> list = new ArrayList<>();
        for (Device device : devices.values()) {
            if (device.owner.equals(uid) || guest(device, uid)) {
                list.add(device);
            }
        }
        return list;
    }

    // ------------------------------------------------------------------ routes

    private interface ForAccount {
        String answer(String uid) throws Exception;
    }

    private String signedIn(CloudServer.Call call, ForAccount route) throws Exception {
        String uid = server.accounts.uid(call);
        return uid == null ? AccountRoutes.refused() : route.answer(uid);
    }

    private boolean guest(Device device, String uid) {
        Share share = device.shares.get(uid);
        return (share != null && share.state == RECEIVED)
                || (!device.owner.equals(uid) && server.cameras.has(uid, device.deviceId));
    }

    private JsonObject deviceList(String uid) {
        JsonArray list = new JsonArray();
        JsonArray generals = new JsonArray();
        JsonArray components = new JsonArray();
        for (Device device : devicesOf(uid)) {
            JsonObject item = new JsonObject();
            item.addProperty("deviceId", device.deviceId);
            item.addProperty("deviceType", device.deviceType);
            item.addProperty("mac", device.mac);
            item.addProperty("alias", device.alias);
            item.addProperty("mode", device.mode);
            item.addProperty("imode", device.imode);
            item.addProperty("assocType", device.owner.equals(uid) ? 1 : 2);
            item.addProperty("assocStatus", 1);
            item.addProperty("masterUid", device.owner);
            item.addProperty("powerSave", device.powerSave);
            list.add(item);

            JsonObject general = new JsonObject();
            general.addProperty("deviceId", device.deviceId);
            general.addProperty("deviceType", device.deviceType);
            general.addProperty("mode", device.mode);
            general.addProperty("vendor", device.vendor);
            general.addProperty("prodName", device.prodName);
            general.addProperty("master", device.master);
            JsonObject config = new JsonObject();
            config.addProperty("appSdcServer", server.base());
            JsonObject context = new JsonObject();
            context.add("uacDevConfig", config);
            general.addProperty("context", context.toString());
            general.addProperty("activeTime", device.activeTime);
            generals.add(general);

            JsonObject component = new JsonObject();
            component.addProperty("deviceId", device.deviceId);
            component.addProperty("vsn", device.vsn);
            JsonArray cmpts = new JsonArray();
            device.components.forEach(cmpts::add);
            component.add("cmpts", cmpts);
            components.add(component);
        }
        JsonObject result = new JsonObject();
        result.add("devices", list);
        result.add("devGenerals", generals);
        result.add("devCmpts", components);
        result.add("pairs", new JsonArray());
        result.add("invites", server.cameras.invites(uid));
        return result;
    }

    /** The shares of the devices uid owns (DeviceShareOut: uid is the receiver's). */
    private JsonArray sending(String uid) {
        JsonArray list = new JsonArray();
        for (Device device : devices.values()) {
            if (!device.owner.equals(uid)) {
                continue;
            }
            for (Share share : device.shares.values()) {
                list.add(shareOut(device, share));
            }
        }
        return list;
    }

    /** The shares made to uid (DeviceShareIn: uid and account are the owner's). */
    private JsonArray receiving(String uid) {
        JsonArray list = new JsonArray();
        for (Device device : devices.values()) {
            Share share = device.shares.get(uid);
            if (share == null) {
                continue;
            }
            AccountRoutes.Account owner = server.accounts.byUid(device.owner);
            JsonObject item = new JsonObject();
            item.addProperty("uid", device.owner);
            item.addProperty("deviceId", device.deviceId);
            item.addProperty("deviceType", device.deviceType);
            item.addProperty("account", owner == null ? "" : owner.username);
            item.addProperty("accountType", owner == null || owner.isEmail() ? "email" : "phone");
            item.addProperty("state", share.state);
            item.addProperty("deviceModel", device.mode);
            item.addProperty("createTime", share.createTime);
            list.add(item);
        }
        return list;
    }

    private String addShare(CloudServer.Call call, String uid) {
        Device device = devices.get(String.valueOf(AccountRoutes.data(call, "deviceId")));
        if (device == null || !device.owner.equals(uid)) {
            return CloudServer.fail(device == null ? NO_DEVICE : NOT_OWNER, "Not your device");
        }
        AccountRoutes.Account receiver = server.accounts.find(AccountRoutes.data(call, "receiverName"));
        if (receiver == null || !receiver.active) {
            return CloudServer.fail(NO_ACCOUNT, "Account not registered");
        }
        if (receiver.uid.equals(uid)) {
            return CloudServer.fail(OWN_DEVICE, "The device is yours already");
        }
        Share share = share(device.deviceId, receiver.username, AccountRoutes.data(call, "receiverType"),
                AccountRoutes.data(call, "member"));
        return CloudServer.ok(shareOut(device, share).toString());
    }

    /** One share of device as its owner sees it (DeviceShareOut: uid is the receiver's). */
    private static JsonObject shareOut(Device device, Share share) {
        JsonObject item = new JsonObject();
        item.addProperty("uid", share.receiverUid);
        item.addProperty("deviceId", device.deviceId);
        item.addProperty("deviceType", device.deviceType);
        item.addProperty("account", share.account);
        item.addProperty("accountType", share.accountType);
        item.addProperty("state", share.state);
        item.addProperty("member", share.member);
        return item;
    }

    /**
     * One page of the messages of id, newest first: those of the request's day (cdate) and before,
     * older than its ctime when given (the last page's tailTime), at most limit.
     */
    private String messagePage(CloudServer.Call call, String id) {
        String cdate = AccountRoutes.data(call, "cdate");
        String ctime = AccountRoutes.data(call, "ctime");
        String limit = AccountRoutes.data(call, "limit");
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject message : messages.getOrDefault(id, new ArrayList<>())) {
            if ((cdate == null || message.get("cdate").getAsString().compareTo(cdate) <= 0)
                    && (ctime == null || message.get("ctime").getAsString().compareTo(ctime) < 0)) {
                page.add(message);
            }
        }
        page.sort((a, b) -> b.get("ctime").getAsString().compareTo(a.get("ctime").getAsString()));
        if (limit != null && page.size() > Integer.parseInt(limit)) {
            page = page.subList(0, Integer.parseInt(limit));
        }
        JsonArray list = new JsonArray();
        page.forEach(list::add);
        JsonObject result = new JsonObject();
        result.add("messages", list);
        if (!page.isEmpty()) {
            result.add("tailTime", page.get(page.size() - 1).get("ctime"));
        }
        return CloudServer.ok(result.toString());
    }

    private static String utc(String pattern, Date date) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** The share of the request's device from senderUid to uid. */
    private Share received(CloudServer.Call call, String uid) {
        Device device = devices.get(String.valueOf(AccountRoutes.data(call, "deviceId")));
        if (device == null || !device.owner.equals(AccountRoutes.data(call, "senderUid"))) {
            return null;
        }
        return device.shares.get(uid);
    }
}
