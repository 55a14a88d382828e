/*
 * Base fragment that forwards each lifecycle callback to a matching onMy* hook and catches and
 * drops any exception the hook throws, so the framework call still completes. A resumed flag is
 * set true in onResume and false after onPause, and isViewVisible combines it with the fragment's
 * own visibility. Subclasses must supply onMyCreateView, and every other hook does nothing by
 * default.
 */
package com.elrifen.home.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.alfred.ui.WaitingProgressHolder

abstract class BaseFragment : Fragment() {

    /**
     * Holds the simple name of the runtime class, so each subclass gets its own name rather than
     * this base class's.
     */
    @JvmField
    val tag: String = this.javaClass.simpleName

    @JvmField
    var resumed = false

    /**
     * Assigned in onAttach only after onMyAttach returns normally; if that hook throws, this stays
     * uninitialized and reading it throws.
     */
    lateinit var wait: WaitingProgressHolder

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            onMyAttach(context)
            wait = WaitingProgressHolder(context)
        } catch (e: Exception) {
        }
    }

    final override fun onDetach() {
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            onMyCreate(savedInstanceState)
        } catch (e: Exception) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The stock Fragment returns null here unless a layout id was given to its constructor, so
        // onMyCreateView is used only in that null case; if the hook throws, null is returned.
        var view = super.onCreateView(inflater, container, savedInstanceState)
        if (view == null) {
            try {
                view = onMyCreateView(inflater, container, savedInstanceState)
            } catch (e: Exception) {
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            onMyViewCreated(view, savedInstanceState)
        } catch (e: Exception) {
        }
    }

    override fun onDestroyView() {
        try {
            onMyDestroyView()
        } catch (e: Exception) {
        }

        finally {
            super.onDestroyView()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Set before onMyResume runs, so the hook already sees the fragment as resumed.
        resumed = true

        try {
            onMyResume()
        } catch (e: Exception) {
        }
    }

    final override fun onPause() {
        try {
            onMyPause()
        } catch (e: Exception) {
        }

        finally {
            // Runs in finally, so the framework pause and the reset of resumed happen even if
            // onMyPause throws.
            super.onPause()
            resumed = false
        }
    }

    final override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    open fun onMyAttach(context: Context) {
    }

    open fun onMyCreate(savedInstanceState: Bundle?) {
    }

    abstract fun onMyCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    open fun onMyViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    open fun onMyDestroyView() {
    }

    open fun onMyResume() {
    }

    open fun onMyPause() {
    }

    open fun isAutoRefresh(): Boolean {
        return false
    }

    fun isViewVisible(): Boolean {
        return resumed && isVisible
    }
}
