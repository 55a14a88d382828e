/*
 * The NavController of the activity's NavHostFragment at viewId, looked up on first use.
 */
package com.elrifen.home.base

import androidx.navigation.NavController

fun lazyNavController(activity: BaseTaskActivity, viewId: Int): Lazy<NavController> =
    lazy(NavControllerLambda(activity, viewId))
