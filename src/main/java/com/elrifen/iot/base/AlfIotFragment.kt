/*
 * Wraps each fragment lifecycle callback around an overridable onMy hook, with exceptions from the
 * hooks caught; those from onMyCreate, onMyCreateView and onMyViewCreated are logged. Setup
 * callbacks run super and then the hook. Teardown callbacks run the hook first
 * and super in a finally block, so super is reached even if the hook throws. onResume and onPause
 * maintain a flag that isViewVisible combines with isVisible.
 */
package com.elrifen.iot.base

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

abstract class AlfIotFragment: Fragment() {

    /**
     * Set in onResume and cleared in onPause.
     */
    private var viewVisible: Boolean = false

    /**
     * True only between onResume and onPause, and only while the fragment is added, not hidden,
     * and its view is attached and visible.
     */
    open val isViewVisible: Boolean get() = viewVisible && isVisible

    protected val TAG: String = javaClass.simpleName

    open fun onMyAttach(context: Context) { }

    open fun onMyCreate(savedInstanceState: Bundle?) { }

    open fun onMyViewCreated(view: View, savedInstanceState: Bundle?) { }

    open fun onMyResume() { }

    open fun onMyStart() { }

    open fun onMyPause() { }

    open fun onMyStop() { }

    open fun onMyDestroyView() { }

    open fun onMyDestroy() { }

    open fun onMyDetach() { }

    abstract fun onMyCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            onMyAttach(context)
        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            onMyCreate(savedInstanceState)
        } catch (e: Exception) {
            Log.e(TAG, "onMyCreate failed", e)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // onMyCreateView is consulted only when super gives no view. If that hook throws, the
        // error is logged and null is returned, so the fragment has no view and onViewCreated is
        // not called.
        var view = super.onCreateView(inflater, container, savedInstanceState)
        if (view == null) {
            try {
                view = onMyCreateView(inflater, container, savedInstanceState)
            } catch (e: Exception) {
                Log.e(TAG, "onMyCreateView failed", e)
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        try {
            onMyViewCreated(view, savedInstanceState)
        } catch (e: Exception) {
            Log.e(TAG, "onMyViewCreated failed", e)
        }
    }

    override fun onResume() {
        super.onResume()
        // Set after super.onResume and before the hook, so onMyResume already sees isViewVisible
        // as true when the fragment is visible.
        viewVisible = true
        try {
            onMyResume()
        } catch (e: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            onMyStart()
        } catch (e: Exception) {
        }
    }

    override fun onPause() {
        try {
            onMyPause()
        } catch (e: Exception) {
        } finally {
            super.onPause()
            // Placed in the finally block, so the flag is cleared even if onMyPause throws.
            viewVisible = false
        }
    }

    override fun onStop() {
        try {
            onMyStop()
        } catch (e: Exception) {
        } finally {
            super.onStop()
        }
    }

    override fun onDestroyView() {
        try {
            // Runs before super.onDestroyView, so the hook can still reach the fragment's view.
            onMyDestroyView()
        } catch (e: Exception) {
        } finally {
            super.onDestroyView()
        }
    }

    override fun onDestroy() {
        try {
            onMyDestroy()
        } catch (e: Exception) {
        } finally {
            super.onDestroy()
        }
    }

    override fun onDetach() {
        try {
            onMyDetach()
        } catch (e: Exception) {
        } finally {
            super.onDetach()
        }
    }
}
