/*
 * Edits the Pelco protocol and baud rate of one camera, then sends them to the device when the
 * user leaves. initData finds the Camera in the application's deviceCache using the "deviceId"
 * extra and fills both fields from its pelcoConfig. Typing in the baud rate field writes into that
 * pelcoConfig. A protocol returned by ProtocolSettingActivity under REQUEST_CODE is also written
 * into it. onBackPressed sends both values through doPelcoConfig and closes once the call has
 * answered.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityPelcoSettingBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.utils.MessageUtil

class PelcoSettingActivity : BaseTittleActivity() {
    private lateinit var binding: ActivityPelcoSettingBinding

    /**
     * When this is null, every ?. access is skipped, so the fields show nothing and edits are not
     * stored anywhere.
     */
    var camera: Camera?= null
    var deviceApiUnit: DeviceApiUnit? = null
    var deviceId: String? = null

    override fun setContentView(inflater: LayoutInflater): View {
        binding = ActivityPelcoSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initView() {
       this.toolbar.setTittle(R.string.set_pelco_config)
        this.toolbar.setLeftImg(R.drawable.icon_back)
    }

    override fun initData() {
        deviceApiUnit = DeviceApiUnit(this)
        if (intent != null) {
            deviceId = intent.getStringExtra("deviceId")
            // The id comes from the "deviceId" extra, which start always sets.
            camera = MainApplication.getApplication().deviceCache.get(deviceId)
        }
        binding.tvProtocol.text = camera?.pelcoConfig?.protocol
        binding.etBaudRate.setText(camera?.pelcoConfig?.baudRate)
    }

    override fun initListener() {
        binding.itemProtocol.setOnClickListener(this)
        binding.etBaudRate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                      // Each change replaces baudRate with the whole current text, so typing "96"
                      // and then "0" stores "960". No numeric check is done here.
                      camera?.pelcoConfig?.baudRate = charSequence.toString()
            }

            override fun afterTextChanged(editable: Editable) {}
        })
    }


    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.item_protocol -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with this request code are applied. ProtocolSettingActivity returns
        // RESULT_OK whenever it is left with back.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            camera?.pelcoConfig?.protocol = data?.getStringExtra("protocol").toString()
            binding.tvProtocol.text = camera?.pelcoConfig?.protocol
            // The baud rate is shown again from the config, so the field stays in step with the
            // stored value.
            binding.etBaudRate.setText(camera?.pelcoConfig?.baudRate)
        }
    }

    // Saves the Pelco config on the device before leaving
    override fun onBackPressed() {
        // Both callbacks dismiss the dialog through this same LOADING tag.
        progressDialogManager.showDialog(LOADING, this)
        deviceApiUnit?.doPelcoConfig(
                deviceId, camera?.pelcoConfig?.protocol,
                camera?.pelcoConfig?.baudRate, object : OkgoCommonListener<Any?> {
            override fun onSuccess(o: Any?) {
                progressDialogManager.dimissDialog(LOADING, 0)
                finish()
            }

            override fun onFail(code: Int, message: String) {
                progressDialogManager.dimissDialog(LOADING, 0)
                MessageUtil.single(message)
                // On failure the screen still closes, right after the error message, so the unsent
                // values are not retried here.
                finish()
            }
        })
    }

    override fun setBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.blue_light)
    }

    companion object {
        const val LOADING = "LOADING"
        /**
         * ProtocolSettingActivity.start also launches for a result with this code, which is how
         * onActivityResult recognises its answer.
         */
        const val REQUEST_CODE = 0x01
        fun start(context: Context, deviceId: String) {
            val i = Intent(context, PelcoSettingActivity::class.java)
            i.putExtra("deviceId", deviceId)
            context.startActivity(i)
        }
    }
}
