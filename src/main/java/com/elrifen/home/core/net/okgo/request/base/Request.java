/*
 * One HTTP request built in chained calls (tag, client, converter, cache settings) over OkHttp.
 * It starts with the retry count, cache mode and cache time of the shared HttpClientManager and
 * runs on its client unless client() names another. execute() waits for the raw response;
 * execute(callback) sends the request in the background: onStart on the main thread, the
 * callback converts the response on OkHttp's thread, then onSuccess or onError and onFinish run
 * on the main thread. An IOException retries the call up to the retry count; a 404 or 5xx
 * answer is an error. adapt() wraps the request in a CachePolicyHolder for the cache policies.
 */
package com.elrifen.home.core.net.okgo.request.base;

import com.elrifen.home.core.net.okgo.cache.CacheMode;

import java.io.IOException;

import app.cache.CachePolicyHolder;
import app.cache.policy.RequestPolicy;
import app.net.download.ResponseConverter;
import app.net.util.MainThreadExecutor;
import app.net2.HttpResult;
import app.netcallback.ResponseCallback;
import app.network.HttpClientManager;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {
    protected String url;
    protected Object tag;
    protected OkHttpClient client;
    protected int retryCount;
    protected CacheMode cacheMode;
    protected long cacheTime;
    protected String cacheKey;
    protected RequestPolicy<T> cachePolicy;
    protected ResponseConverter<T> converter;
    protected ResponseCallback<T> callback;

    public Request(String url) {
        this.url = url;
        HttpClientManager manager = HttpClientManager.Holder.instance;
        retryCount = manager.retryCount;
        cacheMode = manager.cacheMode;
        cacheTime = manager.cacheTime;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    public R retryCount(int retryCount) {
        this.retryCount = retryCount;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cachePolicy(RequestPolicy<T> cachePolicy) {
        this.cachePolicy = cachePolicy;
        return (R) this;
    }

    public R converter(ResponseConverter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    /** The cache key, the URL unless cacheKey() set another. */
    public String getCacheKey() {
        return cacheKey != null ? cacheKey : url;
    }

    public RequestPolicy<T> getCachePolicy() {
        return cachePolicy;
    }

    public ResponseConverter<T> getConverter() {
        return converter;
    }

    public ResponseCallback<T> getCallback() {
        return callback;
    }

    /** The body to send, or null for a request without one. */
    public abstract RequestBody generateRequestBody();

    public abstract okhttp3.Request generateRequest(RequestBody requestBody);

    /** A new OkHttp call for this request on its client. */
    public Call getRawCall() {
        if (client == null) client = HttpClientManager.Holder.instance.client;
        return client.newCall(generateRequest(generateRequestBody()));
    }

    public CachePolicyHolder<T> adapt() {
        return new CachePolicyHolder<T>(this);
    }

    public Response execute() throws IOException {
        return getRawCall().execute();
    }

    public void execute(final ResponseCallback<T> callback) {
        this.callback = callback;
        this.converter = callback;
        MainThreadExecutor.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
                Call call;
                try {
                    call = getRawCall();
                } catch (Throwable e) {
                    deliver(HttpResult.failure(null, null, e));
                    return;
                }
                enqueue(call, 0);
            }
        });
    }

    private void enqueue(Call call, final int attempt) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && attempt < retryCount) {
                    enqueue(call.clone(), attempt + 1);
                    return;
                }
                deliver(HttpResult.failure(call, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    deliver(HttpResult.failure(call, response, new IOException("HTTP " + code + " " + response.message())));
                    return;
                }
                try {
                    deliver(HttpResult.success(converter.convertResponse(response), call, response));
                } catch (Throwable e) {
                    deliver(HttpResult.failure(call, response, e));
                }
            }
        });
    }

    private void deliver(final HttpResult<T> result) {
        MainThreadExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (result.error == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
                callback.onFinish();
            }
        });
    }
}
