package net.jalvinex.wansviewplus.main.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import account.AccountManager;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.cloud.AboutCloudActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuyActivity;
import net.jalvinex.wansviewplus.support.core.bean.SystemMsgBean;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.GlideLoadUtils;
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;

public class SystemMsgAdapter extends RecyclerView.Adapter<SystemMsgAdapter.Item> {
    private List<SystemMsgBean> data;
    private LayoutInflater inflater;
    /**
     * Used to start activities, load images and read preferences in appInternalJump.
     */
    private Context context;

    public class Item extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;
        TextView time;
        ImageView image;
        ImageView act;
        Drawable actDefault;

        public Item(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_msg_title);
            content = itemView.findViewById(R.id.tv_msg_content);
            time = itemView.findViewById(R.id.tv_msg_time);
            image = itemView.findViewById(R.id.iv_msg_image);
            act = itemView.findViewById(R.id.iv_msg_act);
            actDefault = act.getDrawable();
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (data != null && data.size() > 0) {
            return data.size();
        }
        return 0;
    }

    public void setData(List<SystemMsgBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public SystemMsgAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public Item onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_system_msg, parent,
                 false);
        return new Item(view);
    }

    @Override
    public void onBindViewHolder(Item holder, int position) {
        SystemMsgBean bean = data.get(position);
        holder.title.setText(bean.title);
        String tempContent = bean.content;
        if (!TextUtils.isEmpty(tempContent)) {
            // Holders are reused, so every bind sets each optional view visible or gone; the
            // isShown check only skips the call when the view is already on screen.
            if (!holder.content.isShown()) {
                holder.content.setVisibility(View.VISIBLE);
            }
            holder.content.setText(tempContent);
        } else {
            holder.content.setVisibility(View.GONE);
        }
        // Only the first entry of images is displayed, loaded through GlideLoadUtils.
        if (bean.images.size() > 0) {
            if (!holder.image.isShown()) {
                holder.image.setVisibility(View.VISIBLE);
            }
            GlideLoadUtils.getInstance().glideLoad(context, bean.images.get(0).url, holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        // Only the first action is used: its url is the target and its tags value picks the route,
        // "app" or "web"; any other tag does nothing on click.
        holder.act.setImageDrawable(holder.actDefault);
        if (bean.acts.size() > 0) {
            if (!holder.act.isShown()) {
                holder.act.setVisibility(View.VISIBLE);
            }
            String tempLink = bean.acts.get(0).url;
            String tags = bean.acts.get(0).tags;
            if (!TextUtils.isEmpty(tempLink)) {
                holder.itemView.setOnClickListener(view -> {
                    if (tags.equals("app")) {
                        appInternalJump(tempLink);
                    } else if (tags.equals("web")) {
                        Uri uri = Uri.parse(tempLink);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                        // After the link opens, this row's action icon switches to the link icon.
                        holder.act.setImageResource(R.mipmap.ic_link);
                    }
                });
            } else {
                holder.itemView.setOnClickListener(null);
            }
        } else {
            holder.act.setVisibility(View.GONE);
            // Clearing the listener stops a reused holder from keeping an earlier row's click
            // target.
            holder.itemView.setOnClickListener(null);
        }
        // The message time cts is turned into display text by DateUtil.systemMsgShowTime.
        holder.time.setText(DateUtil.systemMsgShowTime(bean.cts));
    }

    private void appInternalJump(String path) {
        // Paths other than the three below are ignored.
        switch (path) {
            case "app://systemMessage":
                // A link back to the system message list just rebinds every row.
                notifyDataSetChanged();
                break;
            case "app://aboutCloudStorage":
                // Reads a boolean from the "ACCOUNT" preferences under a key built from the
                // decrypted username, defaulting to false; for username user1 the key is
                // IS_CLOUD_NEW_USER_user1. The value is passed on as the "isFree" extra.
                boolean isFree = (boolean) SPUtil.getSPUtil(context, "ACCOUNT").get(String.format("IS_CLOUD_NEW_USER_%1$s",
                          AccountManager.getInstance().getDecryptedUsername()), false);
                Intent intent = new Intent(context, AboutCloudActivity.class);
                intent.putExtra("isFree", isFree);
                context.startActivity(intent);
                break;
            case "app://purchaseCloudStorage":
                context.startActivity(new Intent(context, CloudPlanBuyActivity.class));
                break;
        }
    }
}
