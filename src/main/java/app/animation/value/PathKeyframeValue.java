/*
 * Holds path keyframes and builds one of three animations by type. The one-argument constructor
 * also rewrites each keyframe so that its start and end paths share one sorted set of positions.
 */
package app.animation.value;

import d3.o_2;

import java.util.ArrayList;
import java.util.Arrays;

public final class PathKeyframeValue extends BaseKeyframeValue {

   public final int type;

   // Brings start and end values of every keyframe to the same set of positions.
   public PathKeyframeValue(ArrayList keyframes) {
      super(keyframes);
      this.type = 0;

      for (int i = 0; i < keyframes.size(); i++) {
         m3.a_2 keyframe = (m3.a_2) keyframes.get(i);
         h3.c_2 startPath = (h3.c_2) keyframe.b;
         h3.c_2 endPath = (h3.c_2) keyframe.c;
         // Keyframes with a missing path, or with equal position counts, are written back
         // unchanged. Equal counts are not checked for equal values.
         if (startPath != null && endPath != null && startPath.a.length != endPath.a.length) {
            float[] points = new float[startPath.a.length + endPath.a.length];
            System.arraycopy(startPath.a, 0, points, 0, startPath.a.length);
            System.arraycopy(endPath.a, 0, points, startPath.a.length, endPath.a.length);
            Arrays.sort(points);
            // NaN never equals any float, so the first sorted point is always kept.
            float lastAddedPoint = Float.NaN;
            int uniquePointCount = 0;

            // Compacts the sorted array in place. For start [0, 0.5, 1] and end [0, 1], the merged
            // [0, 0, 0.5, 1, 1] becomes [0, 0.5, 1].
            for (int j = 0; j < points.length; j++) {
               float point = points[j];
               if (point != lastAddedPoint) {
                  points[uniquePointCount++] = point;
                  lastAddedPoint = points[j];
               }
            }

            points = Arrays.copyOfRange(points, 0, uniquePointCount);
            startPath = startPath.a(points);
            endPath = endPath.a(points);
            keyframe = new m3.a_2(startPath, endPath);
         }

         // Writes into the caller's list, so the list passed in is changed in place.
         keyframes.set(i, keyframe);
      }
   }

   public PathKeyframeValue(ArrayList keyframes, int type) {
      super(keyframes);
      this.type = type;
   }

   @Override
   public final d3.a_2 createAnimation() {
      return switch (this.type) {
         case 0 -> new d3.e_2(this.keyframes, 0);
         case 1 -> new d3.e_2(this.keyframes, 1);
         default -> new o_2(this.keyframes);
      };
   }
}
