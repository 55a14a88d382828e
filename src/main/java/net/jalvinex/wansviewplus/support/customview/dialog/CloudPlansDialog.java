/*
 * Shows a full-width bottom sheet that lists cloud storage orders by their _id in a RecyclerView.
 * show(orders) stores the list and then shows the dialog. The overridden show passes that list to
 * the adapter only after super.show has run onCreate, which is where the adapter is built. Tapping
 * a row or the cancel text only dismisses the dialog.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;

public class CloudPlansDialog extends Dialog {
    private Context context;

    private RecyclerView rv_plans;
    private TextView tv_cancel;

    private CloudPlanListAdapter adapter;
    private List<CloudStorageOrderBean.CloudStorageOrder> orders;

    private CloudPlansDialog.OnDialogClickListener listener;

    public CloudPlansDialog(Context context) {
        super(context, R.style.FullscreenDialog);
        this.context = context;
    }

    public void show(List<CloudStorageOrderBean.CloudStorageOrder> orders) {
        this.orders = orders;
        show();
    }

    public CloudPlansDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void show() {
        // super.show must come first: the adapter is created in onCreate, which the first
        // super.show runs, so calling setData earlier would find adapter still null. Calling
        // show() directly passes whatever orders holds, null at first, which the adapter treats as
        // zero rows.
        super.show();
        adapter.setData(orders);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cloud_plans);

        Window dialogWindow = this.getWindow();

        dialogWindow.setWindowAnimations(R.style.BottomInOutAnim);

        // The context must be an Activity for the cast; the window is then widened to the display
        // width and pinned to the bottom.
        WindowManager wm = ((Activity) context).getWindowManager();

        DisplayMetrics d = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(d);
        int width = d.widthPixels;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);

        rv_plans = findViewById(R.id.rv_plans);
        // The adapter starts with an empty list, so the list stays blank until setData runs.
        adapter = new CloudPlanListAdapter(context);
        rv_plans.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv_plans.setLayoutManager(linearLayoutManager);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setDialogClickListener(CloudPlansDialog.OnDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnDialogClickListener {
        void confirm();
    }

    public class CloudPlanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<CloudStorageOrderBean.CloudStorageOrder> mInfos;

        public CloudPlanListAdapter(Context context) {
            this.context = context;
            mInfos = new ArrayList<>();
        }

        @Override
        public int getItemCount() {
            // At most seven rows are shown: ten orders give 7, three give 3, and a null list gives
            // 0.
            return mInfos == null ? 0 : mInfos.size() > 7 ? 7 : mInfos.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            // Reads the holder's current adapter position rather than the bind index i; because
            // the count is capped at seven, only the first seven entries are ever read.
            CloudStorageOrderBean.CloudStorageOrder __info = mInfos.get(holder.getAdapterPosition());
            ((PlansHolder)holder).tv_plan_name.setText(__info._id);
            ((PlansHolder)holder).tv_plan_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View _view = LayoutInflater.from(context).inflate(R.layout.item_cloud_list, viewGroup, false);
            return new PlansHolder(_view);
        }

        /**
         * Keeps the caller's list itself rather than a copy, and notifyDataSetChanged redraws
         * every row; a null list is accepted and counts as empty.
         */
        public void setData(List<CloudStorageOrderBean.CloudStorageOrder> mInfos) {
            this.mInfos = mInfos;
            notifyDataSetChanged();
        }

        public class PlansHolder extends RecyclerView.ViewHolder {
            private TextView tv_plan_name;
            public PlansHolder(@NonNull View itemView) {
                super(itemView);
                tv_plan_name = (TextView) itemView.findViewById(R.id.tv_plan_name);
            }
        }
    }
}
