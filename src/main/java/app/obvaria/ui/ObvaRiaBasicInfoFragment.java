/*
 * Shows a lock's icon and alias on its settings page and opens ObvaRiaBasicSettingsActivity when
 * tapped. onUpdateLockData only stores the lock. onUpdateView writes the alias into the view that
 * initViews looked up.
 */
package app.obvaria.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.obvaria.ObvaRiaBasicSettingsActivity;
import com.philips.home.R;

public class ObvaRiaBasicInfoFragment extends BaseTaskFragment implements LockDataListener {
    public ObvaRia lock;
    public TextView aliasView;

    /**
     * Reads lock directly, so onUpdateLockData must supply a lock before the view is created, or
     * the icon step fails.
     */
    public void initViews(View rootView) {
        // 基础设置
        ConstraintLayout lytDevSettingBasic = (ConstraintLayout) rootView.findViewById(R.id.lyt_dev_setting_basic);
        lytDevSettingBasic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lock is read at tap time, so the latest lock passed to onUpdateLockData
                // decides which LockID is sent.
                Intent intent = new Intent(getActivity(), ObvaRiaBasicSettingsActivity.class);
                intent.putExtra("LockID", lock.getDid());
                startActivity(intent);
            }
        });
        // 设备图标
        ImageView deviceImg = (ImageView) rootView.findViewById(R.id.img_dev_lock);
        lock.showIcon(deviceImg);
        // 设备名称
        aliasView = (TextView) rootView.findViewById(R.id.txt_dev_name);
    }

    @Override
    public View onMyCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_kds_lock_basic_info, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public final void onUpdateLockData(ObvaRia data) {
        this.lock = data;
    }

    @Override
    public void onUpdateView(ObvaRia data) {
        // Needs aliasView, which exists only after onMyCreateView has run initViews.
        aliasView.setText(data.getAlias());
    }
}
