/*
 * Dispatches a row click by kind. Kind 0 tells the listener of HotspotListAdapter which position
 * was picked. Any other kind forwards the adapter, the position and the view to
 * GDeviceListAdapter.onDeviceItemClick.
 */
package com.elrifen.home.ui.add.bridge

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.adapter.GDeviceListAdapter

class HotspotItemClickListener(
    private val adapter: RecyclerView.Adapter<*>,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val hotspotAdapter = adapter as HotspotListAdapter
                // position is fixed when the listener is built. A null listener drops the click.
                hotspotAdapter.listener?.onHotspotSelected(position)
            }
            else -> {
                GDeviceListAdapter.onDeviceItemClick(adapter as GDeviceListAdapter, position, v)
            }
        }
    }
}
