/*
 * Wraps keyframes and builds IntegerKeyframeAnimation when type is 0, and ScaleKeyframeAnimation for any other type value.
 */
package app.animation.value;

import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation;

import java.util.List;

public final class ShapeKeyframeValue extends BaseKeyframeValue {

   public final int type;

   public ShapeKeyframeValue(List keyframes, int type) {
      super(keyframes);
      this.type = type;
   }

   @Override
   public final com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation createAnimation() {
      return switch (this.type) {
         case 0 -> new IntegerKeyframeAnimation(this.keyframes);
         default -> new ScaleKeyframeAnimation(this.keyframes);
      };
   }
}
