/*
 * Keeps auto-unlock geofence configs, keyed by ID, in one map shared by every instance and stored
 * as encrypted JSON in SharedPrefs under "geofence-configs". loadConfigs fills the map from
 * storage, the companion functions read or change it, and each change rewrites the whole map
 * through saveConfigs. Every access locks on the map itself, so no reader sees a change half done.
 */
package com.elrifen.home.business.housekeeper

import android.text.TextUtils
import com.elrifen.home.base.BaseTaskObject
import com.elrifen.home.model.AutoUnlockConfig
import com.elrifen.home.util.MiscUtils
import com.elrifen.home.util.SharedPrefs
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap

class Locksmith: BaseTaskObject(){
    companion object{
        @JvmField
        val configs = ConcurrentHashMap<String, AutoUnlockConfig>()

        @Volatile
        private var instance: Locksmith? = null

        /**
         * Double-checked locking: the volatile field lets callers skip the lock once the instance
         * exists, and the second null check stops two threads that both saw null from each
         * building an instance.
         */
        @JvmStatic
        fun getInstance(): Locksmith {
            return if (null != instance) {
                instance!!
            } else {
                synchronized(Locksmith::class.java) {
                    if (instance == null) instance = Locksmith()
                }
                instance!!
            }
        }

        @JvmStatic
        fun saveConfigs(){
            // With HTML escaping off, characters such as < or & in an alias are stored as written
            // rather than as unicode escapes.
            val gson = GsonBuilder()
                .disableHtmlEscaping()
                .create()
            val v = gson.toJson(configs)
            SharedPrefs.put("geofence-configs", MiscUtils.encryptText(v))
        }

        @JvmStatic
        fun setAlias(id: String, name: String){
            synchronized(configs) {
                // An unknown ID returns here, so nothing is saved.
                val config = configs[id] ?: return
                config.alias = name
                configs[id] = config
                saveConfigs()
            }
        }

        @JvmStatic
        fun removeConfig(id: String){
            synchronized(configs) {
                configs.remove(id)
                saveConfigs()
            }
        }

        @JvmStatic
        fun getConfig(id: String): AutoUnlockConfig?{
            synchronized(configs) {
                return configs[id]
            }
        }

        @JvmStatic
        fun size(): Int{
            synchronized(configs) {
                return configs.size
            }
        }

        @JvmStatic
        fun getAllConfigs(): ArrayList<AutoUnlockConfig>{
            synchronized(configs) {
                val arr = ArrayList<AutoUnlockConfig>()
                configs.forEach {
                    arr.add(it.value)
                }
                return arr
            }
        }
    }

    fun findConflict(config: AutoUnlockConfig): AutoUnlockConfig? {
        synchronized(configs) {
            for ((_, item) in configs) {
                val dis = item.distance(config.latitude, config.longitude).toInt()
                // The first stored config whose truncated distance is under 50 is returned; a
                // distance of 49.9 becomes 49 and counts as a conflict.
                if (dis < 50) {
                    warn("\"%s\" is too closed to the \"%s\" (%dm away, < %dm)", config.deviceID, item.deviceID, dis, 50)
                    return item
                }
            }
            return null
        }
    }

    fun loadConfigs(){
        synchronized(configs) {
            val v =
                MiscUtils.decryptText(SharedPrefs.get("geofence-configs", "") ?: "").trim()
            // Empty stored data clears the map; otherwise putAll adds or overwrites entries and
            // keeps any that the stored data lacks.
            if (TextUtils.isEmpty(v)) {
                configs.clear()
                return
            }
            val type = object : TypeToken<Map<String, AutoUnlockConfig>>() {}.type
            configs.putAll(Gson().fromJson(v, type))
            trace("Currently we have %d autounlock configs in local", configs.size)
        }
    }
}
