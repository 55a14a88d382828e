/*
 * Pairs a ObvaRia with a mutable bind status that starts as BIND.
 */
package net.jalvinex.wansviewplus.support.core.bean

import com.elrifen.home.model.ObvaRia

data class BindLockItemBean(
    val lock: ObvaRia,
    var bindStatus: BindStatus = BindStatus.BIND
)
