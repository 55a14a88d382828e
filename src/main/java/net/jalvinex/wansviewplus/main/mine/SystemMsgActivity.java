/*
 * Loads the system message list from the alert API and shows it in a pull-to-refresh list, or a
 * placeholder when there is nothing to show. initView wires up the toolbar, the refresh layout,
 * the adapter and a layout animation, then makes the first request. Every later swipe calls the
 * same getMsgList. Only the request's callbacks stop the spinner and choose between the list and
 * the placeholder, so after a response exactly one of the two is visible.
 */
package net.jalvinex.wansviewplus.main.mine;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.mine.adapter.SystemMsgAdapter;
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.SystemMsgBean;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

public class SystemMsgActivity extends BaseTittleActivity {
    private SystemMsgAdapter mAdapter;
    private RecyclerView mRecycle;
    private SwipeRefreshLayout mRefresh;
    /**
     * Placeholder shown in place of the list when the response is null or empty, or when the
     * request fails.
     */
    private LinearLayout ll_msg_none;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_msg;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.me_system_message));
        getToolbar().setLeftImg(R.drawable.icon_back);
        ll_msg_none = findViewById(R.id.ll_msg_none);
        mRecycle = findViewById(R.id.rv_system_msg_recycle);
        mRefresh = findViewById(R.id.srf_system_msg_swipe);
        mRefresh.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh reruns the same request as the first load, and each request builds its
        // own AlertApiUnit.
        mRefresh.setOnRefreshListener(() -> {
            getMsgList();
        });
        mAdapter = new SystemMsgAdapter(this);
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        // The adapter's default item animator then has change animations turned off, so a full
        // refresh through setData does not cross-fade the rows.
        mRecycle.setAdapter(mAdapter);
        ((SimpleItemAnimator)mRecycle.getItemAnimator()).setSupportsChangeAnimations(false);

        AlphaAnimation alphaAnimation = kotlinx.coroutines.internal.d_2.fadeAnimation(0f, 1f, 200L);
        // The 0.5f delay staggers each row's start by half the animation's duration, and
        // ORDER_NORMAL plays the rows from top to bottom.
        LayoutAnimationController ac = new LayoutAnimationController(alphaAnimation, 0.5f);
        ac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        mRecycle.setLayoutAnimation(ac);
        // The first load runs last because getMsgList uses mRefresh, mRecycle and ll_msg_none,
        // which must already be assigned above.
        getMsgList();
    }

    private void getMsgList() {
        // The spinner is turned on here for both the first load and swipes; only the two callbacks
        // turn it off.
        mRefresh.setRefreshing(true);
        AlertApiUnit alertApiUnit = new AlertApiUnit(this);
        alertApiUnit.getSystemMsgList(new OkgoCommonListener<List<SystemMsgBean>>() {
            @Override
            public void onSuccess(List<SystemMsgBean> msg) {
                mRefresh.setRefreshing(false);
                // Null and an empty list are treated alike: size 0 hides the list and shows the
                // placeholder, while size 3 shows the list and hands all three items to the
                // adapter.
                if(msg != null && msg.size() > 0) {
                    mRecycle.setVisibility(View.VISIBLE);
                    ll_msg_none.setVisibility(View.GONE);
                    mAdapter.setData(msg);
                } else {
                    mRecycle.setVisibility(View.GONE);
                    ll_msg_none.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(int errcode, String msg) {
                // A failure shows the same placeholder as an empty result, errcode and msg are not
                // shown, and the adapter keeps whatever data it held before.
                mRefresh.setRefreshing(false);
                mRecycle.setVisibility(View.GONE);
                ll_msg_none.setVisibility(View.VISIBLE);
            }
        });
    }
}
