/*
 * Empty click handler: taps on a view carrying it do nothing.
 */
package app.ui.settings;

import android.view.View;

public final class AvatarClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
