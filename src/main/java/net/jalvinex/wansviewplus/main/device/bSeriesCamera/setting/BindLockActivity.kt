/*
 * Lets the user choose a lock to pair with a camera. initData fills BindLockViewModel from the
 * deviceId extra and shows either the lock list or the empty layout. Tapping a lock calls doBind,
 * which sends the pair request and finishes the screen on success. The adapter is created in
 * initView, so initView has to run before initData and initListener use it.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityBindLockBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.adapter.BindLockAdapter
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener
import net.jalvinex.wansviewplus.support.utils.MessageUtil

class BindLockActivity : BaseTittleActivity() {
    private lateinit var binding: ActivityBindLockBinding

    private val mViewModel by viewModels<BindLockViewModel>()

    private lateinit var adapter: BindLockAdapter

    companion object {
        /**
         * Closes the app's open screens and starts the device-binding flow; nothing starts when
         * iCameraModule is null. Also the target of app.init.ClickAction.
         */
        @JvmStatic
        fun onAddLockClick(view: View) {
            MainApplication.getApplication().finishActivities()
            val iCameraModule = MainApplication.getApplication().iCameraModule
            iCameraModule?.startBindDevice()
        }

        /**
         * The deviceId extra is required, since initData reads it with !! and throws without it.
         */
        fun start(context: Context, deviceId: String) {
            val intent = Intent(context, BindLockActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            context.startActivity(intent)
        }
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun setContentView(inflater: LayoutInflater): View {
        binding = ActivityBindLockBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        intent?.let {
            val deviceId = it.getStringExtra("deviceId")!!
            mViewModel.initData(deviceId)

            // The empty layout is shown both when the list was never set and when it is set but
            // empty; only a non-empty list shows the adapter.
            if (mViewModel.locks.value == null) {
                binding.layoutLocks.visibility = View.GONE
                binding.layoutNone.visibility = View.VISIBLE
            } else {
                val locks = mViewModel.locks.value ?: return
                if (locks.isNotEmpty()) {
                    binding.layoutLocks.visibility = View.VISIBLE
                    binding.layoutNone.visibility = View.GONE

                    adapter.setData(mViewModel.locks.value)

                    // The tip depends on the cached camera: deviceType 6 gets the ring variant and
                    // any other type gets the plain tip, while with no cached camera the layout's
                    // own text stays.
                    mViewModel.camera.value?.let { camera ->
                        binding.tvBindTips.text = resources.getString(
                            if (camera.deviceType == 6)
                                R.string.set_select_lock_ring_tips
                            else R.string.set_select_lock_tips
                        )
                    }
                } else {
                    binding.layoutLocks.visibility = View.GONE
                    binding.layoutNone.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun initListener() {
        binding.btnAddLock.setOnClickListener { onAddLockClick(it) }


        adapter.onItemClickListener = object : BindLockAdapter.OnItemClickListener {
            override fun onItemClick(lockId: String) {
                doBind(lockId)
            }
        }
    }

    override fun initView() {
        getToolbar().setTittle(R.string.set_select_lock)
        getToolbar().setLeftImg(R.drawable.icon_back)

        adapter = BindLockAdapter(this)
        binding.rvLocks.adapter = adapter
        binding.rvLocks.layoutManager = LinearLayoutManager(this)

    }

    /**
     * The mode follows the camera's current pairing: a null or empty pairedDeviceId gives "add",
     * and any other id gives "set", which replaces the existing pairing.
     */
    fun doBind(lockId: String) {
        progressDialogManager.showDialog("LOADING", this)
        val mode = if (mViewModel.camera.value?.pairedDeviceId.isNullOrEmpty()) {
            "add"
        } else {
            "set"
        }

        // On success the dialog closes, a success message shows and the screen finishes; on
        // failure the dialog closes and the returned message shows, leaving the user on the list
        // to try again.
        DeviceApiUnit(this).doPairLock(
            mode,
            mViewModel.cameraId.value,
            lockId, object : OkgoCommonListener<Any> {
                override fun onSuccess(data: Any?) {
                    progressDialogManager.dimissDialog("LOADING", 0)
                    MessageUtil.single(R.string.common_success)
                    finish()
                }

                override fun onFail(code: Int, msg: String?) {
                    progressDialogManager.dimissDialog("LOADING", 0)
                    MessageUtil.single(msg)
                }
            })
    }
}
