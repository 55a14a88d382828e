/*
 * The only concrete EmcMessageHandler, with no members of its own, shared as one lazily created
 * instance.
 */
package com.elrifen.home.business.emc;

/**
 * Default implementation for {@link EmcMessageHandler}.
 */
public final class DefaultEmcMessageHandler extends EmcMessageHandler
{
    public static DefaultEmcMessageHandler instance;

    /**
     * Synchronized, so concurrent first calls still create just one instance.
     */
    public static synchronized DefaultEmcMessageHandler getInstance()
    {
        if (instance == null)
        {
            instance = new DefaultEmcMessageHandler();
        }

        return instance;
    }
}
