/*
 * Backs an editable, selectable list of doorbell alarm entries. addData wraps each AlarmBellBean
 * in an AlarmEditBellBean, marking as playing any item whose createLocalTime equals the time given
 * to setSelectedTime, and appends it to mInfos. Binding picks the type icon and label from the
 * type code, and picks the date color and play icon from the playing flag and the segments value.
 * Taps, selectedAll and cancelSelectedAll change selection flags, and delete drops the selected
 * items. getAllSelectedItems, getAllSelectedGroupIds and getAllSelectedCts read the selection back
 * in list order.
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

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.bean.AlarmBellBean;
import net.jalvinex.wansviewplus.support.core.bean.AlarmEditBellBean;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.GlideLoadUtils;

public class AlertEditBellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Public and shared with callers; all bound and notified positions index into this list.
     */
    public List<AlarmEditBellBean> mInfos;
    /**
     * Compared against createLocalTime only inside addData, so it must be set before the data
     * arrives.
     */
    private String selectedTime;

    public AlertEditBellAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mInfos = new ArrayList<>();
    }

    public void addData(List<AlarmBellBean> list) {
        for (AlarmBellBean alarmBellBean : list) {
            AlarmEditBellBean alarmEditBean = new AlarmEditBellBean(alarmBellBean);
            // TextUtils.equals treats two nulls as equal, so with no selected time set, an entry
            // with a null createLocalTime is marked playing.
            if (TextUtils.equals(alarmEditBean.createLocalTime,selectedTime)) {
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
     * Keeps the unselected entries in their original order and refreshes the whole list, since the
     * removed rows need not be contiguous.
     */
    public void delete() {
        if (mInfos != null) {
            List<AlarmEditBellBean> temp = new ArrayList<>();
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

    public List<AlarmEditBellBean> getAllSelectedItems() {
        // Returns null for an empty list, but an empty list when entries exist and none are
        // selected.
        if (mInfos == null || mInfos.size() == 0) {
            return null;
        }
        List<AlarmEditBellBean> list = new ArrayList<>();
        for (AlarmEditBellBean info : mInfos) {
            if (info.isSelected()) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Same null and empty rules; the ids come out in list order, so index i matches index i of
     * getAllSelectedItems.
     */
    public List<String> getAllSelectedGroupIds() {
        if (mInfos == null || mInfos.size() == 0) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (AlarmEditBellBean info : mInfos) {
            if (info.isSelected()) {
                list.add(info.groupId);
            }
        }
        return list;
    }

    /**
     * Same rules again, collecting each selected entry's cts value.
     */
    public List<String> getAllSelectedCts() {
        if (mInfos == null || mInfos.size() == 0) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (AlarmEditBellBean info : mInfos) {
            if (info.isSelected()) {
                list.add(info.cts);
            }
        }
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view = inflater.inflate(R.layout.item_alert_edit_bell,parent,false);
        return new AlarmEditHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's current adapter position to fetch the entry rather than the position
        // argument.
        final AlarmEditBellBean alarmBean = mInfos.get(holder.getAdapterPosition());
        final RecyclerView.ViewHolder holder1 = holder;

        AlarmEditHolder.getTvDate((AlarmEditHolder) holder1).setText(DateUtil.getSimpleFormatDate(alarmBean.createLocalDate)
            + " " +DateUtil.getFormatTime(alarmBean.createLocalTime));
        // The thumbnail comes from the entry's intraPicture field rather than from an image list.
        GlideLoadUtils.getInstance().glideLoad(context, alarmBean.intraPicture, AlarmEditHolder.getIvThumbnail((AlarmEditHolder) holder1));
        // Type "1" shows the motion alert icon and label, and "2" the visitor call ones; any other
        // value sets neither view, so they keep whatever an earlier bind left on this recycled
        // holder.
        if (TextUtils.equals(alarmBean.type,"1")){
            AlarmEditHolder.getIvType((AlarmEditHolder) holder1).setImageResource(R.drawable.icon_inbox_motion_alert);
            AlarmEditHolder.getTvType((AlarmEditHolder) holder1).setText(R.string.set_home_alert);
        } else if (TextUtils.equals(alarmBean.type,"2")){
            AlarmEditHolder.getIvType((AlarmEditHolder) holder1).setImageResource(R.mipmap.icon_inbox_visitor_call);
            AlarmEditHolder.getTvType((AlarmEditHolder) holder1).setText(R.string.home_visitor_call);
        }

        if (alarmBean.isSelected()) {
            AlarmEditHolder.getIvSelected((AlarmEditHolder) holder1).setImageResource(R.mipmap.ic_selected);
        } else {
            AlarmEditHolder.getIvSelected((AlarmEditHolder) holder1).setImageResource(R.mipmap.ic_unselected);
        }
        // A playing entry gets the playing icon and a primary-colored date. Every other entry has
        // its date color reset, so a recycled holder does not keep the highlight.
        if (alarmBean.isPlaying()) {
            AlarmEditHolder.getIvPlaying((AlarmEditHolder) holder1).setImageResource(R.mipmap.ic_playing);
            AlarmEditHolder.getTvDate((AlarmEditHolder) holder1).setTextColor(context.getResources().getColor(R.color.afColorPrimary));
        } else {
            AlarmEditHolder.getTvDate((AlarmEditHolder) holder1).setTextColor(context.getResources().getColor(R.color.afTextPrimary));
            // A segments value of "0" shows the album icon; any other value, for example "3",
            // shows the play icon.
            if (TextUtils.equals(alarmBean.segments,"0")) {
                AlarmEditHolder.getIvPlaying((AlarmEditHolder) holder1).setImageResource(R.drawable.icon_album);
            } else {
                AlarmEditHolder.getIvPlaying((AlarmEditHolder) holder1).setImageResource(R.mipmap.ic_play_white);
            }
        }

        // A new listener is set on every bind, so it acts on the entry currently shown in this
        // holder.
        AlarmEditHolder.getContent((AlarmEditHolder) holder1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alarmBean.setSelected();
                // Rebinds only this row so its selection icon reflects the entry's new state.
                notifyItemChanged(holder1.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    /**
     * Caches this layout's child views once per inflated row; the static accessors return them for
     * binding.
     */
    public class AlarmEditHolder extends RecyclerView.ViewHolder{
        private ImageView iv_thumbnail;
        private ImageView iv_playing;
        private ImageView iv_type;
        private TextView tv_date;
        private TextView tv_type;
        private ImageView iv_selected;
        private FrameLayout fl_playing;

        private View content;

        private AlarmEditHolder(View itemView) {
            super(itemView);
            content = itemView;
            iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            iv_type = itemView.findViewById(R.id.iv_type);
            iv_playing = itemView.findViewById(R.id.iv_playing);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_date = itemView.findViewById(R.id.tv_date);
            iv_selected = itemView.findViewById(R.id.iv_selected);
            fl_playing = itemView.findViewById(R.id.fl_playing);
        }

        public static ImageView getIvThumbnail(AlarmEditHolder holder) {
            return holder.iv_thumbnail;
        }

        public static ImageView getIvType(AlarmEditHolder holder) {
            return holder.iv_type;
        }

        public static ImageView getIvPlaying(AlarmEditHolder holder) {
            return holder.iv_playing;
        }

        public static TextView getTvType(AlarmEditHolder holder) {
            return holder.tv_type;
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
    }

    /**
     * Has no effect on entries already added, because only addData reads this value.
     */
    public void setSelectedTime(String selectedTime) {
        this.selectedTime = selectedTime;
    }
}
