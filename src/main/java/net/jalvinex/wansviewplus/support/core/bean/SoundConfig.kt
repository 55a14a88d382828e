package net.jalvinex.wansviewplus.support.core.bean

import java.io.Serializable

/**
 * @fileName SoundConfig
 */

data class SoundConfig(
    var enable: Int?,
    var soundName: String?,
    var soundFile: String?,
    var soundGroup: String?
) : Serializable
