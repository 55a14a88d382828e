/*
 * Turns a list of AlarmBean into a RecyclerView timeline of date headers, plain alert rows and
 * camera video rows, with one trailing footer row, or a single placeholder row when there is no
 * data. getItemViewType picks each row's kind from its position and the bean's flags.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the row to a
 * per-kind bind method. The sticky-header methods walk back from any row to the nearest header, so
 * the decoration can pin that date. loadingState is set by the caller and read only when the
 * footer is bound, and the list-changing methods edit alarmData in place and post matching
 * notifications.
 */
package net.jalvinex.wansviewplus.main.alert.videolock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.library.model.AlarmBean;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.ImageViewVertical;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.glide.GlideApp;

import app.alfred.ui.HeaderStickyDecoration;

public class VLAlertAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HeaderStickyDecoration.StickyHeaderAdapter {

    private Context context;
    private List<AlarmBean> alarmData;
    private int loadingState;   // 0：加载完成，1：正在加载，2：加载到最后

    private static final int VIEW_TYPE_EMPTY = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_HEADER = 2;
    private static final int VIEW_TYPE_FOOTER = 3;
    private static final int VIEW_TYPE_VIDEO = 4;

    /**
     * These values are the ones onBindFooterViewHolder switches on and setLoadingState accepts.
     */
    public static final int STATE_LOADING_COMPLETE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADING_NO_MORE = 2;

    /**
     * Keeps the caller's list reference as is, so later addAll, clear and remove calls change that
     * same list. Starting in the complete state keeps the footer hidden.
     */
    public VLAlertAdapter(Context context, List<AlarmBean> arrayList) {
        this.context = context;
        this.alarmData = arrayList;

        loadingState = STATE_LOADING_COMPLETE;
    }

    /**
     * With an empty list only the placeholder row shows, so STATE_LOADING has no visible effect
     * until data arrives and the footer row exists.
     */
    public VLAlertAdapter(Context context) {
        this.context = context;
        this.alarmData = new ArrayList<>();

        loadingState = STATE_LOADING;
    }

    /**
     * Click handlers read the listener through here at click time; it is null until setOnItemClick
     * is called.
     */
    public static VLAlertAdapter.OnItemClick getOnItemClick(VLAlertAdapter adapter) {
        return adapter.onItemClick;
    }

    private VLAlertAdapter.OnItemClick onItemClick;

