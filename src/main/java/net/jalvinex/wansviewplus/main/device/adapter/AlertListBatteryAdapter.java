/*
 * Shows at most five doorbell alarm entries (AlarmBellBean) as rows. Each row has a date, an
 * event-type icon and label, a thumbnail loaded through GlideLoadUtils, and a play or album icon.
 * Callers fill the list with setData, shrink it with delete or clear, and register an
 * OnItemClickListener. Row taps and "more" taps go through handleItemClick and handleMoreClick to
 * that listener, along with the holder's current adapter position. setVideo only stores a flag
 * that is read at bind time, so rows already bound keep their icon until they are bound again.
 */
package net.jalvinex.wansviewplus.main.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.bean.AlarmBellBean;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.GlideLoadUtils;

public class AlertListBatteryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing list, created empty in the constructor and refilled in place by setData, so the
     * adapter keeps the same list instance for its whole life.
     */
    private List<AlarmBellBean> mInfos;

    private OnItemClickListener listener;

    /**
     * Set by the caller through setVideo; together with each bean's segments value it decides
     * whether a row shows the play icon.
     */
    private boolean isVideo;

    public AlertListBatteryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mInfos = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        if (mInfos == null) {
            return 0;
        }
        // Caps the visible rows at five even when the list holds more: 8 entries report 5, 3
        // entries report 3. getItem can still return entries past the cap.
        return mInfos.size() <= 5 ? mInfos.size() : 5;
    }

    private void handleItemClick(RecyclerView.ViewHolder viewHolder, View v) {
        if (listener != null) {
            listener.OnItemClick(viewHolder.getAdapterPosition());
        }
    }

    private void handleMoreClick(AlarmBellBean bean, RecyclerView.ViewHolder viewHolder, View v) {
        if (listener != null) {
            // Any segments value other than "0", null included, passes the m3u8 URL. Only "0"
            // sends a null URL, while groupId and cts are passed either way.
            if (!TextUtils.equals(bean.segments, "0")) {
                listener.OnItemMore(viewHolder.getAdapterPosition(),bean.m3u8Url,bean.groupId, bean.cts);
            } else {
                listener.OnItemMore(viewHolder.getAdapterPosition(), null, bean.groupId, bean.cts);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Takes the bean by the holder's adapter position rather than the position argument. The
        // "more" lambda captures this bean, while the row tap reads the position again at click
        // time.
        final AlarmBellBean bean = mInfos.get(holder.getAdapterPosition());
        ((AlarmDetailHolder) holder).tv_date.setText(DateUtil.getSimpleFormatDate(bean.createLocalDate) + " " + DateUtil.getFormatTime(bean.createLocalTime));
        ((AlarmDetailHolder) holder).tv_date.setTextColor(context.getResources().getColor(R.color.white));
        // Only types "1" and "2" set the icon and label; any other type clears them.
        if (TextUtils.equals(bean.type, "1")) {
            ((AlarmDetailHolder) holder).iv_type.setImageResource(R.drawable.icon_inbox_motion_alert);
            ((AlarmDetailHolder) holder).tv_type.setText(R.string.set_home_alert);
        } else if (TextUtils.equals(bean.type, "2")) {
            ((AlarmDetailHolder) holder).iv_type.setImageResource(R.mipmap.icon_inbox_visitor_call);
            ((AlarmDetailHolder) holder).tv_type.setText(R.string.home_visitor_call);
        } else {
            ((AlarmDetailHolder) holder).iv_type.setImageDrawable(null);
            ((AlarmDetailHolder) holder).tv_type.setText("");
        }
        GlideLoadUtils.getInstance().glideLoad(context, bean.intraPicture, ((AlarmDetailHolder) holder).iv_thumbnail);
        // The play icon needs both the adapter-wide video flag and a segments value other than
        // "0"; every other combination shows the album icon.
        if (isVideo && !TextUtils.equals(bean.segments, "0")) {
            ((AlarmDetailHolder) holder).iv_playing.setImageResource(R.mipmap.ic_play_white);
        } else {
            ((AlarmDetailHolder) holder).iv_playing.setImageResource(R.drawable.icon_album);
        }

        ((AlarmDetailHolder) holder).content.setOnClickListener(v -> handleItemClick(holder, v));
        ((AlarmDetailHolder) holder).iv_more.setOnClickListener(v -> handleMoreClick(bean, holder, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.layout_item_alarm_bell, viewGroup, false);
        return new AlarmDetailHolder(view);
    }

    /**
     * Clears and notifies a full change first, then copies entries one at a time, announcing each
     * insert at its index. The caller's list is copied, not kept, so later edits to it do not
     * reach the adapter.
     */
    public void setData(List<AlarmBellBean> infos) {
        mInfos.clear();
        notifyDataSetChanged();
        for (int i = 0; i < infos.size(); i++) {
            mInfos.add(infos.get(i));
            notifyItemInserted(i);
        }
    }

    public AlarmBellBean getItem(int position) {
        if (mInfos != null && position < mInfos.size()) {
            return mInfos.get(position);
        }
        return null;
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
     * 删除完成后直接更新数据
     */
    public void delete(int position) {
        // Positions at or past the end are ignored. Example: with 4 entries, delete(1) removes
        // index 1 and announces that removal, then announces a range change from index 1 with
        // count 3 - 1 - 1 = 1.
        if (mInfos != null && mInfos.size() > position) {
            mInfos.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mInfos.size() - 1 - position);
        }
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public interface OnItemClickListener {
        void OnItemMore(int position, String url,String intraConnnectionId, String cts);

        void OnItemClick(int position);
    }

    /**
     * Holds the views of layout_item_alarm_bell. content is the row's root view and takes the row
     * tap, while iv_more takes the "more" tap.
     */
    public class AlarmDetailHolder extends RecyclerView.ViewHolder {

        private View content;
        private ImageView iv_thumbnail;
        private ImageView iv_type;
        private FrameLayout fl_playing;
        private ImageView iv_playing;
        private TextView tv_date;
        private ImageView iv_more;
        private TextView tv_type;

        private AlarmDetailHolder(View view) {
            super(view);
            this.content = view;
            iv_thumbnail = view.findViewById(R.id.iv_thumbnail);
            iv_type = view.findViewById(R.id.iv_type);
            fl_playing = view.findViewById(R.id.fl_playing);
            iv_playing = view.findViewById(R.id.iv_playing);
            tv_date = view.findViewById(R.id.tv_date);
            iv_more = view.findViewById(R.id.iv_more);
            tv_type = view.findViewById(R.id.tv_type);
        }
    }
}
