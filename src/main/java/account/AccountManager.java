/*
 * Keeps the signed-in account's local state: the server URLs the network APIs use, and the sign-in
 * and ally records stored in the app database. The current account is the sign-in row flagged
 * IsRecent. The save methods reset the previous recent row, then updateSigninInfo fills a new or
 * existing record, marks it recent and inserts or updates it. Tokens and gestures go through AppUtils
 * with a per-record salt, while usernames, mail and phone go through the native encryptText and
 * decryptText. Server URLs persist in the account-node preferences and are pushed into
 * DeviceSettingsApi, SigninApi and ApiConstant when applied.
 */
package account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.activity.AppUtils;

import app.timezone.TimeZoneManager;

import com.elrifen.home.base.BaseApplication;
import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.core.net.api.DeviceSettingsApi;
import com.elrifen.home.core.net.api.SigninApi;
import com.elrifen.home.core.net.api.DeviceModeApi;
import com.elrifen.home.core.net.api.KeepAliveApi;
import com.elrifen.home.core.net.api.ProtocolApi;
import com.elrifen.home.model.AccountServer;
import com.elrifen.home.model.AccountType;
import com.elrifen.home.model.AllyInfoBean;
import com.elrifen.home.model.SigninBean;
import com.elrifen.home.util.CountryUtils;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SharedPrefs;
import com.elrifen.iot.jni.JNIUtils;
import com.elrifen.library.model.AllyAccountInfoDB;
import com.elrifen.library.model.AllyAccountInfoDBDao;
import com.elrifen.library.model.SigninAccountInfo;
import com.elrifen.library.model.SigninAccountInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import net.jalvinex.wansviewplus.support.core.api.ApiConstant;

import config.AppConfig;
import appinfo.LocalInfoHolder;
import database.AppDatabaseFactory;
import telvorio.TelvoRioManager;
import settings.AppSettings;

public final class AccountManager extends BaseTaskObject {

    /**
     * Volatile so that a thread seeing a non-null value in the unlocked check of getInstance also
     * sees the fully built object.
     */
    public static volatile AccountManager instance;

    /**
     * Hex-decodes src, runs it through JNIUtils.decryptText and reads the bytes as UTF-8; any
     * exception from decoding or the native call returns src unchanged.
     */
    public String decryptText(String src) {
        try {
            byte[] seal = JNIUtils.decryptText(MiscUtils.hexToBytes(src));
            String text = new String(seal, StandardCharsets.UTF_8);
            debug("decrypt \"%s\"", src);
            return text;
        } catch (Exception e) {
            // Falls back to the input as it is
        }
        return src;
    }

    /**
     * Sends the bytes of src to JNIUtils.encryptText and hex-encodes the result; on any exception,
     * such as a null src failing at getBytes, src itself is returned, so a null email stays null.
     */
    public String encryptText(String src) {
        try {
            byte[] seal = JNIUtils.encryptText(src.getBytes());
            String text = MiscUtils.toHexString(seal);
            debug("encrypt to \"%s\"", text);
            return text;
        } catch (Exception e) {
            // Falls back to the input as it is
        }
        return src;
    }

    /**
     * The lock is taken only while instance is still null, and the second check stops two threads
     * that both passed the first from each creating a manager.
     */
    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns a server only when both the uac and sdc URLs were saved, with region and continent
     * taken from the selected country rather than from storage; otherwise null.
     */
    public static AccountServer getAccountServer() {
        String uacUrl = SharedPrefs.getFrom("alfred-account-node", "uac-url", "");
        String sdcUrl = SharedPrefs.getFrom("alfred-account-node", "sdc-url", "");
        if (!TextUtils.isEmpty(uacUrl) && !TextUtils.isEmpty(sdcUrl)) {
            AccountServer server = new AccountServer();
            server.uacServer = uacUrl;
            server.sdcServer = sdcUrl;
            server.region = CountryUtils.getSelectedCountry().region;
            server.continent = CountryUtils.getSelectedCountry().continent;
            return server;
        } else {
            return null;
        }
    }

