/*
 * Shows a device's share invitations in a RecyclerView, one row per entry of the InvitesBean
 * passed to setData, with the invitee's name, the creation time and the status. A pending
 * invitation also gets a live countdown and a re-share button. Every row is read straight from
 * bean.invites, so setData must be called before rows are bound. Deleting runs sureDeleteDialog,
 * then removeShare, then shareDelete: the slave's share is revoked first when a slave uid exists,
 * then the invitation is deleted by its invite code, and the row is dropped from bean.invites. A
 * progress dialog tagged "LOADING" opens at the start of removeShare and is closed in
 * shareDelete's callbacks or its empty-list branch.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.model.ResponseBean;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

import net.jalvinex.wansviewplus.KTUtils;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.device.InvitesBean;
import net.jalvinex.wansviewplus.support.customview.dialog.ConfirmDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;
import net.jalvinex.wansviewplus.support.tools.RegularTool;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

import androidx.core.content.ContextCompat;

public class InviteListAdapter extends RecyclerView.Adapter<InviteListAdapter.InviteHolder> {
    private Context context;
    /**
     * Current invitation set; it is null until setData is called, which getItemCount treats as
     * zero rows.
     */
    private InvitesBean bean;
    /**
     * Created in removeShare and closed in shareDelete; it stays null until the first delete is
     * confirmed, hence the null checks in shareDelete's callbacks.
     */
    ProgressDialogManager progressDialogManager;
    /**
     * The most recently inflated row view, used only as the anchor for snackbar messages from the
     * network callbacks.
     */
    private View view;

    public InviteListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public InviteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_invite_list_layout, parent, false);
        InviteHolder holder = new InviteHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(InviteHolder holder, final int position) {
        String invitedName = bean.invites.get(position).slaveName;


        // An empty slave name shows the generic "invitation sent" text, an email address is shown
        // as it is, and any other name goes through KTUtils.formatPhoneToAccount first.
        if (!TextUtils.isEmpty(invitedName)) {
            if (RegularTool.isLegalEmailAddress(invitedName)) {
                holder.getSlaveName().setText(invitedName);
            } else {
                invitedName = KTUtils.formatPhoneToAccount(invitedName);
                holder.getSlaveName().setText(invitedName);
            }
        } else {
            holder.getSlaveName().setText(R.string.set_invitation_sent);
        }
        // createTs and validTs arrive as numeric strings; Long.valueOf throws
        // NumberFormatException if createTs is null or not a number, while an empty validTs only
        // skips the countdown below.
        long createTime = Long.valueOf(bean.invites.get(position).createTs);
        String validTime = bean.invites.get(position).validTs;
        String time = DateUtil.systemMsgShowTime(createTime);
        holder.getCreateTime().setText(time);
        String status = bean.invites.get(position).status;
        // Gray is the default, which the received branch keeps; the pending, timed-out and deleted
        // branches override it.
        int StatusColor = ContextCompat.getColor(context, R.color.gray_third);
        String TextStatus = "";
        holder.cancelTime();
        // "0": waiting to be received, "2": timed out, "3": deleted, otherwise received
        if (status.equals("0")) {
            holder.getIvImage().setImageResource(R.mipmap.ic_share_portrait_wait);
            StatusColor = ContextCompat.getColor(context, R.color.yellow_first);
            TextStatus = context.getString(R.string.set_waiting_to_receive);
            // A pending row always shows the generic "invitation sent" label, replacing whatever
            // name was set above.
            holder.getSlaveName().setText(context.getResources().getString(R.string.set_invitation_sent));
            holder.getReShare().setVisibility(View.VISIBLE);
            holder.getLeftTime().setVisibility(View.VISIBLE);
            holder.getLeftTime().setTextColor(StatusColor);
            if (!TextUtils.isEmpty(validTime)) {
                long validDdl = Long.valueOf(validTime);
                long systemNow = System.currentTimeMillis();
                // Holders are recycled, so a timer started for an earlier item bound to this
                // holder is cancelled first; otherwise two timers would write into the same text
                // view.
                if (holder.getCountDownTimer() != null) {
                    holder.cancelTime();
                }
                // validTs is compared with System.currentTimeMillis, so it is a deadline in
                // milliseconds. For example, a deadline of 1,600,000 with a current time of
                // 1,000,000 gives 600,000 ms, a ten-minute countdown. A past deadline hides the
                // countdown and the share button instead.
                holder.updateTime(validDdl - systemNow);
            }
            holder.getReShare().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-sharing hands the invitation url to the system share chooser as plain
                    // text.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, bean.invites.get(position).url);
                    shareIntent.setType("text/plain");
                    InviteListAdapter.this.context.startActivity(Intent.createChooser(shareIntent, "share"));
                }
            });
        } else if (status.equals("2")) {
            holder.getIvImage().setImageResource(R.mipmap.ic_share_portrait_deleted);
            StatusColor = ContextCompat.getColor(context, R.color.gesture_error_inner_red);
            TextStatus = context.getString(R.string.set_invitation_timeout);
            holder.getReShare().setVisibility(View.GONE);
            holder.getLeftTime().setVisibility(View.GONE);
        } else if (status.equals("3")) {
            holder.getIvImage().setImageResource(R.mipmap.ic_share_portrait_deleted);
            StatusColor = ContextCompat.getColor(context, R.color.gesture_error_inner_red);
            TextStatus = context.getString(R.string.set_been_deleted);
            holder.getReShare().setVisibility(View.GONE);
            holder.getLeftTime().setVisibility(View.GONE);
        } else {
            holder.getIvImage().setImageResource(R.mipmap.ic_share_portrait_received);
            TextStatus = context.getString(R.string.set_received);
            holder.getReShare().setVisibility(View.GONE);
            holder.getLeftTime().setVisibility(View.GONE);
        }

        holder.getStatus().setText(TextStatus);
        holder.getStatus().setTextColor(StatusColor);
        // The delete icon is active for every status and only opens the confirmation dialog;
        // nothing is removed until the user confirms.
        holder.getDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDeleteDialog(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero rows while no bean, no list or an empty list is set.
        if (bean != null && bean.invites != null && bean.invites.size() > 0)
            return bean.invites.size();
        else
            return 0;
    }

    /**
     * Replaces the whole data set and redraws every row. The bean is held by reference, so the
     * removal in shareDelete also changes the object the caller passed in.
     */
    public void setData(InvitesBean data) {
        this.bean = data;
        this.notifyDataSetChanged();
    }

    public class InviteHolder extends RecyclerView.ViewHolder {
        private TextView slaveName;
        private TextView createTime;
        private TextView status;
        private ImageView delete;
        /**
         * Timer for this row's countdown, kept so that a later bind can cancel it.
         */
        private CountDownTimer countDownTimer;
        private TextView leftTime;
        private ImageView reShare;
        private ImageView iv_image;

        public InviteHolder(View itemView) {
            super(itemView);
            slaveName = (TextView) itemView.findViewById(R.id.tv_invite_user_name);
            createTime = (TextView) itemView.findViewById(R.id.tv_invite_time);
            status = (TextView) itemView.findViewById(R.id.tv_invite_status);
            delete = (ImageView) itemView.findViewById(R.id.iv_invite_del);
            leftTime = (TextView) itemView.findViewById(R.id.tv_invite_time_left);
            reShare = itemView.findViewById(R.id.iv_re_invite);
            iv_image = itemView.findViewById(R.id.iv_image);

        }

        public TextView getLeftTime() {
            return leftTime;
        }

        public ImageView getIvImage() {
            return iv_image;
        }

        public ImageView getReShare() {
            return reShare;
        }

        public CountDownTimer getCountDownTimer() {
            return countDownTimer;
        }

        public TextView getSlaveName() {
            return slaveName;
        }

        public TextView getCreateTime() {
            return createTime;
        }

        public TextView getStatus() {
            return status;
        }

        public ImageView getDelete() {
            return delete;
        }

        public void cancelTime() {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }

        /**
         * Starts a countdown of leftTime milliseconds that ticks once a second; onTick writes the
         * remaining time through DateUtil.timeLongToMS. onFinish switches the row to the timed-out
         * look without a rebind. A zero or negative value hides the countdown, disables re-sharing
         * at once and starts no timer.
         */
        public void updateTime(long leftTime) {
            if (leftTime <= 0) {
                getLeftTime().setVisibility(View.GONE);
                getReShare().setVisibility(View.GONE);
                getReShare().setOnClickListener(null);
                return;
            }
            countDownTimer = new CountDownTimer(leftTime, 1000) {

                @Override
                public void onTick(long leftTime) {
                    String time = DateUtil.timeLongToMS(leftTime);
                    getLeftTime().setText(time);
                }

                @Override
                public void onFinish() {
                    getLeftTime().setVisibility(View.GONE);
                    getReShare().setVisibility(View.GONE);
                    getReShare().setOnClickListener(null);
                    // Same red colour and timeout text as the status "2" branch of
                    // onBindViewHolder, so an expiry seen on the device looks like a timeout
                    // reported by the server.
                    getStatus().setTextColor(ContextCompat.getColor(context, R.color.gesture_error_inner_red));
                    getStatus().setText(context.getString(R.string.set_invitation_timeout));
                }
            }.start();
        }
    }

    /**
     * With no slave uid there is no share to revoke, so the code goes straight to deleting the
     * invitation.
     */
    private void removeShare(final int position) {
        progressDialogManager = ProgressDialogManager.getDialogManager();
        progressDialogManager.showDialog("LOADING", context);
        String slaveUid = bean.invites.get(position).slaveUid;
        if (TextUtils.isEmpty(slaveUid)) {
            shareDelete(position);
            return;
        }
        new UserApiUnit(context).removeShare(bean.deviceId, slaveUid, new OkgoCommonListener<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean bean) {
                // The result arrives as a Gson LinkedTreeMap whose "value" entry is cast to
                // Boolean; only true goes on to delete the invitation.
                boolean result = (Boolean) ((LinkedTreeMap) bean.result).get("value");
                if (result)
                    shareDelete(position);
                else {
                    progressDialogManager.dimissDialog("LOADING", 0);
                    MessageUtil.snackbar(view, context.getString(R.string.common_error));
                }
            }

            @Override
            public void onFail(int code, String respStr) {
                progressDialogManager.dimissDialog("LOADING", 0);
                MessageUtil.snackbar(view, respStr);
            }
        });

    }

    /**
     * Deletes the invitation by its inviteCode. On an "ok" status the row is removed locally by
     * its bound index and the list is fully refreshed; any other status shows a generic error. The
     * loading dialog is closed on both success and failure.
     */
    private void shareDelete(final int position) {
        UserApiUnit userApiUnit = new UserApiUnit(context);
        List<InvitesBean.InviteInfo> invites = bean.invites;
        if (invites != null && invites.size() > 0)
            userApiUnit.shareDelete(bean.deviceId, bean.invites.get(position).inviteCode, new OkgoCommonListener<ResponseBean>() {

                @Override
                public void onSuccess(ResponseBean response) {
                    if (response.status.equals("ok")) {
                        bean.invites.remove(position);
                        notifyDataSetChanged();
                    } else {
                        MessageUtil.snackbar(view, context.getResources().getString(R.string.common_error));
                    }
                    if (progressDialogManager != null) {
                        progressDialogManager.dimissDialog("LOADING", 0);
                    }
                }

                @Override
                public void onFail(int code, String respStr) {
                    if (progressDialogManager != null) {
                        progressDialogManager.dimissDialog("LOADING", 0);
                    }
                    MessageUtil.snackbar(view, respStr);
                }
            });
        else {
            // With no invitations left there is nothing to delete, so the dialog opened in
            // removeShare is closed and the list is redrawn.
            progressDialogManager.dimissDialog("LOADING", 0);
            this.notifyDataSetChanged();
        }

    }

    /**
     * The only entry point to deletion; position is the index captured when the row was bound.
     */
    private void sureDeleteDialog(final int position) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setTittle(context.getString(R.string.set_delete_invitation));
        confirmDialog.setDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void confirm() {
                removeShare(position);
            }
        });
        confirmDialog.show();
    }

}
