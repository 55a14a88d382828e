/*
 * First step of Wi-Fi lock binding: it shows how to get the lock ready for pairing, and its
 * confirm button asks the cloud for the bind token the lock is given later (as the other flows'
 * prepare pages do), then lets the host proceed to the next step.
 */
package app.binding.wifilock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.elrifen.home.base.ResultCallback;

public class WifiLockStartFragment extends WifiLockConfigBase {
    @Override
    public View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(com.philips.home.R.layout.fragment_binding_wifi_lock_prepare, container, false);
        final Button button = view.findViewById(com.philips.home.R.id.btn_next_confirm);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestBindToken(new ResultCallback<Void, Void>() {
                    @Override
                    public void onSucc(Void result) {
                        getCallback().postTask();
                    }

                    @Override
                    public void onFail(Void error) {
                    }
                });
            }
        });
        return view;
    }
}
