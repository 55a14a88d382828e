package net.jalvinex.wansviewplus.support.core.bean

import java.io.Serializable

/**
 * @fileName LabelConfig
 */

data class LabelConfig(
    var alias: String?,
    var home: String?,
    var location: String?
) : Serializable
