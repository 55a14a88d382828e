/*
 * Gives a CloudApiImpl subclass one base URL, set at construction and closed to overriding.
 */
package com.elrifen.home.core.net.api;

public abstract class FixedUrlApi extends CloudApiImpl {
    public final String baseUrl;

    public FixedUrlApi(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public final String getBaseUrl() {
        return baseUrl;
    }
}
