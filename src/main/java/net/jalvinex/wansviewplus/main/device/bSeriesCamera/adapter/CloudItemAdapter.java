/*
 * Lists cloud replay clips and tracks which single row is playing through an index, selected, that
 * starts at 0. While isSelected is true, the row at that index gets the playing icon and
 * primary-colour date text. Row taps move that index and report the clip to the ItemOnClick
 * listener, and the more button reports the clip's m3u8Url and tsStart. setSelector lets the
 * screen move the highlight itself, and setSelectedFalse turns highlighting off.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.GlideLoadUtils;

public class CloudItemAdapter extends RecyclerView.Adapter<CloudItemAdapter.ItemHolder> {
    private Context context;
    private List<GroupListBean.GroupInfo> data;
    private LayoutInflater layoutInflater;
    private ItemOnClick itemOnClick;
    /**
     * Index of the highlighted row. It is not shifted when rows are removed.
     */
    private int selected;//选中
    private  ImageView[]  imageViews;
    /**
     * Global switch for the highlight. Once setSelectedFalse sets it to false, nothing shown sets
     * it back.
     */
    private boolean isSelected = true;
    public CloudItemAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        data = new ArrayList<>();
        imageViews = new ImageView[1];

    }

    /**
     * 清空数据
     */
    public void clear() {
        if (data != null) {
            data.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 移除数据
     */
    public void delete(int position) {
        // Removal runs only when the list has more items than the current selected index; position
        // itself is used directly. With five rows, delete(1) leaves four and rebinds two rows
        // starting at index 1.
        if (data != null && data.size() > selected) {
            data.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position,data.size() - 1 -position);
            if (position == 0) {
                notifyItemChanged(0);
            }
        }

    }
    /**
     * Reads data.get(selected) directly, so it needs a list long enough to contain the selected
     * index.
     */
    public GroupListBean.GroupInfo getCurrentSelected() {
        if (data == null) {
            return null;
        }
        return data.get(selected);
    }

    /**
     * Returns null for a null list or a position at or past the end.
     */
    public GroupListBean.GroupInfo getItem(int position) {
        if (data == null || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }



    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_battery_replay, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int positon) {
        GlideLoadUtils.getInstance().glideLoad(context,data.get(positon).intraPicture,holder.item_image);

        long time = data.get(positon).tsStart;
        long duration = data.get(positon).tsEnd;
        long createTime = data.get(positon).tsStart;
        String date = DateUtil.getCDate(createTime);
        String hm = DateUtil.getDateHm(createTime);
        holder.item_date.setText(String.valueOf(DateUtil.getSimpleFormatDate(date) + " " + hm));
        holder.item_time.setText(String.valueOf(DateUtil.timeLongToMS(duration - time)));

        // getAdapterPosition is compared rather than the bind-time position, so a row that has
        // moved still matches the index correctly.
        if (isSelected &&selected == holder.getAdapterPosition() ) {
            holder.item_play_status.setImageResource(R.mipmap.ic_playing);
            holder.item_date.setTextColor(context.getResources().getColor(R.color.afColorPrimary));
        } else {
            holder.item_play_status.setImageResource(R.mipmap.ic_play_white);
            holder.item_date.setTextColor(context.getResources().getColor(R.color.afTextBlackPrimary));
        }

        // The listener reports the clip and index captured at bind time, then moves selected to
        // the holder's current position. It rebinds the old and new rows so only one playing icon
        // shows. Without a listener the tap changes nothing.
        holder.item_replay_root.setOnClickListener(v -> {
            imageViews[0] = holder.item_play_status;
            if (itemOnClick != null) {
                itemOnClick.onItemClick(data.get(positon), positon);
                int tempSelect = selected;
                selected = holder.getAdapterPosition();
                notifyItemChanged(tempSelect);
                notifyItemChanged(selected);
            }
        });

        //显示操作
        holder.item_select.setOnClickListener(v -> {
            // Sends the holder's current position together with the clip's stream URL and its
            // tsStart as a string.
            if (itemOnClick != null) {
                itemOnClick.onItemMore(holder.getAdapterPosition(), data.get(positon).m3u8Url,String.valueOf(data.get(positon).tsStart));
            }
        });
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        ImageView item_image;
        ImageView item_play_status;
        ImageView item_select;
        TextView item_date;
        TextView item_time;
        LinearLayout item_replay_root;

        public ItemHolder(View itemView) {
            super(itemView);
            item_image = (ImageView) itemView.findViewById(R.id.item_image);
            item_play_status = (ImageView) itemView.findViewById(R.id.item_play_status);
            item_select = (ImageView) itemView.findViewById(R.id.item_select);
            item_date = (TextView) itemView.findViewById(R.id.item_date);
            item_time = (TextView) itemView.findViewById(R.id.item_time);
            item_replay_root = (LinearLayout) itemView.findViewById(R.id.item_replay_root);
        }
    }
    /**
     * Stores the given list without copying it and rebinds everything. selected is left unchanged,
     * so row 0 or the previous index stays highlighted.
     */
    public void setData(List<GroupListBean.GroupInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setItemOnClick(ItemOnClick itemOnClick) {
        this.itemOnClick = itemOnClick;
    }

    /**
     * Ignores indexes at or past the end. Moving from 2 to 5 rebinds rows 2 and 5.
     */
    public void setSelector(int selected) {
        if (data != null && data.size() > selected) {
            int tempSelect = this.selected;
            this.selected = selected;
            notifyItemChanged(tempSelect);
            notifyItemChanged(this.selected);
        }

    }

    /**
     * No notify is sent here, so rows already on screen keep their highlight until they are next
     * bound.
     */
    public void setSelectedFalse(){
        isSelected = false;
    }

    public interface ItemOnClick {
        void onItemClick(GroupListBean.GroupInfo groupInfo, int position);

        void onItemMore(int position, String m3u8,String ts);
    }
}
