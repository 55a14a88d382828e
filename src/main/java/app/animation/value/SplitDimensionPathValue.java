/*
 * Combines separate x and y float values into one point value. Its animation pairs the two float
 * animations in SplitDimensionPathKeyframeAnimation.
 */
package app.animation.value;

import android.graphics.PointF;

import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;

import java.util.List;

public final class SplitDimensionPathValue implements AnimatableValue<PointF, PointF> {
   public final FloatKeyframeValue xValue;
   public final FloatKeyframeValue yValue;

   public SplitDimensionPathValue(FloatKeyframeValue xValue, FloatKeyframeValue yValue) {
      this.xValue = xValue;
      this.yValue = yValue;
   }

   @Override
   public final com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<PointF, PointF> createAnimation() {
      com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<Float, Float> xAnimation = this.xValue.createAnimation();
      com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<Float, Float> yAnimation = this.yValue.createAnimation();
      // These casts hold because FloatKeyframeValue.createAnimation always returns com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation.
      return new SplitDimensionPathKeyframeAnimation((com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation) xAnimation, (com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation) yAnimation);
   }

   @Override
   public final List<com.airbnb.lottie.value.Keyframe<PointF>> getKeyframes() {
      // There is no combined keyframe list, so this always throws.
      throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
   }

   @Override
   public final boolean isStatic() {
      // Static only when both axes are static.
      return this.xValue.isStatic() && this.yValue.isStatic();
   }
}
