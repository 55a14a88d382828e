/*
 * Builds and holds the OkHttp client used for requests. The constructor sets up a body-level
 * logging interceptor, 10-second timeouts and a TLS socket factory whose trust manager comes from
 * SslUtils, then stores the result in client. Each construction also replaces the static
 * defaultClient with a plain client that shares only the logging interceptor. Holder supplies a
 * single lazily created instance. cancelVideoDownloads uses the client's dispatcher to cancel
 * calls tagged for video download, whether they are waiting or already running.
 */
package app.network;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.elrifen.home.core.net.okgo.cache.CacheMode;
import com.elrifen.home.core.net.okgo.interceptor.HttpLoggingInterceptor;
import com.elrifen.home.core.net.okgo.request.GetRequest;

import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import v4.SslUtils;

public final class HttpClientManager {
    public final OkHttpClient client;
    /**
     * Static and reassigned by every constructor call, so the most recently built manager decides
     * which client is here.
     */
    public static OkHttpClient defaultClient;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Application application;
    public int retryCount = 3;
    public long cacheTime = -1;
    public CacheMode cacheMode = CacheMode.NO_CACHE;

    public HttpClientManager() {
        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level printLevel = HttpLoggingInterceptor.Level.BODY;
        if (printLevel == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        // Requests and responses are logged in full, bodies included, through java.util.logging at
        // INFO level.
        httpLoggingInterceptor.printLevel = printLevel;
        httpLoggingInterceptor.logLevel = Level.INFO;

        clientBuilder.addInterceptor(httpLoggingInterceptor);

        // All three timeouts are in milliseconds, so each is 10 seconds.
        int connectTimeout = 10000, readTimeout = 10000, writeTimeout = 10000;

        clientBuilder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        clientBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);

        final InputStream[] certificates = {};

        SSLSocketFactory sslSocketFactory;
        X509TrustManager trustManager;
        try {
            TrustManager[] trustManagers = SslUtils.getTrustManagers(certificates);
            // When SslUtils returns managers, the first X509TrustManager among them is used; if
            // none of them is one, trustManager stays null.
            if (trustManagers != null) {
                trustManager = null;
                for (TrustManager candidate : trustManagers) {
                    if (candidate instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) candidate;
                        break;
                    }
                }
            } else {
                trustManager = SslUtils.defaultTrustManager;
            }
            // The TLS context gets only the chosen trust manager; null key managers and null
            // randomness make JSSE use its defaults for those.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException exception) {
            throw new AssertionError(exception);
        } catch (KeyManagementException exception) {
            throw new AssertionError(exception);
        }

        // The trust manager is passed with the factory because OkHttp uses it to clean and check
        // certificate chains.
        clientBuilder.sslSocketFactory(sslSocketFactory, trustManager);
        clientBuilder.hostnameVerifier(SslUtils.hostnameVerifier);

        client = clientBuilder.build();

        // This client has the logging interceptor but OkHttp's default timeouts, TLS settings and
        // hostname verification.
        defaultClient = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();
    }

    /** A GET request of url; it runs on this manager's client. */
    @SuppressWarnings("rawtypes")
    public GetRequest get(String url) {
        return new GetRequest(url);
    }

    public void cancelVideoDownloads() {
        // The loop body runs exactly once and ends at the break; client is checked before each
        // dispatcher access, so a missing client fails with that message.
        for (OkHttpClient client = this.client; true;) {
            if (client == null) {
                throw new NullPointerException("please call OkGo.getInstance().setOkHttpClient() first in application!");
            }
            // Queued calls are handled first, then running ones, so a call waiting in the queue is
            // cancelled before it can start.
            Iterator<Call> iterator = client.dispatcher().queuedCalls().iterator();
            while (iterator.hasNext()) {
                Call call = iterator.next();
                // The tag must equal this exact string; a call tagged with anything else, or with
                // no tag at all, is left alone.
                if ("VIDEO_DOWNLOAD_TAG".equals(call.request().tag())) {
                    call.cancel();
                }
            }
            if (client == null) {
                throw new NullPointerException("please call OkGo.getInstance().setOkHttpClient() first in application!");
            }
            Iterator<Call> iterator2 = client.dispatcher().runningCalls().iterator();
            while (iterator2.hasNext()) {
                Call call2 = iterator2.next();
                if ("VIDEO_DOWNLOAD_TAG".equals(call2.request().tag())) {
                    call2.cancel();
                }
            }
            break;
        }
    }

    /**
     * The instance is created when Holder is first used, and JVM class initialisation makes that
     * happen once even across threads.
     */
    public static final class Holder {
        public static final HttpClientManager instance = new HttpClientManager();
    }
}
