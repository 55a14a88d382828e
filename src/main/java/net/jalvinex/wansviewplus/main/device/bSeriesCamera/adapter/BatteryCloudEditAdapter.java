/*
 * Shows cloud recordings as selectable rows for batch editing, each with a thumbnail, a start date
 * and time, and a length computed from tsStart and tsEnd. Tapping a row calls the bean's own
 * setSelected() and rebinds only that row, so the selection state lives in the GroupInfo beans
 * rather than in the adapter. selectedAll, delete and the getAllSelected methods all work from
 * that per-bean flag. Callers usually fill the list with addData, let the user tick rows, read the
 * selection, then call delete to drop the ticked rows.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.GlideLoadUtils;

public class BatteryCloudEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Public and replaceable: addData stores the caller's list itself, so later edits made here
     * through delete() also change that caller's list.
     */
    public List<GroupListBean.GroupInfo> data;

    private Context context;
    private LayoutInflater inflater;

    private String selectedTime;

    public BatteryCloudEditAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
    }


    /**
     * Replaces the list reference instead of copying it, then rebinds every row.
     */
    public void addData(List<GroupListBean.GroupInfo> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    /**
     * Builds a list of the unselected beans and refills the same list object in place, so any
     * outside holder of the list sees the removal. With three rows where the middle one is
     * selected, the list ends up holding the first and last.
     */
    public void delete() {
        if (data != null) {
            List<GroupListBean.GroupInfo> tempData = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                if (!data.get(i).isSelected()) {
                    tempData.add(data.get(i));
                }
            }
            // Clearing and refilling, instead of assigning tempData, keeps the list instance
            // shared with whoever passed it to addData.
            data.clear();
            data.addAll(tempData);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns null when the list is null or empty, and an empty list when rows exist but none is
     * selected, so callers must handle both cases. Each selected bean adds its tsStart as a
     * decimal string.
     */
    public List<String> getAllSelectedCts() {
        if (data == null)
            return null;
        if (data.size() == 0)
            return null;
        List<String> cts = new ArrayList<>();
        for (GroupListBean.GroupInfo bean : data) {
            if (bean.isSelected()) {
                cts.add(String.valueOf(bean.tsStart));
            }
        }
        return cts;
    }
    /**
     * Same null and empty rules as getAllSelectedCts, collecting groupId in list order.
     */
    public List<String> getAllSelectedGroupIds() {
        if (data == null)
            return null;
        if (data.size() == 0)
            return null;
        List<String> ids = new ArrayList<>();
        for (GroupListBean.GroupInfo bean : data) {
            if (bean.isSelected()) {
                ids.add(bean.groupId);
            }
        }
        return ids;
    }
    /**
     * Same null and empty rules, returning the selected beans themselves rather than copies.
     */
    public List<GroupListBean.GroupInfo> getAllSelectedItems() {
        if (data == null)
            return null;
        if (data.size() == 0)
            return null;
        List<GroupListBean.GroupInfo> items = new ArrayList<>();
        for (GroupListBean.GroupInfo bean : data) {
            if (bean.isSelected()) {
                items.add(bean);
            }
        }
        return items;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The bean is looked up by the holder's adapter position, and the click listener below
        // captures that same bean.
        final GroupListBean.GroupInfo alarmBean = data.get(((AlarmEditHolder) holder).getAdapterPosition());
        GlideLoadUtils.getInstance().glideLoad(context, data.get(position).intraPicture, ((AlarmEditHolder) holder).iv_thumbnail);
        long time = data.get(position).tsStart;
        long duration = data.get(position).tsEnd;
        long createTime = data.get(position).tsStart;

        // The date label joins DateUtil's formatted date and hour-minute text for tsStart. The
        // length label passes tsEnd minus tsStart to timeLongToMS, so tsStart 1000 and tsEnd 61000
        // give 60000.
        String date = DateUtil.getCDate(createTime);
        String hm = DateUtil.getDateHm(createTime);
        ((AlarmEditHolder) holder).tv_date.setText(
                String.valueOf(DateUtil.getSimpleFormatDate(date) + " " + hm));
        ((AlarmEditHolder) holder).tv_time.setText(String.valueOf(DateUtil.timeLongToMS(duration - time)));

        if (alarmBean.isSelected()) {
            ((AlarmEditHolder) holder).iv_selected.setImageResource(R.mipmap.ic_selected);
        } else {
            ((AlarmEditHolder) holder).iv_selected.setImageResource(R.mipmap.ic_unselected);
        }

        if (alarmBean.isSelected) {
            ((AlarmEditHolder) holder).iv_playing.setImageResource(R.mipmap.ic_playing);
        } else {
            ((AlarmEditHolder) holder).iv_playing.setImageResource(R.mipmap.ic_play_white);
        }
        ((AlarmEditHolder) holder).content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates the captured bean, then rebinds the holder's current position so both
                // icons are redrawn from the bean's new flag.
                alarmBean.setSelected();
                BatteryCloudEditAdapter.this.notifyItemChanged(holder.getAdapterPosition());
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_alert_edit, parent, false);
        return new AlarmEditHolder(view);
    }

    /**
     * Marks every bean selected and notifies each row separately. With a null list it does
     * nothing.
     */
    public void selectedAll() {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelected(true);
                notifyItemChanged(i);
            }
        }
    }

    public class AlarmEditHolder extends RecyclerView.ViewHolder {

        private View content;
        private ImageView iv_thumbnail;
        private ImageView iv_playing;
        private TextView tv_time;
        private TextView tv_date;
        private ImageView iv_selected;

        /**
         * The whole item view is the click target stored in content.
         */
        private AlarmEditHolder(View itemView) {
            super(itemView);
            this.content = itemView;
            iv_thumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
            iv_playing = (ImageView) itemView.findViewById(R.id.iv_playing);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            iv_selected = (ImageView) itemView.findViewById(R.id.iv_selected);
        }

    }

    public void setSelectedTime(String selectedTime) {
        this.selectedTime = selectedTime;
    }
}
