/*
 * Walks from home to the browser selector through MainScreenRig and waits until its progress bar
 * is gone. It then checks which entry buttons show, opens the browser, and submits the backend's
 * base URL with a go action, expecting the WebView to load that URL.
 */
package com.lordavex.fast.simplevpnpro.ui.browser

import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 23: the browser selector offers what the backend's app config enables (here the browser,
 * not the secure-IP mode); the browser opens the address typed into its address bar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class ProxyBrowserTest : MainScreenTest() {

    private val rig = MainScreenRig()

    @After
    fun close() = rig.close()

    /**
     * Reads the current screen's view, so it only finds the right view after the matching
     * awaitScreen.
     */
    private fun view(id: Int): View = rig.screen.requireView().findViewById(id)

    @Test
    fun theSelectorOffersTheEnabledBrowserWhichOpensATypedAddress() {
        rig.awaitScreen(R.id.nav_home)
        rig.navigate(R.id.nav_browser_selector)
        // Taken as the end of the config load; before this the buttons' visibility is not settled.
        rig.awaitTrue("the app config") { view(R.id.progressBar6).visibility == View.GONE }
        assertEquals(View.VISIBLE, view(R.id.button4).visibility)
        assertEquals(View.GONE, view(R.id.button5).visibility)

        view(R.id.button4).performClick()
        rig.awaitScreen(R.id.nav_browser)
        val address = view(R.id.editTextText) as EditText
        address.setText(rig.backend.baseUrl())
        address.onEditorAction(EditorInfo.IME_ACTION_GO)
        // Checked with no wait: the load must be issued directly from the editor action.
        assertEquals(rig.backend.baseUrl(), shadowOf(view(R.id.webview) as WebView).lastLoadedUrl)
    }
}
