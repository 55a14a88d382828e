/*
 * After a press animation on the record button, opens the lock records screen, passing the lock's
 * did as "LockID". Like the invite listener, it drops taps that come less than 2000 ms after the
 * lock's last operation and only traces the elapsed time; for example, 800 ms is skipped.
 */
package app.obvaria.ui;

import android.content.Intent;
import android.view.View;

import androidx.activity.AppUtils;

import com.elrifen.home.ui.obvaria.ObvaRiaRecordsActivity;

public final class LockRecordsClickListener
    implements View.OnClickListener {
    public final ObvaRiaMainFragment fragment;

    public LockRecordsClickListener(ObvaRiaMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.recordButton.startAnimation(AppUtils.pressAnimation());
        long elapse  = fragment.obvaRia.sinceLastOperation();
        if (elapse < 2_000L) {
            fragment.trace
                ("Just %d milliseconds since the last operate, skip!",elapse);
        } else {
            Intent intent = new Intent(fragment.getActivity(),ObvaRiaRecordsActivity.class);
            intent.putExtra("LockID",fragment.obvaRia.getDid());
            fragment.startActivity(intent);
        }
    }
}
