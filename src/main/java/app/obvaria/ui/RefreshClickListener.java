package app.obvaria.ui;

import android.view.View;

import androidx.activity.q_2;

public final class RefreshClickListener
    implements View.OnClickListener {
    public final ObvaRiaMainFragment fragment;

    public RefreshClickListener(ObvaRiaMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.awayModeIcon.startAnimation(q_2.D0());
        ObvaRiaMainFragment.toggleAwayMode(fragment);
    }
}
