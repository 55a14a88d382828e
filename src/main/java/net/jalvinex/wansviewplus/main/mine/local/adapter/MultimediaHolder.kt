/*
 * Holds and binds one cell of the day-grouped media grid; the layout is chosen by view type in
 * create. bind reads its item from the adapter's displayed list. Titles show the date only in the
 * left cell. Body cells load a preview and show the edit-mode checkbox. When tapped, a body cell
 * either toggles selection or opens a pager with every body item of its section. Placeholders are
 * inflated but get no binding.
 */
package net.jalvinex.wansviewplus.main.mine.local.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.mine.local.entity.ImageInfo
import net.jalvinex.wansviewplus.main.mine.local.image.ui.ImagePagerActivity
import net.jalvinex.wansviewplus.main.mine.local.video.VideoPagerActivity
import net.jalvinex.wansviewplus.support.utils.DateUtil
import net.jalvinex.wansviewplus.support.utils.GlideLoadUtils

class MultimediaHolder(view: View) : RecyclerView.ViewHolder(view) {
    // not every item layout contains all of these views
    private val tittle: TextView?
    private val preview: ImageView?
    private val cover: View?
    private val checkbox: CheckBox?
    private val mShowInfos = ArrayList<ImageInfo>()

    init {
        tittle = itemView.findViewById(R.id.tv_tittle)
        preview = itemView.findViewById(R.id.grid_item)
        cover = itemView.findViewById(R.id.view_cover)
        checkbox = itemView.findViewById(R.id.checkBox)
    }

    /**
     * The full displayed list is passed in, not just one item, because a tap needs to collect all
     * siblings in the same section.
     */
    fun bind(position: Int, mInfos: ArrayList<ImageInfo>, isEdit: Boolean, isVideo: Boolean) {
        val info = mInfos[position]

        if (info.viewType == MULTIMEDIA_TITTLE) {
            // Titles come in pairs on one row; only the even, left one shows text, so the date is
            // not shown twice.
            if (position % 2 == 0) {
                tittle!!.visibility = View.VISIBLE
                tittle.text = DateUtil.getFormatDate(info.headTime.replace("-", ""))
            } else {
                tittle!!.visibility = View.GONE
            }
        } else if (info.viewType == MULTIMEDIA_BODY) {
            // An image is loaded in both modes; edit mode only adds the cover and checkbox on top.
            GlideLoadUtils.getInstance().glideLoad(itemView.context, info.imagePath, preview)

            if (isEdit) {
                // show cover and checkbox
                cover!!.visibility = View.VISIBLE
                checkbox!!.visibility = View.VISIBLE
                // info bind checkbox status
                checkbox.isChecked = info.isCheck
            } else {
                cover!!.visibility = View.GONE
                checkbox!!.visibility = View.GONE
                // Clears the checked state so a recycled view does not carry a tick out of edit
                // mode.
                checkbox.isChecked = false
            }
            // The listener captures position, list and isEdit from this bind, so it must be set
            // again whenever these change.
            itemView.setOnClickListener { view ->
                if (isEdit) {
                    // The flag is written to the shared ImageInfo, the same object selectAll and
                    // selectNone change in the adapter. This keeps the selection when the view is
                    // rebound.
                    info.isCheck = !info.isCheck
                    checkbox.isChecked = info.isCheck
                } else {
                    val section = info.section
                    var showPosition = 0
                    mShowInfos.clear()
                    // showPosition becomes the clicked item's index among its section's body
                    // items. For example, if the body items of the section are at 4, 5 and 7 and
                    // the click is on 7, the index is 2.
                    for ((i, m) in mInfos.withIndex()) {
                        if (m.viewType == MultimediaHolder.MULTIMEDIA_BODY && m.section == section) {
                            if (position == i) {
                                showPosition = mShowInfos.size
                            }
                            mShowInfos.add(m)
                        }
                    }
                    // The adapter's isVideo flag picks the pager; both receive the same list,
                    // index and the clicked view.
                    if(isVideo){
                        VideoPagerActivity.startImagePage(itemView.context, mShowInfos, showPosition,view)
                    } else {
                        ImagePagerActivity.startImagePage(itemView.context, mShowInfos, showPosition,view)
                    }

                }
            }
        }
    }

    companion object {
        const val MULTIMEDIA_TITTLE = 1
        const val MULTIMEDIA_BODY = 2
        const val MULTIMEDIA_PLACEHOLDER = 3

        /**
         * Any unknown view type falls back to the placeholder layout, so inflation does not fail.
         */
        fun create(parent: ViewGroup, viewType: Int): MultimediaHolder {
            val view: View
            when (viewType) {
                MULTIMEDIA_TITTLE -> view = LayoutInflater.from(parent.context).inflate(R.layout.item_multimedia_title, parent, false)

                MULTIMEDIA_BODY -> view = LayoutInflater.from(parent.context).inflate(R.layout.item_multimedia_body, parent, false)

                MULTIMEDIA_PLACEHOLDER -> view = LayoutInflater.from(parent.context).inflate(R.layout.item_multimedia_placeholder, parent, false)

                else -> view = LayoutInflater.from(parent.context).inflate(R.layout.item_multimedia_placeholder, parent, false)
            }

            return MultimediaHolder(view)
        }
    }
}
