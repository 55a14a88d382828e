/*
 * Shows the paired device's product id from host and advances the flow with host.postTask when
 * finish is tapped.
 */
package apconfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.philips.home.R;

public class BindSuccessFragment extends BaseAddGatewayFragment {

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_binding_gateway_success, container, false);

        TextView id = view.findViewById(R.id.tv_binding_dev_id);
        // The product id was stored on host earlier in the flow, for example by QrScanFragment
        // after a good scan.
        id.setText(host.getProductId());

        Button finish = view.findViewById(R.id.btn_binding_dev_finish);
        finish.setOnClickListener(v -> host.postTask());

        return view;
    }
}
