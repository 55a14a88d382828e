/*
 * Lists the outgoing shares of one device, each with avatar, account, alias, schedule, state and a
 * menu icon. While shares is null the list shows a single loading row; once set, every row is a
 * member row bound from shares. A menu tap looks the share up again by the same index in the
 * activity's shareInfoSet. It refills the activity's shared menuItems list, stamps that index on
 * reused menu item objects, and shows the activity's menu dialog.
 */
package com.elrifen.home.ui.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.alfred.ui.BottomMenuDialog;

import com.elrifen.home.model.DeviceShareInfoSet;
import com.elrifen.home.model.DeviceShareOut;
import com.elrifen.home.model.Schedule;
import com.elrifen.home.model.ShareState;
import com.elrifen.home.widget.AvatarImageView;
import com.philips.home.R;

import java.util.ArrayList;
import java.util.List;

public final class InvitedSharingMembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	public interface InvitedSharingMembersListener {
	}
	
	public final Context context;
	public final InvitedSharingMembersListener callback;
	public final DeviceShareInfoSet shareInfoSet;
	
	/**
	 * Null means not loaded and yields one placeholder row; an empty list yields no rows at all.
	 */
	public List<DeviceShareOut> shares;
	
	public InvitedSharingMembersAdapter(@NonNull Context context,
			InvitedSharingMembersListener callback, @NonNull DeviceShareInfoSet set) {
		this.context = context;
		this.callback = callback;
		shareInfoSet = set;
		
		shares = null;
	}
	
	@Override
	public int getItemCount() {
		// For example, null gives 1 (the loading row) and a list of three shares gives 3.
		return (shares == null) ? 1 : shares.size();
	}
	
	@Override
	public int getItemViewType(int position) {
		// The type depends only on shares, not on position, so all rows switch type together when
		// shares changes.
		return (shares == null) ? FIRST_TYPE : NORMAL_TYPE;
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		int viewType = getItemViewType(position);
		if (viewType == FIRST_TYPE) {
			// The loading row has nothing to bind.
			return;
		}
		
		if (holder instanceof MemberViewHolder) {
			MemberViewHolder viewHolder = (MemberViewHolder) holder;
			// Binding indexes shares, but the menu tap indexes activity.shareOutSet.getShares(),
			// so both must keep the same order.
			DeviceShareOut share = shares.get(position);

			viewHolder.memberAvatarImageView.setTextShort(share.getAlias());
			viewHolder.memberAccountTextView.setText(share.printAccountPretty());
			viewHolder.memberNameTextView.setText(share.getAlias());
			// BLE and camera locks keep schedules; a member of another device shows none.
			Schedule schedule = shareInfoSet.findSchedule(share.getUID());
			String strSchedule = schedule == null ? null : schedule.getScheduleString();
			viewHolder.memberScheduleTextView.setText(strSchedule);

			String strState = share.printState();
			viewHolder.memberStateTextView.setText(strState);
			viewHolder.memberStateTextView.setTextColor(share.showStateColor());
			// Received shares are drawn at 70% opacity, all other states at full opacity.
			viewHolder.memberStateTextView.setAlpha(share.getState() == ShareState.RECEIVED
					? 0.7F : 1.0F);
			
			viewHolder.memberMenuImageView.setTag(position);
			viewHolder.memberMenuImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					final InvitedSharingMembersListener listener = callback;
					if (listener != null) {
						int index = (int) view.getTag();
						InvitedSharingMembersActivity activity = (InvitedSharingMembersActivity) listener;
						// Clearing first keeps items from an earlier tap out of the menu; the item
						// objects are shared, so their tag is overwritten on each tap.
						activity.actionItems.clear();
						DeviceShareOut selected = activity.shareOutSet.getShares().get(index);
						ArrayList items;
						BottomMenuDialog.MenuItem item;
						// 过期或已删除的分享与有效分享显示不同的菜单项
						switch (selected.getState()) {
							case EXPIRED:
							case DELETED:
								activity.reshareOption.tag = index;
								items = activity.actionItems;
								item = activity.reshareOption;
								break;
							default:
								switch (activity.shareInfoSet.getDeviceType()) {
									case BLE_LOCK:
										activity.editOption.tag = index;
										activity.actionItems.add(activity.editOption);
										break;
									default:
										break;
								}
								activity.aliasOption.tag = index;
								items = activity.actionItems;
								item = activity.aliasOption;
								break;
						}
						// items always refers to activity.actionItems, so the state item lands after
						// any lock item and before the common item.
						items.add(item);
						activity.deleteOption.tag = index;
						activity.actionItems.add(activity.deleteOption);
						activity.actionSheet.show();
					}
				}
			});

			// The cover overlay appears only on rows whose share is not valid.
			int visibility = share.isValid() ? View.GONE : View.VISIBLE;
			viewHolder.coverView.setVisibility(visibility);
		}
	}
	
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View itemView;
		final Context ctx = context;
		// Any view type other than NORMAL_TYPE gets the empty loading layout.
		if (viewType == NORMAL_TYPE) {
			itemView = LayoutInflater.from(ctx).inflate(R.layout.item_invited_sharing_member, parent, false);
			return new MemberViewHolder(itemView);
		}
		else {
			itemView = LayoutInflater.from(ctx).inflate(R.layout.item_empty_loading, parent, false);
			return new EmptyViewHolder(itemView);
		}
	}
	
	public static final class MemberViewHolder extends RecyclerView.ViewHolder {
		
		public final AvatarImageView memberAvatarImageView;
		public final TextView memberAccountTextView;
		public final TextView memberNameTextView;
		public final TextView memberStateTextView;
		public final TextView memberScheduleTextView;
		public final ImageView memberMenuImageView;
		
		public final ConstraintLayout coverView;
		
		public MemberViewHolder(@NonNull View itemView) {
			super(itemView);
			memberAvatarImageView = itemView.findViewById(R.id.img_device_sharing_member_avator);
			memberAccountTextView = itemView.findViewById(R.id.txt_device_sharing_member_account);
			memberNameTextView = itemView.findViewById(R.id.txt_device_sharing_member_name);
			memberScheduleTextView = itemView.findViewById(R.id.txt_device_sharing_member_schedule);
			memberStateTextView = itemView.findViewById(R.id.txt_device_sharing_member_state);
			memberMenuImageView = itemView.findViewById(R.id.img_device_sharing_member_menu);
			
			coverView = itemView.findViewById(R.id.view_device_sharing_member_cover);
		}
	}
	
	public static final class EmptyViewHolder extends RecyclerView.ViewHolder {
		protected EmptyViewHolder(@NonNull View itemView) {
			super(itemView);
		}
	}
	
	/**
	 * Type 0 is the loading placeholder shown while shares is null; type 1 is a member row.
	 */
	private static final int FIRST_TYPE = 0;
	private static final int NORMAL_TYPE = 1;
}
