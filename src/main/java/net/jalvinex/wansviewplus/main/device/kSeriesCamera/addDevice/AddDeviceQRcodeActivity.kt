/*
 * Shows a QR code image that is passed in as raw bytes. start puts the bytes in the launching
 * Intent under "imageData", and initData reads them back and hands them to GlideLoadUtils to draw
 * into ivQrCode. Tapping the image closes the screen. binding is lateinit, so setContentView must
 * inflate it before initData or initListener use it.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityAddDeviceQrcodeBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.support.utils.GlideLoadUtils

class AddDeviceQRcodeActivity : BaseTittleActivity() {
    private lateinit var binding: ActivityAddDeviceQrcodeBinding

    var imageData: ByteArray? = null

    override fun setContentView(inflater: LayoutInflater): View {
        binding = ActivityAddDeviceQrcodeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setTheme() {
        setTheme(R.style.Theme_Alfred_Main)
    }

    override fun hasTittle(): Boolean {
        return false
    }

    override fun initData() {
        // If the extra is missing, imageData stays null, and that null is passed to glideLoad as
        // it is.
        imageData = intent?.getByteArrayExtra("imageData")
        val instance = GlideLoadUtils.getInstance()
        instance.glideLoad(this, imageData, binding.ivQrCode)
    }

    override fun initListener() {
        binding.ivQrCode.setOnClickListener { finish() }
    }

    companion object {
        /**
         * Target of ClickActionRouter (selector 2): tapping the code closes the screen.
         */
        @JvmStatic
        fun finishOnClick(activity: AddDeviceQRcodeActivity, view: View) = activity.finish()

        fun start(context: Context, imageData: ByteArray) {
            val intent = Intent(context, AddDeviceQRcodeActivity::class.java)
            intent.putExtra("imageData", imageData)
            context.startActivity(intent)
        }
    }
}
