/*
 * Helpers for joining strings, normalising phone and country-code strings, and ordering image
 * lists by time.
 */
@file:JvmName("KTUtils")

package net.jalvinex.wansviewplus

import net.jalvinex.wansviewplus.main.mine.local.entity.ImageInfo

@JvmOverloads
fun Collection<String>.collectionsToString(
    separator: String = ",",
    start: String = "(",
    end: String = ")"
): String {
    // The start and end markers are always added, so an empty collection gives "()" with the
    // defaults.
    val sb = StringBuilder(start)
    this.forEachIndexed { index, s ->
        if (index > 0) sb.append(separator)
        sb.append(s)
    }
    sb.append(end)
    return sb.toString()
}

fun Any.formatPhoneToAccount(): String {
    return toString().let {
        if (it.length <= 11) {
            it
        } else {
            // Keeps only the last 11 characters, for example "0012345678901" becomes
            // "12345678901".
            it.substring(it.length - 11)
        }
    }
}

fun Any.formatToPhoneNumber(country: String): String? {
    // Left-pads the country code with zeros to four characters, then appends the receiver's
    // string, so country "86" gives "0086" followed by the number. A code that is empty or longer
    // than four characters gives null.
    val sb = when (country.length) {
        1 -> StringBuilder("000")
        2 -> StringBuilder("00")
        3 -> StringBuilder("0")
        4 -> StringBuilder()
        else -> return null
    }
    sb.append(country).append(this).let {
        return it.toString()
    }
}

fun ArrayList<ImageInfo>.sortByTime(): List<ImageInfo> {
    // Newest head time comes first, and equal times are ordered by image name ascending.
    return compareByDescending(ImageInfo::getHeadTime)
        .thenBy { it.imageName }.let {
            if (size > 1)
                sortedWith(it)
            else
                toList()
        }
}
