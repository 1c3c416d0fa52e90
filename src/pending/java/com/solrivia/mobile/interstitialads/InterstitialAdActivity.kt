/*
 * Shows a full-screen activity that displays one view at a time from a list of prepared views. The
 * views and props are handed over through static companion fields before launch. start stores them
 * and launches the activity from the foreground activity or the application context. onCreate
 * takes and clears them, then installs static hooks so that dismiss and switchScene from outside
 * reach the live instance, and shows scene 0 with a fade-in. Closing fades the current scene out
 * before the real finish. Orientation locks requested by a scene are recorded and restored on
 * destroy.
 */
package com.solrivia.mobile.interstitialads

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.window.OnBackInvokedDispatcher
import com.solrivia.mobile.ForegroundActivityTracker
import com.solrivia.mobile.ads.mraid.OrientationProperties
import unnamed.rta

class InterstitialAdActivity : Activity() {

    /**
     * The requestedOrientation seen before the first lock, kept so unApplyOrientation can restore
     * it; null means no lock is pending restore.
     */
    private var originalRequestedOrientation: Int? = null
    /**
     * The scene currently set as content; finish fades it out, and while it is null finish closes
     * at once.
     */
    private var rootContent: View? = null
    /**
     * Set when the fade-out starts, so any further finish call closes immediately instead of
     * starting a second fade.
     */
    private var isFinishingWithFade = false

    private lateinit var showProps: Props

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Taking and clearing the static means an instance created without a fresh start call
        // falls back to default Props.
        showProps = props ?: Props()
        props = null

        rta.Y(window, false)

