/*
 * A JSON array request part built by chained adds, like RequestJsonObject.
 */
package com.elrifen.home.model;

import org.json.JSONArray;

public class RequestJsonArray extends JSONArray {
    public RequestJsonArray add(Object value) {
        put(value);
        return this;
    }
}
