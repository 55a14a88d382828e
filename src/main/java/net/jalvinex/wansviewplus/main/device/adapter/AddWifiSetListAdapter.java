/*
 * RecyclerView adapter that lists Wi-Fi networks, one row each with the SSID, a three-level signal
 * icon and a lock icon for secured networks. Clicking a row passes its index and WifiBean to the
 * registered ItemOnClicked. setData swaps the list and redraws every row.
 */
package net.jalvinex.wansviewplus.main.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.bean.WifiBean;

public class AddWifiSetListAdapter extends RecyclerView.Adapter<AddWifiSetListAdapter.WifiHolder> {
    private Context context;
    private List<WifiBean> data;
    private LayoutInflater inflater;
    private ItemOnClicked itemOnClicked;

    public AddWifiSetListAdapter(Context mContext, List<WifiBean> data){
        this.context = mContext;
        this.data = data;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * data must not be null, because getItemCount calls size on it.
     */
    public void setData(List<WifiBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setItemOnClicked(ItemOnClicked itemOnClicked){
        this.itemOnClicked = itemOnClicked;
    }

    public interface ItemOnClicked{
        void onClick(int index, WifiBean info);
    }

    @Override
    public WifiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_add_wifi_list_name, parent, false);
        return new WifiHolder(view);
    }

    @Override
    public void onBindViewHolder(WifiHolder holder, int position) {
        if (data.size() > 0){
            holder.wifiName.setText(data.get(position).ssid);
            // The click handler, signal icon and lock icon are bound only when a listener is set;
            // without one, a row shows just its SSID.
            if (null != itemOnClicked){
                // The position is captured when the row is bound and read from the list at click
                // time.
                holder.root.setOnClickListener(view -> dispatchWifiClick(position, view));
                holder.status.setImageResource(chooseWifiStatus(data.get(position).signal));
                // open == 0 counts as a secured network and shows the lock icon; any other value
                // hides the icon but keeps its space.
                boolean isHaveWifiPassword = data.get(position).open == 0 ? true : false;
                holder.password.setVisibility(isHaveWifiPassword ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    private void dispatchWifiClick(int position, View view) {
        itemOnClicked.onClick(position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Maps a signal value to an icon: above 66 gives level 3, 34 to 66 gives level 2, and the
     * rest, negatives included, gives level 1. For example, 50 gives level 2 and 33 gives level 1.
     */
    private int chooseWifiStatus(int e){
        if (e > 66){
            return R.mipmap.ic_pair_signal_3;
        } else if (e > 33 && e <= 66){
            return R.mipmap.ic_pair_signal_2;
        }else {
            return R.mipmap.ic_pair_signal_1;
        }
    }

    public class WifiHolder extends RecyclerView.ViewHolder {

        TextView wifiName;
        RelativeLayout root;
        ImageView status;
        ImageView password;

        public WifiHolder(View itemView) {
            super(itemView);
            wifiName = itemView.findViewById(R.id.tv_wifi_name);
            root = itemView.findViewById(R.id.item_wifi_name_root);
            status = itemView.findViewById(R.id.iv_image_wifi_status);
            password = itemView.findViewById(R.id.iv_is_password);
        }
    }

    /**
     * Target of main.cloud.ClickRouter (mode 1).
     */
    public static void dispatchWifiClick(AddWifiSetListAdapter adapter, int position, View view) {
        adapter.dispatchWifiClick(position, view);
    }
}
