/*
 * Builds one interstitial view per web-view scene and loads each one. Each view's clicks, blocked
 * navigations and load errors go to the caller's events, tagged with the scene's index. The
 * results are kept in sceneResults from load until show, which hands the loaded views to
 * InterstitialAdActivity. Dismiss or destroy tears the views down, and each later load destroys
 * the views of the previous one.
 */
package com.solrivia.mobile.interstitialads

import android.content.Context

import com.solrivia.mobile.ads.AdView
import com.solrivia.mobile.ads.WebViewChannel
import com.solrivia.mobile.ads.scene.WebViewScene
import com.solrivia.mobile.js.ktx.toColor

import unnamed.oi1

private typealias Events = AdDialog.Events

/**
 * Each dispatch helper does nothing when the caller left that callback null.
 */
private fun Events.dispatchOnClick(sceneIndex: Int, arg: Int) {
    onClick?.invoke(sceneIndex, arg)
}

private fun Events.dispatchOnWebViewNavigationBlocked(sceneIndex: Int, url: String) {
    onWebViewNavigationBlocked?.invoke(sceneIndex, url)
}

private fun Events.dispatchOnWebViewClick(sceneIndex: Int, payload: String?) {
    onWebViewClick?.invoke(sceneIndex, payload)
}

/**
 * Android [AdDialog] implementation that loads web-view scenes and shows them in [InterstitialAdActivity].
 */
class AndroidAdDialog(
    private val context: Context,
    private val webViewChannel: WebViewChannel,
) : AdDialog {
    /**
     * Holds the results of the last load whose combined outcome was a success. It is empty before
     * any load, after a failed load, and after dismiss or destroy.
     */
    private var sceneResults: List<AdView.LoadResult> = emptyList()

    private fun destroySceneViews() {
        destroyViews(sceneResults)
        sceneResults = emptyList()
    }

    private fun destroyViews(results: List<AdView.LoadResult>) {
        // Only successful results own a view. A destroy that throws is swallowed so the remaining
        // views are still destroyed.
        results.filterIsInstance<AdView.LoadSuccess>().forEach {
            try {
                it.view.destroy()
            } catch (_: Throwable) {
            }
        }
    }

    override fun destroy() {
        destroySceneViews()
    }

    override fun dismiss() {
        InterstitialAdActivity.dismiss()
        destroySceneViews()
    }

    override suspend fun load(loadProps: AdDialog.LoadProps, events: Events): AdDialog.LoadResult {
        val results = ArrayList<AdView.LoadResult>()
        // The index counts only web-view scenes, so scenes [other, web, web] give indices 0 and 1.
        // A null scenes list gives no results.
        loadProps.scenes?.filterIsInstance<WebViewScene>()?.forEachIndexed { index, scene ->
            val view = InterstitialView(context, scene, webViewChannel)
            view.setOnClick { arg -> events.dispatchOnClick(index, arg) }
            view.setOnWebViewClick { payload -> events.dispatchOnWebViewClick(index, payload) }
            view.setOnWebViewNavigationBlocked { url ->
                events.dispatchOnWebViewNavigationBlocked(index, url)
            }
            view.setOnSwitchScene { next -> switchScene(next) }
            val result = view.load()
            if (result is AdView.LoadFailure) {
                events.onError?.invoke(index, result.error)
            }
            results.add(result)
        }
        // With no web-view scenes there is nothing to show, so any earlier load is discarded too.
        if (results.isEmpty()) {
            destroySceneViews()
            return AdDialog.LoadFailure("scenes is empty")
        }
        return when (val r: AdView.LoadResult = oi1.I0(results)) {
            is AdView.LoadSuccess -> {
                // Older views are destroyed before the new list replaces them, so they are not
                // left alive.
                destroySceneViews()
                sceneResults = results
                AdDialog.LoadSuccess
            }

            is AdView.LoadFailure -> {
                // Both the new views and any earlier ones are destroyed, so a later show reports
                // nothing loaded.
                destroyViews(results)
                destroySceneViews()
                AdDialog.LoadFailure(r.error)
            }
        }
    }

    override fun show(props: AdDialog.ShowProps, events: AdDialog.ShowEvents) {
        if (sceneResults.isEmpty()) {
            events.onError?.invoke("nothing loaded")
            return
        }
        // Failed scenes are dropped here, so the activity receives only views that loaded.
        val views =
            sceneResults.filterIsInstance<AdView.LoadSuccess>().map { it.view }
        if (views.isEmpty()) {
            events.onError?.invoke("nothing loaded")
            return
        }

        InterstitialAdActivity.start(
            context,
            views,
            InterstitialAdActivity.Props(
                preventSystemClose = props.preventSystemClose,
                backgroundColor = props.backgroundColor?.toColor(),
                events = events
            )
        )
    }

    override fun switchScene(scene: Int) {
        InterstitialAdActivity.switchScene(scene)
    }
}
