package app.device.api;

import com.elrifen.home.core.net.api.BaseUrlProvider;
import com.elrifen.home.model.InboxMessageBean;

import app.http.response.ParsedResponse;

/**
 * API pertaining to inbox related functions
 */
public interface InboxApi extends BaseUrlProvider {

    /**
     * Fetch inbox messages of a device
     * @param cdate date to query from
     * @param ctime time to query from
     */
    ParsedResponse<InboxMessageBean> fetchInboxMessages(String cdate, String ctime);
}
