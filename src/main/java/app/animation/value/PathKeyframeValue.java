/*
 * Holds path keyframes and builds one of three animations by type. The one-argument constructor
 * also rewrites each keyframe so that its start and end paths share one sorted set of positions.
 */
package app.animation.value;

import com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;
import com.airbnb.lottie.model.content.GradientColor;

import java.util.ArrayList;
import java.util.Arrays;

public final class PathKeyframeValue extends BaseKeyframeValue {

   public final int type;

   // Brings start and end values of every keyframe to the same set of positions.
   public PathKeyframeValue(ArrayList keyframes) {
      super(keyframes);
      this.type = 0;

      for (int i = 0; i < keyframes.size(); i++) {
         com.airbnb.lottie.value.Keyframe keyframe = (com.airbnb.lottie.value.Keyframe) keyframes.get(i);
         GradientColor startPath = (GradientColor) keyframe.startValue;
         GradientColor endPath = (GradientColor) keyframe.endValue;
         // Keyframes with a missing path, or with equal position counts, are written back
         // unchanged. Equal counts are not checked for equal values.
         if (startPath != null && endPath != null && startPath.getPositions().length != endPath.getPositions().length) {
            float[] points = new float[startPath.getPositions().length + endPath.getPositions().length];
            System.arraycopy(startPath.getPositions(), 0, points, 0, startPath.getPositions().length);
            System.arraycopy(endPath.getPositions(), 0, points, startPath.getPositions().length, endPath.getPositions().length);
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
            startPath = startPath.copyWithPositions(points);
            endPath = endPath.copyWithPositions(points);
            keyframe = keyframe.copyWith(startPath, endPath);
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
   public final com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation createAnimation() {
      return switch (this.type) {
         case 0 -> new GradientColorKeyframeAnimation(this.keyframes);
         case 1 -> new ShapeKeyframeAnimation(this.keyframes);
         default -> new TextKeyframeAnimation(this.keyframes);
      };
   }
}
