/*
 * Wraps float keyframes and always turns them into a d3.d_2 animation, which
 * SplitDimensionPathValue relies on when it casts.
 */
package app.animation.value;

import java.util.ArrayList;

public final class FloatKeyframeValue extends BaseKeyframeValue<Float, Float> {

   public FloatKeyframeValue(ArrayList<m3.a_2<Float>> keyframes) {
      super(keyframes);
   }

   @Override
   public final d3.a_2<Float, Float> createAnimation() {
      return new d3.d_2(this.keyframes);
   }
}
