/*
 * Holds everything one row click needs in final fields, and on click passes it to a static
 * dispatch method of the adapter, the path chosen by kind. The adapter is stored as a plain
 * RecyclerView.Adapter and cast only when the click happens, so an adapter of another type throws
 * ClassCastException at that point.
 */
package net.jalvinex.wansviewplus.main.alert.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.library.model.AlarmBean;

public final class AlertDetailClickListener implements View.OnClickListener {
    // Selects which path of AlertListDetailCommonAdapter handles the click: 0 for the row tap, otherwise the more button
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final AlarmBean alarmBean;
    public final RecyclerView.ViewHolder holder;
    public final AlarmBean.ItemInfoBean itemInfoBean;

    public AlertDetailClickListener(RecyclerView.Adapter adapter, AlarmBean alarmBean, RecyclerView.ViewHolder holder, AlarmBean.ItemInfoBean itemInfoBean, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.alarmBean = alarmBean;
        this.holder = holder;
        this.itemInfoBean = itemInfoBean;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        AlarmBean alarmBean = this.alarmBean;
        AlarmBean.ItemInfoBean itemInfoBean = this.itemInfoBean;
        RecyclerView.ViewHolder holder = this.holder;
        RecyclerView.Adapter adapter = this.adapter;
        // Any kind other than 0 goes to the more-button path of AlertListDetailCommonAdapter, not
        // its row-tap path. The highlight therefore does not move for those clicks.
        switch (kind) {
            case 0:
                AlertListDetailCommonAdapter.dispatchClick((AlertListDetailCommonAdapter) adapter, alarmBean, holder, itemInfoBean, view);
                return;
            default:
                AlertListDetailCommonAdapter.dispatchMoreClick((AlertListDetailCommonAdapter) adapter, alarmBean, holder, itemInfoBean, view);
                return;
        }
    }
}
