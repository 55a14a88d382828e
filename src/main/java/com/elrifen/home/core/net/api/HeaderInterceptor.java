/*
 * OkHttp interceptor that marks every request with the app's client headers before it is sent:
 * the JSON content type the cloud envelope uses, the client platform and the app version read
 * through the utils given at construction.
 */
package com.elrifen.home.core.net.api;

import androidx.activity.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    public final AppUtils utils;

    public HeaderInterceptor(AppUtils utils) {
        this.utils = utils;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("devtype", "Android")
                .header("version", AppUtils.appVersionName())
                .build();
        return chain.proceed(request);
    }
}
