/*
 * Holds the animatable parts of a transform as public final fields: anchor, position, rotation,
 * scale, skew, opacity and related values. Any of them may be null, and the no-argument
 * constructor leaves all of them null.
 */
package app.animation.value;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.animatable.AnimatablePathValue;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

public final class TransformValue implements ContentModel {

   public final AnimatablePathValue anchor;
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
   public TransformValue(AnimatablePathValue anchor,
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
   public final Content toContent(LottieDrawable drawable, LottieComposition result, BaseLayer layer) {
      return null;
   }

}
