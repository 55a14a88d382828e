/*
 * Gives callers slider listeners typed to MySlider. Each add call registers an adapter on the base
 * Slider that forwards every event with this slider in place of the base one.
 */
package net.jalvinex.wansviewplus.support.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

/**
 * The app's slider: a material Slider whose listeners are told about this slider.
 */
public class MySlider extends Slider {

    public MySlider(@NonNull Context context) {
        super(context);
    }

    public MySlider(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySlider(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An overload rather than an override, since the parameter is this class's own interface;
     * inside the lambda, this is the MySlider.
     */
    public void addOnChangeListener(@NonNull OnChangeListener listener) {
        super.addOnChangeListener((slider, value, fromUser) -> listener.onValueChange(this, value, fromUser));
    }

    public void addOnSliderTouchListener(@NonNull OnSliderTouchListener listener) {
        // Each call registers a fresh adapter that passes both touch events on to the given
        // listener.
        super.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {
                listener.onStartTrackingTouch(MySlider.this);
            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                listener.onStopTrackingTouch(MySlider.this);
            }
        });
    }

    public interface OnChangeListener {
        void onValueChange(@NonNull MySlider slider, float value, boolean fromUser);
    }

    public interface OnSliderTouchListener {
        void onStartTrackingTouch(@NonNull MySlider slider);

        void onStopTrackingTouch(@NonNull MySlider slider);
    }
}
