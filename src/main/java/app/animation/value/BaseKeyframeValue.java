/*
 * Stores the keyframe list shared by all concrete keyframe values. Subclasses only choose which
 * animation createAnimation builds.
 */
package app.animation.value;

import java.util.Arrays;
import java.util.List;

public abstract class BaseKeyframeValue<V, O> implements AnimatableValue<V, O> {

   public final List<com.airbnb.lottie.value.Keyframe<V>> keyframes;

   public BaseKeyframeValue(List<com.airbnb.lottie.value.Keyframe<V>> keyframes) {
      this.keyframes = keyframes;
   }

   @Override
   public final List<com.airbnb.lottie.value.Keyframe<V>> getKeyframes() {
      return this.keyframes;
   }

   @Override
   public final boolean isStatic() {
      // Static when there are no keyframes, or exactly one whose isStatic() returns true. Two or more
      // keyframes are never static.
      return this.keyframes.isEmpty() || this.keyframes.size() == 1 && this.keyframes.get(0).isStatic();
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder();
      // An empty list yields an empty string.
      if (!this.keyframes.isEmpty()) {
         sb.append("values=").append(Arrays.toString(this.keyframes.toArray()));
      }
      return sb.toString();
   }
}
