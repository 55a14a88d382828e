/*
 * The resource package of a device model: where it is downloaded from and where it is kept on
 * the phone. An empty resource stands for a model that has none.
 */
package com.elrifen.home.model;

public class ModelResource {
    private final String url;
    private final String path;

    public ModelResource(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public ModelResource() {
        this(null, null);
    }
}
