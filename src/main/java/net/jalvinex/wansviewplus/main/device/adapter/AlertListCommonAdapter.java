/*
 * Shows at most five camera alarm records (AlarmBean) as rows. Each row has a date, a fixed "10s"
 * duration label, the first image as thumbnail, a trigger label, a face or human badge, and a play
 * or album icon. Callers fill the list with setData, shrink it with delete or clear, and register
 * an OnItemClickListener. Row taps report the holder's adapter position; "more" taps also pass the
 * first non-empty clip URL and the record's cts.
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

import com.elrifen.library.model.AlarmBean;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.GlideLoadUtils;

public class AlertListCommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing list, created empty in the constructor and refilled in place by setData, so the same
     * instance lives as long as the adapter.
     */
    private List<AlarmBean> mInfos;

    private OnItemClickListener listener;

    private boolean isVideo;

    public AlertListCommonAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mInfos = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        if (mInfos == null) {
            return 0;
        }
        // Caps the visible rows at five: 7 records report 5, 2 report 2. getItem still reaches
        // records past the cap.
        return mInfos.size() <= 5 ? mInfos.size() : 5;
    }


    private void handleItemClick(RecyclerView.ViewHolder viewHolder, View v) {
        if (listener != null) {
            listener.OnItemClick(viewHolder.getAdapterPosition());
        }
    }

    private void handleMoreClick(AlarmBean bean, RecyclerView.ViewHolder viewHolder, View v) {
        if (listener != null) {
            // Passes the URL of the first av entry with a non-empty URL, or the first entry's URL
            // when none has one. The listener gets a null URL only when avs is null or has no entries.
            if (bean.avs != null && bean.avs.size() > 0) {
                AlarmBean.ItemInfoBean itemInfoBean = bean.avs.get(0);
                for (AlarmBean.ItemInfoBean avBean : bean.avs) {
                    if (!TextUtils.isEmpty(avBean.url)) {
                        itemInfoBean = avBean;
                        break;
                    }
                }
                listener.OnItemMore(viewHolder.getAdapterPosition(), itemInfoBean.url, bean.cts);
            } else {
                listener.OnItemMore(viewHolder.getAdapterPosition(), null, bean.cts);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Reads the record by the holder's adapter position; the "more" lambda captures this
        // record.
        final AlarmBean bean = mInfos.get(holder.getAdapterPosition());
        // Constant for every row; nothing in the record changes this duration text.
        int validTime = 10;
        ((AlarmDetailHolder)holder).tv_date.setText(DateUtil.getSimpleFormatDate(bean.cdate) + " " + DateUtil.getFormatTime(bean.ctime));
        ((AlarmDetailHolder)holder).tv_time.setText(validTime+"s");
        // The first image, when present, is the thumbnail; without one the thumbnail is cleared.
        if (bean.images != null && bean.images.size() > 0) {
            AlarmBean.ItemInfoBean itemInfoBean = bean.images.get(0);
            GlideLoadUtils.getInstance().glideLoad(context, itemInfoBean.url, ((AlarmDetailHolder)holder).iv_thumbnail);
        } else {
            ((AlarmDetailHolder)holder).iv_thumbnail.setImageDrawable(null);
        }

        ((AlarmDetailHolder)holder).tv_type.setTextColor(context.getResources().getColor(R.color.white));
        // Only trigger sources "1" and "2" set the label; other values clear it.
        if (TextUtils.equals(bean.triggerSource, "1")) {
            ((AlarmDetailHolder)holder).tv_type.setText(R.string.alert_motion_event);
        }else if (TextUtils.equals(bean.triggerSource, "2")) {
            ((AlarmDetailHolder)holder).tv_type.setText(R.string.home_visitor_call);
        } else {
            ((AlarmDetailHolder)holder).tv_type.setText("");
        }

        // Face wins over human: a record with face == 1 and human == 1 shows the face badge. The
        // badge view is hidden only when neither flag is 1.
        if (bean.face == 1) {
            ((AlarmDetailHolder)holder).iv_type.setVisibility(View.VISIBLE);
            ((AlarmDetailHolder)holder).iv_type.setImageResource(R.mipmap.ic_inbox_face_white);
        } else if (bean.human == 1) {
            ((AlarmDetailHolder)holder).iv_type.setVisibility(View.VISIBLE);
            ((AlarmDetailHolder)holder).iv_type.setImageResource(R.mipmap.ic_inbox_humanoid_white);
        } else {
            ((AlarmDetailHolder)holder).iv_type.setVisibility(View.GONE);
        }

        // a playable clip exists when any av entry has a non-empty url
        boolean hasAv = false;
        // This scans every entry, as handleMoreClick does. For example, avs of
        // ["", "x.mp4"] shows the play icon, and a "more" tap passes "x.mp4".
        if (bean.avs != null && bean.avs.size() > 0) {
            for (AlarmBean.ItemInfoBean avBean : bean.avs) {
                if (!TextUtils.isEmpty(avBean.url)) {
                    hasAv = true;
                    break;
                }
            }
        }
        if (hasAv) {
            ((AlarmDetailHolder)holder).iv_playing.setImageResource(R.mipmap.ic_play_white);
        } else {
            ((AlarmDetailHolder)holder).iv_playing.setImageResource(R.drawable.icon_album);
        }

        ((AlarmDetailHolder)holder).tv_date.setTextColor(context.getResources().getColor(R.color.white));


        ((AlarmDetailHolder)holder).content.setOnClickListener(v -> handleItemClick(holder, v));
        ((AlarmDetailHolder)holder).iv_more.setOnClickListener(v -> handleMoreClick(bean, holder, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.layout_item_alarm_common, viewGroup, false);
        return new AlarmDetailHolder(view);
    }

    /**
     * Clears and notifies a full change, then copies entries one by one with a per-index insert
     * notice. The caller's list is not kept, so later edits to it do not reach the adapter.
     */
    public void setData(List<AlarmBean> infos) {
        mInfos.clear();
        notifyDataSetChanged();
        for (int i = 0; i < infos.size(); i++) {
            mInfos.add(infos.get(i));
            notifyItemInserted(i);
        }

    }

    public AlarmBean getItem(int position) {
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
        // Out-of-range positions are ignored. Example: with 5 records, delete(2) removes index 2,
        // then announces a range change from 2 with count 4 - 1 - 2 = 1.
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
        void OnItemMore(int position, String url, String cts);

        void OnItemClick(int position);
    }

    /**
     * Holds the views of layout_item_alarm_common. content is the row root for taps, and tv_time
     * shows the duration text.
     */
    public class AlarmDetailHolder extends RecyclerView.ViewHolder {

        private View content;
        private ImageView iv_thumbnail;
        private FrameLayout fl_playing;
        private TextView tv_time;
        private ImageView iv_playing;
        private TextView tv_date;
        private ImageView iv_more;
        private ImageView iv_type;
        private TextView tv_type;

        private AlarmDetailHolder(View view) {
            super(view);
            this.content = view;
            iv_thumbnail = view.findViewById(R.id.iv_thumbnail);
            fl_playing = view.findViewById(R.id.fl_playing);
            tv_time = view.findViewById(R.id.tv_time);
            iv_playing = view.findViewById(R.id.iv_playing);
            tv_date = view.findViewById(R.id.tv_date);
            iv_more = view.findViewById(R.id.iv_more);
            iv_type = view.findViewById(R.id.iv_type);
            tv_type = view.findViewById(R.id.tv_type);
        }
    }
}