    /**
     * Null when there is no recent record or its stored token or salt is empty; otherwise the
     * result of AppUtils.openWithSalt on the stored value and that record's salt. The gesture and refresh-token
     * getters below follow the same steps.
     */
    public static String getDecryptedAccessToken() {
        SigninAccountInfo info = findRecentSignin();
        if (info == null) {
            return null;
        }
        String sealed = info.getAccessToken();
        String salt = info.getSalt();
        if (!TextUtils.isEmpty(sealed) && !TextUtils.isEmpty(salt)) {
            return AppUtils.openWithSalt(sealed, salt);
        }
        return null;
    }

    public static String getDecryptedGesture() {
        SigninAccountInfo info = findRecentSignin();
        if (info == null) {
            return null;
        }
        String sealed = info.getGesture();
        String salt = info.getSalt();
        if (!TextUtils.isEmpty(sealed) && !TextUtils.isEmpty(salt)) {
            return AppUtils.openWithSalt(sealed, salt);
        }
        return null;
    }

    public static String getDecryptedRefreshToken() {
        SigninAccountInfo info = findRecentSignin();
        if (info == null) {
            return null;
        }
        String sealed = info.getRefreshToken();
        String salt = info.getSalt();
        if (!TextUtils.isEmpty(sealed) && !TextUtils.isEmpty(salt)) {
            return AppUtils.openWithSalt(sealed, salt);
        }
        return null;
    }

    public static SigninAccountInfoDao getSigninAccountInfoDao() {
        return AppDatabaseFactory.getInstance().getDaoSession(BaseApplication.getInstance()).getSigninAccountInfoDao();
    }

    /**
     * Any exception while building or running the query is swallowed and gives null, so a database
     * failure looks the same as having no signed-in account.
     */
    public static SigninAccountInfo findRecentSignin() {
        try {
            QueryBuilder<SigninAccountInfo> qb = getSigninAccountInfoDao().queryBuilder();
            qb.where(SigninAccountInfoDao.Properties.IsRecent.eq(true));
            return qb.unique();
        } catch (Exception e) {
            // Treated as no recent sign-in
        }
        return null;
    }

    /**
     * The username must be in the form it is stored: encrypted for phone sign-ins, plain for ally
     * sign-ins.
     */
    public static SigninAccountInfo findSigninByUsername(String username) {
        try {
            QueryBuilder<SigninAccountInfo> qb = getSigninAccountInfoDao().queryBuilder();
            qb.where(SigninAccountInfoDao.Properties.Username.eq(username));
            return qb.unique();
        } catch (Exception e) {
            // Treated as not found
        }
        return null;
    }

    /**
     * Returns the migrated region at once, starting nothing, when AppConfig has a non-empty one;
     * otherwise starts the time-zone update and init threads and the model-ability init thread,
     * and returns null.
     */
    public static String startBackgroundTasks() {
        String migrated = AppConfig.instance.getMigratedRegion();

        if (!TextUtils.isEmpty(migrated)) {
            return migrated;
        }

        // Start each worker thread unless it is already running
        TimeZoneManager updater = TimeZoneManager.getInstance();
        Thread updateThread = updater.updateThread;
        // A thread that has finished is replaced by a new one, so each call can run that work
        // again.
        if (updateThread == null || !updateThread.isAlive()) {
            (updater.updateThread = updater.new UpdateTimeZoneThread()).start();
        }
        TimeZoneManager initializer = TimeZoneManager.getInstance();
        Thread initThread = initializer.initThread;
        if (initThread == null || !initThread.isAlive()) {
            (initializer.initThread = initializer.new LoadTimeZoneFileThread()).start();
        }
        TelvoRioManager abilities = TelvoRioManager.getInstance();
        Thread abilityThread = abilities.initThread;
        if (abilityThread == null || !abilityThread.isAlive()) {
            (abilities.initThread = abilities.new InitThread()).start();
        }

        return null;
    }

