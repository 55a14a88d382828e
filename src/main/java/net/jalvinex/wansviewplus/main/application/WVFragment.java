/*
 * Fragment base of the camera screens: keeps the host activity in mActivity from attach to detach.
 */
package net.jalvinex.wansviewplus.main.application;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

public class WVFragment extends Fragment {
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }
}
