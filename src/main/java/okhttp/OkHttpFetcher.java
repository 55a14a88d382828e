/*
 * Loads a URL's content as an InputStream over OkHttp for an image loader. loadData copies the
 * model's URL and headers into a request and enqueues it asynchronously, with this object as the
 * response callback. A successful response body is wrapped with its content length and handed to
 * the stored callback, while a network failure or non-success status is reported as a load
 * failure. cancel stops the in-flight call, and cleanup closes the stream and body and drops the
 * callback.
 */
package okhttp;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

public final class OkHttpFetcher implements DataFetcher<InputStream>, Callback {
	public final Call.Factory client;
	public final GlideUrl glideUrl;
	/**
	 * Set only for a successful response, then closed by cleanup.
	 */
	public InputStream stream;
	/**
	 * Kept for every response, including unsuccessful ones, so that cleanup can close it.
	 */
	public ResponseBody responseBody;
	public DataFetcher.DataCallback<? super InputStream> callback;
	/**
	 * Volatile because cancel reads it into a local once and may run on a different thread from
	 * the one that assigns it in loadData.
	 */
	public volatile Call call;
	public OkHttpFetcher(Call.Factory client, GlideUrl glideUrl) {
		this.client = client;
		this.glideUrl = glideUrl;
	}
	@Override
	public Class<InputStream> getDataClass() {
		return InputStream.class;
	}
	@Override
	public void cleanup() {
		try {
			// A close failure on the stream is ignored so that the body is still closed and the
			// callback still cleared.
			if (stream != null) {
				stream.close();
			}
		} catch (IOException ignored) {
		}
		if (responseBody != null) {
			responseBody.close();
		}
		callback = null;
	}
	@Override
	public void cancel() {
		final Call local = call;
		if (local != null) {
			local.cancel();
		}
	}
	@Override
	public DataSource getDataSource() {
		return DataSource.REMOTE;
	}
	@Override
	public void loadData(Priority priority,
	                     DataFetcher.DataCallback<? super InputStream> callback) {
		final Request.Builder requestBuilder = (new Request.Builder()).url(glideUrl.toStringUrl());
		for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
			requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
		}
		final Request request = requestBuilder.build();
		// The callback is stored before enqueue, because onResponse and onFailure read it from
		// OkHttp's thread.
		this.callback = callback;
		call = client.newCall(request);
		call.enqueue(this);
	}
	@Override
	public void onFailure(Call call,
	                      IOException e) {
		Log.isLoggable("OkHttpFetcher", Log.DEBUG);
		callback.onLoadFailed(e);
	}
	@Override
	public void onResponse(Call call,
	                       Response response) {
		// The body is saved before the status check so that a failed response is also closed
		// later.
		responseBody = response.body();
		if (response.isSuccessful()) {
			final ResponseBody body = responseBody;
			Preconditions.checkNotNull(body);
			final long contentLength = body.contentLength();
			stream = ContentLengthInputStream.obtain(responseBody.byteStream(),
			                                                        contentLength);
			callback.onDataReady(stream);
		} else {
			// The status text and code go into an HttpException in place of any data.
			callback.onLoadFailed((new HttpException(response.message(), response.code())));
		}
	}
}
