/*
 * Reads one animation value from JSON, multiplying coordinates by the scale.
 */
package animation.parser;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public interface ValueParser<V> {
  V parse(JsonReader reader, float scale) throws IOException;
}