    /**
     * Empties the whole account-node preference file, so getAccountServer returns null afterwards,
     * and clears the API base URLs.
     */
    public static void clearAccount() {
        SharedPreferences storage = LocalInfoHolder.context.getSharedPreferences("alfred-account-node", Context.MODE_PRIVATE);
        storage.edit().clear().apply();
        DeviceSettingsApi.baseUrl = null;
        SigninApi.baseUrl = null;
        DeviceModeApi.baseUrl = ProtocolApi.baseUrl = ProtocolApi.secondaryBaseUrl = KeepAliveApi.baseUrl = null;
    }

    /**
     * Persists both URLs and the country matching the server's region, then applies them at once;
     * getAccountServer later rebuilds the server from these values.
     */
    public static void saveAccountServer(AccountServer account) {
        SharedPrefs.putTo("alfred-account-node", "uac-url", account.uacServer);
        SharedPrefs.putTo("alfred-account-node", "sdc-url", account.sdcServer);
        CountryUtils.saveSelectedCountry(CountryUtils.findCountryByRegion(account.region));
        applyAccountServer(account);
    }

    /**
     * Changes only in-memory targets: DeviceSettingsApi takes the uac URL, SigninApi and the other
     * device-data clients the sdc URL; nothing is written to storage.
     */
    public static void applyAccountServer(AccountServer account) {
        DeviceSettingsApi.baseUrl = account.uacServer;
        SigninApi.baseUrl = account.sdcServer;
        DeviceModeApi.baseUrl = ProtocolApi.baseUrl = ProtocolApi.secondaryBaseUrl = KeepAliveApi.baseUrl = account.sdcServer;
        ApiConstant.setAccountUrl(account);
    }

    public static AccountType getAccountType() {
        SigninAccountInfo info = findRecentSignin();
        if (info == null) {
            return null;
        }
        return AccountType.valueFrom(info.getAccountType());
    }

    /**
     * A recent record alone is not enough; its own sign-in flag decides.
     */
    public static boolean isSignedIn() {
        SigninAccountInfo info = findRecentSignin();
        if (info == null) {
            return false;
        }
        return info.isSignIn();
    }

    public static AllyAccountInfoDBDao getAllyAccountInfoDao() {
        return AppDatabaseFactory.getInstance().getDaoSession(BaseApplication.getInstance()).getAllyAccountInfoDBDao();
    }

    public static AllyAccountInfoDB findAllyAccountByAlias(String alias) {
        try {
            QueryBuilder<AllyAccountInfoDB> qb = getAllyAccountInfoDao().queryBuilder();
            qb.where(AllyAccountInfoDBDao.Properties.Alias.eq(alias));
            return qb.unique();
        } catch (Exception e) {
            // Treated as not found
        }
        return null;
    }

    /**
     * Does nothing without a recent record; an empty or null gesture is stored as an empty string
     * instead of going through AppUtils.sealWithSalt, so getDecryptedGesture later returns null.
     */
    public static void saveGesture(String gesture) {
        SigninAccountInfo info = findRecentSignin();
        if (info == null) {
            return;
        }
        String sealed = TextUtils.isEmpty(gesture) ? "" : AppUtils.sealWithSalt(gesture, info.getSalt());
        info.setGesture(sealed);
        getSigninAccountInfoDao().update(info);
    }

