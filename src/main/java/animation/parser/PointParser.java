/*
 * Reads a point from JSON as an [x, y] array, an {"x": .., "y": ..} object or a bare pair of
 * numbers, multiplying both coordinates by the scale.
 */
package animation.parser;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public final class PointParser {
  private static final JsonReader.Options NAMES = JsonReader.Options.of("x", "y");

  private PointParser() {
  }

  public static PointF parse(JsonReader reader, float scale) throws IOException {
    float x = 0f;
    float y = 0f;
    switch (reader.peek()) {
      case NUMBER:
        x = (float) reader.nextDouble();
        y = (float) reader.nextDouble();
        while (reader.hasNext()) {
          reader.skipValue();
        }
        break;
      case BEGIN_ARRAY:
        reader.beginArray();
        x = (float) reader.nextDouble();
        y = (float) reader.nextDouble();
        while (reader.peek() != JsonReader.Token.END_ARRAY) {
          reader.skipValue();
        }
        reader.endArray();
        break;
      case BEGIN_OBJECT:
        reader.beginObject();
        while (reader.hasNext()) {
          switch (reader.selectName(NAMES)) {
            case 0:
              x = valueFromObject(reader);
              break;
            case 1:
              y = valueFromObject(reader);
              break;
            default:
              reader.skipName();
              reader.skipValue();
          }
        }
        reader.endObject();
        break;
      default:
        throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
    }
    return new PointF(x * scale, y * scale);
  }

  // A coordinate is either a number or an array whose first element is the number.
  private static float valueFromObject(JsonReader reader) throws IOException {
    JsonReader.Token token = reader.peek();
    switch (token) {
      case NUMBER:
        return (float) reader.nextDouble();
      case BEGIN_ARRAY:
        reader.beginArray();
        float value = (float) reader.nextDouble();
        while (reader.hasNext()) {
          reader.skipValue();
        }
        reader.endArray();
        return value;
      default:
        throw new IllegalArgumentException("Unknown value for token of type " + token);
    }
  }
}
