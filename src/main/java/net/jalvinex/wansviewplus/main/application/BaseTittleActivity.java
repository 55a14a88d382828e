/*
 * Builds the shared screen layout. onMyCreate sets the theme, creates a root FrameLayout, and adds
 * an optional 48dp toolbar plus the subclass layout from getLayoutId. It then calls initView,
 * initData and initListener in that order. Clicks are debounced with a TimeLock: the left toolbar
 * button hides the keyboard and goes back, and every click is then passed to onClickView.
 * Subclasses choose whether there is a title through hasTittle, and can set isSetBackground to use
 * setBackgroundColor instead of the default drawable.
 */
package net.jalvinex.wansviewplus.main.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.MyToolbar;
import net.jalvinex.wansviewplus.support.tools.TimeLock;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;

public abstract class BaseTittleActivity extends PermissionBaseActivity implements View.OnClickListener {

    protected final String TAG = getClass().getSimpleName();
    private LayoutInflater mInflater;
    private FrameLayout rootView;
    private View contentView;
    private View toolbarView;
    private int toolbarHeight;
    private MyToolbar toolbar;
    private TimeLock timeLock = new TimeLock();

    /**
     * Checks whether the given activity's class is the top activity of the frontmost task.
     */
    public boolean isForeground(Activity context) {
        return this.isForeground(context, context.getClass().getName());
    }

    public boolean isForeground(Context context, String className) {
        if (context != null && !TextUtils.isEmpty(className)) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the frontmost task is asked for; an empty list counts as not in the foreground.
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
            if (list != null && list.size() > 0) {
                ComponentName cpn = list.get(0).topActivity;
                if (className.equals(cpn.getClassName())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public View setContentView(LayoutInflater mInflater) {
        // Inflates with no parent, so layout parameters on the layout root are dropped and
        // replaced by those added in setContentView. A getLayoutId of 0 must be overridden first.
        View view = mInflater.inflate(getLayoutId(), null);
        return view;
    }

    public int setBackgroundColor(){
        return getResources().getColor( R.color.white);
    }
    /**
     * Must be set before onMyCreate runs, because setContentView reads it only once.
     */
    protected boolean isSetBackground=false;
    public void setContentView() {
        // The views are only built while the root is empty, so a second call just re-applies the
        // root without duplicating children.
        if (rootView.getChildCount() == 0) {
            if (hasTittle()) {
                toolbarView = mInflater.inflate(R.layout.tool_bar, null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, toolbarHeight);
                rootView.addView(toolbarView, params);
                toolbar = (MyToolbar) toolbarView.findViewById(R.id.toolbar);
            }

            contentView = setContentView(mInflater);
            if (isSetBackground){
                contentView.setBackgroundColor(setBackgroundColor());
            }else {
                contentView.setBackgroundResource(R.drawable.bg2);
            }
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            int top = 0;
            if (hasTittle()) {
                // The 48dp matches toolbarHeight set in onMyCreate, so the content starts right
                // below the toolbar.
                top += DisplayUtil.dip2Pix(this, 48);
            }
            if (hasTittle()) {
                params2.topMargin = top ;
            } else {
                // top is always 0 on this branch, so untitled content gets no top padding.
                contentView.setPadding(0, top, 0, 0);
            }
            // Inserting at index 0 puts the content beneath the toolbar in drawing order.
            rootView.addView(contentView, 0, params2);

        }
        // resetRootView runs before the root is attached, so subclasses can adjust it before it is
        // shown.
        resetRootView();
        setContentView(rootView);
    }


    /**
     * 根据需要调整rootView
     */
    public void resetRootView() {

    }

    /**
     * 拿到contentview
     */
    public View getContentView() {
        return this.contentView;
    }

    public int getLayoutId() {
        return 0;
    }

    public FrameLayout getRootView() {
        return this.rootView;
    }

    public MyToolbar getToolbar() {
        // Returns null when the screen has no title, even though the toolbar field may be unset
        // anyway.
        return hasTittle() ? this.toolbar : null;
    }

    public void initData() {

    }

    private void initRootView() {
        rootView = new FrameLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(params);
    }

    public void initView() {
    }


    /**
     * true为有状态栏，false则无
     */
    public boolean hasStateBar() {
        return true;
    }

    public abstract boolean hasTittle();

    @Override
    public void onClick(View v) {
        // While the lock is held, further clicks are ignored, which stops double taps from
        // triggering an action twice.
        if(timeLock.isLock()){
            return;
        }
        timeLock.lock();
        InputMethodManager im= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        int id = v.getId();
        if (id == R.id.rl_left) {
           im.hideSoftInputFromWindow(v.getWindowToken(),0);
            // rl_left is treated as back, but onClickView below is still called with it.
            onBackPressed();

        }
        onClickView(v);
    }

    public void initListener() {
    }

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        // Both the theme and the inflater are set before initRootView and setContentView, which
        // build the views.
        setTheme();

        mInflater = LayoutInflater.from(this);
        toolbarHeight = DisplayUtil.dip2Pix(this, 48);
        initRootView();
        setContentView();
        // Null when there is no title, so listener registration is skipped.
        if (toolbar != null) {
            toolbar.registerClickListener(BaseTittleActivity.this);
        }
        initView();
        initData();
        initListener();
    }

    /**
     * 点击事件处理，此方法需要点击时才调用
     */
    public void onClickView(View view) {

    }

    public void setTheme(){

    }

    /**
     * 设置title显示但为false时用
     */
    public void setToolBarVisible(boolean isVisible) {
        // Showing restores the top margin only for titled screens. Hiding clears both margin and
        // padding so the content fills the root.
        if (isVisible) {
            if (toolbarView != null) {
                toolbarView.setVisibility(View.VISIBLE);
            }
            FrameLayout.LayoutParams params = ((FrameLayout.LayoutParams) contentView.getLayoutParams());
            if (hasTittle()) {
                params.topMargin = toolbarHeight;
            }
        } else {
            if (toolbarView != null) {
                toolbarView.setVisibility(View.GONE);
            }
            ((FrameLayout.LayoutParams) contentView.getLayoutParams()).topMargin = 0;
            contentView.setPadding(0, 0, 0, 0);
        }
        // A layout pass is requested because the margin was changed directly on the existing
        // layout parameters.
        contentView.requestLayout();
    }
}
