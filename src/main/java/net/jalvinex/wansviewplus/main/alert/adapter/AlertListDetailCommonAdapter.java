/*
 * Shows AlarmBean alerts, one layout_detail_item_alarm_common row each, with a single highlighted
 * row tracked by position. Data arrives through addData and leaves through clear or delete. The
 * highlight moves through setSelector or a tap on a row, and both the tap and the more button
 * report to OnItemClickListener. Each bound row takes its picture from the first entry of images,
 * and its clip URL from the first entry of avs when avs is not empty. selected and isVideo are
 * read only while binding, so a change shows only on rows that are bound afterwards.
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

import com.elrifen.library.model.AlarmBean;

import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.GlideLoadUtils;

public class AlertListDetailCommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until the first addData call, which keeps the caller's list object, so later appends,
     * clears and deletions all act on that same list.
     */
    private List<AlarmBean> mInfos;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Position of the highlighted row. It starts at 0 and is not shifted by delete, which
     * getCurrentSelected allows for.
     */
    private int selected;
    private OnItemClickListener listener;
    /**
     * When false, unselected rows hide the whole playing container rather than only changing its
     * icon. The highlighted row shows it either way.
     */
    private boolean isVideo = true;


    public AlertListDetailCommonAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }

    // Entry point for AlertDetailClickListener on a row tap
    public static void dispatchClick(AlertListDetailCommonAdapter adapter, AlarmBean alarmBean, RecyclerView.ViewHolder holder,
            AlarmBean.ItemInfoBean itemInfoBean, View v) {
        adapter.handleItemClick(alarmBean, holder, itemInfoBean, v);
    }

    // Entry point for AlertDetailClickListener on the "more" button
    public static void dispatchMoreClick(AlertListDetailCommonAdapter adapter, AlarmBean alarmBean, RecyclerView.ViewHolder holder,
            AlarmBean.ItemInfoBean itemInfoBean, View v) {
        // Forwards straight to handleItemMore, so a call from outside acts as a tap on the more
        // button of the row bound to holder, using the bean and image chosen at bind time.
        adapter.handleItemMore(alarmBean, holder, itemInfoBean, v);
    }

    /**
     * The picture URL comes from itemInfoBean, which onBindViewHolder takes from images.get(0).
     * The clip URL comes from avs.get(0), and a null or empty avs sends null instead. With no
     * listener set, nothing happens and the highlight stays where it was.
     */
    private void handleItemClick(AlarmBean alarmBean, RecyclerView.ViewHolder holder, AlarmBean.ItemInfoBean itemInfoBean, View v) {
        if (listener != null) {
            if (alarmBean.avs != null && alarmBean.avs.size() > 0) {
                AlarmBean.ItemInfoBean infoBean = alarmBean.avs.get(0);
                listener.OnItemClick(holder.getAdapterPosition(), itemInfoBean.url, infoBean.url);
            } else {
                listener.OnItemClick(holder.getAdapterPosition(), itemInfoBean.url, null);
            }
            // Both the previous and the new position are rebound so exactly one row shows the
            // highlight styling.
            int preSelect = selected;
            selected = holder.getAdapterPosition();
            notifyItemChanged(preSelect);
            notifyItemChanged(selected);
        }
    }

    /**
     * Chooses URLs the same way as handleItemClick and adds cts as captureTime. Unlike a tap, it
     * leaves the highlight where it is.
     */
    private void handleItemMore(AlarmBean alarmBean, RecyclerView.ViewHolder holder, AlarmBean.ItemInfoBean itemInfoBean, View v) {
        if (listener != null) {
            if (alarmBean.avs != null && alarmBean.avs.size() > 0) {
                AlarmBean.ItemInfoBean infoBean = alarmBean.avs.get(0);
                listener.OnItemMore(holder.getAdapterPosition(), itemInfoBean.url, infoBean.url, alarmBean.cts);
            } else {
                listener.OnItemMore(holder.getAdapterPosition(), itemInfoBean.url, null,alarmBean.cts);
            }
        }
    }

    /**
     * The first call adopts the list and redraws everything. Later calls append and announce only
     * the new range. For example, 30 rows held plus 15 new ones gives notifyItemRangeInserted(30,
     * 15).
     */
    public void addData(List<AlarmBean> infos) {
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
     * Empties the list in place so mInfos stays non-null and the next addData appends rather than
     * replaces. selected keeps its value.
     */
    public void clear() {
        if (this.mInfos != null) {
            this.mInfos.clear();
        }
        this.notifyDataSetChanged();
    }

    /**
     * Positions at or past the end are ignored. After removal, rows from pos onward are asked to
     * rebind so their positions match the list again. Removing row 0 also rebinds the new first
     * row.
     */
    public void delete(int pos) {
        if (this.mInfos != null && this.mInfos.size() > pos) {
            if (this.mInfos.size() > 0) {
                this.mInfos.remove(pos);
            }
            this.notifyItemRemoved(pos);
            this.notifyItemRangeChanged(pos, this.mInfos.size() - pos);
            if (pos == 0) {
                this.notifyItemChanged(0);
            }

        }
    }

    /**
     * Returns null before any data. Because delete never moves selected, removing the highlighted
     * last row leaves selected equal to the size. That case falls back to the row before it: with
     * 5 rows and row 4 selected, delete(4) leaves size 4 and selected 4, so row 3 is returned.
     */
    public AlarmBean getCurrentSelected(){
        if(mInfos == null){
            return null;
        }

        if (this.mInfos.size() == selected && selected > 0){
           return mInfos.get(selected-1);
        }

        return getItem(selected);
    }

    /**
     * Returns null when no list is held or the position is at or past the end.
     */
    public AlarmBean getItem(int position) {
        if (this.mInfos != null && position < mInfos.size()) {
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
     * Binds the bean at the holder's current adapter position. The date text joins DateUtil's
     * formatting of cdate and ctime.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final AlarmBean alarmBean = mInfos.get(holder.getAdapterPosition());

        AlarmDetailHolder alarmHolder = (AlarmDetailHolder) holder;
        AlarmDetailHolder.getDateText(alarmHolder).setText(DateUtil.getSimpleFormatDate(alarmBean.cdate) + " " +
                DateUtil.getFormatTime(alarmBean.ctime));

        // A zero duration shows "10s". Otherwise the value is divided by 1000 with integer
        // division, so 15000 shows "15s" and 999 shows "0s".
        AlarmDetailHolder.getTimeText(alarmHolder).setText(alarmBean.duration == 0 ? "10s" : alarmBean.duration / 1000 + "s");
        // images must hold at least one entry, because get(0) throws on an empty list. This first
        // image is both the thumbnail and the picture URL later passed to the listener.
        AlarmBean.ItemInfoBean itemInfoBean = alarmBean.images.get(0);
        GlideLoadUtils.getInstance().glideLoad(context, itemInfoBean.url, AlarmDetailHolder.getThumbnail(alarmHolder));
        AlarmDetailHolder.getTypeText(alarmHolder).setTextColor(context.getResources().getColor(R.color.afTextBlackThirdly));
        // triggerSource "1" labels the row as a motion event and "2" as a visitor call.
        if (TextUtils.equals(alarmBean.triggerSource, "1")) {
            AlarmDetailHolder.getTypeText(alarmHolder).setText(R.string.alert_motion_event);
        } else if (TextUtils.equals(alarmBean.triggerSource, "2")) {
            AlarmDetailHolder.getTypeText(alarmHolder).setText(R.string.home_visitor_call);
        }

        // face takes precedence over human when both are 1. With neither set, the icon is hidden,
        // so a recycled row does not keep an earlier icon.
        if (alarmBean.face == 1) {
            AlarmDetailHolder.getTypeIcon(alarmHolder).setVisibility(View.VISIBLE);
            AlarmDetailHolder.getTypeIcon(alarmHolder).setImageResource(R.mipmap.ic_inbox_face_gray);
        } else if (alarmBean.human == 1) {
            AlarmDetailHolder.getTypeIcon(alarmHolder).setVisibility(View.VISIBLE);
            AlarmDetailHolder.getTypeIcon(alarmHolder).setImageResource(R.mipmap.ic_inbox_humanoid_gray);
        } else {
            AlarmDetailHolder.getTypeIcon(alarmHolder).setVisibility(View.GONE);
        }

        // The highlighted row always shows the playing container with ic_playing, and colours both
        // date and duration with the primary colour.
        if (selected == holder.getAdapterPosition()) {
            AlarmDetailHolder.getPlayingContainer(alarmHolder).setVisibility(View.VISIBLE);
            AlarmDetailHolder.getPlayingIcon(alarmHolder).setImageResource(R.mipmap.ic_playing);
            AlarmDetailHolder.getDateText(alarmHolder).setTextColor(context.getResources().getColor(R.color.afColorPrimary));
            AlarmDetailHolder.getTimeText(alarmHolder).setTextColor(context.getResources().getColor(R.color.afColorPrimary));
        } else {
            // Unselected rows reset the icon to the play image and the text to the normal colour.
            // isVideo decides only whether the container is visible.
            if (isVideo) {
                AlarmDetailHolder.getPlayingContainer(alarmHolder).setVisibility(View.VISIBLE);
            } else {
                AlarmDetailHolder.getPlayingContainer(alarmHolder).setVisibility(View.GONE);
            }
            AlarmDetailHolder.getPlayingIcon(alarmHolder).setImageResource(R.mipmap.ic_play_white);
            AlarmDetailHolder.getDateText(alarmHolder).setTextColor(context.getResources().getColor(R.color.afTextPrimary));
            AlarmDetailHolder.getTimeText(alarmHolder).setTextColor(context.getResources().getColor(R.color.afTextPrimary));
        }
        // Both listeners capture this bind's bean and first image. The holder gives the position
        // at click time.
        AlarmDetailHolder.getContent(alarmHolder).setOnClickListener(new AlertDetailClickListener(this, alarmBean, holder, itemInfoBean, 0));
        AlarmDetailHolder.getMoreButton(alarmHolder).setOnClickListener(new AlertDetailClickListener(this, alarmBean, holder, itemInfoBean, 1));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_detail_item_alarm_common, parent, false);
        return new AlarmDetailHolder(view);
    }


    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the highlight without calling the listener. Positions at or past the end are ignored.
     */
    public void setSelector(int position) {
        if (this.mInfos != null&&this.mInfos.size()>position) {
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
     * Finds the row's child views once, at creation. The root item view is kept as content and
     * receives row taps.
     */
    public class AlarmDetailHolder extends RecyclerView.ViewHolder {
        private ImageView iv_thumbnail;

        private ImageView iv_playing;
        private TextView tv_date;
        private ImageView iv_more;
        private FrameLayout fl_playing;
        private View content;
        private TextView tv_time;
        private ImageView iv_type;
        private TextView tv_type;

        private AlarmDetailHolder(View itemView) {
            super(itemView);
            this.content = itemView;
            this.iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            this.tv_time = itemView.findViewById(R.id.tv_time);
            this.iv_playing = itemView.findViewById(R.id.iv_playing);
            this.tv_date = itemView.findViewById(R.id.tv_date);
            this.iv_more = itemView.findViewById(R.id.iv_more);
            this.fl_playing = itemView.findViewById(R.id.fl_playing);
            this.iv_type = itemView.findViewById(R.id.iv_type);
            this.tv_type = itemView.findViewById(R.id.tv_type);
        }

        public static FrameLayout getPlayingContainer(AlarmDetailHolder holder) {
            return holder.fl_playing;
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

        public static TextView getTimeText(AlarmDetailHolder holder) {
            return holder.tv_time;
        }

        public static TextView getTypeText(AlarmDetailHolder holder) {
            return holder.tv_type;
        }
    }


    /**
     * OnItemMore here carries no groupId. captureTime receives the bean's cts, and m3u8Url is null
     * when avs is empty.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position, String url, String m3u8Url);

        void OnItemMore(int position, String url, String m3u8Url,String captureTime);
    }
}
