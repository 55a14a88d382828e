/*
 * Wraps keyframes and builds d3.f_2 when type is 0, and k_2 for any other type value.
 */
package app.animation.value;

import d3.k_2;

import java.util.List;

public final class ShapeKeyframeValue extends BaseKeyframeValue {

   public final int type;

   public ShapeKeyframeValue(List keyframes, int type) {
      super(keyframes);
      this.type = type;
   }

   @Override
   public final d3.a_2 createAnimation() {
      return switch (this.type) {
         case 0 -> new d3.f_2(this.keyframes);
         default -> new k_2(this.keyframes);
      };
   }
}
