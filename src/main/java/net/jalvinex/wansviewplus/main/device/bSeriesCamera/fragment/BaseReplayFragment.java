/*
 * Abstract replay fragment that exposes back handling, a bottom-area toggle and fullscreen exit to
 * its host.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment;

import androidx.fragment.app.Fragment;

public abstract class BaseReplayFragment extends Fragment {
    public abstract void onBack();

    public abstract void setShowBottom(boolean isDownload);

    public abstract void exitFullscreen();
}