    @Override
    public int getItemCount() {
        // Adds one row for the footer after the data. For example, 5 beans give 6 rows, with the
        // footer at position 5. An empty list gives exactly one row, the placeholder.
        return alarmData.size() != 0 ? (alarmData.size() + 1) : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first, so position 0 of an empty list never reaches alarmData.get.
        if (alarmData.size() == 0) return VIEW_TYPE_EMPTY;

        // The slot just past the last bean is the footer.
        if (position == alarmData.size()) return VIEW_TYPE_FOOTER;

        // The head flag is tested before isCameraAlert, so a bean marked as head always renders as
        // a date header.
        AlarmBean bean = alarmData.get(position);

        //头
        if (bean.isHead) return VIEW_TYPE_HEADER;

        if (bean.isCameraAlert()) {
            return VIEW_TYPE_VIDEO;
        }

        return VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder recyclerViewHolder;

        View view;

        // Each type is paired with its own holder class, and onBindViewHolder's casts depend on
        // that pairing. Any other type, in practice VIEW_TYPE_EMPTY, gets the empty layout.
        if (viewType == VIEW_TYPE_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.item_inbox_event_message, parent, false);
            recyclerViewHolder = new ItemViewHolder(view);

        } else if (viewType == VIEW_TYPE_HEADER) {
            view = LayoutInflater.from(context).inflate(R.layout.item_inbox_event_header, parent, false);
            recyclerViewHolder = new HeaderViewHolder(view);

        } else if (viewType == VIEW_TYPE_FOOTER) {
            view = LayoutInflater.from(context).inflate(R.layout.item_record_footer, parent, false);
            recyclerViewHolder = new FooterViewHolder(view);
        } else if (viewType == VIEW_TYPE_VIDEO) {
            view = LayoutInflater.from(context).inflate(R.layout.item_inbox_video_message, parent, false);
            recyclerViewHolder = new VideoViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_inbox_empty, parent, false);
            recyclerViewHolder = new EmptyViewHolder(view);
        }

        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // The type is recomputed from the current data rather than read from the holder. The
        // placeholder row needs no binding.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_EMPTY:
                break;
            case VIEW_TYPE_FOOTER:
                onBindFooterViewHolder((FooterViewHolder) holder);
                break;
            case VIEW_TYPE_ITEM:
                onBindItemViewHolder((ItemViewHolder) holder, position);
                break;

            case VIEW_TYPE_HEADER:
                onBindHeaderViewHolder((HeaderViewHolder) holder, position);
                break;
            case VIEW_TYPE_VIDEO:
                onBindVideoViewHolder((VideoViewHolder) holder, position);
                break;
        }
    }

    /**
     * The front and next lines draw the timeline. The front line is hidden right after a header,
     * and the next line is hidden before a header or at the last bean. For example, with 4 beans,
     * position 3 hides its next line because position + 1 equals the size.
     */
    private void onBindVideoViewHolder(VideoViewHolder holder, final int position) {


        //先做判断，再展示
        boolean frontVisible = position - 1 < 0 || !alarmData.get(position - 1).isHead;
        holder.front.setVisibility(frontVisible ? View.VISIBLE : View.GONE);

        // The size tests come first, so alarmData.get only runs when position + 1 is a real bean
        // index.
        boolean nextHidden = position + 1 <= alarmData.size() && ((position + 1) == alarmData.size() || alarmData.get(position + 1).isHead);
        holder.next.setVisibility(nextHidden ? View.GONE : View.VISIBLE);

        final AlarmBean bean = alarmData.get(position);
        holder.time.setText(DateUtil.getFormatTime(bean.ctime));
        final boolean noImages = bean.images == null || bean.images.size() == 0;
        // With no images, the thumbnail shows the default device icon.
        if (noImages) {
            GlideApp.with(context).clear(holder.img_message_icon);
            holder.img_message_icon.setImageResource(R.mipmap.ic_device_default_v);
        } else {
            // Loads only the first image, rotated by RotateTransformation, and shows the default
            // device icon while it loads.
            GlideApp.with(context).load(bean.images.get(0).url)
                    .placeholder(R.mipmap.ic_device_default_v)
                    .apply(RequestOptions.bitmapTransform(new ImageViewVertical.RotateTransformation()))
                    .into(holder.img_message_icon);
        }
        holder.title.setText(bean.title);

        // Face wins over humanoid when both are true. Neither hides the type badge.
        if (bean.isFace()) {
            holder.iv_alert_type.setVisibility(View.VISIBLE);
            holder.iv_alert_type.setImageResource(R.mipmap.ic_inbox_face_gray);
        } else if (bean.isHumanoid()) {
            holder.iv_alert_type.setVisibility(View.VISIBLE);
            holder.iv_alert_type.setImageResource(R.mipmap.ic_inbox_humanoid_gray);
        } else {
            holder.iv_alert_type.setVisibility(View.GONE);
        }

        // Without images there is nothing to play or save, so the row takes no clicks.
        if (noImages) {
            holder.img_more.setOnClickListener(null);
            holder.img_message_icon.setOnClickListener(null);
            return;
        }

        // The listener is looked up when the click happens, so a callback set after binding still
        // fires. Without one, the click does nothing.
        holder.img_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VLAlertAdapter.getOnItemClick(VLAlertAdapter.this) != null) {
                    VLAlertAdapter.getOnItemClick(VLAlertAdapter.this).onMoreClick(bean);
                }
            }
        });

        holder.img_message_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VLAlertAdapter.getOnItemClick(VLAlertAdapter.this) != null) {
                    VLAlertAdapter.getOnItemClick(VLAlertAdapter.this).onPlayClick(bean);
                }
            }
        });
    }

    /**
     * 加载列表
     */
    public void loadAlarmListMore(List<AlarmBean> arrayList) {
        // Inserted rows start at the old size, the footer's old slot, so the footer moves down.
        // For example, 10 beans plus 5 new ones are reported at 10..14, and the footer ends at 15.
        int oldPos = alarmData.size();
        alarmData.addAll(arrayList);
        notifyItemRangeInserted(oldPos, arrayList.size());
    }

    /**
     * The old count is read before clearing, and the removal is posted before the insertion, so
     * RecyclerView sees both steps with correct ranges.
     */
    public void refreshAlarmList(List<AlarmBean> list) {
        int count = alarmData.size();
        alarmData.clear();
        notifyItemRangeRemoved(0, count);
        alarmData.addAll(list);
        notifyItemRangeInserted(0, list.size());
    }

    /**
     * A full refresh, since the row count may drop to the single placeholder row.
     */
    public void clear() {
        alarmData.clear();
        notifyDataSetChanged();
    }

    /**
     * The footer only appears once data exists. Values other than the three constants leave its
     * views as they were last bound.
     */
    private void onBindFooterViewHolder(FooterViewHolder holder) {
        switch (loadingState) {
            case STATE_LOADING:
                holder.lytFooter.setVisibility(View.VISIBLE);
                holder.lytLoading.setVisibility(View.VISIBLE);
                break;
            case STATE_LOADING_COMPLETE:
                holder.lytFooter.setVisibility(View.GONE);
                break;
            case STATE_LOADING_NO_MORE:
                holder.lytFooter.setVisibility(View.VISIBLE);
                holder.lytLoading.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Header rows show the bean's date (cdate), while item rows show its time (ctime).
     */
    private void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        AlarmBean bean = alarmData.get(position);
        holder.time.setText(DateUtil.getFormatDate(bean.cdate));
    }

    private void onBindItemViewHolder(ItemViewHolder holder, int position) {
        AlarmBean bean = alarmData.get(position);
        holder.icon.setImageResource(bean.showIcon());
        holder.content.setText(bean.getBody());
        holder.time.setText(DateUtil.getFormatTime(bean.ctime));
        // The new-message flag is hidden on every bind, whatever the bean holds.
        holder.newFlag.setVisibility(View.GONE);
        //先做判断，再展示

        boolean frontVisible = position - 1 < 0 || !alarmData.get(position - 1).isHead;
        holder.front.setVisibility(frontVisible ? View.VISIBLE : View.GONE);

        boolean nextHidden = position + 1 <= alarmData.size() && ((position + 1) == alarmData.size() || alarmData.get(position + 1).isHead);
        holder.next.setVisibility(nextHidden ? View.GONE : View.VISIBLE);
    }




    /**
     * 设置提示信息
     */
    public final void setLoadingState(int state) {
        // Posts no notification, so the footer shows the new state only when it is next bound.
        loadingState = state;
    }

    /**
     * A null list leaves the current data untouched. Otherwise the contents are replaced in place,
     * and the whole list is reported as changed.
     */
    public final void setAlarmData(List<AlarmBean> arrayList) {
        if (arrayList == null) return;
        alarmData.clear();
        alarmData.addAll(arrayList);
        notifyDataSetChanged();
    }

    public final int getLoadingState() {
        return loadingState;
    }

    /**
     * Steps backward until a header row is found, returning -1 if there is none above. For
     * example, with headers at 0 and 4, item 6 maps to 4. Footer and placeholder positions are
     * never headers.
     */
    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        while (!isHeader(itemPosition)) {
            itemPosition--;
            if (itemPosition < 0) {
                itemPosition = -1;
                break;
            }
        }
        return itemPosition;
    }

    @Override
    public boolean isHeader(int itemPosition) {
        return getItemViewType(itemPosition) == VIEW_TYPE_HEADER;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        // Every pinned header reuses the same layout as the in-list header rows.
        return R.layout.item_inbox_event_header;
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        // headerPosition indexes alarmData directly, so an empty list has nothing to bind.
        if (alarmData.size() == 0) return;
        AlarmBean bean = alarmData.get(headerPosition);
        TextView txtTime = (TextView) header.findViewById(R.id.txt_message_time);
        txtTime.setText(DateUtil.getFormatDate(bean.getCdate()));
    }

    /**
     * Matching uses equals. remove(Object) drops the first equal element, the same one indexOf
     * found, so the notified position matches the removed row.
     */
    public void removeAlert(AlarmBean alarmBean) {
        if (alarmData.contains(alarmBean)) {
            int position = alarmData.indexOf(alarmBean);
            alarmData.remove(alarmBean);
            notifyItemRemoved(position);
        }
    }

    /**
     * Holders look up their child views once, when the row is created, and binding reuses them.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView icon, newFlag;
        TextView content, time;
        View front, next;

        public ItemViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.img_message_icon);
            content = (TextView) itemView.findViewById(R.id.txt_message_content);
            time = (TextView) itemView.findViewById(R.id.txt_message_time);
            newFlag = (ImageView) itemView.findViewById(R.id.img_message_new_flag);

            front = itemView.findViewById(R.id.view_message_front_line);
            next = itemView.findViewById(R.id.view_message_next_line);
        }
    }

    /**
     * Unlike ItemViewHolder, this holds a thumbnail, a more button and an alert-type badge
     * alongside the timeline lines.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView img_message_icon, img_more, iv_alert_type;
        TextView time;
        TextView title;
        View front, next;

        public VideoViewHolder(View itemView) {
            super(itemView);
            img_message_icon = (ImageView) itemView.findViewById(R.id.img_message_icon);
            iv_alert_type = (ImageView) itemView.findViewById(R.id.iv_alert_type);
            img_more = (ImageView) itemView.findViewById(R.id.img_more);
            time = (TextView) itemView.findViewById(R.id.txt_message_time);
            title = (TextView) itemView.findViewById(R.id.tv_message_title);

            front = itemView.findViewById(R.id.view_message_front_line);
            next = itemView.findViewById(R.id.view_message_next_line);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView time;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            time = (TextView) itemView.findViewById(R.id.txt_message_time);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * lytFooter toggles the whole footer, and lytLoading toggles only its spinner part, which is
     * hidden in the no-more state.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout lytFooter;
        ConstraintLayout lytLoading;

        public FooterViewHolder(View itemView) {
            super(itemView);

            lytFooter = (ConstraintLayout) itemView.findViewById(R.id.lyt_view_records_footer);
            lytLoading = (ConstraintLayout) itemView.findViewById(R.id.lyt_view_records_loading);
        }
    }

    /**
     * Callbacks receive the bound bean itself, not its position.
     */
    public abstract static class OnItemClick {
        public abstract void onMoreClick(AlarmBean alarmBean);

        public abstract void onPlayClick(AlarmBean alarmBean);
    }

    /**
     * Passing null turns the thumbnail and more-button clicks into no-ops.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
