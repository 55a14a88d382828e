/*
 * Base for one kind of device widget: subclasses build a RecyclerView holder, then fill it from an
 * item of type T and its view type.
 */
package net.jalvinex.wansviewplus.main.device.widget;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbsWidgetLifeCycle<T> {

    protected static final String TAG = AbsWidgetLifeCycle.class.getSimpleName();

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup);

    public abstract void onBindViewHolder(T t, int itemType, RecyclerView.ViewHolder holder);

    /**
     * Does nothing by default; subclasses may override it to act when a holder is recycled.
     */
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }
}
