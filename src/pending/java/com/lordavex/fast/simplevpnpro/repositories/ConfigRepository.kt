/*
 * Fetches app settings through the object held in remoteConfig and caches them locally for other
 * code to read. loadParamsFromRemote first builds a defaults map from a bundled XML resource and
 * registers it, then starts a request whose callback runs on the disk-IO executor. That callback
 * passes the ad settings to AdsService, copies several Config fields into preferencesDataStore,
 * and replaces the cached Config, Subscription and FeatureToggle rows through their DAOs. The
 * coroutine resumes with the parsed Config, or is cancelled with ConfigNotFound when none was
 * parsed. The other three methods only read those caches, and getConfig falls back to built-in
 * values until a Config row with id 1 exists.
 */
package com.lordavex.fast.simplevpnpro.repositories

import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabaseLockedException
import android.util.Log

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData

import com.lordavex.common.AppExecutors
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.dao.ConfigDao
import com.lordavex.fast.simplevpnpro.dao.FeatureToggleDao
import com.lordavex.fast.simplevpnpro.dao.SubscriptionDao
import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.entities.Config
import com.lordavex.fast.simplevpnpro.entities.FeatureToggle
import com.lordavex.fast.simplevpnpro.entities.Subscription
import com.lordavex.fast.simplevpnpro.services.LogService
import com.lordavex.fast.simplevpnpro.services.ads.AdsService

import db.o_2

import j5.p_2

import java.io.IOException

import kotlinx.coroutines.c0_2
import kotlinx.coroutines.g_2
import kotlinx.coroutines.o0_2
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume

import md.e_2
import md.m_2

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import sa.f

import v0.i_2

import y0.d_2

/**
 * Holds the three DAOs that cache remote settings, plus the executor, scope and preferences store
 * that loadParamsFromRemote needs to write them.
 */
