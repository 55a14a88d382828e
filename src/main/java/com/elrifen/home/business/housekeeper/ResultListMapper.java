/*
 * Maps a list of futures to a list of their results; DeviceManager.load uses mode 0 as the
 * thenApply step after CompletableFuture.allOf over the same list.
 */
package com.elrifen.home.business.housekeeper;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class ResultListMapper implements Function {
    // Selects which of the bundled functions to run
    public final int mode;
    /**
     * The apply argument is ignored; the results come from these futures, not from the value
     * passed down the chain.
     */
    public final List futures;

    public ResultListMapper(List list, int i) {
        this.mode = i;
        this.futures = list;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return (List) this.futures.stream().map(new ResultMapper(2)).collect(Collectors.toList());
            default:
                // join blocks until each future completes and rethrows a failure as
                // CompletionException.
                return (List) this.futures.stream().map(new DynamicSchemeGetter(1)).collect(Collectors.toList());
        }
    }
}
