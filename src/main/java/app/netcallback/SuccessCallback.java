/*
 * A single-method callback that receives a successful result of type T.
 */
package app.netcallback;

public interface SuccessCallback<T> {
    public void onSuccess(T data);
}
