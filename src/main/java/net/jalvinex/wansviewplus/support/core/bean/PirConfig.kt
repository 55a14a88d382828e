package net.jalvinex.wansviewplus.support.core.bean

import java.io.Serializable

/**
 * @fileName PirConfig
 */

data class PirConfig(
    var lingerDuration: String?,
    var detectionRange: String?,
    var level: String?
) : Serializable
