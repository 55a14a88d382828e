/*
 * Adapts OnBackInvokedCallback: when a is 0 it invokes b as a function, and otherwise it forwards
 * to b's handleBackInvoked.
 */
package androidx.activity

import android.window.OnBackInvokedCallback
import com.google.android.material.motion.MaterialBackHandler

class o_2(@JvmField val b: Any, @JvmField val a: Int) :
    OnBackInvokedCallback {
        override fun onBackInvoked() {
            when(a){
                0 -> (b as Function0<*>).invoke()
                else -> (b as MaterialBackHandler).handleBackInvoked()
            }
        }
}
