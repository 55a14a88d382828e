/*
 * Holds the touch position, progress and swipe edge, each read once from a platform BackEvent when
 * the object is built, so later reads never go back to the event; toString prints all four.
 */
package androidx.activity

import android.window.BackEvent

class BackEventCompat(backEvent: BackEvent) {
    val touchX: Float = backEvent.touchX

    val touchY: Float

    val progress: Float

    val swipeEdge: Int

    init {
        touchY = backEvent.touchY
        progress = backEvent.progress
        swipeEdge = backEvent.swipeEdge
    }

    override fun toString(): String {
        return ("BackEventCompat{"
                + "touchX=" + touchX
                + ", touchY=" + touchY
                + ", progress=" + progress
                + ", swipeEdge=" + swipeEdge
                + '}')
    }
}
