/*
 * Gives Gson a reified type for deserialising a JSON array into an ArrayList of SSLConfig objects.
 */
package com.elrifen.home.util;

import com.elrifen.home.model.SSLConfig;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SslConfigListTypeToken extends TypeToken<ArrayList<SSLConfig>> {
    public SslConfigListTypeToken() { super(); }
}
