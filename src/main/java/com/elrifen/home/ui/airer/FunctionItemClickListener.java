/*
 * Click handler created for each bound list row. It animates the tapped view with the same bounce
 * scale used by the fixed buttons, then reports the row's function to the adapter's listener,
 * which must be the AirerRackActivity.
 */
package com.elrifen.home.ui.airer;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

public final class FunctionItemClickListener implements View.OnClickListener {

    public final FunctionAdapter adapter;
    /**
     * The item is captured at bind time, so the function reported is the one the row showed when
     * it was last bound.
     */
    public final FunctionItem item;

    public FunctionItemClickListener(FunctionAdapter adapter, FunctionItem item) {

        this.adapter = adapter;
        this.item = item;
    }

    ///////////////////////////////////////////////////////////////////////////

    @Override
    public final void onClick(View v) {

        FunctionAdapter adapter = this.adapter;

        //按钮的弹跳缩放效果
        Animation animation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(500);

        v.startAnimation(animation);

        // The listener is read through the adapter at click time; when none is set, the tap only
        // animates.
        if (null != adapter.listener)
            ((AirerRackActivity) adapter.listener).onFunctionClicked(item.function);
    }
}
