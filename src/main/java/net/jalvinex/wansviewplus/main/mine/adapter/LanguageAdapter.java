/*
 * Lists languages as single-choice rows, with a check mark on the selected row. setDatas stores
 * the caller's list as is, so tapping a row moves the selected flag on those LanguageBean objects
 * and refreshes only the old and new rows. getCurrentSelectenLanguage reads the flag back and
 * falls back to LanguageUtil.getLanguage() when nothing is marked.
 */
package net.jalvinex.wansviewplus.main.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.bean.LanguageBean;
import net.jalvinex.wansviewplus.support.utils.LanguageUtil;

public class LanguageAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<LanguageBean> mInfos;

    public LanguageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        mInfos = new ArrayList<LanguageBean>();
    }

    /**
     * The list is kept as given, not copied; a null list yields zero rows.
     */
    public void setDatas(List<LanguageBean> list) {
        mInfos = list;
        notifyDataSetChanged();
    }

    /**
     * Only the first selected item is cleared, because the loop breaks, so at most one item is
     * expected to be selected. For example, with row 2 selected, tapping row 4 clears and
     * refreshes row 2, then sets and refreshes row 4. Tapping the selected row clears it and sets
     * it again.
     */
    private void changeSelected(int position) {
        if (mInfos == null) {
            return;
        }
        // 原所选项取消选中
        for (int i = 0; i < mInfos.size(); i++) {
            if (mInfos.get(i).isSelected()) {
                mInfos.get(i).setSelected(false);
                notifyItemChanged(i);
                break;
            }
        }
        // 更新当前选项为选中状态
        mInfos.get(position).setSelected(true);
        notifyItemChanged(position);
    }

    /**
     * Returns the first selected item's language code; with no list or no selection it returns the
     * current setting from LanguageUtil.
     */
    public String getCurrentSelectenLanguage() {
        if (mInfos != null) {
            for (LanguageBean info : mInfos) {
                if (info.isSelected()) {
                    return info.getLanguage();
                }
            }
        }
        return LanguageUtil.getLanguage();
    }

    public int getItemCount() {
        int count = mInfos == null ? 0 : mInfos.size();
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The row is read by adapter position, and that position is captured in p for the click
        // handler; notifyItemChanged rebinds a changed row, so its captured position is renewed
        // after each selection.
        final LanguageBean info = mInfos.get(viewHolder.getAdapterPosition());
        final int p = viewHolder.getAdapterPosition();
        LanguageHolder holder = (LanguageHolder) viewHolder;
        String language = info.getLanguage();
        // Codes map to display strings: "auto", "en", "zh", "de", "es", "fr", "it" and "ja".
        switch (language) {
            case "auto":
                holder.tv_language.setText(R.string.me_language_auto);
                break;
            case "en":
                holder.tv_language.setText(R.string.me_language_en);
                break;
            case "zh":
                holder.tv_language.setText(R.string.me_language_zh);
                break;
            case "de":
                holder.tv_language.setText(R.string.me_language_de);
                break;
            case "es":
                holder.tv_language.setText(R.string.me_language_es);
                break;
            case "fr":
                holder.tv_language.setText(R.string.me_language_fr);
                break;
            case "it":
                holder.tv_language.setText(R.string.me_language_it);
                break;
            case "ja":
                holder.tv_language.setText(R.string.me_language_ja);
                break;
        }
        
        // Both branches set visibility because a reused holder may still show the check mark from
        // a previously selected row.
        if (info.isSelected()) {
            holder.iv_selected.setVisibility(View.VISIBLE);
        } else {
            holder.iv_selected.setVisibility(View.GONE);
        }

        // The whole row view takes the click, not just the text.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSelected(p);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.item_language, viewGroup, false);
        LanguageHolder holder = new LanguageHolder(v);
        return holder;
    }

    public class LanguageHolder extends RecyclerView.ViewHolder {
        private View content;
        private TextView tv_language;
        private ImageView iv_selected;

        private LanguageHolder(View itemView) {
            super(itemView);
            // content is the row's root view, which receives the click listener.
            content = itemView;
            tv_language = itemView.findViewById(R.id.tv_language);
            iv_selected = itemView.findViewById(R.id.iv_selected);
        }
    }

}
