/*
 * Stand-in for a device in pairing mode (not a real device and not its firmware): a Wi-Fi lock, a
 * safe box, an airer rack, a gateway or a doorbell that has opened its hotspot. The app joins the
 * hotspot and talks to the device at the address its device_ap_host setting names (this machine):
 * JSON commands over TCP, each sealed as JNIUtils.encryptText seals it (the native library
 * stand-in's key). A gateway listens on port 28602 and puts a 16-byte header before each message,
 * the message's length in its last two bytes; the others listen on port 8601, one sealed message
 * per write. A doorbell's messages are Base64 instead, named by "request" and "response"; it pads
 * its answer so that its Base64 ends with '=', where the app takes a message as whole. The device
 * answers what the app's pairing pages send:
 * - "cmd", a lock's frame (plain, as the lock is not bound yet): command 3 checks the lock's admin
 *   code (answered with the lock's pairing seed, sealed with that code: AES, the code's bytes
 *   zero-filled to 16 as key) or, once checked, changes it; command 6 sets the lock's clock;
 * - "wifi-list": what the device is (its serial number and model, and what it is given in
 *   {@link #about}) and the networks it sees ({@link #sees}); a doorbell gives the networks alone,
 *   as result.wifilist: {ssid, signal, open};
 * - "wifi-config": a network it sees, its password and the app's bind token (a lock also wants its
 *   seed back). It refuses a password that the secured network cannot have (8 to 63 characters),
 *   else takes it, joins the network, reports in to the cloud stand-in with the token
 *   (PairingRoutes.deviceOnline), tells the app it has registered (code 1) and closes its hotspot.
 *   A doorbell answers code 0 when it takes the network, -2 for the password, -1 otherwise, and
 *   reports in without telling the app.
 */
package standin;

