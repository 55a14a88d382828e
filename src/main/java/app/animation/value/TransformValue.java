/*
 * Holds the animatable parts of a transform as public final fields: anchor, position, rotation,
 * scale, skew, opacity and related values. Any of them may be null, and the no-argument
 * constructor leaves all of them null.
 */
package app.animation.value;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import h3.b_2;

public final class TransformValue implements b_2 {

   public final j3.c_2 anchor;
   public final AnimatableValue<PointF, PointF> position;
   public final FloatKeyframeValue startOpacity;
   public final FloatKeyframeValue skewAngle2;
   public final FloatKeyframeValue opacity;
   public final ShapeKeyframeValue rotation;
   public final ShapeKeyframeValue skew;
   public final FloatKeyframeValue skewAngle;
   public final FloatKeyframeValue scale;

   public TransformValue() {
      this(null, null, null, null, null, null, null, null, null);
   }

   /**
    * Parameter order differs from field declaration order: rotation and scale come before skew,
    * and opacity before startOpacity. Positional callers must follow this parameter list.
    */
   public TransformValue(j3.c_2 anchor,
                         AnimatableValue<PointF, PointF> position,
                         ShapeKeyframeValue rotation,
                         FloatKeyframeValue scale,
                         ShapeKeyframeValue skew,
                         FloatKeyframeValue skewAngle,
                         FloatKeyframeValue skewAngle2,
                         FloatKeyframeValue opacity,
                         FloatKeyframeValue startOpacity) {

      this.anchor = anchor;
      this.position = position;
      this.rotation = rotation;
      this.scale = scale;
      this.skew = skew;
      this.skewAngle = skewAngle;
      this.skewAngle2 = skewAngle2;
      this.opacity = opacity;
      this.startOpacity = startOpacity;
   }

   @Override
   public final c3.c_2 a(LottieDrawable drawable, a3.h_2 result, com.airbnb.lottie.model.layer.a_2 layer) {
      return null;
   }

}
