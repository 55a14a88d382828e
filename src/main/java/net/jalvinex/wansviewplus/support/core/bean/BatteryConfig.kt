package net.jalvinex.wansviewplus.support.core.bean

import java.io.Serializable

/**
 * @fileName BatteryConfig
 */

data class BatteryConfig(
    var capacity: String?,
    var quantity: String?,
    var charge: String?
) : Serializable
