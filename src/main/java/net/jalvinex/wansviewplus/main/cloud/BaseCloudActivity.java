/*
 * Hosts a CloudBaseFragment in the cloud_content container without a title bar and passes the
 * "type" intent extra to it as a position. initView creates the fragment and commits the
 * transaction. initData calls setPosition on that same instance, so it depends on initView having
 * run first. TYPE_IPC (0) is the default when the extra is missing, and TYPE_BPC is 1.
 */
package net.jalvinex.wansviewplus.main.cloud;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.prisavio.CommonUtils;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

/**
 * cloud基类activity
 */
public class BaseCloudActivity extends BaseTittleActivity {
    public static int TYPE_IPC = 0;
    public static int TYPE_BPC = 1;
    private FragmentManager fragmentManager;
    private CloudBaseFragment cloudBaseFragment;


    private void setDefaultFragment() {
        FragmentTransaction transaction = CommonUtils.newTransaction(fragmentManager, fragmentManager);
        transaction.replace(R.id.cloud_content, cloudBaseFragment, "cloud");
        transaction.commit();
    }

    @Override
    public void initView() {
        super.initView();
        cloudBaseFragment = new CloudBaseFragment();
        fragmentManager = getSupportFragmentManager();
        setDefaultFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_cloud;
    }

    @Override
    public boolean hasTittle() {
        return false;
    }

    @Override
    public void setTheme() {
        super.setTheme();
    }

    @Override
    public void resetRootView() {
        // Removes all padding from the content view so the fragment fills it edge to edge.
        getContentView().setPadding(0, 0, 0, 0);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            int type = getIntent().getIntExtra("type", TYPE_IPC);
            cloudBaseFragment.setPosition(type);
        }
    }
}
