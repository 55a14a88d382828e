/*
 * Describes one animation segment: a start and end value, the frames they span, and the
 * interpolators that shape the change between them. Progress getters turn the frame span into
 * fractions of the owning composition's frame range and cache them in public fields on first call.
 * A keyframe with no composition always reports progress 0 to 1. A keyframe with no interpolator
 * at all is a hold.
 */
package animation;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.GradientColor;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class Keyframe<T> {
  public final LottieComposition composition;
  public final T startValue;
  public T endValue;
  public final Interpolator interpolator;
  public final float startFrame;
  public Float endFrame;
  public final Interpolator xInterpolator;
  public final Interpolator yInterpolator;
  // Float.MIN_VALUE marks a progress value that has not been computed yet
  public float startProgress = Float.MIN_VALUE;
  public float endProgress = Float.MIN_VALUE;
  public float cachedStartX = -3987645.8f;
  public float cachedStartY = -3987645.8f;
  public int cachedStartInt = 784923401;
  public int cachedEndInt = 784923401;
  public PointF cachedStartPoint = null;
  public PointF cachedEndPoint = null;

  /**
   * Point keyframe with separate x and y interpolators; the points are cast to T unchecked, so T
   * should be PointF.
   */
  public Keyframe(LottieComposition composition, PointF startValuePoint, PointF endValuePoint, Interpolator interpolator, Interpolator x, Interpolator y, float startFrame, Float endFrame) {
    this.composition = composition;
    this.startValue = (T)startValuePoint;
    this.endValue = (T)endValuePoint;
    this.interpolator = interpolator;
    this.xInterpolator = x;
    this.yInterpolator = y;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Single-interpolator keyframe; the x and y interpolators stay null.
   */
  public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, float v, Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    xInterpolator = null;
    yInterpolator = null;
    this.startFrame = v;
    this.endFrame = endFrame;
  }

  /**
   * endFrame is left null here, so getEndProgress returns 1 for this keyframe when it has a
   * composition.
   */
  public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator x, Interpolator y, float p) {
    this.composition = composition;
    this.startValue = (T)startValue;
    this.endValue = (T)endValue;
    interpolator = null;
    xInterpolator = x;
    yInterpolator = y;
    startFrame = p;
    endFrame = null;
  }

  /**
   * Static keyframe with no composition and no interpolators: it is a hold, and its progress is
   * always 0 to 1.
   */
  public Keyframe(GradientColor startValue, GradientColor endValue) {
    composition = null;
    this.startValue = (T)startValue;
    this.endValue = (T)endValue;
    interpolator = null;
    xInterpolator = null;
    yInterpolator = null;
    startFrame = Float.MIN_VALUE;
    endFrame = Float.MAX_VALUE;
  }

  /**
   * Constant keyframe: start and end are the same value, spanning every frame, with progress 0 to
   * 1.
   */
  public Keyframe(T value) {
    this.composition = null;
    this.startValue = value;
    this.endValue = value;
    this.interpolator = null;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }

  /**
   * Returns the fraction of the composition's frame range at which this keyframe starts. Example:
   * composition frames 0 to 100 and startFrame 25 give 0.25.
   */
  public final float getStartProgress() {
    if (composition == null) {
      return 0f;
    }
    if (startProgress == Float.MIN_VALUE) {
      startProgress = (startFrame - composition.getStartFrame()) / (composition.getEndFrame() - composition.getStartFrame());
    }
    return startProgress;
  }

  /**
   * Start progress plus the span's share of the composition range. Example: composition 0 to 100,
   * startFrame 25 and endFrame 50 give 0.25 + 25/100 = 0.5. A null endFrame means the keyframe
   * runs to the end, so the result is 1.
   */
  public final float getEndProgress() {
    if (composition == null) {
      return 1f;
    }
    if (endProgress == Float.MIN_VALUE) {
      if (this.endFrame == null) {
        this.endProgress = 1f;
      } else {
        this.endProgress = getStartProgress() + (this.endFrame.floatValue() - this.startFrame) / (composition.getEndFrame() - composition.getStartFrame());
      }
    }
    return endProgress;
  }

  /**
   * True only when all three interpolators are null, so the start value is held with no tweening.
   */
  public final boolean isHold() {
    return interpolator == null && xInterpolator == null && yInterpolator == null;
  }

  @Override
  public final String toString() {
    return "Keyframe{" + "startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
  }
}
