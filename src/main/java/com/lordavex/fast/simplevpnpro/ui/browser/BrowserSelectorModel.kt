/*
 * Loads the app configuration from Webservice and exposes its browser and ipsecure flags as state
 * flows for observers. The suspending init must run in a coroutine; isLoading stays true until the
 * request finishes.
 */
package com.lordavex.fast.simplevpnpro.ui.browser

import androidx.lifecycle.ViewModel
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.services.Webservice
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

@ActivityScope
class BrowserSelectorModel(
    private val webservice: Webservice,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    val isLoading = MutableStateFlow(true)
    val browser = MutableStateFlow(true)
    val ipsecure = MutableStateFlow(false)

    suspend fun init() {
        isLoading.emit(true)
        try {
            val response = webservice.appconfig()
            browser.emit(response.browser)
            ipsecure.emit(response.ipsecure)
            isLoading.emit(false)
        } catch (e: Throwable) {
            e.printStackTrace()
            // По умочанию
            browser.emit(true)
            ipsecure.emit(false)
            isLoading.emit(false)
        }
    }
}
