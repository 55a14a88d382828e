/*
 * A Function whose step is picked by kind, used as a link in stream and future chains. Kinds 0 and
 * 4 unwrap device lists from responses, and 3 turns a List into a stream. Kind 1 starts a
 * String-to-List map entry as an async query on CompletableFuture's default executor, using
 * EntrySupplier kind 1. Kinds 2 and 5 wait for such futures. Kind 6 passes a device through
 * unchanged, and any other kind throws IllegalArgumentException.
 */
package com.elrifen.home.business.housekeeper;

import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.DeviceStatusResponse;
import com.elrifen.home.model.SdcDevConfigBean;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean;

public final class ResultMapper implements Function {
    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object object) {
        return switch (this.kind) {
            case 0 -> ((DeviceStatusResponse) object).getDevices();
            // Returns the future at once without waiting; e.g. an entry with a base URL and two
            // requests becomes one pending query for that server.
            case 1 -> CompletableFuture.supplyAsync(
                    new EntrySupplier(1, (Map.Entry) object));
            // join blocks the calling thread until the query finishes and rethrows a failure as an
            // unchecked CompletionException.
            case 2 -> ((CompletableFuture) object).join();
            case 3 -> ((List) object).stream();
            case 4 -> ((SdcDevConfigBean) object).getDevConfigs();
            case 5 -> ((CompletableFuture) object).join();
            case 6 -> {
                DeviceManager manager = DeviceManager.instance; // Makes sure DeviceManager is initialised.

                // Returns the same object; the cast only checks that it is an AbstractDevice.
                yield (AbstractDevice) object;
            }
            default -> throw new IllegalArgumentException("Unknown kind " + this.kind);
        };
    }
}
