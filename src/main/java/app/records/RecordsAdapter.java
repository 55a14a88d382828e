/*
 * Renders a message list in a RecyclerView as dated headers, record rows and a trailing footer, or
 * a single empty-state view when the list is empty. The view type comes only from the position and
 * the shared messages list: header messages are type 1, other messages type 3, the slot one past
 * the end is the footer (type 2), and an empty list yields type 0. The public loadState field
 * decides what the footer shows on its next bind. It also serves the sticky-header decoration by
 * walking back from a position to its nearest header and binding that header's time.
 */
package app.records;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.model.Message;
import com.philips.home.R;

import java.util.List;
import java.util.TimeZone;

import app.alfred.ui.HeaderStickyDecoration;

/**
 * Every adapter method is final, so subclasses cannot change how rows bind; messages is the list
 * reference passed in, so whoever changes that list must call notifyDataSetChanged for the rows to
 * follow.
 */
public class RecordsAdapter<MESSAGE extends Message>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements HeaderStickyDecoration.StickyHeaderAdapter {

    public final Context context;
    public final TimeZone timeZone;
    public final List<MESSAGE> messages;

    // Footer state: 0 normal, 1 loading, 2 no more data
    public int loadState = 0;

    public RecordsAdapter(Context context, List<MESSAGE> messages) {
        this.context = context;
        this.messages = messages;
        // Times are formatted in the device zone captured at construction; later zone changes are
        // not picked up.
        this.timeZone = TimeZone.getDefault();
    }

    public RecordsAdapter(Context context, List<MESSAGE> messages, TimeZone timeZone) {
        this.context = context;
        this.messages = messages;
        this.timeZone = timeZone;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The cases match the values from getItemViewType; any other value falls through to the
        // empty layout.
        switch (viewType) {
            case 3: { // Item layout
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_record_item, parent, false);
                return new ItemViewHolder(itemView);
            }
            case 1: { // Header layout
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_record_header, parent, false);
                return new HeaderViewHolder(itemView);
            }
        case 2: { // Footer layout
            View footerView = LayoutInflater.from(context).inflate(R.layout.item_record_footer, parent, false);
            return new FooterViewHolder(footerView);
        }
            default: { // Empty layout
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_records_empty, parent, false);
                return new EmptyViewHolder(itemView);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int itemType = getItemViewType(position);
        switch (itemType) {
            case 3: { // Item layout
                ItemViewHolder _holder = (ItemViewHolder) holder;
                // Position indexes messages directly because header entries are stored in the list
                // itself, not added by the adapter.
                Message record = messages.get(position);
                int iconId = record.showIcon();
                _holder.icon.setImageResource(iconId);
                _holder.actionText.setText(record.printDescription());
                // Show message time
                String time = record.printMessageTime(timeZone);
                _holder.timeText.setText(time);
                // Line
                boolean frontIsHead = position - 1 >= 0 && messages.get(position - 1).isHead();
                int frontVisible = frontIsHead ? View.GONE : View.VISIBLE;
                _holder.frontLine.setVisibility(frontVisible);
                // The line below is hidden for the last message or when the next entry starts a
                // new day; with 5 messages, position 4 gives position + 1 == 5, so nextLine is
                // GONE.
                boolean nextIsHead = position + 1 <= messages.size() && (position + 1 == messages.size() || messages.get(position + 1).isHead());
                int nextVisible = nextIsHead ? View.GONE : View.VISIBLE;
                _holder.nextLine.setVisibility(nextVisible);
                // Show new
                int newFlagVisible = record.isNew() ? View.VISIBLE : View.GONE;
                _holder.newFlag.setVisibility(newFlagVisible);
                break;
            }
            case 1: { // Header layout
                HeaderViewHolder _holder = (HeaderViewHolder) holder;
                Message record = messages.get(position);
                String time = record.printHeaderTime(timeZone);
                _holder.timeText.setText(time);
                break;
            }
            case 2: { // Footer layout
                FooterViewHolder _holder = (FooterViewHolder) holder;
                // 1 shows the footer with its loading view, 2 shows the footer without it, and 0
                // hides the footer; any other value leaves the recycled view as it was last bound.
                switch (loadState) {
                    case 1:
                        // LOADING
                        _holder.footerLayout.setVisibility(View.VISIBLE);
                        _holder.loadingLayout.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        // NOMORE
                        _holder.footerLayout.setVisibility(View.VISIBLE);
                        _holder.loadingLayout.setVisibility(View.GONE);
                        break;
                    case 0:
                        // NORMAL
                        _holder.footerLayout.setVisibility(View.GONE);
                        break;
                }
                break;
            }
            case 0: { // Empty layout
                break;
            }
        }
    }

    @Override
    public final int getHeaderPositionForItem(int itemPosition) {
        // Scans backwards from the item through earlier positions; -1 means no header at or before
        // it, as with the single empty-state row at position 0.
        int headerPosition = -1;
        do {
            if (isHeader(itemPosition)) {
                headerPosition = itemPosition;
                break;
            }
            itemPosition -= 1;
        } while (itemPosition >= 0);
        return headerPosition;
    }

    @Override
    public final int getHeaderLayout(int headerPosition) {
        return R.layout.item_record_header;
    }

    @Override
    public final void bindHeaderData(View header, int headerPosition) {
        // The decoration can still ask for header data while only the empty-state row is shown,
        // and there is no message to read then.
        if (messages.size() == 0) return;
        Message record = messages.get(headerPosition);
        TextView timeText = header.findViewById(R.id.txt_record_time);
        timeText.setText(record.printHeaderTime(timeZone));
    }

    @Override
    public final boolean isHeader(int itemPosition) {
        // Headers are recognised through the same view-type rule used for binding, so the sticky
        // header and the inline header always agree.
        return getItemViewType(itemPosition) == 1;
    }

    @Override
    public final int getItemCount() {
        // Normal or loading item
        return messages.size() != 0 ? messages.size() + 1 : 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // 有数据时
        if (messages != null && messages.size() != 0) {
            // Checked before indexing messages, because the footer position equals messages.size()
            // and would be out of range.
            if (position == messages.size()) {
                return 2; // Footer
            }
            return messages.get(position).isHead() ? 1 : 3; // Header or item
        } else {
            return 0; // Empty
        }
    }

    public final static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView actionText;
        public final TextView timeText;
        public final View frontLine;
        public final View nextLine;
        public final ImageView newFlag;

        public ItemViewHolder(final View v) {
            super(v);
            icon = v.findViewById(R.id.img_record_icon);
            actionText = v.findViewById(R.id.txt_record_action);
            timeText = v.findViewById(R.id.txt_record_time);
            frontLine = v.findViewById(R.id.view_record_front_line);
            nextLine = v.findViewById(R.id.view_record_next_line);
            newFlag = v.findViewById(R.id.img_record_new_flag);
        }
    }

    public final static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView timeText;

        public HeaderViewHolder(final View v) {
            super(v);
            timeText = v.findViewById(R.id.txt_record_time);
        }
    }

    /**
     * footerLayout wraps the whole footer and loadingLayout only its loading part, so state 2
     * keeps the first visible and hides the second.
     */
    public final static class FooterViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout footerLayout;
        public final ConstraintLayout loadingLayout;
        public FooterViewHolder(final View v) {
            super(v);
            footerLayout = v.findViewById(R.id.lyt_view_records_footer);
            loadingLayout = v.findViewById(R.id.lyt_view_records_loading);
        }
    }

    public final static class EmptyViewHolder extends RecyclerView.ViewHolder {
        protected EmptyViewHolder(final View v) {
            super(v);
        }
    }
}
