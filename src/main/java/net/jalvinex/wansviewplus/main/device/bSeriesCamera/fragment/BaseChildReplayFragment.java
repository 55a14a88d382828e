/*
 * Abstract fragment that a host calls to leave fullscreen, handle back, and toggle its bottom
 * area.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment;

import androidx.fragment.app.Fragment;

public abstract class BaseChildReplayFragment extends Fragment {
    public abstract void exitFullscreen();

    public abstract void onBack();

    public abstract void setShowBottom(boolean isDownload);
}
