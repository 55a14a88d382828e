/*
 * Wraps each activity lifecycle callback around an overridable onMy hook, so subclasses write
 * hooks instead of overriding the callbacks. On the way up (create, start, resume, pause) super
 * runs first and then the hook. On the way down (stop, destroy) the hook runs first and super
 * follows in a finally block. Exceptions from the hooks are caught. Only onMyCreate is abstract.
 */
package com.elrifen.iot.base

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

abstract class AlfIotActivity: AppCompatActivity() {

    protected val TAG: String = javaClass.simpleName

    abstract fun onMyCreate(savedInstanceState: Bundle?)

    open fun onMyStart() {}

    open fun onMyResume() {}

    open fun onMyPause() {}

    open fun onMyStop() {}

    open fun onMyDestroy() {}

    /**
     * Child 0 of the content frame is the view passed to setContentView, so this is only
     * meaningful after the layout is set.
     */
    val rootView: View get() = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            onMyCreate(savedInstanceState)
        } catch (e: Exception) {
            Log.e(TAG, "onMyCreate failed", e)
            // A failure in onMyCreate closes the activity rather than leaving it half built.
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            onMyStart()
        } catch (e: Exception) {
            Log.e(TAG, "onMyStart failed", e)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            onMyResume()
        } catch (e: Exception) {
            Log.e(TAG, "onMyResume failed", e)
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            onMyPause()
        } catch (e: Exception) {
            Log.e(TAG, "onMyPause failed", e)
        }
    }

    override fun onStop() {
        try {
            onMyStop()
        } catch (e: Exception) {
            Log.e(TAG, "onMyStop failed", e)
        } finally {
            // The finally block means super.onStop always runs, even when onMyStop throws.
            super.onStop()
        }
    }

    override fun onDestroy() {
        try {
            onMyDestroy()
        } catch (e: Exception) {
            Log.e(TAG, "onMyDestroy failed", e)
        } finally {
            super.onDestroy()
        }
    }
}