        // On API 34 and above the open and close animations are disabled here; older versions use
        // overridePendingTransition in applyNoWindowTransition and start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN,
                0,
                0,
            )
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                0,
                0,
            )
        }

        val scenes = Companion.scenes
        Companion.scenes = null

        // Scenes are cleared as soon as they are read, so an instance created without a new start
        // call, for example after recreation, reports an error and closes.
        if (scenes.isNullOrEmpty()) {
            showProps.events?.onError?.invoke("nothing to show")
            finish()
            return
        }

        // A newer instance overwrites these hooks; onDestroy clears them only while hookOwner is
        // still this instance.
        onDismiss = { finishOnDismiss(this) }
        hookOwner = this
        onSwitchScene = { newScene: Int ->
            showScenes(
                scenes = scenes,
                target = this,
                index = newScene,
            )
        }
        // A transparent window lets the content behind show through while the scene fades in and
        // out.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        onSwitchScene?.invoke(0)

        // Swallow the system back gesture unless closing on back press is explicitly allowed
        if (showProps.preventCloseOnBackPress != false && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Registering a no-op callback consumes the gesture on API 33 and above; older
            // versions are handled in onBackPressed.
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                ::doNothing,
            )
        }
    }

    override fun onDestroy() {
        unApplyOrientation()
        super.onDestroy()
        showProps.events?.onDialogClose?.invoke()
        // The identity check keeps a finishing older instance from removing hooks that a newer
        // instance has installed.
        if (hookOwner === this) {
            onSwitchScene = null
            onDismiss = null
            hookOwner = null
        }
    }

    override fun finish() {
        val content = rootContent
        if (isFinishingWithFade || content == null) {
            super.finish()
            applyNoWindowTransition()
            return
        }

        isFinishingWithFade = true
        // This 300 ms fade mirrors the fade-in in showScenes, and the real finish runs only when
        // the animation ends.
        content.animate()
            .alpha(0f)
            .setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super@InterstitialAdActivity.finish()
                    applyNoWindowTransition()
                }
            })
            .start()
    }

    /**
     * On API 34 and above the close transition was already overridden in onCreate.
     */
    private fun applyNoWindowTransition() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        }
    }

    private fun applyOrientation(props: OrientationProperties) {
        // A missing allowOrientationChange is treated as true.
        val allowOrientationChange = props.allowOrientationChange ?: true

        when (props.forceOrientation) {
            OrientationProperties.Orientation.PORTRAIT -> {
                lockOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }

            OrientationProperties.Orientation.LANDSCAPE -> {
                lockOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            }

            // NONE releases any lock when changes are allowed; otherwise it pins the orientation
            // the screen has now.
            OrientationProperties.Orientation.NONE -> {
                if (allowOrientationChange) {
                    unApplyOrientation()
                } else {
                    val orientation = resolveOrientationForLock()
                    lockOrientation(orientation)
                }
            }
        }
    }

    private fun isActivityOrientationLocked(): Boolean {
        val requestedOrientation = requestedOrientation
        // Only the four fixed orientations count as locked; sensor variants do not.
        return requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT ||
                requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
    }

    private fun lockOrientation(screenOrientation: Int) {
        // Only the first lock records the original, so PORTRAIT followed by LANDSCAPE still
        // restores the value from before PORTRAIT.
        if (originalRequestedOrientation == null)
            originalRequestedOrientation = requestedOrientation
        requestedOrientation = screenOrientation
    }

    private fun onOrientationPropertiesChange(orientationProperties: OrientationProperties) {
        applyOrientation(orientationProperties)
    }

    private fun resolveOrientationForLock(): Int {
        if (isActivityOrientationLocked()) {
            return requestedOrientation
        }

        val currentOrientation = resources.configuration.orientation
        // For example, an unlocked activity in landscape gets SENSOR_LANDSCAPE, which still allows
        // turning between the two landscape sides.
        return when (currentOrientation) {
            Configuration.ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            Configuration.ORIENTATION_PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            else -> ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    private fun unApplyOrientation() {
        originalRequestedOrientation?.let {
            requestedOrientation = it
            originalRequestedOrientation = null
        }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Only an explicit false allows closing; null and true both swallow the press.
        if (showProps.preventCloseOnBackPress == false) super.onBackPressed()
    }

    companion object {

        /**
         * These handoff fields are set by start and consumed by the next onCreate.
         */
        var scenes: List<View>? = null
        var props: Props? = null

        private var hookOwner: InterstitialAdActivity? = null
        private var onDismiss: (() -> Unit)? = null
        private var onSwitchScene: ((newScene: Int) -> Unit)? = null

        /**
         * Does nothing when no activity has installed the hook.
         */
        fun dismiss() {
            onDismiss?.invoke()
        }

        fun switchScene(scene: Int) {
            onSwitchScene?.invoke(scene)
        }

        fun start(
            context: Context,
            content: List<View>,
            props: Props,
        ) {
            scenes = content
            this.props = props
            // The foreground activity is preferred; the application context is not an Activity, so
            // it needs FLAG_ACTIVITY_NEW_TASK.
            val startContext = ForegroundActivityTracker.current() ?: context.applicationContext
            val intent = Intent(
                startContext,
                InterstitialAdActivity::class.java,
            )
            if (startContext !is Activity)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startContext.startActivity(intent)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE && startContext is Activity) {
                @Suppress("DEPRECATION")
                startContext.overridePendingTransition(0, 0)
            }
        }

        private fun showScenes(
            scenes: List<View>,
            target: InterstitialAdActivity,
            index: Int,
        ) {
            // Out-of-range indices are ignored, so switchScene(3) with three scenes does nothing.
            if (index < 0 || index >= scenes.size) return

            val scene = scenes[index]
            // Views that are not InterstitialView are shown without the display, close and
            // orientation callbacks.
            val dialogContent = scene as? InterstitialView

            dialogContent?.setOnDisplayed { notifyDisplayedOnScene(index, target) }
            dialogContent?.setOnCloseClick { finishOnClose(target) }
            dialogContent?.setOnOrientationPropertiesChange(target::onOrientationPropertiesChange)

            (scene.parent as? ViewGroup)?.removeView(scene)
            val bgColor = target.showProps.backgroundColor ?: Color.BLACK
            scene.setBackgroundColor(bgColor)
            // The scene was detached from any earlier parent just above, because a view that
            // already has a parent cannot be added again. -1 is MATCH_PARENT for both dimensions.
            target.setContentView(scene, ViewGroup.LayoutParams(-1, -1))

            target.rootContent = scene

            // Only the first scene fades in; later switches replace the content at once.
            if (index == 0) {
                scene.alpha = 0f
                scene.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .start()
            }
        }

        private fun notifyDisplayedOnScene(index: Int, target: InterstitialAdActivity) {
            // onDisplayed fires for the first scene only, so switching scenes does not report
            // another display.
            if (index == 0) {
                target.showProps.events?.onDisplayed?.invoke()
            }
        }

        private fun finishOnClose(activity: InterstitialAdActivity) {
            activity.finish()
        }

        private fun finishOnDismiss(activity: InterstitialAdActivity) {
            activity.finish()
        }

        private fun doNothing() {
            // Do nothing
        }
    }

    /**
     * By default Props blocks back-press closing, uses a black background and has no event
     * callbacks.
     */
    data class Props(
        val preventCloseOnBackPress: Boolean? = true,
        val backgroundColor: Int? = null,
        val events: AdDialog.ShowEvents? = null,
    )
}
