/*
 * Animates the share button, not the tapped view, and then shows the fragment's share menu.
 */
package app.obvaria.ui;

import android.view.View;

public final class MoreOptionsClickListener implements View.OnClickListener {
    public final CameraLockMainFragment fragment;

    public MoreOptionsClickListener(CameraLockMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Show share menu
        fragment.shareButton.startAnimation(androidx.activity.AppUtils.pressAnimation());
        fragment.shareMenu.show();
    }
}
