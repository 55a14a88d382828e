/*
 * Keeps one capability bean per device mode in a Hashtable: addCapabilities fills it from a
 * fetched list, and getCapability returns null for any mode not yet added.
 */
package net.jalvinex.wansviewplus.support.core.device;

import java.util.Hashtable;
import java.util.List;

import net.jalvinex.wansviewplus.support.core.bean.CapabilityBean;
import net.jalvinex.wansviewplus.support.core.bean.CapabilityListBean;

public class CapabilityCache {

    private Hashtable<String, CapabilityBean> capabilityTable = new Hashtable<>();

    /**
     * A null list is ignored, and a mode already present keeps its earlier bean, so the first
     * entry for each mode wins.
     */
    public void addCapabilities(List<CapabilityListBean> capabilities) {
        if (capabilities != null) {
            for (int i = 0; i < capabilities.size(); i++) {
                if (capabilityTable.get(capabilities.get(i).deviceMode) == null) {
                    capabilityTable.put(capabilities.get(i).deviceMode, capabilities.get(i).capability);
                }
            }
        }
    }

    public CapabilityBean getCapability(String deviceMode) {
        try {
            // Hashtable rejects a null key with NullPointerException, and the catch turns that
            // into a null result.
            CapabilityBean cap = capabilityTable.get(deviceMode);
            return cap;
        } catch (Exception e) {
            return null;
        }
    }
}
