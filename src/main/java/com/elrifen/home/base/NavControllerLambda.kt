/*
 * Returns the NavController of the NavHostFragment at viewId, looked up again on each invoke; it
 * throws if that fragment is missing or is not a NavHostFragment.
 */
package com.elrifen.home.base

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import kotlin.jvm.internal.Lambda

internal class NavControllerLambda(private val activity: BaseTaskActivity, private val viewId: Int) : Lambda<NavController>(0), () -> NavController {
    public override fun invoke(): NavController {
        val fragment: Fragment? = activity.supportFragmentManager.findFragmentById(viewId)
        val navController = (fragment as NavHostFragment?)?.navController;
        return navController!!;
    }
}
