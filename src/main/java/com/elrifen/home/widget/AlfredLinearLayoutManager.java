/*
 * A LinearLayoutManager whose vertical scrolling can be switched off at runtime. When
 * verticalScrollEnabled is false, canScrollVertically reports false. Otherwise the normal answer
 * for the current orientation applies.
 */
package com.elrifen.home.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 *
 * 可以关闭纵向滚动的 LinearLayoutManager。
 *
 */
public class AlfredLinearLayoutManager extends LinearLayoutManager {

    public boolean verticalScrollEnabled = true;   //  为 false 时禁止纵向滚动

    public AlfredLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public AlfredLinearLayoutManager(FragmentActivity context) {
        super(context);
    }

    @Override
    public final boolean canScrollVertically() {
        return verticalScrollEnabled && super.canScrollVertically();
    }
}
