/*
 * RecyclerView adapter for alarm events that shows at most five rows, each with a date and time, a
 * thumbnail from the first image and an optional play overlay. The adapter keeps its own list:
 * setData copies the given items in, delete removes one, and getItem reads by position. Row taps
 * and the more button go to OnItemClickListener with the row's current position; the more button
 * also passes the first video URL, or null, and the event's cts. setVideo must be called before
 * rows bind, because it decides whether the play overlay shows.
 */
package net.jalvinex.wansviewplus.main.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.library.model.AlarmBean;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.GlideLoadUtils;

public class AlertListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean isVideo;

    private Context context;
    private LayoutInflater inflater;
    private List<AlarmBean> mInfos;

    private OnItemClickListener listener;

    public AlertListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mInfos = new ArrayList<>();
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    /**
     * The list is cleared and redrawn first, then each item is added with its own insert notice,
     * so rows appear as insertions.
     */
    public void setData(List<AlarmBean> data) {
        mInfos.clear();
        notifyDataSetChanged();

        for (int z = 0; z < data.size(); z++) {
            mInfos.add(data.get(z));
            notifyItemInserted(z);
        }
    }

    public void clear() {
        if (mInfos != null) {
            mInfos.clear();
        }
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * An index at or past the end is ignored. For example, with 6 items, deleting index 2 leaves 5
     * and refreshes 5 - 1 - 2 = 2 rows from index 2.
     */
    public void delete(int index) {
        if (mInfos != null && mInfos.size() > index) {
            mInfos.remove(index);
            notifyItemRemoved(index);
            notifyItemRangeChanged(index, mInfos.size() - 1 - index);
        }
    }

    /**
     * Returns null for an index past the end; a negative index is not checked.
     */
    public AlarmBean getItem(int position) {
        if (mInfos != null && position < mInfos.size()) {
            return mInfos.get(position);
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_alarm, parent, false);
        return new AlarmDetailHolder(view);
    }

    @Override
    public int getItemCount() {
        if (mInfos == null) {
            return 0;
        }
        // The list is capped at five rows: with 8 alarms, 5 rows show, but getItem and delete
        // still address all 8.
        return mInfos.size() <= 5 ? mInfos.size() : 5;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // The adapter position is read at bind time, not the position parameter.
        AlarmBean bean = mInfos.get(holder1.getAdapterPosition());
        AlarmDetailHolder holder = (AlarmDetailHolder) holder1;
        holder.tv_date.setText(DateUtil.getSimpleFormatDate(bean.cdate) + " " + DateUtil.getFormatTime(bean.ctime));
        // The duration label is always the fixed text "10s".
        holder.tv_time.setText("10s");

        // Each alarm must have at least one image, or this call throws.
        AlarmBean.ItemInfoBean item = bean.images.get(0);
        GlideLoadUtils.getInstance().glideLoad(context, item.url, holder.iv_thumbnail);

        holder.fl_playing.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        holder.iv_playing.setImageResource(R.mipmap.ic_play_white);
        holder.tv_date.setTextColor(context.getResources().getColor(R.color.white));
        holder.content.setOnClickListener(view -> dispatchItemClick(holder1, view));
        holder.iv_more.setOnClickListener(view -> dispatchItemMore(bean, holder1, view));
    }

    private void dispatchItemClick(RecyclerView.ViewHolder holder, View view) {
        if (listener != null) {
            // The position is read when the tap happens, so it stays correct after earlier rows
            // are deleted.
            listener.OnItemClick(holder.getAdapterPosition());
        }
    }

    private void dispatchItemMore(AlarmBean bean, RecyclerView.ViewHolder holder, View view) {
        if (listener != null) {
            // Only the first entry of avs is used; with no entries, null is sent as the URL.
            if (bean.avs != null && bean.avs.size() > 0) {
                AlarmBean.ItemInfoBean av = bean.avs.get(0);

                listener.OnItemMore(holder.getAdapterPosition(), av.url, bean.cts);
            } else {
                listener.OnItemMore(holder.getAdapterPosition(), null, bean.cts);
            }
        }
    }

    public class AlarmDetailHolder extends RecyclerView.ViewHolder {
        private ImageView iv_thumbnail;
        private ImageView iv_playing;
        private FrameLayout fl_playing;
        private TextView tv_time;
        private TextView tv_date;
        private ImageView iv_more;
        private View content;

        private AlarmDetailHolder(View itemView) {
            super(itemView);
            content = itemView;
            iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            fl_playing = itemView.findViewById(R.id.fl_playing);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_playing = itemView.findViewById(R.id.iv_playing);
            tv_date = itemView.findViewById(R.id.tv_date);
            iv_more = itemView.findViewById(R.id.iv_more);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);

        void OnItemMore(int position, String viewUrl, String time);
    }
}
