/*
 * Backs an editable, selectable list of alarm clips. addData wraps each incoming AlarmBean in an
 * AlarmEditBean and appends it to mInfos, marking as playing any item whose ctime equals the time
 * given to setSelectedTime. Tapping a row, selectedAll and cancelSelectedAll change selection
 * flags and rebind the affected rows, while delete removes every selected item and redraws the
 * whole list. Callers read the selection back through getAllSelectedItems or getAllSelectedCts.
 * setSelectedTime must be called before addData to affect the new items, and setVideo affects only
 * rows bound afterwards.
 */
package net.jalvinex.wansviewplus.main.alert.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import net.jalvinex.wansviewplus.support.core.bean.AlarmEditBean;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.GlideLoadUtils;

public class AlertEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Public and shared with callers; every position the adapter binds or notifies is an index
     * into this list.
     */
    public List<AlarmEditBean> mInfos;
    /**
     * Defaults to true, so the play overlay shows on non-playing rows until setVideo(false) is
     * called.
     */
    private boolean isVideo = true;
    /**
     * Read only inside addData, so changing it later does not re-mark items already in the list.
     */
    private String selectedTime;

    public AlertEditAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mInfos = new ArrayList<>();
    }

    public void addData(List<AlarmBean> list) {
        for (AlarmBean alarmBean : list) {
            AlarmEditBean alarmEditBean = new AlarmEditBean(alarmBean);
            // TextUtils.equals treats two nulls as equal, so with no selected time set, an item
            // with a null ctime is also marked playing.
            if (TextUtils.equals(alarmEditBean.ctime,selectedTime)) {
                alarmEditBean.setPlaying(true);
            }
            mInfos.add(alarmEditBean);
            notifyItemInserted(mInfos.size() - 1);
        }
    }

    public void selectedAll() {
        if (mInfos != null) {
            for (int i = 0; i < mInfos.size(); i++) {
                mInfos.get(i).setSelected(true);
                notifyItemChanged(i);
            }
        }
    }

    public void cancelSelectedAll() {
        if (mInfos != null) {
            for (int i = 0; i < mInfos.size(); i++) {
                mInfos.get(i).setSelected(false);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Rebuilds the list from the unselected items in their original order, then does a full
     * refresh because the removed rows may be scattered across the list.
     */
    public void delete() {
        if (mInfos != null) {
            List<AlarmEditBean> temp = new ArrayList<>();
            for (int i = 0; i < mInfos.size(); i++) {
                if (!mInfos.get(i).isSelected()) {
                    temp.add(mInfos.get(i));
                }
            }
            mInfos.clear();
            mInfos.addAll(temp);
            this.notifyDataSetChanged();
        }
    }

    public List<AlarmEditBean> getAllSelectedItems() {
        // Returns null when the list is empty, but an empty list when items exist and none are
        // selected, so callers must handle both results.
        if (mInfos == null || mInfos.size() == 0) {
            return null;
        }
        List<AlarmEditBean> list = new ArrayList<>();
        for (AlarmEditBean info : mInfos) {
            if (info.isSelected()) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Follows the same null and empty rules as getAllSelectedItems, collecting the cts value of
     * each selected item in list order.
     */
    public List<String> getAllSelectedCts() {
        if (mInfos == null || mInfos.size() == 0) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (AlarmEditBean info : mInfos) {
            if (info.isSelected()) {
                list.add(info.cts);
            }
        }
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view = inflater.inflate(R.layout.item_alert_edit,parent,false);
        return new AlarmEditHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Looks the item up by the holder's current adapter position rather than by the position
        // argument.
        final AlarmEditBean alarmBean = mInfos.get(holder.getAdapterPosition());
        final RecyclerView.ViewHolder holder1 = holder;

        AlarmEditHolder.getTvDate((AlarmEditHolder) holder1).setText(DateUtil.getSimpleFormatDate(alarmBean.cdate)
            + " " +DateUtil.getFormatTime(alarmBean.ctime));
        // The duration label is the same fixed text for every row.
        AlarmEditHolder.getTvTime((AlarmEditHolder) holder1).setText("10s");
        List<AlarmBean.ItemInfoBean> images = alarmBean.images;
        // Assumes images holds at least one entry; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        AlarmBean.ItemInfoBean itemInfoBean = images.get(0);
        GlideLoadUtils.getInstance().glideLoad(context, itemInfoBean.url, AlarmEditHolder.getIvThumbnail((AlarmEditHolder) holder1));

        if (alarmBean.isSelected()) {
            AlarmEditHolder.getIvSelected((AlarmEditHolder) holder1).setImageResource(R.mipmap.ic_selected);
        } else {
            AlarmEditHolder.getIvSelected((AlarmEditHolder) holder1).setImageResource(R.mipmap.ic_unselected);
        }
        if (alarmBean.isPlaying()) {
            AlarmEditHolder.getFlPlaying((AlarmEditHolder) holder1).setVisibility(View.VISIBLE);
            AlarmEditHolder.getIvPlaying((AlarmEditHolder) holder1).setImageResource(R.mipmap.ic_playing);
        } else {
            // A playing row always shows the overlay with the playing icon; other rows show it
            // only while isVideo is true.
            AlarmEditHolder.getFlPlaying((AlarmEditHolder) holder1).setVisibility(isVideo()?View.VISIBLE:View.GONE);
            AlarmEditHolder.getIvPlaying((AlarmEditHolder) holder1).setImageResource(R.mipmap.ic_play_white);
        }

        // A new listener is attached on every bind, so it always captures the item currently bound
        // to this recycled holder.
        AlarmEditHolder.getContent((AlarmEditHolder) holder1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alarmBean.setSelected();
                // Rebinding this one row refreshes its selection icon from the item's updated
                // state.
                notifyItemChanged(holder1.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding reuses the cached references
     * instead of searching the view tree again.
     */
    public class AlarmEditHolder extends RecyclerView.ViewHolder{
        private ImageView iv_thumbnail;
        private ImageView iv_playing;
        private TextView tv_time;
        private TextView tv_date;
        private ImageView iv_selected;
        private FrameLayout fl_playing;

        private View content;

        private AlarmEditHolder(View itemView) {
            super(itemView);
            content = itemView;
            iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            iv_playing = itemView.findViewById(R.id.iv_playing);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_date = itemView.findViewById(R.id.tv_date);
            iv_selected = itemView.findViewById(R.id.iv_selected);
            fl_playing = itemView.findViewById(R.id.fl_playing);
        }

        public static ImageView getIvThumbnail(AlarmEditHolder holder) {
            return holder.iv_thumbnail;
        }

        public static ImageView getIvPlaying(AlarmEditHolder holder) {
            return holder.iv_playing;
        }

        public static TextView getTvTime(AlarmEditHolder holder) {
            return holder.tv_time;
        }

        public static TextView getTvDate(AlarmEditHolder holder) {
            return holder.tv_date;
        }

        public static ImageView getIvSelected(AlarmEditHolder holder) {
            return holder.iv_selected;
        }

        public static View getContent(AlarmEditHolder holder) {
            return holder.content;
        }

        public static FrameLayout getFlPlaying(AlarmEditHolder holder) {
            return holder.fl_playing;
        }
    }

    /**
     * Does not notify the adapter; the new value shows only as rows are next bound.
     */
    public void setVideo(boolean video) {
        isVideo = video;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setSelectedTime(String selectedTime) {
        this.selectedTime = selectedTime;
    }
}
