/*
 * A Supplier for CompletableFuture that sends one batch of status queries. The entry's key is a
 * String used to build the client and its value is the List passed to the query. Kind 0 uses
 * GenericDeviceStatusApi, and any other kind uses UnknownDeviceTask.
 */
package com.elrifen.home.business.housekeeper;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import app.obvaria.UnknownDeviceTask;
import app.device.api.GenericDeviceStatusApi;

public final class EntrySupplier implements Supplier {
    public final int kind;
    public final Map.Entry entry;

    public EntrySupplier(int kind, Map.Entry entry) {
        this.kind = kind;
        this.entry = entry;
    }

    @Override
    public final Object get() {
        return switch (this.kind) {
            case 0 -> new GenericDeviceStatusApi((String) entry.getKey()).queryDeviceStatus((List) entry.getValue());
            default -> new UnknownDeviceTask((String) entry.getKey()).getStatus(
                    (List) entry.getValue());
        };
    }
}
