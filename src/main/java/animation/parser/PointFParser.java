/*
 * Reads a PointF from JSON, multiplying every coordinate by the scale. Arrays and objects are
 * passed to PointParser, and a bare pair of numbers is read directly.
 */
package animation.parser;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public final class PointFParser implements ValueParser {
  public static final PointFParser INSTANCE = new PointFParser();

  @Override public final Object parse(JsonReader reader, float scale) throws IOException {
    JsonReader.Token token = reader.peek();
    PointF val;
    if (token == JsonReader.Token.BEGIN_ARRAY) {
      val = PointParser.parse(reader, scale);
    } else if (token == JsonReader.Token.BEGIN_OBJECT) {
      val = PointParser.parse(reader, scale);
    } else if (token == JsonReader.Token.NUMBER) {

        val = new PointF(
                ((float) reader.nextDouble()) * scale,
                ((float) reader.nextDouble()) * scale);
        // The reader is already inside a container here, so numbers after the first two are
        // skipped and the closing token is left for the caller, e.g. 10, 20, 5 at scale 2 gives
        // (20, 40).
        while (reader.hasNext()) {
            reader.skipValue();
        }

    } else {
      throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
    return val;
  }
}
