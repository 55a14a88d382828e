/*
 * Lists time zones in a RecyclerView, showing each entry's district name and UTC offset and
 * marking the selected one through the activated state of its check image. Rows come from setData,
 * which adopts the caller's list, or from addData, which appends one entry with an insert
 * notification. Clicks are forwarded, with the bound position and bean, to the listener registered
 * through setOnItemClickListener. The adapter never changes the selection itself, so the
 * listener's owner must update isSelected and refresh the list.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter;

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
import net.jalvinex.wansviewplus.support.core.bean.timezone.TimeZoneInfoBean;

public class TimezoneAdapter extends RecyclerView.Adapter<TimezoneAdapter.TimezoneHolder> {

    /**
     * Starts as an empty list so addData works before setData; setData replaces it by assignment
     * with the caller's list.
     */
    private List<TimeZoneInfoBean> mData;
    private final Context context;
    private OnItemClickListener mOnItemClickListener;

    public TimezoneAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }


    @Override
    public TimezoneHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new TimezoneHolder(LayoutInflater.from(context).inflate(R.layout.item_timezone, parent, false));

    }


    @Override
    public void onBindViewHolder(final TimezoneHolder holder, int position) {
        final int finalPosition = position;
        // The bean is captured here so a click reports exactly the item this row showed when it
        // was bound.
        final TimeZoneInfoBean bean = mData.get(position);
        holder.timezoneName.setText(bean.getDistrictName());
        holder.offsetTime.setText(bean.getTzUtc());
        holder.selectedImage.setActivated(bean.isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, finalPosition, bean);
                }
            }
        });
    }

    public void addData(TimeZoneInfoBean data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1);
    }

    /**
     * Empties the list without notifying, so the caller must follow with a notify call or setData
     * before the view redraws.
     */
    public void clear() {
        this.mData.clear();
    }

    @Override
    public int getItemCount() {
        // The null check covers a null list passed to setData.
        return (null == mData) ? 0 : mData.size();
    }

    public void setData(List<TimeZoneInfoBean> data) {
        mData = data;
        notifyDataSetChanged();
    }


    public static class TimezoneHolder extends RecyclerView.ViewHolder {
        TextView timezoneName;
        TextView offsetTime;
        ImageView selectedImage;

        public TimezoneHolder(View itemView) {
            super(itemView);
            timezoneName = (TextView) itemView.findViewById(R.id.txt_timezone_name);
            offsetTime = (TextView) itemView.findViewById(R.id.txt_timezone_area);
            selectedImage = (ImageView) itemView.findViewById(R.id.choice_timezone);
        }
    }

    public void setOnItemClickListener(TimezoneAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, TimeZoneInfoBean bean);
    }

}
