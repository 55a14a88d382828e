/*
 * Shows a list of locks as bindable rows, each marked with whether a camera may bind it. `setData`
 * turns raw `ObvaRia` objects into `BindLockItemBean` entries and works out each entry's
 * `BindStatus` from the lock's Wi-Fi flag and from the cameras in the application device cache. It
 * then swaps in the new list and redraws everything. `onBindViewHolder` turns the status into a
 * label, a colour and whether the bind button is enabled. A tap on an enabled button reports only
 * the lock's `deviceID` to `onItemClickListener`.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrifen.home.model.ObvaRia
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.bean.BindLockItemBean
import net.jalvinex.wansviewplus.support.core.bean.BindStatus

class BindLockAdapter(val context: Context) : RecyclerView.Adapter<BindLockAdapter.BindLockHolder>() {
    /**
     * Stays null until `setData` runs; every call replaces the whole list and never edits it in
     * place.
     */
    var locks: List<BindLockItemBean>? = null
    var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(deviceId: String)
    }

    override fun onBindViewHolder(holder: BindLockHolder, position: Int) {
        // With no data `getItemCount` reports 0, so this guard covers only an unexpected bind.
        locks ?: return
        val position = holder.adapterPosition
        val bindLockItemBean = locks!![position]
        val device = bindLockItemBean.lock

        device.showIcon(holder.iv_lock)

        holder.tv_name.text = device.alias
        holder.tv_id.text = "ID:${device.deviceID}"

        // The button is enabled only for BIND rows, so clicks can reach the listener only from
        // locks that can still be bound.
        when (bindLockItemBean.bindStatus) {
            BindStatus.BIND -> {
                holder.tv_state.text = context.resources.getString(R.string.set_can_bind)
                holder.tv_state.setTextColor(ContextCompat.getColor(context, R.color.afBackgroundToolbar))
                holder.btn_bind.isEnabled = true
            }
            BindStatus.BOUND -> {
                holder.tv_state.text = context.resources.getString(R.string.set_be_bind)
                holder.tv_state.setTextColor(ContextCompat.getColor(context, R.color.afColorWarning))
                holder.btn_bind.isEnabled = false
            }
            BindStatus.NOT_SUPPORT -> {
                holder.tv_state.text = context.resources.getString(R.string.set_not_support)
                holder.tv_state.setTextColor(ContextCompat.getColor(context, R.color.afTextGrey))
                holder.btn_bind.isEnabled = false
            }
        }

        // The listener is set again on every bind, so a recycled holder reports the id of the row
        // it now shows, not the row it showed before.
        holder.btn_bind.setOnClickListener { onItemClickListener?.onItemClick(bindLockItemBean.lock.deviceID) }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BindLockHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_bind_lock, viewGroup, false)
        return BindLockHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return locks?.size ?: 0
    }

    /**
     * A null or empty input still replaces the current rows with an empty list.
     */
    fun setData(newLocks: List<ObvaRia>?) {
        val bindLocks = ArrayList<BindLockItemBean>()
        newLocks?.forEach{ lock ->
            val bindLockItemBean = BindLockItemBean(lock)
            // Locks without Wi-Fi access become NOT_SUPPORT without checking cameras. Wi-Fi locks
            // keep the status the bean was built with unless a camera matches.
            if (lock.isWifiAccessable) {
                val deviceCache = MainApplication.getApplication().deviceCache
                val cameraList = deviceCache.allDevices
                // A lock already paired with any known camera counts as bound
                for (bBaseCamera in cameraList) {
                    // The loop does not stop at the first match. More than one camera paired to
                    // the same lock still gives BOUND.
                    if (TextUtils.equals(bBaseCamera.pairedDeviceId, lock.deviceID)) {
                        bindLockItemBean.bindStatus = BindStatus.BOUND
                    }
                }
            } else {
                bindLockItemBean.bindStatus = BindStatus.NOT_SUPPORT
            }
            bindLocks.add(bindLockItemBean)
        }
        this.locks = bindLocks
        // The whole list is replaced, so every row is rebound.
        notifyDataSetChanged()
    }

    /**
     * Looks up the row's child views once, so later binds do not search the layout again.
     */
    inner class BindLockHolder(val content: View) : RecyclerView.ViewHolder(content) {
        val tv_name: TextView
        val tv_id: TextView
        val tv_state: TextView
        val iv_lock: ImageView
        val btn_bind: Button

        init {
            tv_name = content.findViewById<TextView>(R.id.tv_name)!!
            tv_id = content.findViewById<TextView>(R.id.tv_id)!!
            tv_state = content.findViewById<TextView>(R.id.tv_state)!!
            iv_lock = content.findViewById<ImageView>(R.id.iv_lock)!!
            btn_bind = content.findViewById<Button>(R.id.btn_bind)!!
        }
    }
}
