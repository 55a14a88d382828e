/*
 * Receives the outcome of a cloud lock task: the lock looked up when the reply arrived, with the
 * reply data or the ApiError.
 */
package app.obvaria;

import app.http.response.ApiError;
import com.elrifen.home.model.ObvaRia;

public interface CloudCallback<T> {

    void onCloudSuccess(ObvaRia lock, T data);

    void onCloudError(ObvaRia lock, ApiError error);
}
