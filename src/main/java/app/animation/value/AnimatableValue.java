/*
 * Contract for a keyframed value that can build its animation and report whether it is static.
 */
package app.animation.value;

import java.util.List;

public interface AnimatableValue<K, A> {
   d3.a_2<K, A> createAnimation();

   List<m3.a_2<K>> getKeyframes();

   boolean isStatic();
}
