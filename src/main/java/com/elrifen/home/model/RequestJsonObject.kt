/*
 * A JSONObject with chainable add methods for building request bodies and a toJson that gives the
 * body's JSON text; a put that throws JSONException is ignored, so chains never throw.
 */
package com.elrifen.home.model

import org.json.JSONException
import org.json.JSONObject

open class RequestJsonObject : JSONObject() {

    /**
     * A JSONException from put, for example on a null name, is swallowed and the object is
     * returned unchanged.
     */
    open fun add(name: String?, value: Any?): RequestJsonObject {
        try {
            put(name, value)
        } catch (e: JSONException) {
            //Do nothing...
        }
        return this
    }

    /**
     * Typed overloads pass primitives straight to the matching put overload instead of boxing them
     * as Any.
     */
    open fun add(name: String?, value: Boolean): RequestJsonObject {
        try {
            put(name, value)
        } catch (e: JSONException) {
            //Do nothing...
        }
        return this
    }

    open fun add(name: String?, value: Int): RequestJsonObject {
        try {
            put(name, value)
        } catch (e: JSONException) {
            //Do nothing...
        }
        return this
    }

    open fun add(name: String?, value: Long): RequestJsonObject {
        try {
            put(name, value)
        } catch (e: JSONException) {
            //Do nothing...
        }
        return this
    }

    /**
     * A NaN or infinite double makes put throw JSONException, so such a value is silently left
     * out.
     */
    open fun add(name: String?, value: Double): RequestJsonObject {
        try {
            put(name, value)
        } catch (e: JSONException) {
            //Do nothing...
        }
        return this
    }

    open fun toJson(): String {
        return toString()
    }
}
