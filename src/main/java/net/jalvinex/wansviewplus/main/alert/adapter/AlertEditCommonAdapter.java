/*
 * Backs an alert-list edit screen. It wraps incoming AlarmBean records in AlarmEditBean entries
 * held in mInfos. Each entry is bound to a row showing a thumbnail, date and time, a trigger
 * label, a detection badge, a selection mark and a play state, and tapping a row marks it.
 * Selection lives on each bean, so the bulk select and clear calls, the two getters and delete all
 * read or write the same flags the rows render. A row is flagged as playing only if its ctime
 * equals selectedTime when addData wraps it, so setSelectedTime must be called before addData.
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

public class AlertEditCommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Compared against each new bean's ctime in addData only; changing it later does not re-mark
     * beans that were already added.
     */
    private String selectedTime;

    /**
     * Returns null when there are no entries at all, but an empty list when entries exist and none
     * is selected, so callers must handle both.
     */
    public List<AlarmEditBean> getAllSelectedItems() {
        if (mInfos == null || mInfos.size() == 0) {
            return null;
        }
        List<AlarmEditBean> alarmBeans = new ArrayList<>();
        for (AlarmEditBean alarmBean : mInfos) {
            if (alarmBean.isSelected()) {
                alarmBeans.add(alarmBean);
            }
        }
        return alarmBeans;
    }

    /**
     * Runs the same scan as getAllSelectedItems but collects each selected bean's cts in list
     * order; the same null versus empty-list rule applies.
     */
    public List<String> getAllSelectedCts() {
        if (mInfos == null || mInfos.size() == 0) {
            return null;
        }
        List<String> ctss = new ArrayList<>();
        for (AlarmEditBean alarmBean : mInfos) {
            if (alarmBean.isSelected()) {
                ctss.add(alarmBean.cts);
            }
        }
        return ctss;
    }

    public void setSelectedTime(String selectedTime) {
        this.selectedTime = selectedTime;
    }

    /**
     * Looks up every row view once when the holder is created so binding does not repeat
     * findViewById; the static getters give the adapter access to the private fields.
     */
    public class AlarmEditHolder extends RecyclerView.ViewHolder {
        private View content;
        private ImageView iv_thumbnail;
        private ImageView iv_playing;
        private TextView tv_time;
        private TextView tv_date;
        private ImageView iv_selected;
        private FrameLayout fl_playing;
        private ImageView iv_type;
        private TextView tv_type;

        public AlarmEditHolder(View content) {
            super(content);
            this.content = content;
            this.iv_thumbnail = (ImageView) content.findViewById(R.id.iv_thumbnail);
            this.iv_playing = (ImageView) content.findViewById(R.id.iv_playing);
            this.tv_time = (TextView) content.findViewById(R.id.tv_time);
            this.tv_date = (TextView) content.findViewById(R.id.tv_date);
            this.iv_selected = (ImageView) content.findViewById(R.id.iv_selected);
            this.fl_playing = (FrameLayout) content.findViewById(R.id.fl_playing);
            this.iv_type = (ImageView) content.findViewById(R.id.iv_type);
            this.tv_type = (TextView) content.findViewById(R.id.tv_type);
        }

        public static View getContent(AlarmEditHolder holder) {
            return holder.content;
        }

        public static ImageView getThumbnailImage(AlarmEditHolder holder) {
            return holder.iv_thumbnail;
        }

        public static ImageView getPlayingImage(AlarmEditHolder holder) {
            return holder.iv_playing;
        }

        public static TextView getDateText(AlarmEditHolder holder) {
            return holder.tv_date;
        }

        public static TextView getTimeText(AlarmEditHolder holder) {
            return holder.tv_time;
        }

        public static ImageView getSelectedImage(AlarmEditHolder holder) {
            return holder.iv_selected;
        }

        public static ImageView getTypeImage(AlarmEditHolder holder) {
            return holder.iv_type;
        }

        public static TextView getTypeText(AlarmEditHolder holder) {
            return holder.tv_type;
        }
    }

    /**
     * mInfos starts as an empty list here, so the null checks elsewhere matter only if something
     * outside reassigns the public field.
     */
    public AlertEditCommonAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        mInfos = new ArrayList<>();
    }
    public List<AlarmEditBean> mInfos;

    /**
     * Appends the records in the given order. For example, if selectedTime equals the second
     * record's ctime, only that wrapped bean gets setPlaying(true).
     */
    public void addData(List<AlarmBean> alarmBeans) {
        for (AlarmBean alarmBean : alarmBeans) {
            AlarmEditBean alarmEditBean = new AlarmEditBean(alarmBean);
            // TextUtils.equals treats two nulls as equal, so while selectedTime is unset, a bean
            // whose ctime is null also matches.
            if (TextUtils.equals(alarmEditBean.ctime, selectedTime)) {
                alarmEditBean.setPlaying(true);
            }
            mInfos.add(alarmEditBean);
            notifyItemInserted(mInfos.size() - 1);
        }
    }

    /**
     * Clears the flag on every bean and rebinds each row by index, so the checkmarks update
     * without a full refresh.
     */
    public void cancelSelectedAll() {
        if (mInfos != null) {
            for (int i=0; i<mInfos.size(); i++) {
                mInfos.get(i).setSelected(false);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Mirrors cancelSelectedAll, setting every bean's flag to true and rebinding each row.
     */
    public void selectedAll() {
        if (mInfos != null) {
            for (int i=0; i<mInfos.size(); i++) {
                mInfos.get(i).setSelected(true);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = inflater.inflate(R.layout.item_alert_edit_common, parent, false);
        AlarmEditHolder holder = new AlarmEditHolder(contentView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Reads the bean at the holder's current adapter position rather than the position
        // argument.
        final AlarmEditBean alarmBean = mInfos.get(holder.getAdapterPosition());
        AlarmEditHolder.getDateText(((AlarmEditHolder) holder)).setText(DateUtil.getSimpleFormatDate(alarmBean.cdate) + " " + DateUtil.getFormatTime(alarmBean.ctime));
        AlarmEditHolder.getTimeText(((AlarmEditHolder) holder)).setText("10s");
        List<AlarmBean.ItemInfoBean> images = alarmBean.images;
        // Only the first entry of images is used as the thumbnail source.
        AlarmBean.ItemInfoBean bean = images.get(0);
        GlideLoadUtils.getInstance().glideLoad(context, bean.url, AlarmEditHolder.getThumbnailImage(((AlarmEditHolder) holder)));

        // A value of "1" shows the motion-event label and "2" shows the visitor-call label. Any
        // other value sets no text, so a reused holder keeps whatever label it showed before.
        String triggerSource = alarmBean.triggerSource;
        if (TextUtils.equals(triggerSource, "1")) {
            AlarmEditHolder.getTypeText(((AlarmEditHolder) holder)).setText(R.string.alert_motion_event);
        } else if (TextUtils.equals(triggerSource, "2")) {
            AlarmEditHolder.getTypeText(((AlarmEditHolder) holder)).setText(R.string.home_visitor_call);
        }

        // Face detection wins over human detection when both are 1. With neither set, the badge is
        // hidden so a reused holder does not keep an old icon.
        if (alarmBean.face == 1) {
            AlarmEditHolder.getTypeImage(((AlarmEditHolder) holder)).setVisibility(View.VISIBLE);
            AlarmEditHolder.getTypeImage(((AlarmEditHolder) holder)).setImageResource(R.mipmap.ic_inbox_face_gray);
        } else if (alarmBean.human == 1) {
            AlarmEditHolder.getTypeImage(((AlarmEditHolder) holder)).setVisibility(View.VISIBLE);
            AlarmEditHolder.getTypeImage(((AlarmEditHolder) holder)).setImageResource(R.mipmap.ic_inbox_humanoid_gray);
        } else {
            AlarmEditHolder.getTypeImage(((AlarmEditHolder) holder)).setVisibility(View.GONE);
        }

        if (alarmBean.isSelected()) {
            AlarmEditHolder.getSelectedImage(((AlarmEditHolder) holder)).setImageResource(R.mipmap.ic_selected);
        } else {
            AlarmEditHolder.getSelectedImage(((AlarmEditHolder) holder)).setImageResource(R.mipmap.ic_unselected);
        }
        // A playing row gets the playing icon and the accent date colour. The else branch resets
        // the date to the normal text colour, which is needed because holders are reused.
        if (alarmBean.isPlaying()) {
            AlarmEditHolder.getPlayingImage(((AlarmEditHolder) holder)).setImageResource(R.mipmap.ic_playing);
            AlarmEditHolder.getDateText(((AlarmEditHolder) holder)).setTextColor(context.getResources().getColor(R.color.afColorPrimary));
        } else {
            AlarmEditHolder.getDateText(((AlarmEditHolder) holder)).setTextColor(context.getResources().getColor(R.color.afTextPrimary));
            // playable when any video entry has a url
            boolean canPlay = false;
            // A null or empty avs list leaves canPlay false, which picks the album icon instead of
            // the play icon.
            if (alarmBean.avs != null && alarmBean.avs.size() > 0) {
                for (AlarmBean.ItemInfoBean infoBean : alarmBean.avs) {
                    if (!TextUtils.isEmpty(infoBean.url)) {
                        canPlay = true;
                        break;
                    }
                }
            }
            AlarmEditHolder.getPlayingImage(((AlarmEditHolder) holder)).setImageResource(canPlay ? R.mipmap.ic_play_white : R.drawable.icon_album);
        }
        // The listener captures this bean and holder. It calls the bean's no-argument setSelected,
        // then rebinds the row at the holder's current position so the checkmark shows whatever
        // state the bean now holds.
        AlarmEditHolder.getContent(((AlarmEditHolder) holder)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alarmBean.setSelected();
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    /**
     * Keeps unselected beans in their original order and drops selected ones. Because later
     * positions shift, it refreshes the whole list instead of single rows. Example: with five rows
     * where rows 1 and 3 are selected, rows 0, 2 and 4 remain as new positions 0 to 2.
     */
    public void delete() {
        if (mInfos != null) {
            List<AlarmEditBean> list = new ArrayList<>();
            for (int i=0; i<mInfos.size(); i++) {
                if (!mInfos.get(i).isSelected()) {
                    list.add(mInfos.get(i));
                }
            }
            // Refills mInfos in place, so the public field keeps referring to the same list
            // object.
            mInfos.clear();
            mInfos.addAll(list);
            notifyDataSetChanged();
        }
    }
}
