/*
 * Contract for a keyframed value that can build its animation and report whether it is static.
 */
package app.animation.value;

import java.util.List;

public interface AnimatableValue<K, A> {
   com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<K, A> createAnimation();

   List<com.airbnb.lottie.value.Keyframe<K>> getKeyframes();

   boolean isStatic();
}
