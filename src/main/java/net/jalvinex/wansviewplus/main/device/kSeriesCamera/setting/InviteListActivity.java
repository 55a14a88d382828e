/*
 * Shows the people a device is shared with and lets the user share it further. The device id comes
 * in as the "deviceId" extra, which start puts there and initData reads. Every onResume and every
 * pull-to-refresh calls getShareInfo, which fetches the invite list and hands it to
 * InviteListAdapter. The share icon calls doShare, which asks for a share URL and opens the system
 * chooser with it. The swipe spinner is switched on at the start of each fetch and off again in
 * both callbacks of the request.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.List;

import app.prisavio.CommonUtils;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.InviteListAdapter;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.TimezoneDecoration;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.ShareBean;
import net.jalvinex.wansviewplus.support.core.bean.device.InvitesBean;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public class InviteListActivity extends BaseTittleActivity {

    /**
     * Key for the progress dialog of a share request; the show call and both dismiss calls in
     * doShare must use the same key.
     */
    public static final String SHARE = "SHARE";
    private InviteListAdapter mAdapter;

    private RecyclerView mRecycler;
    private SwipeRefreshLayout mRefresh;
    private LinearLayout mShareLyout;
    private String deviceId;
    private ImageView mShare;

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_invite_list;
    }

    @Override
    public void initData() {
        super.initData();
        deviceId = getIntent().getStringExtra("deviceId");
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initView() {
        super.initView();
        getToolbar().setTittle(getResources().getString(R.string.set_invite_family_member));
        getToolbar().setLeftImg(R.drawable.icon_back);

        mShare = findViewById(R.id.iv_share);
        //添加分享图片和下拉刷新
        mRefresh = (SwipeRefreshLayout) findViewById(R.id.sfl_set_invite_refresh);
        // Scheme colors for animation
        mRefresh.setColorSchemeResources(R.color.afColorPrimary);

        mRecycler = (RecyclerView) findViewById(R.id.rv_set_invite_recycle);
        SimpleItemAnimator animator = (SimpleItemAnimator) mRecycler.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        AlphaAnimation animation = kotlinx.coroutines.internal.d_2.fadeAnimation(0.0f, 1.0f, 200);
        // The rows fade in one after another: each child starts half of the animation's duration
        // after the previous one, in normal order.
        LayoutAnimationController controller = new LayoutAnimationController(animation, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        mRecycler.setLayoutAnimation(controller);

        mAdapter = new InviteListAdapter(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new TimezoneDecoration(this));
        mRecycler.setAdapter(mAdapter);
        mShareLyout = (LinearLayout) findViewById(R.id.ll_invite_share);
        // A pull-to-refresh runs the same fetch as onResume, so both paths share the spinner
        // handling in getShareInfo.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getShareInfo();
            }
        });

        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare();
            }
        });
    }

    private void doShare() {
        // The dialog stays up until one of the two callbacks dismisses it with the same SHARE key.
        progressDialogManager.showDialog(SHARE, InviteListActivity.this);
        new UserApiUnit(this).share(deviceId, new OkgoCommonListener<ShareBean>() {
            @Override
            public void onSuccess(ShareBean shareBean) {
                progressDialogManager.dimissDialog(SHARE, 0);
                // A null bean or an empty shareurl closes the dialog and does nothing else: no
                // chooser opens and no message is shown.
                if (shareBean != null && !TextUtils.isEmpty(shareBean.shareurl)) {
                    WLog.d(TAG, "share");
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);

                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareBean.shareurl);
                    shareIntent.setType("text/plain");

                    //设置分享列表的标题，并且每次都显示分享列表
                    startActivity(Intent.createChooser(shareIntent, "share"));
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                progressDialogManager.dimissDialog(SHARE, 0);
                // A failure shows the message returned with the error as a snackbar on the root
                // view.
                MessageUtil.snackbar(getRootView(), msg);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume refreshes the list when the user comes back from another
        // screen. It relies on mRefresh and mAdapter, which initView creates.
        getShareInfo();
    }

    private void getShareInfo() {
        mRefresh.setRefreshing(true);
        UserApiUnit api = new UserApiUnit(this);
        // With an empty deviceId no request is sent at all.
        if (!TextUtils.isEmpty(deviceId))
            api.getShareInfo(deviceId, new OkgoCommonListener<InvitesBean>() {
                @Override
                public void onSuccess(InvitesBean invitesBean) {
                    mRefresh.setRefreshing(false);
                    // A null body only redraws the adapter with the data it already holds.
                    if (invitesBean == null) {
                        mAdapter.notifyDataSetChanged();
                        return;
                    }

                    List<InvitesBean.InviteInfo> invites = invitesBean.invites;
                    // A null invite list leaves the adapter's earlier data in place, because
                    // setData is called only when the list is present.
                    if (invites != null) {
                        mAdapter.setData(invitesBean);
                    }
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    mRefresh.setRefreshing(false);
                }
            });
    }

    /**
     * Callers pass the device id, which CommonUtils stores under the same "deviceId" key that
     * initData reads.
     */
    public static void start(Context context, String deviceId) {
        CommonUtils.startActivityWithExtra(context, InviteListActivity.class, "deviceId", deviceId);
    }

}
