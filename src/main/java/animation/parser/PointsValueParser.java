/*
 * Exposes one shared instance that parses a point value by passing the reader and scale straight
 * to PointParser.
 */
package animation.parser;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public final class PointsValueParser implements ValueParser {
  public static final PointsValueParser INSTANCE = new PointsValueParser();

  @Override public final Object parse(JsonReader reader, float scale) throws IOException {
    return PointParser.parse(reader, scale);
  }
}
