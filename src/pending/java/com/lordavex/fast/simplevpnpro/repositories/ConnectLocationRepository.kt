/*
 * Wraps a Webservice in suspend calls that fetch connection settings for a location id and
 * connection type, plus the server's current time and the device's public IP. Most methods pass
 * their arguments straight through and return the webservice result unchanged. Only
 * getAdaptiveConnectConfig adds data of its own: the device's language and country. getTime turns
 * the server's timestamp text into epoch seconds. The repository keeps no state besides the
 * injected webservice, so calls can be made in any order.
 */
package com.lordavex.fast.simplevpnpro.repositories

import android.os.Build
import androidx.annotation.RequiresApi
import com.lordavex.fast.simplevpnpro.entities.Location
import com.lordavex.fast.simplevpnpro.entities.LocationAdaptive
import com.lordavex.fast.simplevpnpro.services.Webservice

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Locale

class ConnectLocationRepository(private val webservice: Webservice) {

    /**
     * java.time.Instant exists only from API 26, hence the annotation, so callers must check the
     * SDK level before calling.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    suspend fun getTime(): Long {
        val res = webservice.getServerTime()
        val pos = ParsePosition(0)
        val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        // Instant.parse accepts ISO-8601 instant text ending in Z and throws on anything else.
        // epochSecond drops the fraction, so a time of 12.750 seconds past a minute yields the
        // whole second 12.
        return Instant.parse(res).epochSecond!!;
    }

    suspend fun getConnectConfig(id: Int, type: String): Location {
        return webservice.getConfig(id, type)
    }

    suspend fun getConnectConfigWSTun(id: Int, type: String): Location {
        return webservice.getConfigWSTun(id, type)
    }

    /**
     * skipIds is forwarded as raw text, so its format is decided entirely by the webservice.
     */
    suspend fun getWGConnectConfig(id: Int, type: String, skipIds: String): Location {
        return webservice.getWGConfig(id, type, skipIds)
    }

    suspend fun getSSConnectConfig(id: Int, type: String, skipIds: String): Location {
        return webservice.getSSConfig(id, type, skipIds)
    }

    suspend fun getWGConnectAdaptiveConfig(id: Int, type: String, skipIds: String, retryCount: Int): LocationAdaptive {
        return webservice.getWGConfigAdaptive(id, type, skipIds, retryCount)
    }
    suspend fun getWGConnectWSTunConfig(id: Int, type: String, skipIds: String): Location {
        return webservice.getWGConfigWSTun(id, type, skipIds)
    }

    suspend fun getAdaptiveConnectConfig(id: Int, type: String, skipIds: String, retryCount: Int, ptype: String): LocationAdaptive {
        // The default locale is read on every call, so a locale change takes effect on the next
        // request without rebuilding the repository.
        val slang = Locale.getDefault().getLanguage()
        val sloc = Locale.getDefault().getCountry()

        return webservice.getAdaptiveConfigV3(id, type, skipIds, retryCount, ptype, slang, sloc)
    }

    suspend fun getConnectConfigAdaptive(id: Int, type: String, retryCount: Int): LocationAdaptive {
        return webservice.getConfigAdaptive(id, type, retryCount)
    }

    suspend fun getConnectConfigReserv(id: Int, type: String): Location {
        return webservice.getConfigReserv(id,type)
    }

    /**
     * The nullable result is returned as received, so callers must handle null.
     */
    suspend fun getIP(): String? {
        return webservice.getIP(1000)
    }
}
