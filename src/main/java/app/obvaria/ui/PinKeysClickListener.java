/*
 * Opens the PIN keys screen for the fragment's lock, passing its did under LockID. The fragment
 * must be attached, because getActivity supplies the intent's context.
 */
package app.obvaria.ui;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.obvaria.ObvaRiaPinKeysActivity;

public final class PinKeysClickListener implements View.OnClickListener
{
    public final DuressKeySettingsFragment fragment;

    public PinKeysClickListener(DuressKeySettingsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        DuressKeySettingsFragment fragment = this.fragment;
        Intent intent = new Intent(fragment.getActivity(), ObvaRiaPinKeysActivity.class);
        intent.putExtra("LockID", fragment.lock.getDid());
        fragment.startActivity(intent);
    }
}