    public static String normalizeEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return "";
        }
        return email.toLowerCase().trim();
    }

    public static String normalizePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // Leading zeros go first, then whitespace, then MiscUtils converts Arabic digits, so
        // "00912345" becomes "912345".
        return MiscUtils.convertArabicDigits(phone.replaceFirst("^0*", "").trim());
    }

    /**
     * Refreshes only the token fields of the recent record, reusing its existing salt; without a
     * recent record nothing happens.
     */
    public static void saveSigninTokens(SigninBean body) {
        SigninAccountInfo info = findRecentSignin();
        if (info == null) {
            return;
        }
        String salt = info.getSalt();
        info.setSignToken(AppUtils.sealWithSalt(body.signToken, salt));
        info.setAccessToken(AppUtils.sealWithSalt(body.accessToken, salt));
        // Expiry is stored as absolute epoch seconds: with the clock at 1,000,000 s and
        // accessExpiresIn 3600, the stored value is 1,003,600.
        info.setAccessExpiresIn(System.currentTimeMillis() / 1000L + body.accessExpiresIn);
        info.setRefreshToken(AppUtils.sealWithSalt(body.refreshToken, salt));
        info.setRefreshExpiresIn(System.currentTimeMillis() / 1000L + body.refreshExpiresIn);
        info.setTokenType(body.tokenType);
        info.setScope(body.scope);
        getSigninAccountInfoDao().update(info);
    }

    /**
     * With insert true a new row is inserted with a fresh salt; with false the existing row is
     * updated and keeps its salt and gesture. Callers must set the account type first, since the
     * ident handling reads it.
     */
    public void updateSigninInfo(SigninAccountInfo info, boolean insert, SigninBean body) {
        info.setUid(body.uid);
        info.setAlias(body.alias);
        // findRecentSignin relies on this flag; the save methods reset the previous recent record
        // before calling here.
        info.setIsRecent(true);
        if (body.ident != null) {
            AccountType type = AccountType.valueFrom(info.getAccountType());
            // Mail and phone from the ident are copied only for the other account type, so a phone
            // account keeps the phone that savePhoneSignin set.
            if (type != AccountType.email && !TextUtils.isEmpty(body.ident.email)) {
                info.setMail(encryptText(body.ident.email));
            }
            if (type != AccountType.phone && !TextUtils.isEmpty(body.ident.phone)) {
                // The first four characters hold the country code
                try {
                    // For "00861234" the code becomes 86 and "1234" is encrypted as the phone; a
                    // value under four characters or with a non-numeric prefix throws and leaves
                    // both fields unset.
                    info.setCountryCode(Integer.parseInt(body.ident.phone.substring(0, 4)));
                    info.setPhone(encryptText(body.ident.phone.substring(4)));
                } catch (Exception e) {
                    // Malformed phone numbers are skipped
                }
            }
            // Each ally is matched by name and code; a match is updated in place, otherwise a row
            // is inserted, so repeated sign-ins do not duplicate allies.
            for (AllyInfoBean a : body.ident.allies) {
                boolean add = true;
                AllyAccountInfoDB db = null;
                try {
                    QueryBuilder<AllyAccountInfoDB> qb = getAllyAccountInfoDao().queryBuilder();
                    qb.where(AllyAccountInfoDBDao.Properties.Name.eq(a.allyName), AllyAccountInfoDBDao.Properties.Code.eq(a.allyCode));
                    db = qb.unique();
                } catch (Exception e) {
                    // Treated as not found
                }
                if (db == null) {
                    db = new AllyAccountInfoDB();
                } else {
                    add = false;
                }
                // Relies on the uid set from body at the top of this method, which must stay
                // before this loop.
                db.setMasterUid(info.getUid());
                db.setName(a.allyName);
                db.setCode(a.allyCode);
                db.setAlias(a.username);
                db.setMail(encryptText(a.email));
                AllyAccountInfoDBDao dao = getAllyAccountInfoDao();
                if (add) {
                    dao.insert(db);
                } else {
                    dao.update(db);
                }
            }
        }
        String salt;
        String gesture;
        // A new record gets 24 random bytes as salt, Base64 without line breaks, which is 32
        // characters; its gesture starts as AppUtils.sealWithSalt of the app master key with that salt.
        if (insert) {
            SecureRandom random = new SecureRandom();
            byte[] bytes = new byte[24];
            random.nextBytes(bytes);
            salt = Base64.encodeToString(bytes, Base64.NO_WRAP);
            gesture = AppUtils.sealWithSalt(AppSettings.getInstance().getMasterKey(), salt);
        } else {
            salt = info.getSalt();
            gesture = info.getGesture();
        }
        info.setSalt(salt);
        info.setGesture(gesture);
        // The tokens depend on the salt chosen above, so these steps must follow it.
        info.setSignToken(AppUtils.sealWithSalt(body.signToken, salt));
        info.setAccessToken(AppUtils.sealWithSalt(body.accessToken, salt));
        info.setAccessExpiresIn(System.currentTimeMillis() / 1000L + body.accessExpiresIn);
        info.setRefreshToken(AppUtils.sealWithSalt(body.refreshToken, salt));
        info.setRefreshExpiresIn(System.currentTimeMillis() / 1000L + body.refreshExpiresIn);
        info.setScope(body.scope);
        info.setTokenType(body.tokenType);
        // Only a pushEnable of exactly 1 gives "true"; every other value gives "false".
        info.setPushEnable(body.pushEnable == 1 ? "true" : "false");
        if (insert) {
            getSigninAccountInfoDao().insert(info);
        } else {
            getSigninAccountInfoDao().update(info);
        }
    }

    public String getDecryptedUsername() {
        SigninAccountInfo info = findRecentSignin();
        if (info == null) {
            return null;
        }
        // Ally usernames are stored plain and returned as they are; email and phone usernames go
        // through decryptText. Any type without its own case takes the ally branch.
        switch (AccountType.valueFrom(info.getAccountType())) {
            default:
            case ally:
                return info.getUsername();
            case email:
            case phone:
                return decryptText(info.getUsername());
        }
    }

    public String getDecryptedMail() {
        SigninAccountInfo info = findRecentSignin();
        return info == null ? null : decryptText(info.getMail());
    }

    /**
     * Null without a recent record; otherwise the stored country code and the decrypted phone are
     * passed to AppUtils.phoneAccount.
     */
    public String getDecryptedPhone() {
        SigninAccountInfo info = findRecentSignin();
        return info == null ? null : AppUtils.phoneAccount(info.getCountryCode(), decryptText(info.getPhone()));
    }

    /**
     * The old recent record is reset and saved first, then the record for this number is found or
     * created and handed to updateSigninInfo.
     */
    public void savePhoneSignin(int cc, String mobile, SigninBean body) {
        // Encrypting first makes the lookup compare against the form this method stores; username
        // and phone both hold this encrypted value.
        mobile = encryptText(mobile);
        SigninAccountInfo recent = findRecentSignin();
        if (recent != null) {
            recent.reset();
            getSigninAccountInfoDao().update(recent);
        }
        boolean create = false;
        SigninAccountInfo info = findSigninByUsername(mobile);
        if (info == null) {
            info = new SigninAccountInfo();
            create = true;
        }
        // Must be set before updateSigninInfo, which reads it to decide whether to copy the ident
        // phone.
        info.setAccountType(AccountType.phone.name());
        info.setUsername(mobile);
        info.setCountryCode(cc);
        info.setPhone(mobile);
        updateSigninInfo(info, create, body);
    }

    /**
     * Works like savePhoneSignin, but the username stays plain and every ally row is deleted
     * first, so afterwards the table holds only allies from this response.
     */
    public void saveAllySignin(SigninBean body, AllyInfoBean ally) {
        String username = ally.username;
        SigninAccountInfo recent = findRecentSignin();
        if (recent != null) {
            recent.reset();
            getSigninAccountInfoDao().update(recent);
        }
        getAllyAccountInfoDao().deleteAll();
        boolean create = false;
        SigninAccountInfo info = findSigninByUsername(username);
        if (info == null) {
            info = new SigninAccountInfo();
            create = true;
        }
        info.setAccountType(AccountType.ally.name());
        info.setUsername(username);
        updateSigninInfo(info, create, body);
    }

    /**
     * Returns null when the stored server equals recentServer; otherwise, including when nothing
     * is stored, saves and applies recentServer and returns startBackgroundTasks' result, a
     * migrated region or null.
     */
    public String switchAccountServer(AccountServer recentServer) {
        AccountServer localServer = getAccountServer();
        // A missing local server is only logged, then takes the same redirect path as a changed
        // one.
        if (localServer == null) {
            warn("Missing local account server!!");
        } else if (recentServer.equals(localServer)) {
            trace("Account server not changed!");
            return null;
        } else {
            trace("Account server changed!");
        }
        warn("Redirect processing ...");
        saveAccountServer(recentServer);
        return startBackgroundTasks();
    }
}
