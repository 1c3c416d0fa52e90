package com.lordavex.testsupport

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.os.Looper
import androidx.core.view.drawToBitmap
import androidx.room.MultiInstanceInvalidationService
import backend.BackendStandIn
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lordavex.appinfo.api.AppInfoRepository
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.logger.impl.model.localsource.room.LogEventDbEntity
import com.lordavex.premium_status.PremiumType
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The app's databases share invalidations through Room's own service, which a device binds from
 * the merged manifest; here it is handed to the binder directly.
 */
@OptIn(androidx.room.ExperimentalRoomApi::class)
fun bindRoomInvalidationService(context: Context) {
    val component = ComponentName(context, MultiInstanceInvalidationService::class.java)
    val binder = Robolectric.setupService(MultiInstanceInvalidationService::class.java).onBind(Intent().setComponent(component))
    shadowOf(context as Application).setComponentNameAndServiceForBindService(component, binder)
}

/**
 * Polls [probe] while the main looper (and its clock) runs, for up to [seconds]; [detail] is added
 * to the timeout's message.
 */
fun <T : Any> awaitOnMainLooper(what: String, seconds: Long = 30, detail: () -> String = { "" }, probe: () -> T?): T {
    val end = System.nanoTime() + seconds * 1_000_000_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        probe()?.let { return it }
        check(System.nanoTime() < end) { "timed out waiting for $what${detail()}" }
        Thread.sleep(10)
    }
}

/**
 * The analytics events the app's reporter has stored in its log database (log.db) and not sent
 * yet, oldest first: each name with its parameters as JSON.
 */
fun storedLogEvents(context: Context): List<Pair<String, String?>> = runCatching {
    SQLiteDatabase.openDatabase(context.getDatabasePath("log.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
        db.rawQuery("SELECT name, additional_data FROM ${LogEventDbEntity.TABLE_LOG_REPORTS} ORDER BY id", null).use { rows ->
            generateSequence { if (rows.moveToNext()) rows.getString(0) to rows.getString(1) else null }.toList()
        }
    }
}.getOrDefault(emptyList())

/** The stand-in as an API host entry (api_data and its kin): its address and the certificate to pin. */
fun BackendStandIn.apiData(): String = JsonObject().apply {
    add("hosts", JsonArray().apply { add(JsonObject().apply { addProperty("url", host()) }) })
    add("certificates", JsonArray().apply { add(certificatePem()) })
}.toString()

/** What the app reports about itself and its user, without the device and store lookups. */
fun testAppInfo(
    applicationId: String = "com.simple.pro.fast.unlimited.private.vpn",
    appVersion: String = "2.14.20",
    versionCode: Long = 1L,
    userId: String = "user-1",
    fbInstallId: String = "install",
) = object : AppInfoRepository {
    override suspend fun getApplicationId() = applicationId
    override suspend fun getAppVersion() = appVersion
    override suspend fun getVersionCode() = versionCode
    override suspend fun getUserId() = userId
    override fun getActivePremiums(): Flow<List<PremiumType>> = flowOf(emptyList())
    override fun getUserEmail(): Flow<String> = flowOf("")
    override fun getFbClientId(): StateFlow<Resourcer<String>> = MutableStateFlow(Resourcer.Success("fb"))
    override fun getYaClientId(): StateFlow<Resourcer<String>> = MutableStateFlow(Resourcer.Success("ya"))
    override fun getFbInstallId(): StateFlow<Resourcer<String>> = MutableStateFlow(Resourcer.Success(fbInstallId))
}

/** Saves the activity's window as it is drawn (GraphicsMode NATIVE) to target/screens/[name].png. */
fun Activity.savePicture(name: String) = File("target/screens", "$name.png").apply { parentFile!!.mkdirs() }.outputStream().use {
    window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
}
