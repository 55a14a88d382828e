/*
 * Handles one check-bind response for BindCheckFragment and decides whether polling goes on.
 * Success stores the device id and starts the details check. Code 2015 stores the id and calls
 * canRetryCheck. Any other code, or a failure that canRetryCheck does not take over, posts
 * bindCheckTask again after delayMillis.
 */
package app.prisavio;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.model.TripartiteBindCheckResponse;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;

public final class BindCheckCallback
        extends ResponseCallback<TripartiteBindCheckResponse> {

    public final BindCheckFragment fragment;
    /**
     * Poll interval in milliseconds, taken from the task argument and used for every new post this
     * callback makes.
     */
    public final long delayMillis;

    public BindCheckCallback( BindCheckFragment fragment, long delayMillis ) {
        this.fragment = fragment;
        this.delayMillis = delayMillis;
    }

    @Override
    public void onSucc(TripartiteBindCheckResponse obj) {
        TripartiteBindCheckResponse response = (TripartiteBindCheckResponse) obj;

        fragment.showFormattedMessage("[No.%d] Request check bind return code %d", fragment.checkCount, response.code);

        switch( response.code ) {
            case 0:
                // succeeded
                fragment.pairingView.setProductId( response.deviceID );
                fragment.showFormattedMessage("[No.%d] Device is bound successfully!", fragment.checkCount);
                // Set to zero before startDeviceDetailsCheck so the online attempts log from No.1.
                fragment.checkCount = 0;
                fragment.startDeviceDetailsCheck( true );
                break;
            case 2015:
                // unexpected selling
                fragment.pairingView.setProductId( response.deviceID );
                fragment.showFormattedMessage("[No.%d] Device is in unexpected selling!", fragment.checkCount);
                fragment.checkCount = 0;
                fragment.canRetryCheck( new ApiError(response.code,"") );
                break;
            // Any code other than 0 and 2015 counts as not bound yet, e.g. with delayMillis 5000
            // the log reads 5 seconds and the task runs again 5000 ms later.
            default:
                // wait for next try
                fragment.trace("Check bind result after %d seconds ...", delayMillis / 1000);
                BaseTaskFragment.postDelayed( delayMillis, fragment.bindCheckTask );
        }
    }

    @Override
    public void onFail(ApiError obj) {
        ApiError error = (ApiError)obj;
        fragment.showFormattedMessage("[No.%d] Request check bind failed! (%s)", fragment.checkCount, error.message);
        // A true result means the fragment handles the error and no new poll is posted; the
        // default false keeps polling.
        if ( !fragment.canRetryCheck( error ) ) {
            fragment.trace("Check bind result after %d seconds ...", delayMillis / 1000);
            BaseTaskFragment.postDelayed( delayMillis, fragment.bindCheckTask );
        }
    }
}
