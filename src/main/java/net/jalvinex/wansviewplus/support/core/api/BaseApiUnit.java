/*
 * Shared reply handling for API units. CloudCallback parses a response into a ResponseBean and
 * hands the outcome to onResponseSuccess or onResponseError, which turn it into a single
 * OkgoCommonListener call. A null listener is accepted and is simply not called. Failure codes
 * follow one pattern: -100 for a request error, -1 for a reply that parsed to nothing, otherwise
 * the server's own result code and message.
 */
package net.jalvinex.wansviewplus.support.core.api;

import com.elrifen.home.model.ResponseBean;
import com.elrifen.home.util.MiscUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.jalvinex.wansviewplus.R;

import okhttp3.Response;
import okhttp3.ResponseBody;

import app.netcallback.JsonCallback;

import app.net2.HttpResult;

abstract class BaseApiUnit {

    /**
     * Every request error is reported as code -100 with the server-access string, whatever the
     * underlying error was.
     */
    public final <T> void onResponseError(OkgoCommonListener<T> listener, HttpResult<ResponseBean<T>> response) {
        Throwable ex = response.error;
        if (listener != null) {
            listener.onFail(-100, MiscUtils.getStringRes(R.string.error_server_access));
        }
    }

    /**
     * There are three outcomes: a null bean gives -1, a bean whose isSuccess() holds passes its
     * result, and any other bean passes its own result code and message.
     */
    public final <T> void onResponseSuccess(OkgoCommonListener<T> listener, HttpResult<ResponseBean<T>> response) {
        ResponseBean<T> bean = response.value;
        if (bean == null) {
            if (listener != null) {
                listener.onFail(-1, MiscUtils.getStringRes(R.string.error_server_access));
            }

        } else if (bean.isSuccess()) {
            if (listener != null) {
                listener.onSuccess(bean.result);
            }

        } else {
            if (listener != null) {
                listener.onFail(bean.getResultCode(), bean.message);
            }
        }
    }

    /**
     * This class is inner, not static, so it needs an enclosing BaseApiUnit and calls that
     * instance's handlers.
     */
    public class CloudCallback<T> extends JsonCallback<ResponseBean<T>> {
        private final OkgoCommonListener<T> listener;
        /** The type the answer's result is read as; null leaves it as Gson parses an Object. */
        private final Type resultType;

        public CloudCallback(OkgoCommonListener<T> listener) {
            this(listener, null);
        }

        public CloudCallback(OkgoCommonListener<T> listener, Type resultType) {
            super();
            this.listener = listener;
            this.resultType = resultType;
        }

        @Override
        public ResponseBean<T> convertResponse(Response response) {
            // Without a result type, the parent parser handles the body.
            if (resultType == null) {
                return super.convertResponse(response);
            }
            ResponseBody body = response.body();
            if (body == null) return null;
            // Generic T is erased at runtime, so the full type is rebuilt here; for example, a
            // resultType of DevicesInfosBean.class gives Gson ResponseBean<DevicesInfosBean> to
            // fill.
            Type type = TypeToken.getParameterized(ResponseBean.class, resultType).getType();
            ResponseBean<T> data = new Gson().fromJson(body.charStream(), type);
            // The response is closed only after Gson has read the whole character stream.
            response.close();
            return data;
        }

        @Override
        public void onSuccess(HttpResult<ResponseBean<T>> response) {
            BaseApiUnit.this.onResponseSuccess(listener, response);
        }

        @Override
        public void onError(HttpResult<ResponseBean<T>> response) {
            BaseApiUnit.this.onResponseError(listener, response);
        }

    }

}
