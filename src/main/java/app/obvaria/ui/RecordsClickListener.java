/*
 * Plays an animation from androidx.activity.AppUtils.pressAnimation() on the record button of CameraLockMainFragment,
 * then opens ObvaRiaRecordsActivity for that fragment's lock, passing its did in the LockID extra.
 */
package app.obvaria.ui;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.obvaria.ObvaRiaRecordsActivity;

public final class RecordsClickListener implements View.OnClickListener {

    public final CameraLockMainFragment fragment;

    public RecordsClickListener(CameraLockMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.recordButton.startAnimation(androidx.activity.AppUtils.pressAnimation());
        Intent intent = new Intent(this.fragment.getActivity(),
                ObvaRiaRecordsActivity.class);
        intent.putExtra("LockID", this.fragment.obvaRia.getDid());
        this.fragment.startActivity(intent);
    }
}
