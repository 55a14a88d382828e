/*
 * Part of the cloud stand-in (not the real service): the routes for accounts: sign-up, sign-in, verify codes, password reset and change, account delete, profile, binding an email to a phone account.
 * Each route keeps its state in this object, for as long as the server runs.
 *
 * Passwords travel sealed in a NaCl box (X25519, XSalsa20, Poly1305) to the key pair of the last
 * challenge given for that username; this object opens them with the server half it kept. A code
 * "sent" by mail or SMS is kept here ({@link #code}) for the test that plays the user. Signed-in
 * requests carry "Authorization: Bearer <accessToken>" and an X-UAC-Signature made with the
 * sign token; {@link #uid} checks both.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.bouncycastle.crypto.engines.Salsa20Engine;
import org.bouncycastle.crypto.engines.XSalsa20Engine;
import org.bouncycastle.crypto.macs.Poly1305;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.math.ec.rfc7748.X25519;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.Pack;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AccountRoutes {
    /** The cloud's error codes the app tells apart. */
    public static final int ACCOUNT_EXISTS = 1002, NO_ACCOUNT = 1003, WRONG_PASSWORD = 1008,
            TOKEN_INVALID = 1009, WRONG_CODE = 1050;

    /** One account as the cloud keeps it. */
    public static final class Account {
        public final String uid = UUID.randomUUID().toString().replace("-", "");
        /** The sign-in name: a lower-case email, or "+", country code and number. */
        public final String username;
        public String password;
        public String alias;
        public boolean active;
        public int pushEnable = 1;
        /** The email bound to a phone account, or null. */
        public String email;
        /** An email waiting for its mailed code to be bound. */
        String pendingEmail;
        /** A new password waiting for the mailed code (sign-up and reset by email). */
        String pendingPassword;
        String signToken;
        String accessToken;
        String refreshToken;
        /**
         * The access and sign tokens a refresh replaced: they stay good until the next refresh,
         * sign-in or sign-out, so requests the app sent while its refresh was under way still go
         * through.
         */
        String previousSignToken;
        String previousAccessToken;

        Account(String username) {
            this.username = username;
            this.alias = username;
        }

        /** Whether a sign-in of this account holds tokens (not signed out). */
        public boolean hasSession() {
            return accessToken != null;
        }

        public boolean isEmail() {
            return !username.startsWith("+");
        }
    }

    private final CloudServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** username -> {server secret key, client public key} of the last challenge */
    private final Map<String, byte[][]> challenges = new ConcurrentHashMap<>();
    /** username -> the last code sent */
    private final Map<String, String> codes = new ConcurrentHashMap<>();

    AccountRoutes(CloudServer server) {
        this.server = server;
        server.route("/v3/outer-challenge", this::challenge);
        server.route("/v3/inner-challenge", call -> uid(call) == null ? refused() : challenge(call));
        server.route("/v2/signup-check", call -> {
            Account account = accounts.get(data(call, "username"));
            return account != null && account.active ? CloudServer.fail(ACCOUNT_EXISTS, "Account already registered")
                    : CloudServer.ok("{}");
        });
        server.route("/v2/signup", this::signup);
        server.route("/v2/reset-password", this::resetByMail);
        server.route("/v2/account-active", this::activate);
        server.route("/v3/verifycode", call -> {
            sendCode(data(call, "username"));
            return CloudServer.ok("{}");
        });
        server.route("/v2/sms-signup", this::smsSignup);
        server.route("/v2/sms-reset-password", this::smsReset);
        server.route("/v1/signin", this::signin);
        server.route("/v1/refresh-token", this::refresh);
        server.route("/v3/change-password", this::changePassword);
        server.route("/v3/signout", call -> {
            Account account = signedIn(call);
            if (account == null) {
                return refused();
            }
            account.accessToken = account.signToken = account.refreshToken = null;
            account.previousAccessToken = account.previousSignToken = null;
            return CloudServer.ok("{}");
        });
        server.route("/v3/logout", this::deleteAccount);
        server.route("/v1/push-config", call -> {
            Account account = signedIn(call);
            if (account == null) {
                return refused();
            }
            account.pushEnable = Integer.parseInt(data(call, "pushEnable"));
            return CloudServer.ok("{}");
        });
        server.route("/v3/rename", call -> {
            Account account = signedIn(call);
            if (account == null) {
                return refused();
            }
            account.alias = data(call, "alias");
            return CloudServer.ok("{}");
        });
        server.route("/v1/email-bind-check", this::emailBindCheck);
        server.route("/v1/email-bind-req", this::emailBindRequest);
        server.route("/v1/email-bind-verify", this::emailBindVerify);
    }

    // ------------------------------------------------------------------ for tests and other routes

    /** Makes an active account, as a finished sign-up leaves it. */
    public Account create(String username, String password) {
        Account account = new Account(username);
        account.password = password;
        account.active = true;
        accounts.put(username, account);
        return account;
    }

    public Account find(String username) {
        return accounts.get(username);
    }

    public Account byUid(String uid) {
        for (Account account : accounts.values()) {
            if (account.uid.equals(uid)) {
                return account;
            }
        }
        return null;
    }

    /** The last code sent to username (by mail or SMS), or null. */
    public String code(String username) {
        return codes.get(username);
    }

    /**
     * The uid of the account that signed this request (its access token and its signature over
     * the body both check out), or null.
     */
    public String uid(CloudServer.Call call) {
        Account account = signedIn(call);
        return account == null ? null : account.uid;
    }

    /** A reply refusing a request that is not signed in. */
    public static String refused() {
        return CloudServer.fail(TOKEN_INVALID, "Token invalid");
    }

    /** A value of the request's "data" object, or null. */
    public static String data(CloudServer.Call call, String name) {
        JsonObject json = call.json();
        JsonObject data = json.has("data") && json.get("data").isJsonObject() ? json.getAsJsonObject("data") : json;
        return data.has(name) && !data.get(name).isJsonNull() ? data.get(name).getAsString() : null;
    }

    // ------------------------------------------------------------------ routes

    private String challenge(CloudServer.Call call) {
        String username = data(call, "username");
        byte[] serverSecret = new byte[32];
        byte[] clientSecret = new byte[32];
        random.nextBytes(serverSecret);
        random.nextBytes(clientSecret);
        byte[] serverPub = new byte[32];
        byte[] clientPub = new byte[32];
        X25519.scalarMultBase(serverSecret, 0, serverPub, 0);
        X25519.scalarMultBase(clientSecret, 0, clientPub, 0);
        challenges.put(username, new byte[][]{serverSecret, clientPub});
        JsonObject result = new JsonObject();
        result.addProperty("clientSecretKey", Base64.getEncoder().encodeToString(clientSecret));
        result.addProperty("serverPubKey", Base64.getEncoder().encodeToString(serverPub));
        return CloudServer.ok(result.toString());
    }

    private String signup(CloudServer.Call call) {
        String username = data(call, "username");
        Account account = accounts.get(username);
        if (account != null && account.active) {
            return CloudServer.fail(ACCOUNT_EXISTS, "Account already registered");
        }
        String password = password(call, username);
        if (password == null) {
            return CloudServer.fail(WRONG_PASSWORD, "Password could not be read");
        }
        account = new Account(username);
        account.pendingPassword = password;
        accounts.put(username, account);
        sendCode(username);
        return CloudServer.ok("{}");
    }

    private String resetByMail(CloudServer.Call call) {
        String username = data(call, "username");
        Account account = accounts.get(username);
        if (account == null || !account.active) {
            return CloudServer.fail(NO_ACCOUNT, "Account not registered");
        }
        String password = password(call, username);
        if (password == null) {
            return CloudServer.fail(WRONG_PASSWORD, "Password could not be read");
        }
        account.pendingPassword = password;
        sendCode(username);
        return CloudServer.ok("{}");
    }

    /** The mailed code confirms a sign-up or a reset: the waiting password takes effect. */
    private String activate(CloudServer.Call call) {
        String username = data(call, "username");
        Account account = accounts.get(username);
        if (account == null || account.pendingPassword == null) {
            return CloudServer.fail(NO_ACCOUNT, "Nothing to verify for this account");
        }
        if (!takeCode(username, data(call, "verifyCode"))) {
            return CloudServer.fail(WRONG_CODE, "Incorrect verification code");
        }
        account.password = account.pendingPassword;
        account.pendingPassword = null;
        account.active = true;
        return CloudServer.ok("{}");
    }

    private String smsSignup(CloudServer.Call call) {
        String username = data(call, "username");
        Account account = accounts.get(username);
        if (account != null && account.active) {
            return CloudServer.fail(ACCOUNT_EXISTS, "Account already registered");
        }
        if (!takeCode(username, data(call, "verifyCode"))) {
            return CloudServer.fail(WRONG_CODE, "Incorrect verification code");
        }
        String password = password(call, username);
        if (password == null) {
            return CloudServer.fail(WRONG_PASSWORD, "Password could not be read");
        }
        create(username, password);
        return CloudServer.ok("{}");
    }

    private String smsReset(CloudServer.Call call) {
        String username = data(call, "username");
        Account account = accounts.get(username);
        if (account == null || !account.active) {
            return CloudServer.fail(NO_ACCOUNT, "Account not registered");
        }
        if (!takeCode(username, data(call, "verifyCode"))) {
            return CloudServer.fail(WRONG_CODE, "Incorrect verification code");
        }
        String password = password(call, username);
        if (password == null) {
            return CloudServer.fail(WRONG_PASSWORD, "Password could not be read");
        }
        account.password = password;
        return CloudServer.ok("{}");
    }

    private String signin(CloudServer.Call call) {
        String username = data(call, "username");
        Account account = accounts.get(username);
        if (account == null || !account.active) {
            return CloudServer.fail(NO_ACCOUNT, "Account not registered");
        }
        String password = password(call, username);
        if (password == null || !password.equals(account.password)) {
            return CloudServer.fail(WRONG_PASSWORD, "Incorrect account or password");
        }
        return CloudServer.ok(issueTokens(account).toString());
    }

    private String refresh(CloudServer.Call call) {
        String refreshToken = data(call, "refreshToken");
        for (Account account : accounts.values()) {
            if (refreshToken != null && refreshToken.equals(account.refreshToken)
                    && refreshToken.length() > 0 && account.accessToken != null
                    && account.accessToken.equals(data(call, "accessToken"))) {
                String accessToken = account.accessToken, signToken = account.signToken;
                JsonObject bean = issueTokens(account);
                account.previousAccessToken = accessToken;
                account.previousSignToken = signToken;
                return CloudServer.ok(bean.toString());
            }
        }
        return refused();
    }

    private String changePassword(CloudServer.Call call) {
        Account account = signedIn(call);
        if (account == null || !account.refreshToken.equals(data(call, "refreshToken"))) {
            return refused();
        }
        String old = password(call, account.username, "password");
        String now = password(call, account.username, "newPassword");
        if (old == null || !old.equals(account.password)) {
            return CloudServer.fail(WRONG_PASSWORD, "Incorrect password");
        }
        if (now == null) {
            return CloudServer.fail(WRONG_PASSWORD, "Password could not be read");
        }
        account.password = now;
        return CloudServer.ok(issueTokens(account).toString());
    }

    /** Deletes the signed-in account, once its password checks out. */
    private String deleteAccount(CloudServer.Call call) {
        Account account = signedIn(call);
        if (account == null || !account.username.equals(data(call, "username"))) {
            return refused();
        }
        String password = password(call, account.username);
        if (password == null || !password.equals(account.password)) {
            return CloudServer.fail(WRONG_PASSWORD, "Incorrect password");
        }
        accounts.remove(account.username);
        return CloudServer.ok("{}");
    }

    /** Whether the signed-in account has devices, and whether the email is an account or bound to one already. */
    private String emailBindCheck(CloudServer.Call call) {
        Account account = signedIn(call);
        if (account == null) {
            return refused();
        }
        JsonObject result = new JsonObject();
        result.add("curAccount", bindState(account));
        result.add("emailAccount", bindState(mailHolder(mail(call))));
        return CloudServer.ok(result.toString());
    }

    /** Mails a code to the email to be bound (needVerify 1), or binds it at once (needVerify 0). */
    private String emailBindRequest(CloudServer.Call call) {
        Account account = signedIn(call);
        if (account == null) {
            return refused();
        }
        String mail = mail(call);
        if (mail == null || mailHolder(mail) != null) {
            return CloudServer.fail(ACCOUNT_EXISTS, "Email already registered");
        }
        if ("1".equals(data(call, "needVerify"))) {
            account.pendingEmail = mail;
            sendCode(mail);
            return CloudServer.ok("{}");
        }
        account.email = mail;
        return CloudServer.ok(signinBean(account).toString());
    }

    /** The mailed code binds the waiting email to the account. */
    private String emailBindVerify(CloudServer.Call call) {
        Account account = signedIn(call);
        if (account == null) {
            return refused();
        }
        String mail = mail(call);
        if (mail == null || !mail.equals(account.pendingEmail)) {
            return CloudServer.fail(NO_ACCOUNT, "No email bind waits for this address");
        }
        if (!takeCode(mail, data(call, "verifyCode"))) {
            return CloudServer.fail(WRONG_CODE, "Incorrect verification code");
        }
        account.email = mail;
        account.pendingEmail = null;
        return CloudServer.ok(signinBean(account).toString());
    }

    // ------------------------------------------------------------------ helpers

    /** The request's email, trimmed and in lower case, or null. */
    private static String mail(CloudServer.Call call) {
        String mail = data(call, "email");
        return mail == null || mail.trim().isEmpty() ? null : mail.trim().toLowerCase(Locale.ROOT);
    }

    /** The active account signing in with this email or having it bound, or null. */
    private Account mailHolder(String mail) {
        for (Account account : accounts.values()) {
            if (account.active && (account.username.equals(mail) || mail != null && mail.equals(account.email))) {
                return account;
            }
        }
        return null;
    }

    /** {hasDevice, isAccount} of an account (both 0 for none). */
    private JsonObject bindState(Account account) {
        JsonObject state = new JsonObject();
        state.addProperty("hasDevice", account != null && !server.devices.devicesOf(account.uid).isEmpty() ? 1 : 0);
        state.addProperty("isAccount", account != null ? 1 : 0);
        return state;
    }

    private JsonObject issueTokens(Account account) {
        account.previousAccessToken = account.previousSignToken = null;
        account.signToken = token();
        account.accessToken = token();
        account.refreshToken = token();
        return signinBean(account);
    }

    /** The sign-in reply for the account's present tokens. */
    private JsonObject signinBean(Account account) {
        JsonObject bean = new JsonObject();
        bean.addProperty("signToken", account.signToken);
        bean.addProperty("accessToken", account.accessToken);
        bean.addProperty("accessExpiresIn", 7200);
        bean.addProperty("refreshToken", account.refreshToken);
        bean.addProperty("refreshExpiresIn", 30 * 24 * 3600);
        bean.addProperty("tokenType", "Bearer");
        bean.addProperty("scope", "all");
        bean.addProperty("uid", account.uid);
        bean.addProperty("alias", account.alias);
        bean.addProperty("pushEnable", account.pushEnable);
        JsonObject ident = new JsonObject();
        if (account.isEmail()) {
            ident.addProperty("email", account.username);
        } else if (account.email != null) {
            ident.addProperty("email", account.email);
        }
        ident.add("allies", new JsonArray());
        bean.add("ident", ident);
        return bean;
    }

    private String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private void sendCode(String username) {
        codes.put(username, String.format("%06d", random.nextInt(1000000)));
    }

    /** A code is good once. */
    private boolean takeCode(String username, String code) {
        return code != null && codes.remove(username, code);
    }

    private Account signedIn(CloudServer.Call call) {
        String authorization = call.header("Authorization");
        String signature = call.header("X-UAC-Signature");
        if (authorization == null || !authorization.startsWith("Bearer ") || signature == null) {
            return null;
        }
        String token = authorization.substring("Bearer ".length());
        for (Account account : accounts.values()) {
            if (token.equals(account.accessToken)) {
                return signatureHolds(call, signature, account.signToken) ? account : null;
            }
            if (token.equals(account.previousAccessToken)) {
                return signatureHolds(call, signature, account.previousSignToken) ? account : null;
            }
        }
        return null;
    }

    /** "UAC1-HMAC-SHA256;time;sig": sig = HMAC-SHA256 (sign token) over the digest of the request. */
    private static boolean signatureHolds(CloudServer.Call call, String header, String signToken) {
        String[] parts = header.split(";");
        if (parts.length != 3 || !parts[0].equals("UAC1-HMAC-SHA256")) {
            return false;
        }
        try {
            String canonical = "POST\n" + call.path + "\n" + sha256Hex(call.body) + "\n";
            String toSign = "HMAC-SHA256\n" + parts[1] + "\n" + sha256Hex(canonical);
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signToken.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] expected = mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8));
            return MessageDigest.isEqual(expected, Base64.getUrlDecoder().decode(parts[2]));
        } catch (Exception e) {
            return false;
        }
    }

    private static String sha256Hex(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }

    private String password(CloudServer.Call call, String username) {
        return password(call, username, "password");
    }

    /** Opens the sealed field with the last challenge's keys for username; null when it does not open. */
    private String password(CloudServer.Call call, String username, String field) {
        byte[][] keys = challenges.get(username);
        String sealed = data(call, field);
        String nonce = data(call, "nonce") != null ? data(call, "nonce") : data(call, "nonce ");
        if (keys == null || sealed == null || nonce == null) {
            return null;
        }
        byte[] box = Base64.getDecoder().decode(sealed);
        byte[] shared = new byte[32];
        X25519.scalarMult(keys[0], 0, keys[1], 0, shared, 0);
        XSalsa20Engine engine = new XSalsa20Engine();
        engine.init(false, new ParametersWithIV(new KeyParameter(hsalsa20(shared)), Base64.getDecoder().decode(nonce)));
        byte[] macKey = new byte[32];
        engine.processBytes(new byte[32], 0, 32, macKey, 0);
        if (box.length < 16) {
            return null;
        }
        Poly1305 mac = new Poly1305();
        mac.init(new KeyParameter(macKey));
        mac.update(box, 16, box.length - 16);
        byte[] tag = new byte[16];
        mac.doFinal(tag, 0);
        if (!Arrays.constantTimeAreEqual(tag, Arrays.copyOf(box, 16))) {
            return null;
        }
        byte[] plain = new byte[box.length - 16];
        engine.processBytes(box, 16, plain.length, plain, 0);
        return new String(plain, StandardCharsets.UTF_8);
    }

    /** HSalsa20 of the shared secret with a zero input: the box key. */
    private static byte[] hsalsa20(byte[] k) {
        int[] in = new int[16];
        in[0] = 0x61707865;
        in[5] = 0x3320646e;
        in[10] = 0x79622d32;
        in[15] = 0x6b206574;
        for (int i = 0; i < 4; i++) {
            in[1 + i] = Pack.littleEndianToInt(k, i * 4);
            in[11 + i] = Pack.littleEndianToInt(k, 16 + i * 4);
        }
        int[] out = new int[16];
        Salsa20Engine.salsaCore(20, in, out);
        int[] pick = {0, 5, 10, 15, 6, 7, 8, 9};
        byte[] key = new byte[32];
        for (int i = 0; i < 8; i++) {
            Pack.intToLittleEndian(out[pick[i]] - in[pick[i]], key, i * 4);
        }
        return key;
    }
}
