/*
 * Shows the failed-assignment step. It displays the "Error" argument when present and a default
 * failure text otherwise. Its Done button returns control to the host through onAssignDone.
 */
package app.gateway;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public class AssignFailFragment extends SubdeviceStepFragment {
    public static final int ZERO;

    static {
        ZERO = 0;
    }

    @Override
    public final View onMyCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_subdevice_assign_result_fail, viewGroup, false);
        // getArguments must be non-null; a missing "Error" key yields null, which isEmpty treats
        // like an empty string.
        final String string = this.getArguments().getString("Error");
        final TextView textView = (TextView)inflate.findViewById(R.id.txt_subdevice_assign_fail_tips);
        String stringRes;
        // For example, an "Error" of "" or null shows the default text, while "Timeout" is shown
        // as is.
        if (TextUtils.isEmpty((CharSequence)string)) {
            stringRes = MiscUtils.getStringRes(R.string.home_device_gateway_bind_assignment_fail_info);
        }
        else {
            stringRes = string;
        }
        textView.setText((CharSequence)stringRes);
        // The listener reads host at click time, so the host must still be attached when Done is
        // pressed.
        inflate.findViewById(R.id.btn_subdevice_assign_done).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                AssignFailFragment.this.host.onAssignDone();
            }
        });
        return inflate;
    }
}
