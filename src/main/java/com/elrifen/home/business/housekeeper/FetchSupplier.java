/*
 * Performs one blocking fetch chosen by kind and returns the result from get(), so the work can be
 * passed to anything that takes a Supplier. Kinds 0 and 1 read a device configuration for the
 * device id and list carried in a Map.Entry payload. Any other kind looks up the account server
 * for the country selected on the sign-up screen.
 */
package com.elrifen.home.business.housekeeper;

import app.ui.view.AppHelper;
import app.device.api.DeviceApiImpl;
import app.device.api.SdcDevConfigApi;
import app.http.response.ParsedResponse;

import com.elrifen.home.core.net.api.CloudApiImpl;
import com.elrifen.home.model.AccountServer;
import com.elrifen.home.model.CountryData;
import com.elrifen.home.model.FutureException;
import com.elrifen.home.model.RequestJsonObject;
import com.elrifen.home.ui.auth.AccountThirdPartySignUpActivity;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Supplier functional for fetching operations
 */
public final class FetchSupplier implements Supplier {
    public final int kind;
    public final Object payload;

    public FetchSupplier(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @SuppressWarnings({"unchecked", "RedundantCast"})
    @Override
    public Object get() {
        // The payload type must match the kind, or the cast fails with ClassCastException.
        switch (kind) {
            case 0:
                Map.Entry callDevice = (Map.Entry) payload;
                return new DeviceApiImpl((String) callDevice.getKey()).getDeviceConfig((List) callDevice.getValue());
            case 1:
                Map.Entry wellKnown = (Map.Entry) payload;
                return new SdcDevConfigApi((String) wellKnown.getKey(), 0).fetchSdcDevConfig((List) wellKnown.getValue());
            default:
                AccountThirdPartySignUpActivity activity = (AccountThirdPartySignUpActivity) this.payload;
                CloudApiImpl api = AppHelper.familyApi;
                CountryData countryData = activity.countryData;
                String crCode = countryData.region;
                String ctCode = countryData.continent;
                // The query is built from the region and continent codes of the activity's
                // selected country.
                ParsedResponse response = api.requestForResult("/v1/base-node-query",
                        new RequestJsonObject().add("crCode", crCode).add("ctCode", ctCode), false,
                        AccountServer.class);
                // A failed response surfaces as a FutureException carrying the server message, so
                // callers see an exception rather than a null result.
                if (!response.success) {
                    throw new FutureException(response.message);
                }
                return (AccountServer) response.data;
        }
    }
}
