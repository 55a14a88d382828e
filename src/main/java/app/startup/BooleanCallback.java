/*
 * Callback that receives one boolean result.
 */
package app.startup;

public interface BooleanCallback {
    void onResult(boolean result);
}
