package app.account.auth;

/**
 * Interface for a done listener.
 */
public interface DoneListener {

    /**
     * Called when the callback is done.
     */
    void done();
}
