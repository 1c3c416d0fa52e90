/*
 * Turns an encrypted inline config into a saved profile and reports success as a boolean.
 * startVPNSuccess decrypts the config, parses it, copies b and c from stored profile 1 (created if
 * absent), then saves the result. It then publishes d through remoteIP and restarts both timers.
 */
package com.lordavex.fast.simplevpnpro.services

import com.github.shadowsocks.database.Profile
import com.google.firebase.perf.metrics.Trace
import com.lordavex.fast.simplevpnpro.utils.GlobalConst
import config.ConfigUtils
import java.io.IOException
import java.util.NoSuchElementException
import kotlinx.coroutines.flow.MutableStateFlow
import prefs.Prefs
import profiles.ProfileStore

class ShadowsocksService() {
    private var remoteIPVal: String? = null
    /**
     * Must be assigned before startVPNSuccess runs: emit would otherwise throw
     * UninitializedPropertyAccessException, which neither catch handles.
     */
    lateinit var remoteIP: MutableStateFlow<String?>
    private var beforeConnectTrace: Trace? = null

    suspend fun startVPNSuccess(inlineConfig: String): Boolean = try {
        val timer = ConfigUtils.timer
        val config = ConfigUtils.decryptConfig(inlineConfig, GlobalConst.ckString, GlobalConst.caBytes)
        // An empty decrypt result goes to the IOException branch, so the call returns false.
        if (config == "") throw IOException("bad string")
        val dataStore = ProfileStore
        val profile = dataStore.getProfile(1) ?: dataStore.createProfile()
        val content = config
        // If parsing yields no non-null profile, first() throws NoSuchElementException, and the
        // last catch returns false.
        val profile1 = Profile.b(0, content)
            .map { newProfile ->
                newProfile.b = profile.b
                newProfile.c = profile.c
                newProfile.j = "8.8.8.8"
                newProfile.g()
                newProfile
            }
            .filterNotNull()
            .first()
        profile.g()
        profile1.b = profile.b
        profile1.c = profile.c
        profile1.j = "8.8.8.8"
        profile1.g()
        setAllowedApps(profile1)
        ProfileStore.saveProfile(profile1)
        remoteIPVal = profile1.d
        remoteIP.emit(remoteIPVal)
        Prefs.store.putLong("profileId", profile.b)
        beforeConnectTrace?.stop()
        restartIPCheckTimer()
        restartReconnectTimer()
        true
    } catch (e: IOException) {
        e.printStackTrace()
        false
    } catch (e: NoSuchElementException) {
        false
    }
}
