/*
 * Builds one MemberDevice per lock known to DelegatingDeviceManager, for use by the family-member
 * screens, and lets callers look a device up by id or flatten all of its keys. Both constructors
 * go through initDevices. The one-argument form passes empty key lists with flag 1. The member
 * form passes that member's shared keys and four FamilyKey lists picked by code, with flag 2.
 * Every MemberDevice receives the same lists through init, and getKeys later gathers whatever each
 * device holds.
 */
package com.elrifen.home.ui.family;

import android.content.Context;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.FamilyKey;
import com.elrifen.home.model.FamilyMember;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.SharedKey;

import java.util.ArrayList;
import java.util.List;

@Deprecated
/* package */ class MemberDeviceSet extends ArrayList<MemberDevice> {

    private static final long serialVersionUID = 868155915193693093L;

    public MemberDeviceSet(Context context) {
        // Non-null empty lists are passed here, and flag 1 also turns on the compatibility filter
        // in initDevices.
        initDevices(context, 1, new ArrayList<SharedKey>(),
                new ArrayList<FamilyKey>(), new ArrayList<FamilyKey>(),
                new ArrayList<FamilyKey>(), new ArrayList<FamilyKey>());
    }

    public MemberDeviceSet(Context context, FamilyMember member) {
        // The pickKeys codes 0, 4, 3 and 7 fill the pins, fingerprints, accessCards and faceIds
        // parameters, in that order.
        initDevices(context, 2, member.pickSharedKeys(),
                member.pickKeys(0), member.pickKeys(4), member.pickKeys(3),
                member.pickKeys(7));
    }

    /**
     * Appends without clearing first, so calling it again on a populated set adds a second
     * MemberDevice for each qualifying lock.
     */
    public void initDevices(Context context, int flag, List<SharedKey> sharedKeys,
                            List<FamilyKey> pins, List<FamilyKey> fingerprints, List<FamilyKey> accessCards,
                            List<FamilyKey> faceIds) {
        List<ObvaRia> locks = DelegatingDeviceManager.getInstance().getAllDevices();
        // Only locks whose getDetailFlag() is 2 qualify. With flag 2 every such lock is kept. With
        // flag 1 a lock is dropped only when its ext exists and reports needCompatible, so a lock
        // with a null ext still passes.
        for (ObvaRia lock : locks) {
            // flag 1 skips locks that need compatibility handling
            if (lock.getDetailFlag() == 2 && (flag != 1
                    || lock.getExt() == null || !lock.getExt().needCompatible())) {
                MemberDevice device = new MemberDevice(flag, lock);
                device.init(context, sharedKeys, pins, fingerprints, accessCards, faceIds);
                add(device);
            }
        }
    }

    /**
     * Scans in insertion order and returns the first device whose getDid() equals did, or null
     * when none matches; a null did never matches because equals(null) is false.
     */
    public MemberDevice getDevice(String did) {
        for (MemberDevice device : this)
            if (device.getDevice().getDid().equals(did))
                return device;
        return null;
    }

    /**
     * Concatenates each device's pin, fingerprint, access card and face lists, device by device,
     * into a new list; nothing is deduplicated, and an empty set yields an empty list.
     */
    public List<FamilyKey> getKeys() {
        List<FamilyKey> keys = new ArrayList<>();
        for (MemberDevice device : this) {
            keys.addAll(device.getPinKeys());
            keys.addAll(device.getFingerprints());
            keys.addAll(device.getAccessCards());
            keys.addAll(device.getFaceIDs());
        }
        return keys;
    }
}
