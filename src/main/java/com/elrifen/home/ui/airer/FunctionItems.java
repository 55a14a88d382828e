/*
 * Keeps the airer's function items keyed by Function, in registration order. Items can be looked
 * up by their position among supported items and their activated, enabled and value state can be
 * changed. Every state method ignores a key that was never registered.
 */
package com.elrifen.home.ui.airer;

import java.util.LinkedHashMap;
import java.util.Map;

class FunctionItems extends LinkedHashMap<Function, FunctionItem> {

    private static final long serialVersionUID = -955758958682028246L;

    public FunctionItems() {
    }

    public void register(Function in, boolean supported, int order, int rid) {
        // Registering the same function again replaces its item but keeps its original position,
        // because LinkedHashMap keeps insertion order on re-insert.
        put(in, new FunctionItem(in, supported, order, rid));
    }

    public FunctionItem getSupported(int index) {
        // Walks entries in order and counts only supported ones. With POWER (supported), LIGHTING
        // (unsupported) and DRYING (supported), index 1 gives DRYING. An index of supportNum() or
        // more gives null.
        int counter = -1;
        FunctionItem result = null;

        for (Map.Entry<Function, FunctionItem> i : this.entrySet()) {
            if (i.getValue().supported)
                ++counter;

            if (counter == index) {
                result = i.getValue();
                break;
            }
        }

        return result;
    }

    public int supportNum() {
        int counter = 0;

        for (Map.Entry<Function, FunctionItem> i : this.entrySet()) {
            if (i.getValue().supported)
                ++counter;
        }

        return counter;
    }

    public boolean isActivated(Function key) {
        FunctionItem in = get(key);
        // Unknown keys read as not activated.
        return null != in? in.activated : false;
    }

    public void setActivate(Function key, boolean activate) {
        FunctionItem in = get(key);
        if (in != null) {
            in.activated = activate;
            // Turning a function off also clears its value. Turning it on keeps whatever value was
            // there.
            if (!activate) {
                in.value = null;
            }
        }
    }

    public void setActivate(Function key, String value) {
        FunctionItem in = get(key);
        if (in != null) {
            // Setting a value always marks the function activated.
            in.activated = true;
            in.value = value;
        }
    }

    public void setEnable(Function key, boolean enable) {
        FunctionItem in = get(key);
        if (in != null) {
            in.enabled = enable;
            // Disabling clears the value but leaves the activated flag as it was.
            if (!enable) {
                in.value = null;
            }
        }
    }

}
