/*
 * Hosts an ad scene in a WebView inside a FrameLayout and draws native controls over it. load()
 * reads the MRAID and Solrivia scripts, builds an AdWebView with two JavaScript bridges and an
 * MraidWebViewClient, then suspends until the client reports a finished load or an error. When
 * attached to a window, the view fires onDisplayed and walks the scene template, adding a close
 * button with a countdown bar and an AdChoices or test-mode overlay. Detaching or destroy()
 * cancels the coroutine scope and tears down the bridge and WebView. Host callbacks are read when
 * each event fires, so they can be set after load().
 */
package com.solrivia.mobile.ads

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.transition.Fade
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.solrivia.mobile.R
import com.solrivia.mobile.solriviaMain
import com.solrivia.mobile.ads.mraid.MraidEnv
import com.solrivia.mobile.ads.mraid.OrientationProperties
import com.solrivia.mobile.ads.scene.AdChoicesOverlayProps
import com.solrivia.mobile.ads.scene.ButtonProps
import com.solrivia.mobile.ads.scene.Element
import com.solrivia.mobile.ads.scene.Position
import com.solrivia.mobile.ads.scene.WebViewScene
import com.solrivia.mobile.js.ktx.toColor
import com.solrivia.mobile.ktx.dpToPx
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class AdView(
    context: Context,
    private val scene: WebViewScene,
    private val webViewChannel: WebViewChannel,
    private val scriptSource: ScriptSource = ScriptSource(context),
    internal var shouldCloseVisible: Boolean = true,
    private val createMraidJsInterface: (AdWebView) -> BaseMraidJsInterface,
) : FrameLayout(context) {

    /**
     * Set by load() and cleared by releaseResources(); null before loading and after teardown.
     */
    private var webView: AdWebView? = null
    private var solriviaJsInterface: SolriviaJsInterface? = null
    /**
     * Holds whichever overlay was added first, either the icon or the test label, so a second
     * overlay element is ignored.
     */
    private var adChoicesButton: TextView? = null
    /**
     * SupervisorJob keeps a failed child from cancelling the others, and the handler prints
     * uncaught errors instead of rethrowing them. The scope is cancelled in releaseResources(),
     * and any launch made after that is cancelled at once.
     */
    private val coroutineScope = CoroutineScope(
        solriviaMain.immediate + CoroutineName("SolriviaAdView") + SupervisorJob() +
            CoroutineExceptionHandler { _, exception -> exception.printStackTrace() }
    )
    var onAdChoicesClick: ((String) -> Unit)? = null
    var adChoicesPlacement: AdChoicesPlacement = AdChoicesPlacement.INTERSTITIAL
    var onWebViewNavigationBlocked: ((url: String) -> Unit)? = null
    var onWebViewClick: ((url: String?) -> Unit)? = null
    var onOrientationPropertiesChange: ((OrientationProperties) -> Unit)? = null
    var onDisplayed: (() -> Unit)? = null
    /**
     * Receives the close button's index in the scene template.
     */
    var onClick: ((idx: Int) -> Unit)? = null
    var onCloseClick: (() -> Unit)? = null
    var onSwitchScene: ((idx: Int) -> Unit)? = null

    /**
     * Joins one gravity flag per position with bitwise OR, and uses top-right when the list is
     * null or empty. For example, [BOTTOM, LEFT] gives Gravity.BOTTOM or Gravity.START. RIGHT and
     * LEFT map to END and START, so the sides swap in right-to-left layouts.
     */
    private fun getGravity(position: List<Position>?): Int {
        val pos = if (position.isNullOrEmpty()) listOf(Position.TOP, Position.RIGHT) else position
        return pos.fold(0) { acc, p ->
            acc or when (p) {
                Position.TOP -> Gravity.TOP
                Position.RIGHT -> Gravity.END
                Position.BOTTOM -> Gravity.BOTTOM
                Position.LEFT -> Gravity.START
                Position.CENTER_VERTICAL -> Gravity.CENTER_VERTICAL
                Position.CENTER_HORIZONTAL -> Gravity.CENTER_HORIZONTAL
            }
        }
    }

    /**
     * The scope is cancelled first so the countdown coroutine stops updating views that are being
     * removed. A second call finds the fields null and does nothing more.
     */
    private fun releaseResources() {
        coroutineScope.cancel("AdView released")

        solriviaJsInterface?.destroy()
        solriviaJsInterface = null

        webView?.let {
            it.release()
            this.removeView(it)
            try {
                // Errors thrown while destroying the WebView are ignored so teardown can finish.
                it.destroy()
            } catch (_: Throwable) {
            }
        }
        webView = null
        adChoicesButton = null
    }

    /**
     * Open so subclasses can change how the AdChoices link is handled; the default passes the URL
     * to onAdChoicesClick.
     */
    open fun openAdChoices(url: String) {
        onAdChoicesClick?.invoke(url)
    }

    /**
     * Applies only to the INTERSTITIAL placement. Each time insets are dispatched, the listener
     * replaces the margins set at addView with half the inset plus the base dp. For example, a 48
     * px top inset with topDp 15 at density 2 gives 0.5 × 48 + 30 = 54 px.
     */
    private fun keepMarginsWithInsets(
        v: View,
        topDp: Double,
        rightDp: Double,
        bottomDp: Double,
        leftDp: Double,
    ) {
        if (adChoicesPlacement != AdChoicesPlacement.INTERSTITIAL) return
        ViewCompat.setOnApplyWindowInsetsListener(
            v
        ) { target, insets ->
            // inset type mask whose insets are added to the margins
            val ix = insets.getInsets(647)
            // Margins are updated only when the params are this FrameLayout's LayoutParams; any
            // other type is left as it is.
            val lp = target.layoutParams as? LayoutParams
            if (lp != null) {
                lp.topMargin = (INSET_FRACTION * ix.top + topDp.dpToPx(context)).toInt()
                lp.rightMargin =
                    (INSET_FRACTION * ix.right + rightDp.dpToPx(context)).toInt()
                lp.bottomMargin =
                    (INSET_FRACTION * ix.bottom + bottomDp.dpToPx(context)).toInt()
                lp.leftMargin =
                    (INSET_FRACTION * ix.left + leftDp.dpToPx(context)).toInt()
                // Reassigning the params makes the view lay itself out again with the new margins.
                target.layoutParams = lp
            }
            // The insets are returned as they came in, so other views still receive them.
            insets
        }
    }

    private companion object {
        const val FRAME_MS = 16L
        /**
         * The AdChoices box is clamped to between 8 and 96 dp on each side.
         */
        const val MAX_AD_CHOICES_DP = 96.0
        const val MIN_AD_CHOICES_DP = 8.0
        const val INSET_FRACTION = 0.5
        const val LABEL_TEXT_SP = 18f
    }

    /**
     * Both scripts are fetched before the WebView is built. Only the first of finish or error
     * resumes the continuation, because pendingCont is cleared after the first resume; resuming
     * twice would throw.
     */
    suspend fun load(): LoadResult {
        val mraid = scriptSource.getMraidScript()
        val solrivia = scriptSource.getSolriviaScript()

        return suspendCoroutine { cont ->
            var pendingCont: Continuation<LoadResult>? = cont

            val adWebView = AdWebView(context)
            adWebView.setOnNavigationBlocked { url ->
                onWebViewNavigationBlocked?.invoke(url)
            }
            val mraidIntf = createMraidJsInterface(adWebView)
            mraidIntf.setOnOpen { onWebViewClick?.invoke(it) }
            mraidIntf.setOnClose { onCloseClick?.invoke() }
            mraidIntf.setOnOrientationPropertiesChange { onOrientationPropertiesChange?.invoke(it) }
            // The page's scripts reach the MRAID interface under this name.
            adWebView.addJavascriptInterface(mraidIntf, "jsBridge")
            val solriviaIntf = SolriviaJsInterface(solrivia, adWebView, webViewChannel)
            solriviaJsInterface = solriviaIntf
            solriviaIntf.apply {
                setOnClose { onCloseClick?.invoke() }
                setOnNativeCloseVisible {
                    // Repeated values are ignored. If the close button has not been added yet,
                    // only the flag changes, and configureCloseButton then skips it.
                    if (it == shouldCloseVisible) return@setOnNativeCloseVisible

                    this@AdView.shouldCloseVisible = it
                    findViewById<View?>(R.id.button_close)?.visibility =
                        if (it) View.VISIBLE else View.GONE
                }
                setOnSwitchScene { onSwitchScene?.invoke(it) }
            }
            adWebView.addJavascriptInterface(solriviaIntf, "solriviaBridge")

            // A default MraidEnv is used when the scene supplies none.
            val env = scene.mraidEnv ?: MraidEnv()
            val webViewClient = MraidWebViewClient(env, mraid, scene.timeoutMsec)
            webViewClient.setOnFinishLoading {
                pendingCont?.resume(LoadSuccess(this@AdView))
                pendingCont = null
                // The bridges are told the page is ready only after the caller has been resumed
                // with success.
                mraidIntf.onReady()
                solriviaIntf.onReady()
            }
            webViewClient.setOnOpenExternalLink { onWebViewClick?.invoke(it) }
            webViewClient.setOnError { error ->
                pendingCont?.resume(LoadFailure(error))
                pendingCont = null
            }

            adWebView.setWebViewClient(webViewClient)
            adWebView.loadHtml(scene.baseUrl, scene.html)
            // Clears any earlier children before the new WebView is added at full size; the two -1
            // values mean MATCH_PARENT.
            removeAllViews()
            addView(adWebView, ViewGroup.LayoutParams(-1, -1))
            webView = adWebView
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            // An error in the host callback is swallowed so the template elements are still set
            // up.
            onDisplayed?.invoke()
        } catch (_: Throwable) {
        }
        configureElements(scene.template)
    }

    override fun onDetachedFromWindow() {
        // Resources are released before the superclass detaches.
        releaseResources()
        super.onDetachedFromWindow()
    }

    private fun configureElements(template: List<Element>?) {
        template?.forEachIndexed { idx, ele ->
            configureElement(idx, ele)
        }
    }

    /**
     * Internal and open so subclasses in the module can handle more element types; button elements
     * return early, and types other than these two are ignored.
     */
    internal open fun configureElement(idx: Int, ele: Element) {
        if (ele is ButtonProps) {
            configureCloseButton(idx, ele)
            return
        }

        if (ele is AdChoicesOverlayProps) {
            configureAdChoicesOverlay(ele)
        }
    }

    private fun configureCloseButton(idx: Int, props: ButtonProps) {
        // Only an explicit false hides the button; null counts as visible.
        if (props.visible == false) return

        if (!shouldCloseVisible) return

        val button = View.inflate(context, R.layout.button_close, null) as ImageView

        // When disableDefaultBehavior is true, onCloseClick is skipped but onClick still receives
        // the index. Errors from either callback are swallowed.
        fun onClick(v: View) = try {
            if (props.disableDefaultBehavior != true) {
                onCloseClick?.invoke()
            }
            onClick?.invoke(idx)
        } catch (_: Throwable) {
        }
        button.setOnClickListener { onClick(it) }

        // The tint is applied only when the color string converts to a value.
        props.tintColor?.let(::toColor)?.let {
            button.setColorFilter(it.toInt(), PorterDuff.Mode.SRC_IN)
        }

        val gravity = getGravity(props.position)
        // Sizes are given in dp and converted to pixels; a missing dimension wraps its content.
        val width = props.size?.width?.let { it.dpToPx(context).toInt() } ?: LayoutParams.WRAP_CONTENT
        val height = props.size?.height?.let { it.dpToPx(context).toInt() } ?: LayoutParams.WRAP_CONTENT
        val params = LayoutParams(width, height, gravity)
        // The default margins of 15 dp top and right match the default top-right gravity.
        val mbTop = props.marginTop ?: 15.0
        val mbRight = props.marginRight ?: 15.0
        val mbBottom = props.marginBottom ?: 0.0
        val mbLeft = props.marginLeft ?: 0.0
        params.topMargin = mbTop.dpToPx(context).toInt()
        params.rightMargin = mbRight.dpToPx(context).toInt()
        params.bottomMargin = mbBottom.dpToPx(context).toInt()
        params.leftMargin = mbLeft.dpToPx(context).toInt()
        // The button starts hidden and is shown by the countdown below.
        button.visibility = GONE
        addView(button, params)
        keepMarginsWithInsets(button, mbTop, mbRight, mbBottom, mbLeft)

        val delayToVisible = props.visibleDelayMs ?: 5000L

        // The bar grows from its left edge, because the pivot is 0, from zero to full width.
        val timer = View(context).apply {
            setBackgroundColor(0xFF3D66FC.toInt())
            pivotX = 0f
            scaleX = 0f
        }
        val timerHeight = 4.0.dpToPx(context).toInt()
        addView(timer, LayoutParams(-1, timerHeight, Gravity.TOP))
        coroutineScope.launch {
            // The delay is raised to at least 1 ms so the division below cannot be by zero. For
            // example, with 5000 ms and 2500 ms spent, the scale is 0.5.
            val delay = if (delayToVisible < 1) 1L else delayToVisible
            val start = TimeSource.Monotonic.markNow()
            delay(FRAME_MS)
            while (true) {
                val spent = start.elapsedNow().inWholeMilliseconds.toFloat()
                val scale = (spent / delay).coerceIn(0f, 1f)
                timer.scaleX = scale
                if (scale >= 1f) break
                delay(FRAME_MS)
            }
            // Checked again because the bridge may hide the close button during the countdown; in
            // that case the button stays hidden and the bar stays full.
            if (shouldCloseVisible) {
                val transition = Fade()
                TransitionManager.beginDelayedTransition(this@AdView, transition)
                button.visibility = VISIBLE
                timer.visibility = GONE
            }
        }
    }

    /**
     * The test flag sends the element to the label instead. A missing size uses the placement
     * default, and each side is clamped, so a width of 120 becomes 96.
     */
    private fun configureAdChoicesOverlay(props: AdChoicesOverlayProps) {
        if (adChoicesButton != null) return
        if (props.visible == false) return
        try {
            if (props.isTest == true) return configureTestModeLabel(props)
            val defaultBoxDp = adChoicesPlacement.defaultBoxDp
            val widthDp = props.size?.width ?: defaultBoxDp
            val mbWidth = widthDp.coerceIn(MIN_AD_CHOICES_DP, MAX_AD_CHOICES_DP)
            val heightDp = props.size?.height ?: defaultBoxDp
            val mbHeight = heightDp.coerceIn(MIN_AD_CHOICES_DP, MAX_AD_CHOICES_DP)
            val width = mbWidth.dpToPx(context).toInt()
            val height = mbHeight.dpToPx(context).toInt()

            // The glyph is scaled to the smaller side; a 36 dp box gives 22, which is applied as
            // sp.
            val textSizeDp = (minOf(mbWidth, mbHeight) * 22.0) / 36.0
            val textSizeSp = textSizeDp.toFloat()

            val button = TextView(context).apply {
                text = "ⓘ"
                setTextColor(0xFFFFFFFF.toInt())
                setShadowLayer(2f, 0f, 1f, 0xa0000000.toInt())
                setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
                gravity = Gravity.CENTER
                isClickable = true
                isFocusable = true
                alpha = 0.7f
                setOnClickListener { openAdChoices(props.url) }
            }

            adChoicesButton = button
            addOverlay(button, props, width, height)
        } catch (err: Throwable) {
            err.printStackTrace()
        }
    }

    /**
     * The label wraps its text and is positioned by the same rules as the icon.
     */
    private fun configureTestModeLabel(props: AdChoicesOverlayProps) {
        val label = TextView(context).apply {
            text = "testmode | report"
            setTextColor(0xFF000000.toInt())
            setBackgroundColor(0xFFFFFF00.toInt())
            typeface = Typeface.DEFAULT_BOLD
            setTextSize(TypedValue.COMPLEX_UNIT_SP, LABEL_TEXT_SP)
            val hPadding = 8.0.dpToPx(context).toInt()
            val vPadding = 4.0.dpToPx(context).toInt()
            setPadding(hPadding, vPadding, hPadding, vPadding)
            gravity = Gravity.CENTER
            isClickable = true
            isFocusable = true
            setOnClickListener { openAdChoices(props.url) }
        }

        adChoicesButton = label
        addOverlay(label, props, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    private fun addOverlay(view: View, props: AdChoicesOverlayProps, width: Int, height: Int) {
        // The placement supplies the position and any margin the element leaves out.
        val pos = if (props.position.isNullOrEmpty()) adChoicesPlacement.defaultPositions else props.position
        val defaultMargin = adChoicesPlacement.defaultMarginDp
        val topDp = props.marginTop ?: defaultMargin
        val rightDp = props.marginRight ?: defaultMargin
        val bottomDp = props.marginBottom ?: defaultMargin
        val leftDp = props.marginLeft ?: defaultMargin
        val params = LayoutParams(width, height, getGravity(pos))
        params.topMargin = topDp.dpToPx(context).toInt()
        params.rightMargin = rightDp.dpToPx(context).toInt()
        params.bottomMargin = bottomDp.dpToPx(context).toInt()
        params.leftMargin = leftDp.dpToPx(context).toInt()
        addView(view, params)
        keepMarginsWithInsets(view, topDp, rightDp, bottomDp, leftDp)
    }

    /**
     * Does the same teardown as detaching from the window.
     */
    fun destroy() = releaseResources()

    sealed class LoadResult
    data class LoadSuccess(val view: AdView) : LoadResult()
    /**
     * Carries the error string that the web view client reported.
     */
    data class LoadFailure(val error: String) : LoadResult()
}
