package app.obvaria.ui;

import android.view.View;

import androidx.activity.AppUtils;

public final class RefreshClickListener
    implements View.OnClickListener {
    public final ObvaRiaMainFragment fragment;

    public RefreshClickListener(ObvaRiaMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.awayModeIcon.startAnimation(AppUtils.pressAnimation());
        ObvaRiaMainFragment.toggleAwayMode(fragment);
    }
}
