/*
 * Wraps float keyframes and always turns them into a com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation animation, which
 * SplitDimensionPathValue relies on when it casts.
 */
package app.animation.value;

import java.util.ArrayList;

public final class FloatKeyframeValue extends BaseKeyframeValue<Float, Float> {

   public FloatKeyframeValue(ArrayList<com.airbnb.lottie.value.Keyframe<Float>> keyframes) {
      super(keyframes);
   }

   @Override
   public final com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<Float, Float> createAnimation() {
      return new com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation(this.keyframes);
   }
}
