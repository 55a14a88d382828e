/*
 * Base RecyclerView adapter with three states. If items is null it shows one loading row, if the
 * list is empty it shows one empty-share row, and otherwise it shows one row per item, built by
 * the subclass's createItemHolder and bindItem. Placeholder rows are never passed to bindItem.
 */
package app.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.philips.home.R;

import java.util.List;

public abstract class StateListAdapter<ITEM> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_LOADING = 0;
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_ITEM = 2;

    public final Context context;
    /**
     * null and an empty list are separate states: loading versus nothing shared.
     */
    public List<ITEM> items;

    public StateListAdapter(androidx.fragment.app.FragmentActivity activity) {
        context = activity;
        items = null;
    }

    @Override
    public int getItemCount() {
        // For example, null gives 1 row, an empty list gives 1 row, and 4 items give 4 rows.
        return (items == null || items.size() == 0) ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position is ignored, so in each state all rows have one type.
        if (items == null) return TYPE_LOADING;
        if (items.size() == 0) return TYPE_EMPTY;
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final int viewType = getItemViewType(position);

        if (viewType == TYPE_EMPTY || viewType == TYPE_LOADING) {
            return;
        } else {
            bindItem(viewHolder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                return createItemHolder(parent);
            case TYPE_EMPTY: {
                final View view = LayoutInflater.from(context).inflate(R.layout.item_empty_share, parent, false);
                return new EmptyShareViewHolder(view);
            }
            case TYPE_LOADING:
            // Unknown types fall through to the loading layout, as TYPE_LOADING does.
            default: {
                final View view = LayoutInflater.from(context).inflate(R.layout.item_empty_loading, parent, false);
                return new EmptyLoadingHolder(view);
            }
        }
    }

    /**
     * Called only for TYPE_ITEM rows, with a position that lies inside items.
     */
    public abstract void bindItem(RecyclerView.ViewHolder viewHolder, int position);

    public abstract RecyclerView.ViewHolder createItemHolder(ViewGroup parent);

    public static final class EmptyLoadingHolder extends RecyclerView.ViewHolder {
        protected EmptyLoadingHolder(View view) {
            super(view);
        }
    }

    public static final class EmptyShareViewHolder extends RecyclerView.ViewHolder {
        protected EmptyShareViewHolder(View view) {
            super(view);
        }
    }
}