@ActivityScope
class ConfigRepository(
    private val configDao: ConfigDao,
    private val subscriptionDao: SubscriptionDao,
    private val featureToggleDao: FeatureToggleDao,
    private val appExecutors: AppExecutors,
    private val adsService: AdsService,
    private val logService: LogService,
    private val coroutineScope: c0_2,
    private val preferencesDataStore: i_2<d_2>,
) {

    /**
     * Suspends until the callback registered at 139 resumes or cancels it. Subscriptions and
     * feature toggles are saved before that decision, so they are updated even when the method
     * ends with ConfigNotFound.
     */
    suspend fun loadParamsFromRemote(): Config =
        suspendCancellableCoroutine { continuation ->
            val remoteConfig: e_2 = f.d().b(m_2::class.java).a("firebase")
            // Minimum fetch interval: 3 hours
            val settings = md.j_2(md.j_2.a_2().apply { a(60 * 60 * 3L) })
            k8.k_2.c(md.d_2(remoteConfig, settings), remoteConfig.c)

            // Read the bundled defaults from res/xml/remote_config_defaults.xml
            val context: Context = remoteConfig.a
            // Stays empty if resources are missing or parsing throws. It is still wrapped into a
            // container at 129, so defaults are registered as an empty set.
            val defaults = HashMap<String, String>()
            try {
                val resources: Resources? = context.resources
                if (resources == null) {
                    Log.e(
                        "FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML."
                    )
                } else {
                    val xml: XmlResourceParser = resources.getXml(R.xml.remote_config_defaults)
                    try {
                    // key and value carry over between events until an entry closes. tag holds
                    // only the most recent open element, so text is matched to the element it sits
                    // directly inside.
                    var eventType = xml.eventType
                    var tag: String? = null
                    var key: String? = null
                    var value: String? = null
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        if (eventType == XmlPullParser.START_TAG) {
                            tag = xml.name
                        } else if (eventType == XmlPullParser.END_TAG) {
                            // For <entry><key>k</key><value>v</value></entry>, the text events set
                            // key to "k" and value to "v", and this closing tag stores
                            // defaults["k"] = "v". An entry that lacks either one is logged and
                            // dropped.
                            if (xml.name == "entry") {
                                if (key != null && value != null) {
                                    defaults[key] = value
                                } else {
                                    Log.w(
                                        "FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag."
                                    )
                                }
                                // Resetting after each entry stops one entry's key or value from
                                // leaking into the next.
                                key = null
                                value = null
                            }
                            // Cleared on every closing tag, so text that follows a closing tag is
                            // not assigned to the element just closed.
                            tag = null
                        } else if (eventType == XmlPullParser.TEXT && tag != null) {
                            when (tag) {
                                "key" -> key = xml.text
                                "value" -> value = xml.text
                                else -> Log.w(
                                    "FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML."
                                )
                            }
                        }
                        eventType = xml.next()
                    }
                    } finally {
                        // Closes the parser even when parsing throws; those exceptions are then
                        // handled by the catches at 123 and 125.
                        xml.close()
                    }
                }
            } catch (err: XmlPullParserException) {
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", err)
            } catch (err: IOException) {
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", err)
            }
            val defaultsContainer: nd.f? = try {
                nd.f(JSONObject(defaults as Map<*, *>), nd.f.g, JSONArray(), JSONObject(), 0L)
            } catch (err: JSONException) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", err)
                // The container is null in this case, so the step at 136 is skipped and no
                // defaults are registered.
                k8.k_2.e(null)
                null
            }
            if (defaultsContainer != null) {
                remoteConfig.f.d(defaultsContainer).r(o_2.INSTANCE, p_2(3))
            }

            remoteConfig.a()
                .c(appExecutors.diskIO()) {
                    // The branch only chooses which analytics event is logged; the values below
                    // are read in both cases. A null result from it.m() is reported as false.
                    if (it.q()) {
                        val updated: Boolean? = it.m()
                        logService.analyticLog("config_params_updated", bundleOf("updated" to (updated ?: false)))
                    } else {
                        logService.analyticLog("config_params_fail", bundleOf())
                    }
                    // Runs before the Config is parsed, so AdsService gets its settings even when
                    // parsing fails later.
                    adsService.setConfig(remoteConfig.c("ads_config"))
                    val gson = pd.i_2().a()
                    val config = try {
                        // Any RuntimeException from parsing becomes null, so a malformed "config"
                        // value ends the call through ConfigNotFound instead of throwing inside
                        // the callback.
                        gson.c(Config::class.java, remoteConfig.c("config")) as Config?
                    } catch (err: RuntimeException) {
                        null
                    }
                    // A fixed id of 1 keeps a single cached row, the same one getConfig reads back
                    // with configDao.load(1).
                    config?.id = 1
                    if (config != null) {
                        try {
                            g_2.d(coroutineScope, o0_2.c) {
                                // Copies five Config fields into preferencesDataStore under fixed
                                // key names, so code reading preferences can use them without the
                                // database.
                                y0.e_2.a(preferencesDataStore) { preferences ->
                                    preferences.d(g7.a_2.z0("vpnCertificate"), config.vpnCertificate)
                                    preferences.d(
                                        g7.a_2.i("connectDurationLimited"),
                                        config.connectDurationLimited
                                    )
                                    preferences.d(
                                        g7.a_2.W("connectDurationLimitShort"),
                                        config.connectDurationLimitShort
                                    )
                                    preferences.d(
                                        g7.a_2.W("connectDurationLimitLong"),
                                        config.connectDurationLimitLong
                                    )
                                    preferences.d(
                                        g7.a_2.i("enableWireguard"),
                                        config.enableWireguard
                                    )
                                }
                            }
                            configDao.save(config)
                        } catch (err: SQLiteDatabaseLockedException) {
                            // Only these two SQLite exceptions are caught; other failures
                            // propagate. Each cache uses its own event code: 25014 here, 25015 for
                            // subscriptions and 25016 for toggles.
                            err.printStackTrace()
                            eb.f.a().b("event_code_25014")
                            eb.f.a().c(err)
                            logService.analyticLog("save_config_to_cache_error", bundleOf("message" to err.message))
                        } catch (err: SQLiteConstraintException) {
                            err.printStackTrace()
                            eb.f.a().b("event_code_25014")
                            eb.f.a().c(err)
                            logService.analyticLog("save_config_to_cache_error", bundleOf("message" to err.message))
                        }
                    }
                    val subscriptions = gson.d(
                        remoteConfig.c("subscriptions"),
                        object : com.google.gson.reflect.a_2<List<Subscription>>() {}.type
                    ) as MutableList<Subscription>?
                    if (subscriptions != null) try {
                        // The table is replaced, not merged, so entries missing from the fetched
                        // list are removed. A null parse result skips this step and leaves the old
                        // rows in place.
                        subscriptionDao.deleteAll()
                        subscriptionDao.saveAll(subscriptions)
                    } catch (err: SQLiteDatabaseLockedException) {
                        err.printStackTrace()
                        eb.f.a().b("event_code_25015")
                        eb.f.a().c(err)
                        logService.analyticLog("save_subscriptions_to_cache_error", bundleOf("message" to err.message))
                    } catch (err: SQLiteConstraintException) {
                        err.printStackTrace()
                        eb.f.a().b("event_code_25015")
                        eb.f.a().c(err)
                        logService.analyticLog("save_subscriptions_to_cache_error", bundleOf("message" to err.message))
                    }
                    val featureToggles = gson.d(
                        remoteConfig.c("feature_toggles"),
                        object : com.google.gson.reflect.a_2<List<FeatureToggle>>() {}.type
                    ) as MutableList<FeatureToggle>?
                    if (featureToggles != null) try {
                        // Follows the same replace-all rule as subscriptions.
                        featureToggleDao.deleteAll()
                        featureToggleDao.saveAll(featureToggles)
                    } catch (err: SQLiteDatabaseLockedException) {
                        err.printStackTrace()
                        eb.f.a().b("event_code_25016")
                        eb.f.a().c(err)
                        logService.analyticLog("save_feature_toggle_to_cache_error", bundleOf("message" to err.message))
                    } catch (err: SQLiteConstraintException) {
                        err.printStackTrace()
                        eb.f.a().b("event_code_25016")
                        eb.f.a().c(err)
                        logService.analyticLog("save_feature_toggle_to_cache_error", bundleOf("message" to err.message))
                    }
                    // Callers see ConfigNotFound as the cause of a cancellation, not as a normal
                    // return value.
                    if (config != null)
                        continuation.resume(config)
                    else
                        continuation.cancel(ConfigNotFound())
                }
        }

    /**
     * Returns the cached row when one exists. Otherwise it builds a fallback Config with id 1 on
     * each call and never saves it, so later calls keep building the fallback until
     * loadParamsFromRemote stores a real row.
     */
    suspend fun getConfig(): Config {
        return configDao.load(1) ?: Config(
            1,
            "https://config.vpnservice.example/api/open/",
            "https://config.vpnservice.example/api/open/",
            "https://config.vpnservice.example/api/open/",
            "https://config.vpnservice.example/api/open/",
            3, 10000, 5000, 5000,
            true, true, true, false, true, true,
            "", false, 0, 0, true, 0, 0
        )
    }

    /**
     * Returns the DAO's flow unchanged. Whether it emits again after loadParamsFromRemote replaces
     * the table depends on the DAO.
     */
    fun getFeatureToggles(id: Long): kotlinx.coroutines.flow.e_2<FeatureToggle?> {
        return featureToggleDao.load(id)
    }

    /**
     * Returns the DAO's LiveData directly. The nullable list type is taken unchanged from the DAO.
     */
    fun getSubscriptions(): LiveData<MutableList<Subscription>?> {
        return subscriptionDao.loadAll()
    }

    /**
     * Passed to continuation.cancel when the "config" value cannot be parsed into a Config.
     */
    class ConfigNotFound: Exception()

}
