package com.elrifen.home.business.smartlock.cypress;

import com.elrifen.home.business.smartlock.LockConnection;

/**
 * This is the interface for OTA update service of cypress chip
 */
public interface CypressOtaDelegate extends LockConnection {
    
    /**
     * Callback of the cypress OTA update
     */
    public interface CypressOtaCallback{

    }
}
