package net.jalvinex.wansviewplus.support.core.bean

import java.io.Serializable

/**
 * @fileName PelcoConfig
 */

data class PelcoConfig(
    var protocol: String = "auto",
    var baudRate: String = "0"
) : Serializable
