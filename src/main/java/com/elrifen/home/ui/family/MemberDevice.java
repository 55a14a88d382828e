/*
 * Groups one lock's share of a family member's keys: shared keys, PIN keys, fingerprints, access
 * cards and face IDs, each filtered to this lock and paired with a list adapter. init must run
 * before setMode is called or any adapter getter returns non-null, because it fills each list
 * through its rebuild method and only then builds the adapter over that same list object. Later
 * rebuild calls clear and refill the lists that were handed to the adapters. The pick methods look
 * up a ObvaRiaKey in one category and return the matching FamilyKey or null.
 */
package com.elrifen.home.ui.family;

import android.content.Context;

import com.elrifen.home.model.FamilyKey;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.ObvaRiaKey;
import com.elrifen.home.model.SharedKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class MemberDevice implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after the class's fields change.
     */
    private static final long serialVersionUID = 4135642905964915843L;

    /**
     * Mode values are stored in mode and copied into every adapter by setMode.
     */
    static final int MODE_CREATE = 1;
    static final int MODE_NORMAL = 2;
    static final int MODE_EDIT   = 3;

    /**
     * Lock whose did filters every key list; the rebuild methods dereference it.
     */
    private ObvaRia device;
    private int mode;

    /**
     * Assigned only in the constructor; the rebuild methods clear and refill these same objects.
     */
    private List<SharedKey> sharedKeys;
    private List<FamilyKey> pinKeys;
    private List<FamilyKey> fingerprints;
    private List<FamilyKey> accessCards;
    private List<FamilyKey> faceIDs;

    /**
     * Null until init runs; setMode dereferences all five, so calling it earlier throws a
     * NullPointerException.
     */
    private SharedKeyAdapter sharedKeyAdapter;
    private MemberKeyAdapter pinKeyAdapter;
    private MemberKeyAdapter fingerprintAdapter;
    private MemberKeyAdapter accessCardAdapter;
    private MemberKeyAdapter faceIDAdapter;

    /**
     * Starts with empty lists and no adapters; init fills both.
     */
    public MemberDevice(int mode, ObvaRia device) {
        this.mode    = mode;
        this.device = device;

        this.sharedKeys = new ArrayList<>();
        this.pinKeys = new ArrayList<>();
        this.fingerprints = new ArrayList<>();
        this.accessCards = new ArrayList<>();
        this.faceIDs = new ArrayList<>();
    }

    public MemberKeyAdapter getAccessCardAdapter() {
        return accessCardAdapter;
    }

    public List<FamilyKey> getAccessCards() {
        return accessCards;
    }

    public ObvaRia getDevice() {
        return device;
    }

    public MemberKeyAdapter getFaceIDAdapter() {
        return faceIDAdapter;
    }

    public List<FamilyKey> getFaceIDs() {
        return faceIDs;
    }

    public MemberKeyAdapter getFingerprintAdapter() {
        return fingerprintAdapter;
    }

    public List<FamilyKey> getFingerprints() {
        return fingerprints;
    }

    public int getMode() {
        return mode;
    }

    public MemberKeyAdapter getPinKeyAdapter() {
        return pinKeyAdapter;
    }

    public List<FamilyKey> getPinKeys() {
        return pinKeys;
    }

    public SharedKeyAdapter getSharedKeyAdapter() {
        return sharedKeyAdapter;
    }

    public List<SharedKey> getSharedKeys() {
        return sharedKeys;
    }

    public void init(Context context,

                     List<SharedKey> sharedKeys,
                     List<FamilyKey> pinKeys,
                     List<FamilyKey> fingerprints,
                     List<FamilyKey> accessCards,
                     List<FamilyKey> faceIDs) {

        // #初始化: 钥匙分享视图

        rebuildSharedKeys(sharedKeys);
        // Each adapter is created right after its list is rebuilt and gets this object's filtered
        // list, not the caller's input.
        this.sharedKeyAdapter = new SharedKeyAdapter(context, this.sharedKeys);

        // #初始化: 密码视图

        rebuildPinKeys(pinKeys);
        this.pinKeyAdapter = new MemberKeyAdapter(context, this.pinKeys, device);

        // #初始化: 指纹视图

        rebuildFingerprints(fingerprints);
        this.fingerprintAdapter = new MemberKeyAdapter(context, this.fingerprints, device);

        // #初始化: IC卡视图

        rebuildAccessCards(accessCards);
        this.accessCardAdapter = new MemberKeyAdapter(context, this.accessCards, device);

        // #初始化: FaceID视图

        rebuildFaceIDs(faceIDs);
        this.faceIDAdapter = new MemberKeyAdapter(context, this.faceIDs, device);
    }

    public FamilyKey pickAccessCard(ObvaRiaKey key) {
        for (FamilyKey it : accessCards) {
            // Uses FamilyKey.equals against a ObvaRiaKey, so a match depends on how that equals
            // treats the other type; the first match is returned, and null means none.
            if (!it.equals(key)) {
                continue;
            }
            return it;
        }
        return null;
    }

    public FamilyKey pickFaceID(ObvaRiaKey key) {
        for (FamilyKey it : faceIDs) {
            if (!it.equals(key)) {
                continue;
            }
            return it;
        }
        return null;
    }

    public FamilyKey pickFingerprint(ObvaRiaKey key) {
        for (FamilyKey it : fingerprints) {
            if (!it.equals(key)) {
                continue;
            }
            return it;
        }
        return null;
    }

    public FamilyKey pickPinKey(ObvaRiaKey key) {
        for (FamilyKey it : pinKeys) {
            if (!it.equals(key)) {
                continue;
            }
            return it;
        }
        return null;
    }

    public void rebuildAccessCards(List<FamilyKey> accessCards) {
        // Clearing first makes a rebuild replace the list rather than append to it; an empty input
        // leaves the list empty.
        this.accessCards.clear();

        for (FamilyKey it : accessCards) {
            // Keeps only keys whose did equals this lock's did, and a key with a null did throws.
            // Example: dids X, Y, X with lock did X leave two entries.
            if (!it.getDid().equals(this.device.getDid())) {
                continue;
            }
            this.accessCards.add(it);
        }
    }

    public void rebuildFaceIDs(List<FamilyKey> faceIDs) {
        this.faceIDs.clear();

        for (FamilyKey it : faceIDs) {
            if (!it.getDid().equals(this.device.getDid())) {
                continue;
            }
            this.faceIDs.add(it);
        }
    }

    public void rebuildFingerprints(List<FamilyKey> fingerprints) {
        this.fingerprints.clear();

        for (FamilyKey it : fingerprints) {
            if (!it.getDid().equals(this.device.getDid())) {
                continue;
            }
            this.fingerprints.add(it);
        }
    }

    public void rebuildPinKeys(List<FamilyKey> pinKeys) {
        this.pinKeys.clear();

        for (FamilyKey it : pinKeys) {
            final String did = it.getDid();
            // Same did filter as the other rebuild methods, applied to PIN keys.
            if (!did.equals(this.device.getDid())) {
                continue;
            }
            this.pinKeys.add(it);
        }
    }

    public void rebuildSharedKeys(List<SharedKey> sharedKeys) {
        this.sharedKeys.clear();

        for (SharedKey it : sharedKeys) {
            if (!it.getDid().equals(this.device.getDid())) {
                continue;
            }
            this.sharedKeys.add(it);
        }
    }

    public void setMode (int mode) {
        // Writes the value into each adapter's mode field; nothing here notifies the adapters, so
        // views refresh only when something else triggers it.
        this.mode = mode;

        this.sharedKeyAdapter.mode = mode;
        this.pinKeyAdapter.mode = mode;
        this.fingerprintAdapter.mode = mode;
        this.accessCardAdapter.mode = mode;
        this.faceIDAdapter.mode = mode;
    }
}
