/*
 * Shows the pairing-preparation instructions. Next passes a PreparePairingCallback to O0, so the
 * flow moves on only when that callback's onSucc runs; the notice text opens a NoticeDialog.
 */
package apconfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.philips.home.R;

public class PreparePairingFragment extends BaseAddGatewayFragment {

    public static final int DEFAULT_CODE = 0;

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_binding_gateway_prepare_pairing, container, false);

        Button nextConfirm = view.findViewById(R.id.btn_next_confirm);
        // A new callback is made on each tap and holds this fragment, so its onSucc can reach
        // host.
        nextConfirm.setOnClickListener((view1) -> requestBindToken(new PreparePairingCallback(this)));

        TextView advice = view.findViewById(R.id.txt_binding_prepare_notice);
        advice.setOnClickListener(v -> new NoticeDialog(getActivity()).show());
        return view;
    }
}
