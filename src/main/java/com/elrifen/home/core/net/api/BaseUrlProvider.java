/*
 * Declares a single method that supplies a base URL string.
 */
package com.elrifen.home.core.net.api;

public interface BaseUrlProvider {
    String getBaseUrl();
}
