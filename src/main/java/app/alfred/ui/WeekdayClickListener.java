/*
 * Toggles the weekday whose index is stored in the clicked view's tag. It then gives the whole
 * shared selected array to the adapter's listener and rebinds every row.
 */
package app.alfred.ui;

import android.view.View;

public final class WeekdayClickListener implements View.OnClickListener {

    public final WeekdaysAdapter adapter;

    public WeekdayClickListener(WeekdaysAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is the row position set in onBindViewHolder. The flip happens in place, so the
        // adapter and the listener see the same array.
        adapter.selected[(Integer) v.getTag()] = !adapter.selected[(Integer) v.getTag()];
        adapter.listener.onWeekdaysChanged(adapter.selected);

        adapter.notifyDataSetChanged();
    }
}
