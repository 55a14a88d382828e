/*
 * Captures a list row's owner, context, lock and callback at bind time and forwards every tap to
 * handleOperate. The Wi-Fi module, remote unlock warning and null callback rules there all apply.
 */
package app.obvaria.ui;

import android.content.Context;
import android.view.View;

import com.elrifen.home.model.ObvaRia;

public final class OperateClickListener implements View.OnClickListener
{
    public final ObvaRiaListItem owner;

    public final Context context;

    public final ObvaRia lock;

    public final LockListItemBase.OperationCallback callback;

    public OperateClickListener(ObvaRiaListItem owner, Context context, ObvaRia lock,
                                LockListItemBase.OperationCallback callback)
    {
        this.owner = owner;
        this.context = context;
        this.lock = lock;
        this.callback = callback;
    }

    @Override
    public void onClick(View v)
    {
        owner.handleOperate(context, lock, callback);
    }
}
