/*
 * Routes each SSLConfig item into the object given at construction, choosing the action by kind.
 * With kind 0 it registers a "sha256/<pin>" entry for the config's domain on a
 * CertificatePinner.Builder. With any other kind it appends the config to that domain's list
 * inside a Map. The target must match the kind, because each case casts it directly.
 */
package app.netconfig;

import com.elrifen.home.model.SSLConfig;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.PinnerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.CertificatePinner;

/**
 * Kind 0 adds each config's pin to a {@link CertificatePinner.Builder};
 * any other kind groups the configs by domain into a map.
 */
public final class ConfigConsumer implements Consumer {
    /**
     * Selects the branch in accept; every value other than 0 takes the map-grouping path.
     */
    public final int kind;
    /**
     * Shared sink that every accepted item is written into, so one instance accumulates all
     * configs passed to it.
     */
    public final Object target;
    
    public ConfigConsumer(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(final Object item) {
        switch (kind) {
            case 0: {
                final SSLConfig sslConfig = (SSLConfig)item;
                ((CertificatePinner.Builder)target).add(sslConfig.domain, new String[] { MiscUtils.formatWithLocale("sha256/%s", new Object[] { sslConfig.pinner }) });
                break;
            }
            default: {
                final Map map = (Map)target;
                final SSLConfig sslConfig2 = (SSLConfig)item;
                final int defaultValue = PinnerUtils.DEFAULT_VALUE;
                List<SSLConfig> sslConfigs;
                // Gets or creates the domain's list. For example, two configs for the same domain
                // end up in a single list of size 2.
                if ((sslConfigs = (List<SSLConfig>)map.get(sslConfig2.domain)) == null) {
                    sslConfigs = new ArrayList<SSLConfig>();
                }
                sslConfigs.add(sslConfig2);
                // The put is what stores a newly created list; for a list that already exists it
                // just replaces the entry with the same list.
                map.put(sslConfig2.domain, sslConfigs);
                break;
            }
        }
    }
}
