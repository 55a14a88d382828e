package net.jalvinex.wansviewplus.support.customview.camera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import net.jalvinex.wansviewplus.databinding.ViewPtzBinding;

/**
 * The pan/tilt/zoom panel of the live screen: the direction pad, and the focus and zoom buttons
 * for cameras that have them. Touches on the buttons go to the given touch listener.
 */
public class PTZView {
    private final ViewPtzBinding binding;

    public PTZView(Context context, boolean supportFocus, boolean supportZoom, View.OnTouchListener touchListener,
                   CloudDirectionLayout.OnSteerListener steerListener) {
        binding = ViewPtzBinding.inflate(LayoutInflater.from(context));
        binding.llFocus.setVisibility(supportFocus ? View.VISIBLE : View.GONE);
        binding.llZoom.setVisibility(supportZoom ? View.VISIBLE : View.GONE);
        binding.ivFocusAdd.setOnTouchListener(touchListener);
        binding.ivFocusSubtract.setOnTouchListener(touchListener);
        binding.ivZoomAdd.setOnTouchListener(touchListener);
        binding.ivZoomSubtract.setOnTouchListener(touchListener);
        binding.ptzDirectionControl.setListener(steerListener);
    }

    public View getView() {
        return binding.getRoot();
    }
}
