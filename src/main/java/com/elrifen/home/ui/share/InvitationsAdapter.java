/*
 * Binds a list of incoming device shares to invitation rows showing icon, type, model, masked host
 * account and creation time, with confirm and remove buttons. Every bind stores the row position
 * in both buttons' tags and attaches new click listeners, which read this adapter's listener and
 * resolve the share by that position. The removable flag only sets the remove button's visibility
 * at bind time, so a change shows only after a rebind.
 */
package com.elrifen.home.ui.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.model.DeviceShareIn;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import java.util.List;

public final class InvitationsAdapter extends RecyclerView.Adapter {
	public final Context context;
	/**
	 * Held by reference; item count and binding read it directly, so changes reach the screen only
	 * after a notify call.
	 */
	public final List<DeviceShareIn> shares;

	/**
	 * The click listeners do nothing when this is null; when set, they cast it to
	 * InvitationsActivity.
	 */
	public final OnInvitationActionListener listener;
	/**
	 * Starts false, so remove buttons stay hidden until a caller sets it and the rows are rebound.
	 */
	public boolean removable;

	public interface OnInvitationActionListener {
	}

	public InvitationsAdapter(Context context, List<DeviceShareIn> shares, OnInvitationActionListener listener) {
		this.context = context;
		this.shares = shares;
		this.listener = listener;
		removable = false;
	}

	@Override
	public int getItemCount() {
		return shares.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever creates InvitationViewHolder.
		InvitationViewHolder mHolder = (InvitationViewHolder) holder;

		// Binding indexes this list, while the click listeners index DeviceShareHelper.waitingShares with the
		// same position.
		DeviceShareIn share = shares.get(position);
		share.showIcon(mHolder.dev_imgIcon);

		String strTemplate = MiscUtils.getFormattedString(R.string.device_invitation_type_tips,
				share.getDeviceType().toDescription());
		mHolder.dev_txtType.setText(strTemplate);

		mHolder.dev_txtModel.setText(share.getDeviceModel());

		strTemplate = MiscUtils.getFormattedString(R.string.device_invitation_host_tips, share.printMaskAccount());
		mHolder.dev_txtHostAccount.setText(strTemplate);

		mHolder.dev_txtCreateTime.setText(share.printCreateTime());

		// The tag is the position at bind time; after inserts or removals without a rebind it can
		// point at another share.
		mHolder.btnConfirm.setTag(position);
		mHolder.btnConfirm.setOnClickListener(new ReceiveShareClickListener(this));

		mHolder.btnRemove.setTag(position);
		mHolder.btnRemove.setOnClickListener(new RemoveShareClickListener(this));
		mHolder.btnRemove.setVisibility(removable ? View.VISIBLE : View.GONE);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.item_invitation, parent, false);
		return new InvitationViewHolder(itemView);
	}

	public static final class InvitationViewHolder extends RecyclerView.ViewHolder {

		public final ImageView dev_imgIcon;
		public final TextView dev_txtType;
		public final TextView dev_txtModel;
		public final TextView dev_txtHostAccount;
		public final TextView dev_txtCreateTime;

		public final Button btnConfirm;

		public final Button btnRemove;

		public InvitationViewHolder(@NonNull View itemView) {
			super(itemView);

			dev_imgIcon = itemView.findViewById(R.id.img_dev_icon);
			dev_txtType = itemView.findViewById(R.id.txt_dev_type);
			dev_txtModel = itemView.findViewById(R.id.txt_dev_model);
			dev_txtHostAccount = itemView.findViewById(R.id.txt_dev_host_account);
			dev_txtCreateTime = itemView.findViewById(R.id.txt_dev_create_time);
			btnConfirm = itemView.findViewById(R.id.btn_dev_confirm);
			btnRemove = itemView.findViewById(R.id.btn_dev_remove);
		}
	}
}
