/*
 * Keeps the process-wide Application and lazily fetched system services and package info, and runs
 * one-time startup setup in init. Every lazy value and getter reads the lateinit app, so init must
 * run first; reading them earlier throws UninitializedPropertyAccessException. The init steps run
 * in a fixed order: store the app, run the database and custom rules moves, switch on coroutine
 * debug, run startup, plant logging and handle direct boot. Last, init recopies the bundled ACL
 * assets when the package update time differs from the stored one.
 */
package unnamed

import android.app.Application
import android.net.ConnectivityManager
import android.os.UserManager
import timber.log.Timber
import java.io.File
import java.io.IOException

object AppContext {

    lateinit var app: Application

    lateinit var appHolder: EnvironmentHolder

    val cacheLazy = lazy { app.cacheDir }
    val connectivityLazy = lazy { app.getSystemService(ConnectivityManager::class.java) }
    val userManagerLazy = lazy { app.getSystemService(UserManager::class.java) }
    val packageInfoLazy = lazy {
        app.packageManager.getPackageInfo(app.packageName, 0)
    }

    fun init(app: Application, ac: AppEnvironment) {
        // check start for once
        if (!this::app.isInitialized) {
            this.app = app
            this.appHolder = EnvironmentHolder(ac, 26)
            getBaseApplication().moveDatabaseFrom(app, "config.db")

            val tempCustomRules = File(app.noBackupFilesDir, "custom-rules-user.acl")
            // The user rules file is copied into the Acl location and then deleted, so this step
            // runs at most once per file that appears.
            if (tempCustomRules.canRead()) {
                Acl.getFile("custom-rules-user").writeBytes(tempCustomRules.readBytes())
                tempCustomRules.delete()
            }

            System.setProperty("kotlinx.coroutines.debug", "on")
            StartupInitializer.initialize(getBaseApplication())
            Timber.plant(LogTree())

            // Unlock handling runs here only when direct boot is supported and the user is already
            // unlocked at startup.
            if (AppDataStore.directBootAware() && userManagerLazy.value.isUserUnlocked) {
                DirectBootHelper.onUserUnlocked()
            }

            // A missing key gives -1, which never equals a real update time. On a fresh install,
            // for example, -1 differs from the package time, so the copy runs.
            val assetUpdateTime = AppDataStore.publicStore.dao.get("assetUpdateTime")?.getLong() ?: -1L
            val packageInfo = packageInfoLazy.value
            // copy the bundled ACL files again after every app update
            if (assetUpdateTime != packageInfo.lastUpdateTime) {
                val assetManager = app.assets
                try {
                    // An IOException from any asset stops the loop and is only logged. The
                    // timestamp is still stored afterwards, so a partial copy is not retried until
                    // the next update.
                    assetManager.list(PATH_ACL)!!.forEach { path ->
                        assetManager.open("${PATH_ACL}/${path}").use { inStream ->
                            File(getBaseApplication().noBackupFilesDir, path).outputStream().use {
                                inStream.copyTo(it)
                            }
                        }
                    }
                } catch (e: IOException) {
                    Timber.w(e)
                }
                AppDataStore.publicStore.putLong("assetUpdateTime", packageInfo.lastUpdateTime)
            }
        }
    }

    val appLazy = lazy { app }
    val thirdLazy = lazy { app }

    @JvmStatic
    fun getConnectivityManager(): ConnectivityManager = connectivityLazy.value
    fun getBaseApplication(): Application = appLazy.value

    /**
     * Each read builds a new provider and config; nothing is cached. The service name is the
     * package name plus ":bg".
     */
    val backgroundConfig: ExecutorConfig
        get() {
            val provider = ExecutorProvider(8, false)
            provider.service = app.packageName + ":bg"
            provider.dispatchA = DispatchExecutor(2)
            provider.dispatchB = DispatchExecutor(3)
            return ExecutorConfig(provider)
        }

    private const val PATH_ACL = "acl"
}
