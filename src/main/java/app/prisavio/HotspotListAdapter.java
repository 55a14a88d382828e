/*
 * Lists scanned Wi-Fi hotspots for the pairing screens and reports taps to a HotspotListener. The
 * hotspots field has three states: null means scanning, an empty list means nothing was found, and
 * a filled list gives one row per hotspot. Each of the first two states shows a single placeholder
 * row, either scanning or an empty notice. A row click sends that hotspot's position, and tapping
 * the empty notice's text calls onNoticeClick.
 */
package app.prisavio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.model.APConfigWifiHotspotBean;
import com.philips.home.R;

import java.util.List;

//弃用
@Deprecated
public final class HotspotListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final HotspotListener listener;

    public List<APConfigWifiHotspotBean> hotspots;

    public HotspotListAdapter(FragmentActivity activity, List hotspots, HotspotListener listener) {
        this.context = activity;
        this.hotspots = hotspots;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Never returns 0: a null or empty list shows one placeholder row, so null hotspots give a
        // count of 1, while five hotspots give 5.
        return hotspots != null && hotspots.size() != 0 ? hotspots.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the list, not on the position: null gives 1 (scanning), empty gives
        // 0 (empty notice), and a filled list gives 2 for every row.
        return hotspots == null ? 1 : hotspots.size() == 0 ? 0 : 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new ScanningViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wifi_scanning, parent, false));
            case 2:
                return new HotspotViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wifi_hotspot, parent, false));
            default:
                return new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wifi_hotspot_empty, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty-notice row needs no binding, because its listener is set once in
        // EmptyViewHolder's constructor.
        if (getItemViewType(position) == 0) {
            return;
        }

        // This also skips the scanning row, which has nothing to bind.
        if (!(holder instanceof HotspotViewHolder)) {
            return;
        }

        APConfigWifiHotspotBean hotspotBean = hotspots.get(position);
        HotspotViewHolder hotspotViewHolder = (HotspotViewHolder) holder;

        // The position goes into the tag so the click listener reports the row this holder was
        // last bound to.
        hotspotViewHolder.labelLayout.setTag(position);
        hotspotViewHolder.labelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHotspotClick((Integer) v.getTag());
                }
            }
        });

        String ssid = hotspotBean.getSsid();
        hotspotViewHolder.ssidText.setText(ssid);
        // The lock icon appears only for hotspots that are not open.
        int securityVisible = hotspotBean.isOpen() ? View.GONE : View.VISIBLE;
        hotspotViewHolder.securityIcon.setVisibility(securityVisible);

        int signal = hotspotBean.getSignal();
        // Signal is split at 33 and 66 into three icons; for example, 20 shows the first, 50 the
        // second, and 66 or more the third.
        int signalIcon = signal < 33 ? R.drawable.icon_wifi_signal_1 : signal < 66 ? R.drawable.icon_wifi_signal_2 : R.drawable.icon_wifi_signal_3;
        hotspotViewHolder.signalIcon.setImageResource(signalIcon);
    }

    public final class ScanningViewHolder extends RecyclerView.ViewHolder {
        protected ScanningViewHolder(View itemView) {
            super(itemView);
        }
    }

    public final class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);

            TextView noticeTextView = itemView.findViewById(R.id.txt_hotspot_notice);
            noticeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNoticeClick();
                    }
                }
            });
        }
    }

    public final class HotspotViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout labelLayout;
        public final TextView ssidText;
        public final ImageView securityIcon;
        public final ImageView signalIcon;

        public HotspotViewHolder(View itemView) {
            super(itemView);
            labelLayout = itemView.findViewById(R.id.lyt_hotspot_label);
            ssidText = itemView.findViewById(R.id.txt_hotspot_ssid);
            securityIcon = itemView.findViewById(R.id.img_hotspot_security);
            signalIcon = itemView.findViewById(R.id.img_hotspot_signal);
        }
    }

    public interface HotspotListener {
        void onHotspotClick(int position);

        void onNoticeClick();
    }
}
