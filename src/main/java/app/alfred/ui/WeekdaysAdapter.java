/*
 * Shows one toggle row per entry of a boolean array. The row count equals the array length, each
 * label comes from Weekday.showMediumName for its index, and selected rows are shown activated
 * with a visible underline. The array is shared by reference: WeekdayClickListener flips entries
 * in place, passes the same array to WeekdaysChangeListener and calls notifyDataSetChanged to
 * rebind.
 */
package app.alfred.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.model.Weekday;
import com.philips.home.R;

public final class WeekdaysAdapter extends RecyclerView.Adapter {

    public final Context context;

    /**
     * Kept by reference, so clicks change the caller's array; its length sets the item count.
     */
    public final boolean[] selected;

    public final WeekdaysChangeListener listener;

    public WeekdaysAdapter(Context context, boolean[] selected, WeekdaysChangeListener listener) {
        this.context = context;
        this.selected = selected;
        this.listener = listener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_weekday, parent, false);
        return new WeekdayViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WeekdayViewHolder weekdayHolder = (WeekdayViewHolder) holder;

        // The tag is set on every bind because a recycled holder may show a different position.
        weekdayHolder.itemLayout.setTag(position);
        // A new listener is made on each bind; every one refers to this adapter.
        weekdayHolder.itemLayout.setOnClickListener(new WeekdayClickListener(this));

        String weekdayStr = Weekday.showMediumName(position);
        weekdayHolder.label.setText(weekdayStr);
        weekdayHolder.label.setActivated(selected[position]);

        // INVISIBLE rather than GONE keeps the row the same height whether or not it is selected.
        int uv = selected[position] ? View.VISIBLE : View.INVISIBLE;
        weekdayHolder.underline.setVisibility(uv);
    }

    @Override
    public int getItemCount() {
        return selected.length;
    }

    public final class WeekdayViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout itemLayout;

        public final TextView label;

        public final View underline;

        public WeekdayViewHolder(View itemView) {
            super(itemView);

            itemLayout = itemView.findViewById(R.id.lyt_weekday);
            label = itemView.findViewById(R.id.txt_weekday);
            underline = itemView.findViewById(R.id.view_weekday_underline);
        }
    }

    public interface WeekdaysChangeListener {

        /**
         * Receives the same array instance that was changed in place, not a copy.
         */
        void onWeekdaysChanged(boolean[] selected);
    }
}
