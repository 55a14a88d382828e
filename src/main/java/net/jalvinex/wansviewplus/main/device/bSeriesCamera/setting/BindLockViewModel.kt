/*
 * Holds the camera id, the cached camera and the BLE door locks that BindLockActivity lists and
 * pairs with.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager
import com.elrifen.home.model.DeviceType
import com.elrifen.home.model.ObvaRia
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera

class BindLockViewModel : ViewModel() {

    val cameraId = MutableLiveData<String>()

    val camera = MutableLiveData<Camera>()

    val locks = MutableLiveData<List<ObvaRia>>()

    fun initData(cameraId: String) {
        this.cameraId.value = cameraId
        camera.value = MainApplication.getApplication().deviceCache[cameraId]
        // Only locks of type BLE_LOCK are kept, so the list is empty rather than null when none
        // match; setting value this way must happen on the main thread.
        locks.value = DelegatingDeviceManager.getInstance().locks
            .filter { it -> it.type == DeviceType.BLE_LOCK }
    }

}
