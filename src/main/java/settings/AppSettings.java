/*
 * The app's pattern lock. Its profile (the pattern, whether the lock is on, and status: the tries
 * left before the pattern lock gives up and the user must sign in again) is kept as JSON in the
 * signed-in record's gesture through AccountManager. lockActivity is the screen that asks for the
 * pattern; the start-up steps set it. A fresh record holds the default profile: no pattern, lock
 * off, all tries left.
 */
package settings;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;

import account.AccountManager;

public final class AppSettings {
    public static final int MAX_TRIES = 5;

    private static volatile AppSettings instance;

    public final Gson gson = new Gson();
    public Class<?> lockActivity;

    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    public static class ProfileRecord {
        public String pattern;
        public boolean enabled;
        public int status = MAX_TRIES;
    }

    /** The profile stored as json, or null when json is empty or no profile. */
    public ProfileRecord findProfile(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, ProfileRecord.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String defaultJson() {
        return gson.toJson(new ProfileRecord());
    }

    /** The gesture a new sign-in record starts with: the default profile. */
    public String getMasterKey() {
        return defaultJson();
    }

    public ProfileRecord getProfile() {
        ProfileRecord record = findProfile(AccountManager.getDecryptedGesture());
        return record != null ? record : new ProfileRecord();
    }

    public void saveProfile(ProfileRecord record) {
        AccountManager.saveGesture(gson.toJson(record));
    }

    public boolean hasPattern() {
        return !TextUtils.isEmpty(getProfile().pattern);
    }

    /** Stores a newly set pattern; all tries are left again. */
    public void savePattern(String pattern) {
        ProfileRecord record = getProfile();
        record.pattern = pattern;
        record.status = MAX_TRIES;
        saveProfile(record);
    }

    public boolean isPatternLockEnabled() {
        ProfileRecord record = getProfile();
        return record.enabled && !TextUtils.isEmpty(record.pattern);
    }

    public void setPatternLockEnabled(boolean enabled) {
        ProfileRecord record = getProfile();
        record.enabled = enabled;
        saveProfile(record);
    }

    /** The tries left; zero or less means the user must sign in again. */
    public int getPatternLockTtl() {
        return getProfile().status;
    }

    public boolean shouldShow() {
        return lockActivity != null && isPatternLockEnabled();
    }

    /**
     * Opens the lock screen; startup tells it the app is starting, so that it goes on to the main
     * page once the pattern is right.
     */
    public void showPatternLock(Activity activity, boolean startup) {
        Intent intent = new Intent(activity, lockActivity);
        intent.putExtra("Startup", startup);
        activity.startActivity(intent);
    }
}
