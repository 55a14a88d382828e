/*
 * Holds one public static volatile InstanceHolder reference, which nothing here assigns.
 */
package com.elrifen.home.business.emc;

public final class InstanceHolder
{
    public static volatile InstanceHolder instance;

}
