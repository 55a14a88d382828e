/*
 * Keeps an application-wide stack of live activities and tracks whether the app is in the
 * foreground. It registers itself for activity lifecycle callbacks. Creation pushes an activity
 * and destruction removes it. Start and stop counts drive the foreground and background hooks. The
 * finish helpers walk the stack, finish the matching activities, and drop any references already
 * collected.
 */
package com.elrifen.iot.base

import com.elrifen.home.base.BaseApplication

import android.app.Activity
import android.app.Application
import android.os.Bundle

import java.lang.ref.WeakReference

abstract class AlfIotApplication: BaseApplication(), Application.ActivityLifecycleCallbacks {

    protected val TAG: String = javaClass.simpleName
    /**
     * Oldest activity is first and newest is last. Entries are weak, so a collected activity
     * leaves a null entry until a later walk removes it.
     */
    private val mActivityStack = ArrayDeque<WeakReference<Activity?>>()

    // Number of started activities, used to detect foreground/background switches
    private var count = 0

    override fun onCreate() {
        super.onCreate()
        // Without this registration the stack stays empty and count never changes.
        registerActivityLifecycleCallbacks(this)
    }

    fun addActivity(activity: Activity) = mActivityStack.addLast(WeakReference(activity))

    fun removeActivity(activity: Activity) = mActivityStack.iterator().run {
        while (hasNext()) {
            val next = next()
            val get = next.get()
            // Removes every entry for this activity and purges cleared references in the same
            // pass.
            if (get == null || get == activity) remove()
        }
        Unit
    }

    fun finishActivity() {
        currentActivity()?.finish()
    }

    fun currentActivity(): Activity? {
        checkWeakReference()
        // This is the most recently created activity still alive, which is not necessarily the
        // resumed one.
        return mActivityStack.lastOrNull()?.get()
    }

    private fun checkWeakReference() = mActivityStack.iterator().run {
        while (hasNext()) {
            val next = next()
            val get = next.get()
            if (get == null) remove()
        }
        Unit
    }

    fun finishActivity(activity: Activity) = mActivityStack.iterator().run {
        while (hasNext()) {
            val next = next()
            val get = next.get()
            if (get == null || get == activity) {
                get?.finish()
                remove()
            }
        }
        Unit
    }

    open fun finishActivity(cls: Class<*>) = mActivityStack.iterator().run {
        while (hasNext()) {
            val next = next()
            val get = next.get()
            if (get == null || get.javaClass == cls) {
                get?.finish()
                remove()
            }
        }
        Unit
    }

    open fun finishAllActivitys() {
        // Each live activity is asked to finish before the deque is emptied. Their later
        // onActivityDestroyed calls then find nothing to remove.
        mActivityStack.iterator().run { while (hasNext()) next().get()?.finish()?: Unit }
        mActivityStack.clear()
    }

    fun finishOtherActivity(activity: Activity) = mActivityStack.iterator().run {
        while (hasNext()) {
            val next = next()
            val get = next.get()
            if (get == null) {
                remove()
            } else if (get != activity) {
                get.finish()
                remove()
            }
        }
        Unit
    }

    fun finishOtherActivity(cls: Class<*>) = mActivityStack.iterator().run {
        while (hasNext()) {
            val next = next()
            val get = next.get()
            if (get == null) {
                remove()
            } else if (get.javaClass != cls) {
                get.finish()
                remove()
            }
        }
        Unit
    }

    fun isActivityAlive(cls: Class<*>): Boolean {
        checkWeakReference()
        // This matches only the exact runtime class, not subclasses.
        return mActivityStack.firstOrNull { it.get()?.javaClass == cls } != null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = addActivity(activity)

    override fun onActivityStarted(activity: Activity) {
        // The hook fires when count goes from 0 to 1. When A opens B, B starts (count 2) before A
        // stops (count 1), so no background or foreground switch is reported.
        if (++count == 1) onAppBackToForeground()
    }

    override fun onActivityResumed(activity: Activity) { }

    override fun onActivityPaused(activity: Activity) { }

    override fun onActivityStopped(activity: Activity) {
        // The hook fires when the last started activity stops, taking count from 1 to 0.
        if (--count == 0) onAppForeToBackground()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }

    override fun onActivityDestroyed(activity: Activity) = removeActivity(activity)

    open fun onAppForeToBackground() { }

    open fun onAppBackToForeground() { }
}