import com.elrifen.iot.jni.JNIUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class HotspotDevice implements AutoCloseable {
    public static final int PLAIN_PORT = 8601, FRAMED_PORT = 28602;
    /** The codes of the device's "wifi-config" answers, as the app reads them. */
    public static final int SUCCESS = 0, REGISTER_OK = 1, ERR_PAIR = -2, ERR_PASSWORD = -3, ERR_TOKEN = -4, ERR_SCAN = -5;
    /** A lock's frame answer: status succeeded or failed, and the lock's return codes. */
    static final int DONE = 1, FAILED = 2, FAILURE = 1, ILLEGAL_PARAMETER = 5, NOT_SUPPORTED = 6;

    private final CloudServer cloud;
    /** DeviceType's number (4 Wi-Fi lock, 7 safe box, 8 gateway, 9 airer rack, 16 doorbell), serial number and model. */
    public final int type;
    public final String deviceId;
    public final String model;
    /** What else the device says of itself with its network list (a gateway: "sw", "hw", "support"). */
    public final JsonObject about = new JsonObject();
    /** A lock's admin code: the factory's until the app changes it. */
    public volatile String adminCode = "12345678";
    /** The lock's clock, as the app last set it (epoch seconds). */
    public volatile long clock;
    /** The network the device joined, once it took one. */
    public volatile String joined;
    /** The networks the device sees, as the app reads them: {i, ss, o, s, c}. */
    private final List<JsonObject> networks = new CopyOnWriteArrayList<>();
    /** The lock's pairing seed: handed to the app that knows the admin code, wanted back with the network. */
    private final byte[] seed = new byte[16];
    private final ServerSocket server;
    /** The app's open links to the hotspot. */
    private final List<Socket> links = new CopyOnWriteArrayList<>();
    private final boolean framed;
    /** Takes the app's links while the hotspot is open. */
    private final Thread accept;
    /** A doorbell: Base64 messages, "request" and "response". */
    private final boolean bell;

    private HotspotDevice(CloudServer cloud, int type, String deviceId, String model) throws IOException {
        this.cloud = cloud;
        this.type = type;
        this.deviceId = deviceId;
        this.model = model;
        new SecureRandom().nextBytes(seed);
        framed = type == 8;
        bell = type == 16;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), framed ? FRAMED_PORT : PLAIN_PORT));
        accept = new Thread(this::serve, "hotspot " + deviceId);
        accept.setDaemon(true);
        accept.start();
    }

    /** The device (type, serial number, model) powers on in pairing mode: its hotspot is open. */
    public static HotspotDevice start(CloudServer cloud, int type, String deviceId, String model) throws IOException {
        return new HotspotDevice(cloud, type, deviceId, model);
    }

    /** The device sees a network: its name, whether it is open, its signal and channel. */
    public void sees(String ssid, boolean open, int signal, int channel) {
        JsonObject network = new JsonObject();
        network.addProperty("i", networks.size());
        network.addProperty("ss", ssid);
        network.addProperty("o", open ? 1 : 0);
        network.addProperty("s", signal);
        network.addProperty("c", channel);
        networks.add(network);
    }

    /** Powers the device off: its hotspot closes, and with it the app's links; then its port is free. */
    @Override
    public void close() throws IOException {
        server.close();
        for (Socket link : links) {
            link.close();
        }
        try {
            // the listening socket goes once the accept it was waiting in has returned
            accept.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void serve() {
        while (!server.isClosed()) {
            try {
                Socket link = server.accept();
                links.add(link);
                Thread talk = new Thread(() -> talk(link), "hotspot link " + deviceId);
                talk.setDaemon(true);
                talk.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    /** Answers the app's messages on one link until the app or the device closes it. */
    private void talk(Socket link) {
        boolean[] checked = {false};
        try (Socket socket = link) {
            InputStream in = socket.getInputStream();
            byte[] sealed;
            while ((sealed = read(in)) != null) {
                byte[] text = bell ? Base64.getDecoder().decode(sealed) : JNIUtils.decryptText(sealed);
                JsonObject request = JsonParser.parseString(new String(text, StandardCharsets.UTF_8)).getAsJsonObject();
                String command = request.get(bell ? "request" : "cmd").getAsString();
                if ("cmd".equals(command)) {
                    send(socket, frameAnswer(request, checked));
                } else if ("wifi-list".equals(command)) {
                    send(socket, networkList());
                } else if ("wifi-config".equals(command)) {
                    int code = configure(request);
                    send(socket, configAnswer(code));
                    if (code == SUCCESS) {
                        register(socket, request.get("token").getAsString());
                        return;
                    }
                }
            }
        } catch (IOException | RuntimeException closed) {
            // the app left the hotspot, or the device closed it
        } finally {
            links.remove(link);
        }
    }

    /** One sealed message: after its header on the framed port, else what one write of the app brings. */
    private byte[] read(InputStream in) throws IOException {
        if (framed) {
            byte[] header = in.readNBytes(16);
            if (header.length < 16) {
                return null;
            }
            return in.readNBytes(((header[14] & 0xFF) << 8) | (header[15] & 0xFF));
        }
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        while (true) {
            int count = in.read(buffer);
            if (count < 0) {
                return null;
            }
            message.write(buffer, 0, count);
            if (message.size() % (bell ? 4 : 16) == 0) {
                return message.toByteArray();
            }
        }
    }

    private synchronized void send(Socket socket, JsonObject answer) throws IOException {
        String text = answer.toString();
        while (bell && text.getBytes(StandardCharsets.UTF_8).length % 3 == 0) {
            text = " " + text;
        }
        byte[] sealed = bell ? Base64.getEncoder().encode(text.getBytes(StandardCharsets.UTF_8))
                : JNIUtils.encryptText(text.getBytes(StandardCharsets.UTF_8));
        if (framed) {
            // header and message in one write, as the app reads a header at the start of each chunk
            byte[] frame = new byte[16 + sealed.length];
            byte[] header = {(byte) 0xAC, (byte) 0xAC, (byte) 0xAE, (byte) 0xAE, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0,
                    (byte) (sealed.length >> 8), (byte) sealed.length};
            System.arraycopy(header, 0, frame, 0, 16);
            System.arraycopy(sealed, 0, frame, 16, sealed.length);
            sealed = frame;
        }
        OutputStream out = socket.getOutputStream();
        out.write(sealed);
        out.flush();
    }

    /** Answers a lock frame: byte 2 the sum of the payload, byte 3 the command, the payload from byte 4. */
    private JsonObject frameAnswer(JsonObject request, boolean[] checked) {
        JsonObject answer = new JsonObject();
        answer.addProperty("cmd", "cmd");
        answer.add("seq", request.get("seq"));
        byte[] frame = hex(request.get("data").getAsString());
        byte[] payload = Arrays.copyOfRange(frame, 4, 20);
        byte sum = 0;
        for (byte b : payload) {
            sum += b;
        }
        int status = FAILED;
        int error = NOT_SUPPORTED;
        if (sum != frame[2]) {
            error = ILLEGAL_PARAMETER;
        } else if (frame[3] == 3) {
            String code = new String(payload, 4, Math.min(payload[3] & 0xFF, 12), StandardCharsets.UTF_8);
            if (payload[0] == 4 && code.equals(adminCode)) {
                checked[0] = true;
                status = DONE;
                answer.addProperty("data", hex(seal(code, seed)));
            } else if (payload[0] == 1 && checked[0] && !code.isEmpty()) {
                adminCode = code;
                status = DONE;
            } else {
                error = FAILURE;
            }
        } else if (frame[3] == 6) {
            clock = ((payload[2] & 0xFFL) << 24) | ((payload[3] & 0xFFL) << 16) | ((payload[4] & 0xFFL) << 8) | (payload[5] & 0xFFL);
            status = DONE;
        }
        answer.addProperty("status", status);
        answer.addProperty("err", status == DONE ? 0 : error);
        return answer;
    }

    private JsonObject networkList() {
        if (bell) {
            JsonArray wifilist = new JsonArray();
            for (JsonObject seen : networks) {
                JsonObject network = new JsonObject();
                network.add("ssid", seen.get("ss"));
                network.add("signal", seen.get("s"));
                network.add("open", seen.get("o"));
                wifilist.add(network);
            }
            JsonObject result = new JsonObject();
            result.add("wifilist", wifilist);
            JsonObject answer = new JsonObject();
            answer.addProperty("response", "wifi-list");
            answer.addProperty("code", SUCCESS);
            answer.add("result", result);
            return answer;
        }
        JsonObject answer = about.deepCopy();
        answer.addProperty("cmd", "wifi-list");
        answer.addProperty("code", SUCCESS);
        answer.addProperty("model", model);
        if (type != 8) {
            answer.addProperty(type == 9 ? "rackSn" : "lockSn", deviceId);
        }
        JsonArray hotspots = new JsonArray();
        networks.forEach(hotspots::add);
        JsonObject result = new JsonObject();
        result.add("hotspots", hotspots);
        answer.add("result", result);
        return answer;
    }

    /**
     * Takes the network the app chose (by name; the airer and gateway are given its password under
     * "bssid"), or says why not.
     */
    private int configure(JsonObject request) {
        String ssid = string(request, "ssid");
        String password = request.has("password") ? string(request, "password") : string(request, "bssid");
        JsonObject network = null;
        for (JsonObject seen : networks) {
            if (seen.get("ss").getAsString().equals(ssid)) {
                network = seen;
            }
        }
        if (network == null) {
            return ERR_SCAN;
        }
        int length = password == null ? 0 : password.length();
        if (network.get("o").getAsInt() == 0 && (length < 8 || length > 63)) {
            return ERR_PASSWORD;
        }
        if (request.has("seed") && !string(request, "seed").equalsIgnoreCase(hex(seed))) {
            return ERR_PAIR;
        }
        if (string(request, "token") == null) {
            return ERR_TOKEN;
        }
        joined = ssid;
        return SUCCESS;
    }

    private JsonObject configAnswer(int code) {
        JsonObject answer = new JsonObject();
        answer.addProperty(bell ? "response" : "cmd", "wifi-config");
        answer.addProperty("code", !bell || code == SUCCESS ? code : code == ERR_PASSWORD ? -2 : -1);
        return answer;
    }

    /**
     * On the home network the device reports in to the cloud with the app's bind token, tells the
     * app it registered (a doorbell does not), and closes its hotspot. Joining takes the device a
     * moment.
     */
    private void register(Socket socket, String token) throws IOException {
        pause(2000);
        int code;
        try {
            cloud.pairing.deviceOnline(token, deviceId);
            code = REGISTER_OK;
        } catch (IllegalArgumentException unknown) {
            code = ERR_TOKEN;
        }
        if (!bell) {
            send(socket, configAnswer(code));
        }
        pause(1000);
    }

    /** The seed sealed with the admin code: AES (ECB, PKCS#5), the code's bytes zero-filled to 16 as key. */
    static byte[] seal(String code, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(code.getBytes(StandardCharsets.UTF_8), 16), "AES"));
            return cipher.doFinal(data);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] data) {
        StringBuilder text = new StringBuilder();
        for (byte b : data) {
            text.append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }

    private static byte[] hex(String text) {
        byte[] data = new byte[text.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }

    private static String string(JsonObject data, String name) {
        return data.has(name) && !data.get(name).isJsonNull() ? data.get(name).getAsString() : null;
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
