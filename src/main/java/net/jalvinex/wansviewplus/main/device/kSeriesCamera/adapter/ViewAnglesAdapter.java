/*
 * Shows up to four saved camera view angles as thumbnail cards and reports delete, edit and turn
 * taps to an OnItemClickListener. onBindViewHolder loads each thumbnail with GlideLoadUtils. If
 * the load fails, it asks DeviceApiUnit to re-authorise the URL, shows the new URL, and writes it
 * back into the application's device cache. The list is shared with the caller: remove and add
 * only send notifications, so the caller must change the list first. setEdit redraws every row to
 * show or hide the edit controls.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.ResourseReauthBean;
import net.jalvinex.wansviewplus.support.core.bean.ViewAnglesBean;
import net.jalvinex.wansviewplus.support.utils.GlideLoadUtils;

public class ViewAnglesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater layoutInflater;
    /**
     * List owned by the caller; setData swaps the reference, and remove, add and upDate work on it
     * directly.
     */
    private List<ViewAnglesBean.ViewAngle> mData;
    /**
     * Edit mode; when true, each bound row shows the delete and edit icons with listeners
     * attached.
     */
    private boolean isEdit;
    private OnItemClickListener listener;
    private Context context;
    private String deviceId;

    public ViewAnglesAdapter(Context context, String deviceId, List<ViewAnglesBean.ViewAngle> data) {
        this.context = context;
        this.deviceId = deviceId;
        layoutInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.layout_viewangles, parent, false);
        return new ViewAnglesHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses getAdapterPosition instead of the position parameter, so the item matches the
        // holder's current place in the adapter.
        final ViewAnglesBean.ViewAngle bean = mData.get(holder.getAdapterPosition());

        // When the stored URL cannot be loaded, onLoadFail requests a fresh URL for the
        // "cam-viewangle" resource of this angle and retries the load with it.
        GlideLoadUtils.getInstance().glideLoad(context, bean.url, ((ViewAnglesHolder) holder).iv_viewangle, new GlideLoadUtils.OnImageLoadListener() {
            @Override
            public void onLoadFail() {
                final DeviceApiUnit deviceApiUnit = new DeviceApiUnit(context);
                deviceApiUnit.doResourseReauth(deviceId, bean.url, "cam-viewangle", bean.viewAngle, new OkgoCommonListener<ResourseReauthBean>() {
                    @Override
                    public void onSuccess(ResourseReauthBean body) {
                        // An empty re-authorised URL is ignored, so the failed image and the
                        // cached URL stay as they were.
                        if (!TextUtils.isEmpty(body.getUrl())) {
                            int current = holder.getAdapterPosition();
                            if (current != RecyclerView.NO_POSITION && current < mData.size()
                                    && mData.get(current).viewAngle == bean.viewAngle) {
                                GlideLoadUtils.getInstance().glideLoad(context, body.getUrl(), ((ViewAnglesHolder) holder).iv_viewangle);
                            }

                            // Writes the new URL into the cached view-angle config. Every entry
                            // with the same viewAngle id is updated, so later binds start from the
                            // refreshed URL.
                            List<ViewAnglesBean.ViewAngle> datas = MainApplication.getApplication().getDeviceCache().get(deviceId).getViewAnglesConfig().viewAngles;
                            for (ViewAnglesBean.ViewAngle viewAngle : datas) {
                                if (viewAngle.viewAngle == bean.viewAngle) {
                                    viewAngle.url = body.getUrl();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String errorMessage) {

                    }
                });
            }

            @Override
            public void onLoadFinish() {

            }
        });
        ((ViewAnglesHolder) holder).tv_name.setText(TextUtils.isEmpty(bean.name) ? context.getResources().getString(R.string.play_tab_View) + " " + bean.viewAngle : bean.name);
        // Holders are recycled, so the else branch hides the icons and clears their listeners.
        // Otherwise a row bound in edit mode would keep live delete and edit buttons after edit
        // mode ends.
        if (isEdit) {
            ((ViewAnglesHolder) holder).iv_delete.setVisibility(View.VISIBLE);
            ((ViewAnglesHolder) holder).iv_edit.setVisibility(View.VISIBLE);
            ((ViewAnglesHolder) holder).iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes the angle's viewAngle id, not the adapter position, even though
                        // the interface names the parameter position.
                        listener.onDelete(bean.viewAngle);
                    }
                }
            });
            ((ViewAnglesHolder) holder).iv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onEdit(bean);
                    }
                }
            });
        } else {
            ((ViewAnglesHolder) holder).iv_delete.setVisibility(View.GONE);
            ((ViewAnglesHolder) holder).iv_edit.setVisibility(View.GONE);
            ((ViewAnglesHolder) holder).iv_delete.setOnClickListener(null);
            ((ViewAnglesHolder) holder).iv_edit.setOnClickListener(null);
        }

        ((ViewAnglesHolder) holder).content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTurn(bean.viewAngle);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        // Caps the count at four. With six angles in mData, only the first four rows are created
        // and the rest are never bound.
        return mData.size() <= 4 ? mData.size() : 4;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    public boolean getEdit() {
        return isEdit;
    }

    /**
     * Only notifies; the caller must already have removed the item from mData. The range count is
     * the rows after position: with five items left and position 1, rows 1 to 3 are rebound.
     */
    public void remove(int position) {
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mData.size() - 1 - position);
    }

    /**
     * Only notifies; it assumes the caller has just appended one item, so the new row is at
     * mData.size() - 1.
     */
    public void add() {
        notifyItemInserted(mData.size() - 1);
    }

    public void setData(List<ViewAnglesBean.ViewAngle> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Caches the card's views; content is the root view, and tapping it turns the camera to that
     * angle.
     */
    public class ViewAnglesHolder extends RecyclerView.ViewHolder {

        private ImageView iv_viewangle;
        private ImageView iv_delete;
        private ImageView iv_edit;
        private TextView tv_name;
        private View content;

        private ViewAnglesHolder(View view) {
            super(view);
            content = view;
            iv_viewangle = view.findViewById(R.id.iv_viewangle);
            iv_delete = view.findViewById(R.id.iv_delete);
            iv_edit = view.findViewById(R.id.iv_edit);
            tv_name = view.findViewById(R.id.tv_name);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Finds the first entry whose viewAngle id matches, copies only its name, and redraws that
     * row. If no id matches, nothing changes.
     */
    public void upDate(ViewAnglesBean.ViewAngle viewAngle) {
        for (int i = 0; i < mData.size(); i++) {
            ViewAnglesBean.ViewAngle bean = mData.get(i);
            if (viewAngle.viewAngle == bean.viewAngle) {
                bean.name = viewAngle.name;
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * onDelete and onTurn get the viewAngle id of the tapped item; onEdit gets the whole ViewAngle
     * object.
     */
    public interface OnItemClickListener {
        void onDelete(int position);

        void onEdit(ViewAnglesBean.ViewAngle position);

        void onTurn(int position);
    }
}
