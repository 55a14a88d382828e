/*
 * Combines the lock command API, a base URL and a device status query with three update calls:
 * fetch a JSON config, check for updates and perform them. The check and perform calls take any
 * number of request beans, and each call answers through a ResponseCallback.
 */
package app.obvaria;

import app.device.api.DeviceStatusQuery;
import app.http.response.ResponseCallback;
import com.elrifen.home.core.net.api.BaseUrlProvider;
import com.elrifen.home.model.UpdateCheckResponseBean;
import com.elrifen.home.model.UpdateRequestBean;
import com.elrifen.home.model.UpdateResponseBean;
import com.google.gson.JsonObject;

public interface UpdateApi extends BaseUrlProvider, DeviceStatusQuery, LockCommandApi {
      void fetchConfig(ResponseCallback<JsonObject> callback);

      void checkUpdate(ResponseCallback<UpdateCheckResponseBean> callback, UpdateRequestBean... requests);

      void performUpdate(ResponseCallback<UpdateResponseBean> callback, UpdateRequestBean... requests);
   }
