/*
 * Runs one local relay per link string on a single shared Http2P2pAPI, which is launched once,
 * when this object is first used. initLocalRelay records each link with the camera channel port in
 * a synchronized map, and getPort reads that port back. The deinit methods and clearAll stop and
 * release relays and drop their map entries, so a link is set up at most once until it is removed.
 */
package net.jalvinex.wansviewplus.support.tcprelay

import android.util.ArrayMap
import com.p2p.Http2P2pAPI
import java.util.Collections
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.download.TaskDatabaseHelper
import net.jalvinex.wansviewplus.support.tools.WLog

object LocalRelayHelper {
    private const val TAG = "LocalRelayHelper"
    /**
     * Maps link to port. A key's presence means the relay for that link was initialised and not
     * yet released.
     */
    private val linksMap = Collections.synchronizedMap(ArrayMap<String, Int>())
    private val http2P2pAPI = Http2P2pAPI().apply {
        localRly_launch()
        WLog.d(TAG, "localRly_launch")
    }

    fun initLocalRelay(link: String?): Int =
        link?.let {
            // An already-mapped link returns 1 without touching the API. A null link yields -1.
            if (linksMap[link] != null) {
                WLog.d(TAG, "localRly_init_already")
                1
            } else {
                val port = MainApplication.getApplication().cameraChannelHelper.port
                val ret = http2P2pAPI.localRly_init(link, port)
                http2P2pAPI.localRly_startAPPT(link)
                linksMap[link] = port
                WLog.d(TAG, "localRly_init", ret, link, port)
                ret
            }
        } ?: -1

    /**
     * Returns -1 for a null link or one that is not mapped.
     */
    fun getPort(link: String?): Int = link?.let { linksMap[link] } ?: -1

    fun deinitLocalRelay(link: String?) {
        link?.let {
            linksMap[link]?.let {
                WLog.d(TAG, "localRly_deinit", link)
                linksMap.remove(link)
                http2P2pAPI.localRly_stopAPPT(link)
                http2P2pAPI.localRly_deinit(link)
            }
        }
    }

    fun deinitLocalRelaySafe(link: String?) {
        link?.let {
            linksMap[link]?.let {
                // Leaves the relay running while the download task database reports a running task
                // for this link. The entry then stays in the map.
                if (!TaskDatabaseHelper.getInstance().hasTaskRunning(link)) {
                    WLog.d(TAG, "localRly_deinit_safe", link)
                    linksMap.remove(link)
                    http2P2pAPI.localRly_stopAPPT(link)
                    http2P2pAPI.localRly_deinit(link)
                }
            }
        }
    }

    fun clearAll() {
        // Stops and releases every mapped relay first, then empties the map in one step.
        synchronized(linksMap) {
            linksMap.entries.forEach { link ->
                WLog.d(TAG, "localRly_deinit", link.key)
                http2P2pAPI.localRly_stopAPPT(link.key)
                http2P2pAPI.localRly_deinit(link.key)
            }
            linksMap.clear()
        }
    }
}
