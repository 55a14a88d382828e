/*
 * Combines separate x and y float values into one point value. Its animation pairs the two float
 * animations in m_2.
 */
package app.animation.value;

import android.graphics.PointF;

import d3.m_2;

import java.util.List;

public final class SplitDimensionPathValue implements AnimatableValue<PointF, PointF> {
   public final FloatKeyframeValue xValue;
   public final FloatKeyframeValue yValue;

   public SplitDimensionPathValue(FloatKeyframeValue xValue, FloatKeyframeValue yValue) {
      this.xValue = xValue;
      this.yValue = yValue;
   }

   @Override
   public final d3.a_2<PointF, PointF> createAnimation() {
      d3.a_2<Float, Float> xAnimation = this.xValue.createAnimation();
      d3.a_2<Float, Float> yAnimation = this.yValue.createAnimation();
      // These casts hold because FloatKeyframeValue.createAnimation always returns d3.d_2.
      return new m_2((d3.d_2) xAnimation, (d3.d_2) yAnimation);
   }

   @Override
   public final List<m3.a_2<PointF>> getKeyframes() {
      // There is no combined keyframe list, so this always throws.
      throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
   }

   @Override
   public final boolean isStatic() {
      // Static only when both axes are static.
      return this.xValue.isStatic() && this.yValue.isStatic();
   }
}
