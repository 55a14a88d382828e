/*
 * Shows Wi-Fi hotspots in a RecyclerView in three states, driven by items. null shows a single
 * scanning row, an empty list shows a single empty row with a notice, and a non-empty list shows
 * one row per hotspot. Tapping a hotspot row reports its position through HotspotListener. The
 * owner assigns items directly and must notify the adapter so that the rows rebind. Row views are
 * inflated and looked up by hand, so a layout that lacks a required view fails when its holder is
 * created.
 */
package com.elrifen.home.ui.add.bridge

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.elrifen.home.model.APConfigWifiHotspotBean
import com.philips.home.R
import app.databinding.ItemWifiHotspotBinding
import app.databinding.RootOnlyBinding
import app.databinding.TwoViewBinding
import app.init.ClickRouterSecondary
import app.ui.view.AppHelper

/**
 * listener may be null, in which case taps on hotspot rows are ignored.
 */
class HotspotListAdapter(
    context: Context,
    val listener: HotspotListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * null and empty are different states: null means scanning, and an empty list means the scan
     * found nothing.
     */
    var items: List<APConfigWifiHotspotBean>? = null

    /**
     * Both placeholder states still need one row for their view. For example, null gives 1, an
     * empty list gives 1, and three hotspots give 3.
     */
    override fun getItemCount(): Int {
        val list = items
        return if (list == null || list.isEmpty()) 1 else list.size
    }

    /**
     * The type ignores position and depends only on items: 1 for null (scanning), 0 for empty, 2
     * for non-empty. So all rows of one list share one type.
     */
    override fun getItemViewType(position: Int): Int {
        val list = items
        if (list != null) {
            return if (!list.isEmpty()) 2 else 0
        }
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // Type 1 needs no binding. Type 0 only wires the click on the notice, and type 2 fills a
        // hotspot row.
        if (viewType != 0) {
            if (viewType == 2) {
                val item = items?.get(position)
                if (item != null) {
                    val hotspotHolder = holder as HotspotViewHolder
                    // A new listener is attached on every bind and captures the position as bound.
                    // That position stays accurate only until items change and the rows rebind.
                    hotspotHolder.binding.layoutHotspot.setOnClickListener(HotspotItemClickListener(this, position, 0))
                    val binding = hotspotHolder.binding
                    binding.txtHotspotSsid.text = item.ssid
                    // Open hotspots pass visibility 4 instead of VISIBLE, so the security icon is
                    // not shown.
                    binding.imgHotspotSecurity.visibility = if (item.isOpen) 4 else View.VISIBLE
                    // Signal maps to three icons: below 33 gives icon 1, 33 to 65 gives icon 2,
                    // and 66 or more gives icon 3. For example, a signal of 50 shows icon 2.
                    binding.imgHotspotSignal.setImageResource(
                        if (item.signal < 33) R.drawable.icon_wifi_signal_1 else if (item.signal < 66) R.drawable.icon_wifi_signal_2 else R.drawable.icon_wifi_signal_3
                    )
                }
            }
        } else {
            (holder as EmptyViewHolder).binding.refreshLayout.setOnClickListener(ClickRouterSecondary(this, 9))
        }
    }

    /**
     * Each branch inflates its layout without attaching it and checks the required views by ID. A
     * missing view throws NullPointerException naming its resource. Type 0 and any unknown type
     * fall to the empty layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_wifi_scanning, parent, false)
                val imgScanning = AppHelper.findChildViewById<LottieAnimationView>(R.id.anim_ble_scanning, itemView)
                if (imgScanning == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + itemView.getResources().getResourceName(R.id.anim_ble_scanning)
                    )
                } else {
                    // Scanning rows keep only the root; the animation view is checked but not
                    // stored.
                    val binding = RootOnlyBinding(itemView as ConstraintLayout)
                    ScanningViewHolder(binding)
                }
            }
            2 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_wifi_hotspot, parent, false)
                val imgSecurity = AppHelper.findChildViewById<ImageView>(R.id.img_hotspot_security, itemView)
                if (imgSecurity == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + itemView.getResources().getResourceName(R.id.img_hotspot_security)
                    )
                } else {
                    val imgSignal = AppHelper.findChildViewById<ImageView>(R.id.img_hotspot_signal, itemView)
                    if (imgSignal == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " + itemView.getResources().getResourceName(R.id.img_hotspot_signal)
                        )
                    } else {
                        val root = itemView as ConstraintLayout
                        val txtSsid = AppHelper.findChildViewById<TextView>(R.id.txt_hotspot_ssid, itemView)
                        if (txtSsid == null) {
                            throw NullPointerException(
                                "Missing required view with ID: " + itemView.getResources().getResourceName(R.id.txt_hotspot_ssid)
                            )
                        } else {
                            val binding = ItemWifiHotspotBinding(root, imgSecurity, imgSignal, root, txtSsid)
                            HotspotViewHolder(binding)
                        }
                    }
                }
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_wifi_hotspot_empty, parent, false)
                val imgEmpty = AppHelper.findChildViewById<ImageView>(R.id.img_ble_empty, itemView)
                if (imgEmpty == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + itemView.getResources().getResourceName(R.id.img_ble_empty)
                    )
                } else {
                    val txtTips1 = AppHelper.findChildViewById<TextView>(R.id.txt_ble_empty_tips_1, itemView)
                    if (txtTips1 == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " + itemView.getResources().getResourceName(R.id.txt_ble_empty_tips_1)
                        )
                    } else {
                        val txtTips2 = AppHelper.findChildViewById<TextView>(R.id.txt_ble_empty_tips_2, itemView)
                        if (txtTips2 == null) {
                            throw NullPointerException(
                                "Missing required view with ID: " + itemView.getResources().getResourceName(R.id.txt_ble_empty_tips_2)
                            )
                        } else {
                            val txtNotice = AppHelper.findChildViewById<TextView>(R.id.txt_hotspot_notice, itemView)
                            if (txtNotice == null) {
                                throw NullPointerException(
                                    "Missing required view with ID: " + itemView.getResources().getResourceName(R.id.txt_hotspot_notice)
                                )
                            } else {
                                // Only the second tip and the notice go into the binding, yet all
                                // four views must exist in the layout.
                                val binding = TwoViewBinding(itemView as ConstraintLayout, txtTips2, txtNotice)
                                EmptyViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Carries no binding, because scanning rows show no per-item data.
     */
    inner class ScanningViewHolder(
        binding: RootOnlyBinding
    ) : RecyclerView.ViewHolder(binding.rootView)

    inner class HotspotViewHolder(
        val binding: ItemWifiHotspotBinding
    ) : RecyclerView.ViewHolder(binding.rootView)

    inner class EmptyViewHolder(
        val binding: TwoViewBinding
    ) : RecyclerView.ViewHolder(binding.rootView)

    /**
     * Implemented by the screen that owns the list. onHotspotSelected receives the adapter
     * position, which equals the index into items for hotspot rows.
     */
    interface HotspotListener {
        fun onHotspotSelected(position: Int)
        fun onScanRetry()
    }
}
