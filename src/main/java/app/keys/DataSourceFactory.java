/*
 * Receives log lines given with a java.util.logging level, with or without a throwable.
 */
package app.keys;

import java.util.logging.Level;

public interface DataSourceFactory {
    void log(Level level, String message);

    void log(Level level, String message, Throwable throwable);
}
