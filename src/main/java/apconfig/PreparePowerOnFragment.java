/*
 * Shows the power-on instructions. Next passes a PreparePowerOnCallback to O0 and advances only on
 * its success; the notice text opens a NoticeDialog.
 */
package apconfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.philips.home.R;

public class PreparePowerOnFragment extends BaseAddGatewayFragment {
    /**
     * Assigned in a static block and not by an initializer, so it is not a compile-time constant
     * and other classes read the field instead of an inlined value.
     */
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }


    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_binding_gateway_prepare_power_on, container, false);

        Button mBtnNext = view.findViewById(R.id.btn_next_confirm);
        // Each tap makes a new callback that holds this fragment; nothing moves on until its
        // onSucc calls host.postTask.
        mBtnNext.setOnClickListener((view1) -> requestBindToken(new PreparePowerOnCallback(this)));

        TextView advice = view.findViewById(R.id.txt_binding_prepare_notice);
        advice.setOnClickListener(v -> new NoticeDialog(this.getActivity()).show());
        return view;
    }
}
