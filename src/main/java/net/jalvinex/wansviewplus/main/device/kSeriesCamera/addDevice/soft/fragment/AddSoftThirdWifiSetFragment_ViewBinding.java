/*
 * Binds the fragment's four views by id and routes clicks on the Join button and the network-name
 * row to onViewClicked. The constructor looks up each view, casts it to its type and stores it in
 * the matching fragment field. It keeps the two clickable views so that unbind can later clear
 * their listeners and all four fields.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import net.jalvinex.wansviewplus.R;

public class AddSoftThirdWifiSetFragment_ViewBinding implements Unbinder {

    private AddSoftThirdWifiSetFragment target;

    private View joinView;
    private View rlWifiNameView;
    
    @UiThread
    public AddSoftThirdWifiSetFragment_ViewBinding(AddSoftThirdWifiSetFragment target, View source) {
        this.target = target;
        
        int btn_wifi_setting_join = R.id.btn_wifi_setting_join;
        // The description string names the field and method, and appears in the error raised when
        // the id is missing or the view has the wrong type.
        View btn_wifi_setting_join_View = Utils.findRequiredView(source, btn_wifi_setting_join,"field 'mJoin' and method 'onViewClicked'" );
        target.mJoin = Utils.castView(btn_wifi_setting_join_View,btn_wifi_setting_join,"field 'mJoin'", Button.class);

        joinView = btn_wifi_setting_join_View;

        // Both clickable views share onViewClicked, which tells them apart by comparing with the
        // fields set here.
        btn_wifi_setting_join_View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        int me_wifi_setting_wifi_name = R.id.me_wifi_setting_wifi_name;
        View me_wifi_setting_wifi_name_View = Utils.findRequiredView(source, me_wifi_setting_wifi_name, "field 'mWifiName'");
        target.mWifiName = Utils.castView(me_wifi_setting_wifi_name_View,me_wifi_setting_wifi_name, "field 'mWifiName'", TextView.class);

        int rl_wifi_name = R.id.rl_wifi_name;
        View rl_wifi_name_view = Utils.findRequiredView(source, rl_wifi_name, "field 'mRlWifiName' and method 'onViewClicked'");
        target.mRlWifiName = Utils.castView(rl_wifi_name_view,rl_wifi_name,"field 'mRlWifiName'", RelativeLayout.class);

        rlWifiNameView = rl_wifi_name_view;

        rl_wifi_name_view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The key field is only read; it gets no listener and is not kept for unbind.
        int me_wifi_setting_wifi_key = R.id.me_wifi_setting_wifi_key;
        View me_wifi_setting_wifi_key_View =Utils.findRequiredView(source, me_wifi_setting_wifi_key, "field 'mWifiKey'");
        target.mWifiKey = Utils.castView(me_wifi_setting_wifi_key_View,me_wifi_setting_wifi_key, "field 'mWifiKey'", TextInputEditText.class);
    }

    @Override
    public void unbind() {
        AddSoftThirdWifiSetFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mJoin = null;
        target.mWifiName = null;
        target.mRlWifiName = null;
        target.mWifiKey = null;

        // Removing the listeners drops the views' links back to the fragment after the fields are
        // cleared.
        joinView.setOnClickListener(null);
        joinView = null;
        rlWifiNameView.setOnClickListener(null);
        rlWifiNameView = null;
    }
}
