/*
 * Turns a flat list of media items into a two-column grid, grouped by day, for a RecyclerView.
 * setData walks the input and sorts each item into its group by comparing headTime with the items
 * next to it. For each group it adds two title items, then the body items, then a placeholder when
 * the group has an odd number of items. This keeps every title pair on a row of its own, starting
 * in the left column. The holder binds from the list as built here, and the decoration reads it
 * through getItemViewType, findNextTittlePosition and getGroupTittle.
 */
package net.jalvinex.wansviewplus.main.mine.local.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.wansviewplus.main.mine.local.entity.ImageInfo
import net.jalvinex.wansviewplus.support.utils.DateUtil

class MultimediaAdapter(private val isVideo: Boolean=false) : RecyclerView.Adapter<MultimediaHolder>() {

    /**
     * This is the list as displayed, not the list passed in. Body entries are the caller's own
     * ImageInfo objects, with viewType overwritten; titles and placeholders are new copies.
     */
    private val mInfos = ArrayList<ImageInfo>()

    var isEdit = false

    /**
     * Works on the displayed two-column list: the item is on its group's last row when either of
     * the next two items has a different headTime. The first two checks stop it from reading past
     * the end before i+1 and i+2 are used.
     */
    fun isGroupFoot(i: Int): Boolean {
        return (i == mInfos.size - 1 || i == mInfos.size - 2
                || mInfos[i].headTime != mInfos[i + 1].headTime
                || mInfos[i].headTime != mInfos[i + 2].headTime)
    }

    fun isGroupHead(i: Int): Boolean {
        return (i == 0 || mInfos[i].headTime != mInfos[i - 1].headTime)
    }

    /**
     * Same head and foot tests as above, but against the raw input list and comparing only
     * neighbouring items. setData uses these before any titles or placeholders are added.
     */
    fun isGroupFoot(i: Int, infos: ArrayList<ImageInfo>): Boolean {
        return (i == infos.size - 1 || infos[i].headTime != infos[i + 1].headTime)
    }

    fun isGroupHead(i: Int, infos: ArrayList<ImageInfo>): Boolean {
        return (i == 0 || infos[i].headTime != infos[i - 1].headTime)
    }

    override fun onBindViewHolder(holder: MultimediaHolder, position: Int) {
        holder.bind(position, mInfos, isEdit, isVideo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultimediaHolder {
        return MultimediaHolder.create(parent, viewType)
    }

    override fun getItemViewType(position: Int): Int {
        return mInfos[position].viewType
    }

    override fun getItemCount(): Int {
        return mInfos.size
    }

    /**
     * Titles come in pairs, so the title at position+1 is the partner of one at position and is
     * skipped. For example, if titles sit at 0,1 and 6,7, starting from 0 gives 6. It returns -1
     * when no later group exists.
     */
    fun findNextTittlePosition(position: Int): Int {
        var i = position
        val size = mInfos.size
        while (i < size) {
            val info = mInfos[i]
            if (info.viewType == 1 && i > position + 1) {
                return i
            }
            i++
        }
        return -1
    }

    /**
     * Every item type carries its group's headTime, so any position gives its group's title.
     * Dashes are removed before formatting, so "yyyy-MM-dd" becomes "yyyyMMdd".
     */
    fun getGroupTittle(position: Int): String {
        val time = mInfos[position].headTime
        return DateUtil.getFormatDate(time.replace("-", ""))
    }

    /**
     * Only body items (type 2) can be checked; titles and placeholders are left alone.
     */
    fun selectAll() {
        for (m in mInfos) {
            if (m.viewType == 2) {
                m.isCheck = true
            }
        }
    }

    /**
     * Clears the flag on every item, placeholders included. The holder reads isCheck again the
     * next time it binds.
     */
    fun selectNone() {
        for (m in mInfos) {
            m.isCheck = false
        }
    }

    /**
     * Rebuilds the displayed list from scratch. Items of the same day must sit next to each other
     * in the input, because groups are found only by comparing neighbours.
     */
    fun setData(infos: ArrayList<ImageInfo>) {
        mInfos.clear()
        var daySection = 0
        var count = 0
        for ((i, info) in infos.withIndex()) {
            // count is the item's index within its section: it goes back to 0 on the first item of
            // a new section and rises by one for each item after it.
            count++
            if (daySection != info.section) {
                count = 0
            }
            daySection = info.section
            // A group with a single item always gets title, title, body, placeholder, which fills
            // exactly two rows.
            if (isGroupHead(i, infos) && isGroupFoot(i, infos)) {
                // has one pic in a day
                // title
                mInfos.add(ImageInfo(info.headTime, info.section, info.imageName, info.createTime, MultimediaHolder.MULTIMEDIA_TITTLE))
                // placeholder here for equalizing list item
                mInfos.add(ImageInfo(info.headTime, info.section, info.imageName, info.createTime, MultimediaHolder.MULTIMEDIA_TITTLE))
                // info
                info.viewType =MultimediaHolder.MULTIMEDIA_BODY
                mInfos.add(info)
                // placeholder here for equalizing viewHeight
                val info_placeholder = ImageInfo(info.headTime, info.section, info.imageName, info.createTime, MultimediaHolder.MULTIMEDIA_PLACEHOLDER)
                mInfos.add(info_placeholder)
                continue
            } else if (isGroupHead(i, infos)) {
                // title
                mInfos.add(ImageInfo(info.headTime, info.section, info.imageName, info.createTime, MultimediaHolder.MULTIMEDIA_TITTLE))
                // The second title fills the right column; the holder hides its text because it
                // sits at an odd position.
                mInfos.add(ImageInfo(info.headTime, info.section, info.imageName, info.createTime, MultimediaHolder.MULTIMEDIA_TITTLE))
                // info
                info.viewType =MultimediaHolder.MULTIMEDIA_BODY
                mInfos.add(info)
            } else {
                val isFoot = isGroupFoot(i, infos)
                info.viewType =MultimediaHolder.MULTIMEDIA_BODY
                mInfos.add(info)
                // An even count at the foot means the group has an odd number of items. For
                // example, with three items the counts are 0,1,2, so a placeholder fills the empty
                // right cell and the next title starts at an even position.
                if (isFoot && count % 2 == 0) {
                    val info_placeholder = ImageInfo(info.headTime, info.section, info.imageName, info.createTime, MultimediaHolder.MULTIMEDIA_PLACEHOLDER)
                    mInfos.add(info_placeholder)
                }
            }
        }
        // The whole list changed, so a full refresh is raised instead of a per-range notify.
        notifyDataSetChanged()
    }
}
