/*
 * Base for cloud API clients that POST a JSON envelope of the form {meta, data} to a base URL each
 * subclass supplies through getBaseUrl. buildUrl, buildRequestBody and buildMeta assemble every
 * request, and subclasses may override buildMeta to add fields. The four entry points differ only
 * in how they fail: requestAs returns null, requestOrThrow throws a FutureException,
 * requestForResult returns a ParsedResponse in every case, and requestAsync hands the outcome to a
 * callback. The blocking variants parse the body as a ResponseBean, unwrap its result as a
 * JsonObject, a JsonArray or a Gson-mapped class, and log every failure through ResponseConverter.
 */
package com.elrifen.home.core.net.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import account.AccountManager;

import app.http.response.ParsedResponse;
import app.http.response.ResponseConverter;
import app.http.response.ResponseCallback;

import app.netconfig.HttpClients;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.core.net.okgo.request.PostRequest;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.FutureException;
import com.elrifen.home.model.LocalInfo;
import com.elrifen.home.model.RequestJsonObject;
import com.elrifen.home.model.ResponseBean;
import com.elrifen.home.util.CountryUtils;
import com.elrifen.home.util.LanguageUtils;
import com.elrifen.home.util.MiscUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.philips.home.R;

import javax.net.ssl.SSLException;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class CloudApiImpl extends BaseTaskObject implements BaseUrlProvider {

    public final static int SUCCESS_CODE = 0;

    /**
     * Read from the application singleton when the object is constructed, so
     * ActivityTrackingApplication.instance must already exist; subclasses and helper functions
     * take deviceId and deviceName from it.
     */
    public final LocalInfo localInfo = ActivityTrackingApplication.instance.localInfo;

    @NonNull
    public final String buildUrl(@NonNull String apiPath) {
        // No separator is inserted, so every apiPath starts with a slash, and the subclass's base
        // URL must be set before the first call.
        return getBaseUrl() + apiPath;
    }

    @NonNull
    public final RequestJsonObject buildRequestBody(@NonNull String apiPath, @Nullable JSONObject data) {
        return new RequestJsonObject()
                .add("meta", buildMeta(apiPath))
                .add("data", data);
    }

    @NonNull
    public RequestJsonObject buildMeta(@NonNull String apiPath) {
        return new RequestJsonObject()
                .add("account", AccountManager.getInstance().getDecryptedUsername())
                .add("devtype", "Android")
                .add("version", androidx.activity.AppUtils.appVersionName())
                .add("locale", LanguageUtils.getLanguageCode())
                .add("localtz", localInfo.timeZone.getRawOffset() / 100000)
                .add("appVendorCode", MiscUtils.getStringRes(R.string.app_vendor))
                .add("crCode", CountryUtils.getSelectedCountry().region)
                .add("ctCode", CountryUtils.getSelectedCountry().continent)
                .add("appName", MiscUtils.getStringRes(R.string.region_flag))
                .add("x-agent-token", localInfo.deviceId);
    }

    /**
     * Waits for the response and returns null on any failure: no body, unparseable JSON, an
     * unsuccessful ResponseBean, or a result of the wrong shape, because getAsJsonObject throws
     * inside the try. Callers cannot tell these cases apart.
     */
    public final <T> T requestAs(@NonNull String apiPath, @Nullable JSONObject data, @NonNull Class<T> clazz) {
        Response response = null;
        String url = null;
        // Starts as an empty object so the catch block can log a body even when buildUrl or
        // buildRequestBody throws.
        RequestJsonObject meta = new RequestJsonObject();

        try {
            url = buildUrl(apiPath);
            meta = buildRequestBody(apiPath, data);
            PostRequest request = (PostRequest) HttpClients.newPostRequest(url, true).upJson(meta);
            response = request.execute();
            if (response == null || response.body() == null) {
                throw new Exception(AlfredError.INTERNAL_ERROR.toDescription());
            }

            Gson gson = new Gson();
            ResponseBean<JsonElement> responseBean = gson.fromJson(
                    response.body().string(),
                    new TypeToken<ResponseBean<JsonElement>>() {
                    }.getType());

            if (responseBean == null || !responseBean.isSuccess()) {
                throw new Exception(AlfredError.RESPONSE_ILLEGAL_FORMAT.toDescription());
            }

            // JsonObject and JsonArray are taken directly from the parsed tree; any other class
            // goes through Gson mapping.
            if (clazz == JsonObject.class) {
                return (T) responseBean.result.getAsJsonObject();
            } else if (clazz == JsonArray.class) {
                return (T) responseBean.result.getAsJsonArray();
            }

            return gson.fromJson(responseBean.result, clazz);

        } catch (Exception e) {
            ResponseConverter.postExceptionLog(getClass().getSimpleName(), url, meta.toJson(), response, e);
        }

        return null;
    }

    /**
     * Nothing is parsed or logged here; the adapter that wraps the possibly null callback
     * receives the outcome.
     */
    public final <T> void requestAsync(@NonNull String apiPath, @Nullable JSONObject data, @Nullable ResponseCallback<T> callback) {
        ((PostRequest) HttpClients.newPostRequest(buildUrl(apiPath), true).upJson(buildRequestBody(apiPath, data))).execute(new com.elrifen.home.core.net.api.ResponseCallback(callback));
    }

    /**
     * Blocking call that returns the parsed result or throws a FutureException, which must be
     * unchecked because no throws clause is declared. A server failure is thrown as
     * FutureException and lands in the first catch, so the SSL and generic branches always report
     * -1.
     */
    public final Object requestOrThrow(@NonNull String apiPath, @Nullable RequestJsonObject data, @NonNull Class clazz) {
        Response response = null;
        String url = null;
        RequestJsonObject meta = new RequestJsonObject();
        // stays -1 unless the server reported a failure code
        int resultCode = -1;

        try {
            url = buildUrl(apiPath);
            meta = buildRequestBody(apiPath, data);

            PostRequest request = (PostRequest) HttpClients.newPostRequest(url, true).upJson(meta);
            response = request.execute();
            if (response == null || response.body() == null) {
                throw futureException(AlfredError.INTERNAL_ERROR.toDescription());
            }

            Gson gson = new Gson();
            ResponseBean<JsonElement> responseBean = gson.fromJson(
                    response.body().string(),
                    new TypeToken<ResponseBean<JsonElement>>() {
                    }.getType());

            if (responseBean == null) {
                throw futureException(AlfredError.RESPONSE_ILLEGAL_FORMAT.toDescription());
            }

            if (!responseBean.isSuccess()) {
                resultCode = responseBean.getResultCode();
                throw futureException(resultCode, responseBean.message);
            }

            if (clazz == JsonObject.class) {
                return responseBean.result.getAsJsonObject();
            } else if (clazz == JsonArray.class) {
                return responseBean.result.getAsJsonArray();
            }

            return gson.fromJson(responseBean.result, clazz);

        } catch (FutureException e) {
            ResponseConverter.postExceptionLog(getClass().getSimpleName(), url, meta.toJson(), response, e);
            throw e;

        } catch (SSLException e) {
            String errorMessage = "SSLException";
            try {
                String message = e.getMessage();
                // Keeps only the first line of a multi-line SSL message; a null message throws
                // inside this try and leaves the default text in place.
                String[] lines = message.split("\\R", 2);
                errorMessage = lines[0];
            } catch (Exception e1) {
            }

            ResponseConverter.postExceptionLog(getClass().getSimpleName(), url, meta.toJson(), response, e);
            throw futureException(resultCode, errorMessage);

        } catch (Exception e) {
            String errorMessage = e.getMessage();
            ResponseConverter.postExceptionLog(getClass().getSimpleName(), url, meta.toJson(), response, e);
            throw futureException(resultCode, errorMessage);
        }
    }

    /**
     * Unlike the other blocking calls, this treats an unsuccessful ResponseBean as a normal result
     * and wraps it in a ParsedResponse for the caller to inspect. auth is passed to HttpClients,
     * and AccountApi passes false for its node query. Network, SSL and parse failures return an
     * error ParsedResponse that carries the url, the body and the message, so null is never
     * returned.
     */
    public final <T> ParsedResponse<T> requestForResult(@NonNull String apiPath, @Nullable JSONObject data, boolean auth, @NonNull Class<T> clazz) {
        Response response = null;
        String url = null;
        RequestJsonObject meta = new RequestJsonObject();

        try {
            url = buildUrl(apiPath);
            meta = buildRequestBody(apiPath, data);

            PostRequest request = (PostRequest) HttpClients.newPostRequest(url, auth).upJson(meta);
            response = request.execute();
            if (response == null || response.body() == null) {
                throw new Exception(AlfredError.INTERNAL_ERROR.toDescription());
            }

            Gson gson = new Gson();
            ResponseBean<JsonElement> responseBean = gson.fromJson(
                    response.body().string(),
                    new TypeToken<ResponseBean<JsonElement>>() {
                    }.getType());

            if (responseBean == null) {
                throw new Exception(AlfredError.RESPONSE_ILLEGAL_FORMAT.toDescription());
            }

            return new ParsedResponse<T>(response.request(), responseBean, clazz);

        } catch (SSLException e) {
            String errorMessage = "SSLException";
            try {
                String message = e.getMessage();
                String[] lines = message.split("\\R", 2);
                errorMessage = lines[0];
            } catch (Exception e1) {
            }

            ResponseConverter.postExceptionLog(getClass().getSimpleName(), url, meta.toJson(), response, e);
            return new ParsedResponse<>(
                    url,
                    meta.toJson(),
                    errorMessage
            );
        } catch (Exception e) {
            ResponseConverter.postExceptionLog(getClass().getSimpleName(), url, meta.toJson(), response, e);
            return new ParsedResponse<>(
                    url,
                    meta.toJson(),
                    e.getMessage()
            );
        }
    }

    /**
     * Passes data, callback and throwable together to BaseTaskObject.postTask as one
     * ResponseCallbackTask, which hands the callback the data on success or the error on failure;
     * callback may be null.
     */
    public static void postResult(@Nullable ResponseCallback callback, Object data, Throwable e) {
        BaseTaskObject.postTask(new androidx.fragment.app.ResponseCallbackTask(data, 1, callback, e));
    }
}
