/*
 * Groups callback interfaces; MapCallback hands a HashMap to its receiver through onMap, and
 * UdpClient.ResponseCallback extends this interface.
 */
package callback;

import java.util.HashMap;

// ====================================================================================================
/**
 * 回调函数
 */
public interface Callbacks {

    interface MapCallback {

        void onMap(HashMap data);
    }
}
// ====================================================================================================
