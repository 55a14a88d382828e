/*
 * Adapts a ResponseCallback to a suspended coroutine. Both failure and success resume the
 * continuation with Result.success, carrying the ssid, the password and either the ApiError or the
 * BindStatusBean. The caller therefore tells the outcome apart by the payload, not by an
 * exception.
 */
package com.elrifen.home.ui.add.bridge

import com.elrifen.home.model.BindStatusBean
import app.http.response.ApiError
import app.http.response.ResponseCallback
import kotlin.coroutines.Continuation

class BindStatusCallback(
    val fragment: AddBridgeBluetoothScannerFragment,
    val ssid:String,
    val password:String,
    val continuation: Continuation<AddBridgeBluetoothScannerFragment.BindStatusResponse>
) : ResponseCallback<BindStatusBean>() {

    override fun onFail(err: ApiError) {
        continuation.resumeWith(
            Result.success(fragment.BindStatusResponse(ssid, password, err))
        )
    }

    override fun onSucc(response: BindStatusBean?) {
        continuation.resumeWith(
            Result.success(fragment.BindStatusResponse(ssid, password, response))
        )
    }

}
