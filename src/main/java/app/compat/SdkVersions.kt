/*
 * Reports whether the running device is at least a given platform release. Preview builds count
 * when their codename already sorts at or after the target. The init block runs when the object is
 * first used: it queries SdkExtensions extension versions and throws the results away.
 */
package app.compat

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

object SdkVersions {

    object SdkExtensionsHelper {
        fun getExtensionVersion(
            extension: Int
        ): Int = SdkExtensions.getExtensionVersion(extension)
    }

    val baseExtensionVersion = 0

    // Extension versions are only queried here, the results are not kept
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensionsHelper.getExtensionVersion(Build.VERSION_CODES.R)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensionsHelper.getExtensionVersion(Build.VERSION_CODES.S)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensionsHelper.getExtensionVersion(Build.VERSION_CODES.TIRAMISU)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensionsHelper.getExtensionVersion(1000000)
        }
    }

    /**
     * Any final release reports the codename "REL", so it always gives false. Otherwise the two
     * codenames are compared case-insensitively in dictionary order: a current "Tiramisu" against
     * the target "S" gives true, because "TIRAMISU" sorts after "S".
     */
    fun isCodenameAtLeast(targetCodename: String, currentCodename: String) =
        !("REL" == currentCodename) &&
                currentCodename.uppercase(Locale.ROOT) >= targetCodename.uppercase(Locale.ROOT)

    /**
     * On final S or later this answers true at once. On R a preview codename decides, so an
     * R-level preview reporting "S" counts as S.
     */
    fun isAndroidSOrLater() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            true
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            isCodenameAtLeast("S", Build.VERSION.CODENAME)
        } else {
            false
        }

    /**
     * Same pattern one release later: S_V2 previews count only if their codename sorts at or after
     * "TIRAMISU".
     */
    fun isAndroidTiramisuOrLater() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            true
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            isCodenameAtLeast("Tiramisu", Build.VERSION.CODENAME)
        } else {
            false
        }

}
