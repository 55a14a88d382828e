/*
 * Shows AlarmBellBean alerts in a RecyclerView, one layout_item_alarm_bell row per bean, and keeps
 * one highlighted row tracked by adapter position. Callers feed rows with addData, clear or
 * delete, move the highlight with setSelector, and receive taps through OnItemClickListener. A tap
 * on a row's content also moves the highlight itself. The field selected is shared by binding and
 * the click path: binding compares each row's position with selected to pick the playing icon and
 * date colour, so every change to selected is followed by notifyItemChanged on both the old and
 * the new position.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.bean.AlarmBellBean;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.GlideLoadUtils;

public class AlertListDetailBatteryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stays null until the first addData call, which keeps the caller's list object itself, so
     * later addData, clear and delete all change that same list.
     */
    private List<AlarmBellBean> mInfos;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Adapter position of the highlighted row. It starts at 0, so the first row is highlighted
     * before any tap or setSelector call, and delete does not move it.
     */
    private int selected;
    private OnItemClickListener listener;
    /**
     * Defaults to true. When false, unselected rows show the album icon even if the bean has
     * segments. The value is read only while a row binds, so rows already bound keep their icon
     * until they are bound again.
     */
    private boolean isVideo = true;


    public AlertListDetailBatteryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }

    /**
     * Runs when a row's content view is tapped. With no listener set, nothing happens, not even a
     * selection change. A bean whose segments equals "0" reports a null m3u8Url, so the listener
     * gets only the picture; otherwise both intraPicture and m3u8Url are passed. The position is
     * read from the holder at click time, so it stays correct after rows are inserted or removed.
     */
    public static void handleItemClick(AlertListDetailBatteryAdapter adapter, AlarmBellBean alarmBean, RecyclerView.ViewHolder holder, View v) {
        adapter.handleItemClick(alarmBean, holder, v);
    }

    private void handleItemClick(AlarmBellBean alarmBean, RecyclerView.ViewHolder holder, View v) {
        if (listener != null) {
            if (TextUtils.equals(alarmBean.segments, "0")) {
                listener.OnItemClick(holder.getAdapterPosition(), alarmBean.intraPicture, null);
            } else {
                listener.OnItemClick(holder.getAdapterPosition(), alarmBean.intraPicture, alarmBean.m3u8Url);
            }
            // Keep the old position before overwriting selected so both the row losing the
            // highlight and the row gaining it are rebound. Tapping the already selected row
            // simply rebinds it twice.
            int preSelect = selected;
            selected = holder.getAdapterPosition();
            notifyItemChanged(preSelect);
            notifyItemChanged(selected);
        }
    }

    /**
     * The first call keeps the given list and redraws everything. Later calls append to the held
     * list and announce only the new range. For example, 20 rows held plus 10 new ones gives
     * notifyItemRangeInserted(20, 10).
     */
    public void addData(List<AlarmBellBean> infos) {
        if (this.mInfos == null) {
            this.mInfos = infos;
            this.notifyDataSetChanged();
        } else {
            int oldSize = this.mInfos.size();
            this.mInfos.addAll(infos);
            this.notifyItemRangeInserted(oldSize, infos.size());
        }
    }

    /**
     * Empties the held list in place rather than dropping it, so mInfos stays non-null and the
     * next addData appends. selected is left unchanged.
     */
    public void clear() {
        if (this.mInfos != null) {
            this.mInfos.clear();
        }
        this.notifyDataSetChanged();
    }

    /**
     * Positions at or past the end are ignored. After the removal, rows from pos onward are asked
     * to rebind so their stored positions follow the shortened list. Removing row 0 also rebinds
     * the row that moved into slot 0.
     */
    public void delete(int pos) {
        if (this.mInfos != null && this.mInfos.size() > pos) {
            this.mInfos.remove(pos);
            this.notifyItemRemoved(pos);
            this.notifyItemRangeChanged(pos, this.mInfos.size() - pos);
            if (pos == 0) {
                this.notifyItemChanged(0);
            }

        }
    }


    /**
     * Returns the bean at the stored highlight position, or null while no list has been given yet
     * or when that position is at or past the end.
     */
    public AlarmBellBean getCurrentSelected(){
        if(mInfos == null){
            return null;
        }
        return getItem(selected);
    }

    /**
     * Returns null when no list is held or the position is at or past the end.
     */
    public AlarmBellBean getItem(int position) {
        if(this.mInfos != null && position < mInfos.size()){
            return this.mInfos.get(position);
        }
        return null;
    }


    @Override
    public int getItemCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    public boolean isVideo() {
        return isVideo;
    }

    /**
     * Fills a row from the bean at the holder's adapter position. The date text joins the
     * formatted createLocalDate and createLocalTime. The thumbnail loads from intraPicture through
     * GlideLoadUtils. type "1" picks the motion alert icon and label, and "2" picks the visitor
     * call ones.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final AlarmBellBean alarmBean = mInfos.get(holder.getAdapterPosition());
        long createTime = alarmBean.tsStart;

        AlarmDetailHolder alarmHolder = (AlarmDetailHolder) holder;
        AlarmDetailHolder.getDateText(alarmHolder).setText(DateUtil.getSimpleFormatDate(alarmBean.createLocalDate) + " " +
                DateUtil.getFormatTime(alarmBean.createLocalTime));
        // The type label colour is set on every bind, whatever the type.
        AlarmDetailHolder.getTypeText(alarmHolder).setTextColor(context.getResources().getColor(R.color.afTextBlackThirdly));


        GlideLoadUtils.getInstance().glideLoad(context, alarmBean.intraPicture, AlarmDetailHolder.getThumbnail(alarmHolder));
        if (TextUtils.equals(alarmBean.type, "1")) {
            AlarmDetailHolder.getTypeIcon(alarmHolder).setImageResource(R.drawable.icon_inbox_motion_alert);
            AlarmDetailHolder.getTypeText(alarmHolder).setText(R.string.set_home_alert);
        } else if (TextUtils.equals(alarmBean.type, "2")) {
            AlarmDetailHolder.getTypeIcon(alarmHolder).setImageResource(R.mipmap.icon_inbox_visitor_call);
            AlarmDetailHolder.getTypeText(alarmHolder).setText(R.string.home_visitor_call);
        }


        // The highlighted row always shows ic_playing and the primary date colour, whatever
        // isVideo or segments hold. Other rows show the album icon when isVideo is false or
        // segments is "0", and the white play icon otherwise. Each branch sets both the icon and
        // the colour because a recycled view keeps what it showed before.
        if (selected == holder.getAdapterPosition()) {
            AlarmDetailHolder.getPlayingIcon(alarmHolder).setImageResource(R.mipmap.ic_playing);
            AlarmDetailHolder.getDateText(alarmHolder).setTextColor(context.getResources().getColor(R.color.afColorPrimary));
        } else {
            AlarmDetailHolder.getDateText(alarmHolder).setTextColor(context.getResources().getColor(R.color.afTextPrimary));
            // 判断是否有播放视频，没有显示图片
            if (!isVideo || TextUtils.equals(alarmBean.segments, "0")) {
                AlarmDetailHolder.getPlayingIcon(alarmHolder).setImageResource(R.drawable.icon_album);
            } else {
                AlarmDetailHolder.getPlayingIcon(alarmHolder).setImageResource(R.mipmap.ic_play_white);
            }
        }
        // Click listeners are set again on every bind so they capture this row's bean. The holder
        // is passed instead of the bind-time position so the handler reads a current position.
        AlarmDetailHolder.getContent(alarmHolder).setOnClickListener(v -> handleItemClick(this, alarmBean, holder, v));
        // Uses the same rule as a tap: segments "0" gives a null m3u8Url. It also passes groupId,
        // and cts as captureTime. It does not change the highlight.
        AlarmDetailHolder.getMoreButton(alarmHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (TextUtils.equals(alarmBean.segments, "0")) {
                        listener.OnItemMore(holder.getAdapterPosition(), alarmBean.intraPicture, null, alarmBean.groupId, alarmBean.cts);
                    } else {
                        listener.OnItemMore(holder.getAdapterPosition(), alarmBean.intraPicture, alarmBean.m3u8Url, alarmBean.groupId, alarmBean.cts);
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_alarm_bell, parent, false);
        return new AlarmDetailHolder(view);
    }


    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Moves the highlight from code without calling the listener. Positions at or past the end are
     * ignored, and selecting the current position rebinds that row twice.
     */
    public void setSelector(int position) {
        if (this.mInfos != null && this.mInfos.size() > position) {
            int preSelect = selected;
            selected = position;
            notifyItemChanged(preSelect);
            notifyItemChanged(selected);
        }
    }

    public void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }


    /**
     * Looks up the row's child views once, when the holder is created, so each bind reuses them.
     * The whole item view serves as the tap target for the row.
     */
    public class AlarmDetailHolder extends RecyclerView.ViewHolder {
        private ImageView iv_thumbnail;
        private ImageView iv_playing;
        private TextView tv_date;
        private ImageView iv_more;
        private ImageView iv_type;
        private TextView tv_type;
        private FrameLayout fl_playing;
        private View content;

        private AlarmDetailHolder(View itemView) {
            super(itemView);
            this.content = itemView;
            this.iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            this.iv_playing = itemView.findViewById(R.id.iv_playing);
            this.tv_date = itemView.findViewById(R.id.tv_date);
            this.iv_more = itemView.findViewById(R.id.iv_more);
            this.fl_playing = itemView.findViewById(R.id.fl_playing);
            this.iv_type = itemView.findViewById(R.id.iv_type);
            this.tv_type = itemView.findViewById(R.id.tv_type);
        }


        public static View getContent(AlarmDetailHolder holder) {
            return holder.content;
        }

        public static ImageView getMoreButton(AlarmDetailHolder holder) {
            return holder.iv_more;
        }

        public static ImageView getPlayingIcon(AlarmDetailHolder holder) {
            return holder.iv_playing;
        }

        public static ImageView getThumbnail(AlarmDetailHolder holder) {
            return holder.iv_thumbnail;
        }

        public static ImageView getTypeIcon(AlarmDetailHolder holder) {
            return holder.iv_type;
        }

        public static TextView getDateText(AlarmDetailHolder holder) {
            return holder.tv_date;
        }

        public static TextView getTypeText(AlarmDetailHolder holder) {
            return holder.tv_type;
        }
    }


    /**
     * OnItemClick receives the tapped position, the picture URL and an m3u8Url that is null when
     * segments is "0". OnItemMore adds groupId and passes the bean's cts as captureTime.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position, String url, String m3u8Url);

        void OnItemMore(int position, String url, String m3u8Url, String groupId, String captureTime);
    }
}
