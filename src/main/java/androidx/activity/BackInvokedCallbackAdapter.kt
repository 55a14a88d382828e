/*
 * Adapts OnBackInvokedCallback: when handlerKind is 0 it invokes handler as a function, and
 * otherwise it forwards to handler's handleBackInvoked.
 */
package androidx.activity

import android.window.OnBackInvokedCallback
import com.google.android.material.motion.MaterialBackHandler

class BackInvokedCallbackAdapter(@JvmField val handler: Any, @JvmField val handlerKind: Int) :
    OnBackInvokedCallback {
        override fun onBackInvoked() {
            when(handlerKind){
                0 -> (handler as Function0<*>).invoke()
                else -> (handler as MaterialBackHandler).handleBackInvoked()
            }
        }
}
