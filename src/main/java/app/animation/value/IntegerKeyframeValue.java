/*
 * Wraps a keyframe list and picks the animation class from type: 0 builds com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation, and every other
 * value builds PointKeyframeAnimation.
 */
package app.animation.value;

import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;

import java.util.ArrayList;

public final class IntegerKeyframeValue extends BaseKeyframeValue {

   public final int type;

   public IntegerKeyframeValue(ArrayList keyframes, int type) {
      super(keyframes);
      this.type = type;
   }

   @Override
   public final com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation createAnimation() {
      return switch (this.type) {
         case 0 -> new com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation(this.keyframes);
         default -> new PointKeyframeAnimation(this.keyframes);
      };
   }
}
