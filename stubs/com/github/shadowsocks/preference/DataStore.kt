// Stand-in for the shadowsocks-android core's settings (com.github.shadowsocks.preference.DataStore),
// served by no registry: the public store, kept in memory for the life of the process.
package com.github.shadowsocks.preference

import java.util.concurrent.ConcurrentHashMap

object DataStore {
    class Store {
        private val values = ConcurrentHashMap<String, Any>()

        fun putLong(key: String, value: Long) {
            values[key] = value
        }

        fun getLong(key: String): Long? = values[key] as? Long
    }

    val publicStore = Store()
}
