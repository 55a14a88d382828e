/*
 * Wraps a keyframe list and picks the animation class from type: 0 builds d3.b_2, and every other
 * value builds l_2.
 */
package app.animation.value;

import d3.l_2;

import java.util.ArrayList;

public final class IntegerKeyframeValue extends BaseKeyframeValue {

   public final int type;

   public IntegerKeyframeValue(ArrayList keyframes, int type) {
      super(keyframes);
      this.type = type;
   }

   @Override
   public final d3.a_2 createAnimation() {
      return switch (this.type) {
         case 0 -> new d3.b_2(this.keyframes);
         default -> new l_2(this.keyframes);
      };
   }
}
