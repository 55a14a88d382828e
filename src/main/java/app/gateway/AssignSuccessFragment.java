/*
 * Shows the successful-assignment step, whose Done button returns control to the host through
 * onAssignDone.
 */
package app.gateway;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.philips.home.R;

public class AssignSuccessFragment extends SubdeviceStepFragment {
    @Override
    public final View onMyCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_subdevice_assign_result_success, viewGroup, false);
        // host is read at click time, so it must still be set when Done is pressed.
        inflate.findViewById(R.id.btn_subdevice_assign_done).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                AssignSuccessFragment.this.host.onAssignDone();
            }
        });
        return inflate;
    }
}
