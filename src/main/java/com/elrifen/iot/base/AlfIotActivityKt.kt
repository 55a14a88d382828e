/*
 * Lazy delegates for an AlfIotActivity: one gives the NavController of a NavHostFragment by
 * container id, the other builds a ViewBinding from the activity's layoutInflater on first read.
 */
@file:JvmName("AlfIotActivityKt")

package com.elrifen.iot.base

import android.view.LayoutInflater

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import androidx.viewbinding.ViewBinding

/**
 * The cast throws if id does not name a NavHostFragment.
 */
fun AlfIotActivity.initNavController(id: Int): Lazy<NavController> = lazy(LazyThreadSafetyMode.NONE) {
    (supportFragmentManager.findFragmentById(id) as NavHostFragment).navController
}

fun <T : ViewBinding> AlfIotActivity.viewBinding(
    bindingInflater: (LayoutInflater) -> T
) = lazy(LazyThreadSafetyMode.NONE) {
    bindingInflater.invoke(layoutInflater)
}
