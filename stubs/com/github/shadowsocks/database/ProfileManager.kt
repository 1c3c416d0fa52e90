// Stand-in for the shadowsocks-android core's profile store (com.github.shadowsocks.database.ProfileManager),
// served by no registry: profiles kept in memory, ids given from 1 as the core's database does.
package com.github.shadowsocks.database

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object ProfileManager {
    private val profiles = ConcurrentHashMap<Long, Profile>()
    private val nextId = AtomicLong(1L)

    fun getProfile(id: Long): Profile? = profiles[id]

    fun createProfile(profile: Profile = Profile()): Profile {
        profile.id = nextId.getAndIncrement()
        profile.userOrder = profile.id
        profiles[profile.id] = profile
        return profile
    }

    fun updateProfile(profile: Profile) {
        check(profiles.containsKey(profile.id)) { "no profile ${profile.id}" }
        profiles[profile.id] = profile
    }
}
