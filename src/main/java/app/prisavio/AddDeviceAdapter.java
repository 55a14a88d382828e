/*
 * Shows the add-device catalogue as a RecyclerView of section titles and tappable device entries,
 * and opens a setup screen when an entry is tapped. Each AddDeviceItem decides its row: isTitle
 * gives a header row, and any other item gives an icon-and-description row. A tapped entry's type
 * value decides where it goes: either its own targetActivity or one of three fixed setup screens.
 * Title rows span every column when the layout manager is a staggered grid.
 */
package app.prisavio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.philips.home.R;

import java.util.List;

import net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddBConfirmPowerActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceCameraSettingActivity;
import net.jalvinex.wansviewplus.main.device.videolock.addDevice.AddDeviceVideoLockActivity;

public final class AddDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    public final List<AddDeviceItem> items;

    public AddDeviceAdapter(Activity activity, List<AddDeviceItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 marks a title row and 2 an entry row; onCreateViewHolder and
        // onBindViewHolder rely on exactly these two values to choose and cast the holder.
        return items.get(position).isTitle ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            ((TitleViewHolder) holder).titleText.setText(items.get(position).titleRes);
        } else {
            AddDeviceItem addDeviceItem = items.get(position);
            ((ItemViewHolder) holder).iconView.setImageResource(addDeviceItem.iconRes);
            ((ItemViewHolder) holder).titleText.setText(addDeviceItem.descRes);
            ((ItemViewHolder) holder).itemLayout.setTag(position);
            ((ItemViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddDeviceItem addDeviceItem = items.get((Integer) v.getTag());
                    // Type 0 launches the item's own targetActivity, passing subType as
                    // ArgumentsSubType inside a Bundle stored as the Arguments extra; for example,
                    // an item built with subType 2 starts its activity with ArgumentsSubType 2.
                    if (addDeviceItem.type == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("ArgumentsSubType", addDeviceItem.subType);
                        Intent intent = new Intent(activity, addDeviceItem.targetActivity);
                        intent.putExtra("Arguments", bundle);
                        activity.startActivity(intent);
                    } else {
                        // Other types go to fixed screens with an empty device ID and the type
                        // itself: 3 to the power-confirm screen, 4 to the video-lock screen, and
                        // any other value to the camera-setting screen.
                        if(addDeviceItem.type == 3){
                            AddBConfirmPowerActivity.start(activity, "", addDeviceItem.type, true);
                        }else if(addDeviceItem.type == 4){
                            AddDeviceVideoLockActivity.start(activity, "", addDeviceItem.type, true);
                        }else {
                            AddDeviceCameraSettingActivity.start(activity, "", addDeviceItem.type, true);
                        }
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated without attaching to the parent, because RecyclerView attaches each
        // row itself.
        return viewType == 1
                ? new TitleViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_add_device_title, parent, false))
                : new ItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_add_device, parent, false));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only title rows are widened; setFullSpan makes a header stretch across all spans of a
        // StaggeredGridLayoutManager, and the instanceof check leaves other layout managers
        // untouched.
        if (holder.getItemViewType() == 1) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    public final class TitleViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txt_head_title);
        }
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleText;
        public final ConstraintLayout itemLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img_add_device_item);
            titleText = itemView.findViewById(R.id.txt_add_device_tips);
            itemLayout = itemView.findViewById(R.id.lyt_add_device_item);
        }
    }
}
