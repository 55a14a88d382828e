/*
 * Holds the link that the update's bootloader commands are written to, and logs them.
 */
package cypressota;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.business.smartlock.cypress.CypressOtaController;

public final class OtaCommandSender extends BaseTaskObject {
    public final CypressOtaController transport;

    public OtaCommandSender(CypressOtaController transport) {
        this.transport = transport;
    }
}
