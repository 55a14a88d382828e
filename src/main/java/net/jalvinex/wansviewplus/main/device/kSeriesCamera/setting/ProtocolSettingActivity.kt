/*
 * Lets the user pick one of three protocol values, "auto", "d" or "p", and sends the pick back to
 * the caller. start launches the screen for a result, passing the current value and
 * PelcoSettingActivity.REQUEST_CODE. initData lowercases the incoming value and marks its row.
 * Each row click goes through changeSelected. onBackPressed returns the protocol held at that
 * moment as the "protocol" extra with RESULT_OK.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityProtocolSettingBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity

class ProtocolSettingActivity : BaseTittleActivity() {
    private lateinit var binding: ActivityProtocolSettingBinding
    /**
     * At first this holds the raw extra. changeSelected replaces it only with one of the three
     * known values, so an unknown input such as "x" is returned unchanged and no check mark is
     * shown.
     */
    var protocol: String? = null
    override fun setContentView(inflater: LayoutInflater): View {
        binding = ActivityProtocolSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initView() {
        toolbar.setTittle("Protocol")
        toolbar.setLeftImg(R.drawable.icon_back)
    }

    override fun initData() {
        val intent = intent
        if (intent != null) {
            protocol = intent.getStringExtra("protocol")
            // Lowercasing lets an input such as "AUTO" match and be stored as "auto". A null extra
            // skips the call through ?.
            changeSelected(protocol?.lowercase())
        }
    }

    override fun initListener() {
        binding.itemAuto.setOnClickListener(this)
        binding.itemD.setOnClickListener(this)
        binding.itemP.setOnClickListener(this)
    }

    override fun onClickView(view: View?) {
        // This stays null for any other view id, and changeSelected(null) then changes nothing.
        var protocol: String? = null
        when (view?.id) {
            R.id.item_auto -> protocol = "auto"
            R.id.item_d -> protocol = "d"
            R.id.item_p -> protocol = "p"
        }
        changeSelected(protocol)
    }

    // Stores the chosen protocol and shows only its check mark
    private fun changeSelected(protocol: String?) {
        when (protocol) {
            "auto" -> {
                this.protocol = "auto"
                binding.ivAutoChoose.visibility = View.VISIBLE
                binding.ivDChoose.visibility = View.GONE
                binding.ivPChoose.visibility = View.GONE
            }
            "d" -> {
                this.protocol = "d"
                binding.ivAutoChoose.visibility = View.GONE
                binding.ivDChoose.visibility = View.VISIBLE
                binding.ivPChoose.visibility = View.GONE
            }
            "p" -> {
                this.protocol = "p"
                binding.ivAutoChoose.visibility = View.GONE
                binding.ivDChoose.visibility = View.GONE
                binding.ivPChoose.visibility = View.VISIBLE
            }
        }
    }

    override fun onBackPressed() {
        val i = Intent()
        i.putExtra("protocol", protocol)
        // The result is always RESULT_OK, so leaving without a click returns the value received at
        // start, lowercased if it matched.
        setResult(RESULT_OK, i)
        finish()
    }

    override fun setBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.blue_light)
    }

    companion object {
        fun start(activity: Activity, protocol: String) {
            val i = Intent(activity, ProtocolSettingActivity::class.java)
            i.putExtra("protocol", protocol)
            activity.startActivityForResult(i, PelcoSettingActivity.REQUEST_CODE)
        }
    }
}
