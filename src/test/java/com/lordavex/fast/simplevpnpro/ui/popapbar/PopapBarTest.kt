package com.lordavex.fast.simplevpnpro.ui.popapbar

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lordavex.fast.simplevpnpro.services.InternetConnectionService
import com.lordavex.logger.api.LogService
import java.lang.reflect.Proxy
import java.time.Duration
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Job 44: the pop-up bar's view model, built by its own factory over the app's
 * InternetConnectionService, polls the device's network once a second and tells the bar whether
 * there is internet.
 */
@RunWith(RobolectricTestRunner::class)
class PopapBarTest {

    @Test
    fun barFollowsTheDeviceNetwork() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The view model never logs on this path; any call would fail the test.
        val logService = Proxy.newProxyInstance(
            LogService::class.java.classLoader, arrayOf(LogService::class.java)
        ) { _, method, _ -> throw AssertionError("unexpected log call ${method.name}") } as LogService
        // A device on a network that reaches the internet.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        val main = Dispatchers.Main
        val viewModel = PopapBarViewModel_Factory.create(
            Provider { logService },
            Provider { InternetConnectionService(context) },
            Provider { main },
            Provider { main },
        ).get()

        val polling = CoroutineScope(main).launch { viewModel.init() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.infoState.also { it.observeForever {} }.value?.isHaveInternet)

        // The network goes away.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(false, viewModel.isHaveInternet.value)
        assertEquals(false, viewModel.infoState.value?.isHaveInternet)

        polling.cancel()
    }
}
