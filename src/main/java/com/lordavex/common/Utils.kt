/*
 * Gathers top-level helpers used across the app into one JVM class, named by the file-level
 * JvmName, for Java callers. The helpers rarely call each other and fall into groups: view and
 * fragment setup tied to lifecycle callbacks, coroutine helpers for lifecycle-bound collection,
 * StateFlow waiting, retries and job control, unit conversion and text formatting, and host
 * lookups for URLs and SOCKS proxies. Several of them branch on Build.VERSION.SDK_INT to choose
 * between a newer platform call and a deprecated one. The URL, proxy and isInetAddress helpers
 * call InetAddress.getByName, which can block on a DNS lookup.
 */
@file:JvmName("UtilsKt")

package com.lordavex.common

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets

import androidx.annotation.LayoutRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDestination
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.lordavex.common.boundresource.Resulter

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.MalformedURLException
import java.net.Proxy
import java.net.URL
import java.text.DecimalFormat
import java.util.Locale

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * Blurs the view's current background in place after the first layout that gives the view a
 * nonzero size. The listener stays registered through zero-sized layouts and removes itself before
 * blurring, so the blur runs once. The view needs a background drawable set before that layout.
 */
fun View.applyBlur(blurRadius: Float) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // toBitmap cannot build a zero-sized bitmap, so this waits for a later layout pass.
            if (height == 0 || width == 0) return
            viewTreeObserver.removeOnGlobalLayoutListener(this)

            val bg = background.toBitmap(width, height)
            val rs = RenderScript.create(context)
            val input = Allocation.createFromBitmap(rs, bg)
            val output = Allocation.createTyped(rs, input.type)
            val blur = ScriptIntrinsicBlur.create(rs, input.element)
            blur.setRadius(blurRadius)
            blur.setInput(input)
            blur.forEach(output)
            // The blurred pixels are written back into the same bitmap, which then replaces the
            // background, so the original drawable is not kept.
            output.copyTo(bg)

            setBackground(BitmapDrawable(context.resources, bg))
            rs.destroy()
        }
    })
}


/**
 * Safely creates a URL and resolves its host via InetAddress, with logging on error.
 *
 * @param urlString The URL string to parse.
 * @param log Function to handle logging (tag, message).
 * @return URL instance if successful, null otherwise.
 */
fun createAndResolveURL(
    urlString: String,
    log: (tag: String, message: String) -> Unit
): URL? {
    return try {
        // The return null inside this catch exits the whole function, so a malformed string is
        // logged once and never reaches the lookup.
        val url = try {
            URL(urlString)
        } catch (e: MalformedURLException) {
            log("safe_url_create", "Malformed URL: $urlString — ${e.message}", )
            return null
        }

        val host = url.host
        val address = try {
            InetAddress.getByName(host)
        } catch (e: Exception) {
            log("safe_url_create", "Failed to resolve host '$host': ${e.message}")
            null
        }

        if (address != null) url else null

    } catch (e: Exception) {
        log("safe_url_create", "Exception during URL creation: ${e.message}",)
        null
    }
}

/**
 * Safely creates a SOCKS [Proxy] using the provided host and port.
 *
 * This function attempts to resolve the given host into an [InetAddress] and construct
 * a [Proxy] instance with type [Proxy.Type.SOCKS]. If any step fails, the error is logged
 * and null is returned.
 *
 * @param host The hostname or IP address of the proxy server.
 * @param port The port number to use for the proxy.
 * @param log Function to handle logging (tag, message).
 */
fun tryCreateSocksProxy(
    host: String,
    port: Int,
    log: (tag: String, message: String) -> Unit
): Proxy?  {
    return try {
        val address = InetAddress.getByName(host) ?: run {
            log("safe_proxy_create", "InetAddress null after getByName for $host")
            return null
        }
        // InetSocketAddress throws IllegalArgumentException for ports outside 0 to 65535, and the
        // catch turns that into a logged null, so port 70000 yields null.
        val socketAddress = InetSocketAddress(address, port)
        Proxy(Proxy.Type.SOCKS, socketAddress)
    } catch (e: Exception) {
        log("safe_proxy_create", "Exception during proxy creation: ${e.message}")
        null
    }
}

/**
 * Only the language code is compared, so both ru-RU and ru-UA count.
 */
fun isRussiaLang() = Locale.getDefault().language.equals("ru", ignoreCase = true)
/**
 * Either the Russian language or the RU region is enough, so en-RU gives true here but false from
 * isRussiaLang.
 */
fun isRussia() = Locale.getDefault().language == "ru" || Locale.getDefault().country == "RU"
val isAppInBackground: Boolean
    get() {
        // Any process state below RESUMED counts as background, including STARTED while activities
        // are only paused.
        return ProcessLifecycleOwner.get().lifecycle.currentState != Lifecycle.State.RESUMED
    }

/**
 * Each time the fragment's view starts, this inflates a new view into the host activity's action
 * bar. On stop it turns custom display off, so the custom view shows only while the fragment is
 * started. It reads viewLifecycleOwner, so it must be called while the fragment has a view.
 */
fun Fragment.configureToolbarCustomView(@LayoutRes rootResId: Int, onComplete: (v: View) -> Unit) {
    this.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            // runCatching absorbs the ClassCastException when the host is not an
            // AppCompatActivity. Without an action bar the setup is skipped for this start.
            val actionBar = runCatching {
                (activity as AppCompatActivity?)?.supportActionBar
            }.getOrNull() ?: return
            // Inflating with a null parent leaves layout params unset, and the params below supply
            // full size, centered vertically and pinned to the end.
            val view = layoutInflater.inflate(rootResId, null)
            val params = ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT
            )
            params.gravity = Gravity.CENTER_VERTICAL or Gravity.END
            actionBar.setCustomView(view, params)
            actionBar.setDisplayShowCustomEnabled(true)

            // onComplete gets a newly inflated view on every start, so anything bound to it must
            // be bound again after each stop and start.
            onComplete(view)
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            runCatching {
                (activity as AppCompatActivity?)?.supportActionBar?.setDisplayShowCustomEnabled(false)
            }
        }
    })
}


/**
 * Launches in lifecycleScope and restarts block each time the owner reaches state, cancelling it
 * when the owner drops below that state. The returned Job finishes when the owner is destroyed.
 */
fun LifecycleOwner.repeatOn(
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
) = lifecycleScope.launch {
    repeatOnLifecycle(state) {
        block()
    }
}

/**
 * Same as repeatOn with RESUMED, so block is cancelled on every pause and started again on every
 * resume.
 */
fun LifecycleOwner.repeatOnResumed(block: suspend CoroutineScope.() -> Unit) = lifecycleScope.launch {
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        block()
    }
}

/**
 * viewLifecycleOwner throws when the fragment has no view, so this may be called only between
 * onCreateView and onDestroyView. The same holds for Fragment.repeatOnResumed below.
 */
fun Fragment.repeatOn(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) {
    // Scope and lifecycle both come from the view owner, so collection ends at onDestroyView
    // rather than when the fragment itself is destroyed.
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            block()
        }
    }
}

fun Fragment.repeatOnResumed(block: suspend CoroutineScope.() -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            block()
        }
    }
}


/**
 * Extends a pair into a triple in order: (1 to "a").and(true) gives Triple(1, "a", true).
 */
inline fun <A, B, C> Pair<A, B>.and(third: C): Triple<A, B, C> =
    Triple(first, second, third)


fun currentTimeMillis() = System.currentTimeMillis()

fun createTrace(traceName: String): Trace = FirebasePerformance.getInstance().newTrace(traceName)

/**
 * Uses the runtime class, so a subclass instance gets the subclass name, and an anonymous class
 * gives an empty string.
 */
val Any.classNameTag: String get() = javaClass.simpleName

val Context.localeCompat: Locale
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // On API 24 and up, the first entry of the configured locale list is the primary locale.
        this.resources.configuration.locales[0]
    } else {
        @Suppress("DEPRECATION")
        this.resources.configuration.locale
    }

/**
 * Multiplying by a Long literal makes the result a Long: 3.secondsToMillis() is 3000 and
 * 2.daysToMillis() is 172800000.
 */
fun Int.secondsToMillis(): Long = this * 1000L
fun Int.minutesToMillis(): Long = this * 60 * 1000L
fun Int.hoursToSeconds(): Long = this * 3600L
fun Int.hoursToMillis(): Long = this * 3600000L
fun Int.daysToMillis(): Long = this * 86400000L

/**
 * Truncates to whole minutes, so 119999 ms gives "1".
 */
fun Long.millisToMinutes(): String = String.format(Locale.getDefault(), "%d", this / 1000 / 60)
/**
 * Hours are not capped at 24 and leftover seconds are dropped. For 90061000 ms: 90061 s, 1501 min,
 * 25 h and 1 min, giving "25:01".
 */
fun Long.millisToHoursAndMinutes(): String {

    val totalSeconds = (this / 1000)
    val totalMinutes = totalSeconds / 60
    val hours = totalMinutes / 60
    val minutes = totalMinutes % 60

    return String.format(Locale.getDefault(), "%d:%02d", hours, minutes)
}

/**
 * For 3725000 ms: 3725 s, which is 1 h, 2 min and 5 s, giving "1:02:05".
 */
fun Long.millisToHoursMinutesSeconds(): String {
    val totalSeconds = this / 1000
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60
    return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
}

/**
 * Any name that resolves passes, not only numeric literals, and the check may do a network lookup.
 */
val String.isInetAddress
    get() = isNotEmpty() && runCatching { InetAddress.getByName(this) }.getOrNull() != null


fun Context.startServiceProperly(intent: Intent) {
    // From API 26 the service starts as a foreground service, and the platform then requires it to
    // call startForeground soon after starting.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) startForegroundService(intent)
    else startService(intent)
}


fun Service.stopForegroundProperly(removeNotification: Boolean = true) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // DETACH leaves the notification showing after the service leaves the foreground; REMOVE
        // dismisses it.
        stopForeground(if (removeNotification) Service.STOP_FOREGROUND_REMOVE else Service.STOP_FOREGROUND_DETACH)
    } else {
        @Suppress("DEPRECATION")
        stopForeground(removeNotification)
    }
}


// Emits the first value that differs from the current one and matches the predicate.
suspend fun <T> StateFlow<T>.firstNextOrNull(predicate: suspend (it: T) -> Boolean): T? {
    // StateFlow hands a new collector its current value first, and this capture lets the identity
    // check skip that value. The comparison is by reference, so an equal but distinct object
    // counts as new.
    val current = value
    return firstOrNull { it !== current && predicate(it) }
}

suspend fun <T> StateFlow<T>.firstNext(predicate: suspend (it: T) -> Boolean): T {
    val current = value
    // Same identity check as firstNextOrNull, but this suspends with no time limit until a
    // different matching value arrives.
    return first { it !== current && predicate(it) }
}

/**
 * Returns the current value at once when it already matches. Otherwise it waits up to timeout
 * milliseconds (500 by default) for a match and throws TimeoutCancellationException if none
 * arrives.
 */
suspend fun <T> StateFlow<T>.getOrAwait(timeout: Long = 500, predicate: (it: T) -> Boolean) = value.run {
    when {
         predicate(this) -> this
        else -> withTimeout(timeout) { this@getOrAwait.first { predicate(it) } }
    }
}

/**
 * Only a lowercase first character changes, via titlecase in the default locale, so "istanbul"
 * under a Turkish default begins with İ. Other first characters and the rest of the string are
 * left unchanged.
 */
fun String.capitalizeLocal(): String = if (isNotEmpty()) buildString {
    val char = this@capitalizeLocal[0]
    if (char.isLowerCase()) {
        append(char.titlecase(Locale.getDefault()))
    } else {
        append(char)
    }
    append(this@capitalizeLocal.substring(1))
} else
    this@capitalizeLocal


fun ViewPager2.disableTouchScroll() {
    // The cast expects the pager's first child to be its internal RecyclerView. Intercepting every
    // event and then ignoring it swallows all swipes and taps on the pages, while setCurrentItem
    // still changes pages.
    val recyclerView = this@disableTouchScroll.getChildAt(0) as RecyclerView
    recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = true

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    })
}

// Logs how long the block took to run.
private fun <T> measureTime(tag: String, block: () -> T): T {
    // Wall-clock millis bracket the block, and Duration prints 1500 ms as 1.5s. A throwing block
    // skips the log and the exception propagates.
    val start = currentTimeMillis()
    val result = block()
    val end = currentTimeMillis()
    Log.d("measuredTime", "$tag time: ${(end - start).milliseconds}")
    return result
}


/**
 * From API 30, sets bottom padding to the larger of the keyboard and navigation bar heights: a 900
 * px keyboard over a 48 px bar gives 900, a hidden keyboard gives 48. This overwrites the view's
 * own bottom padding and replaces any earlier insets listener. Insets are returned unconsumed, so
 * children still receive them.
 */
fun View.handleKeyboardInsets() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        setOnApplyWindowInsetsListener { v, insets ->
            val keyboardInsets = insets.getInsets(WindowInsets.Type.ime())
            val navigationBarInsets = insets.getInsets(WindowInsets.Type.navigationBars())

            val imeHeight = keyboardInsets.bottom
            val navHeight = navigationBarInsets.bottom

            val paddingBottom = if (imeHeight > navHeight) imeHeight else navHeight

            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, paddingBottom)
            insets
        }
    }
}


/**
 * Unwraps ContextWrapper layers recursively until an Activity appears. An application context ends
 * in null, because its base context is not a wrapper.
 */
fun Context.findActivity(): Activity? =
    when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }


/**
 * Hides the host action bar while the fragment's view is started and, on stop, restores the
 * visibility recorded at the first start. Both callbacks capture wasActionBarShowing, and it is
 * set once, so later starts cannot record the hidden state this helper caused.
 */
fun Fragment.hideActionBarForMe() {
    var wasActionBarShowing: Boolean? = null

    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            val actionBar = (activity as AppCompatActivity?)?.supportActionBar ?: return
            if (wasActionBarShowing == null) {
                wasActionBarShowing = actionBar.isShowing
            }
            if (actionBar.isShowing) {
                actionBar.hide()
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            val actionBar = (activity as AppCompatActivity?)?.supportActionBar ?: return
            when (wasActionBarShowing) {
                true -> if (!actionBar.isShowing) actionBar.show()
                false -> if (actionBar.isShowing) actionBar.hide()
                // null means no action bar was found at start, so there is nothing to restore.
                null -> {}
            }
        }
    })
}

/**
 * Keeps only digit characters and parses them, so "+7 (912) 345" gives 7912345. No digits, or more
 * than a Long holds, gives 0.
 */
val String.digitsAsLong: Long
    get() = filter { it.isDigit() }.toLongOrNull() ?: 0L

/**
 * Returns the deepest view whose on-screen bounds contain the point, or the view itself when no
 * child does. Children are checked in index order and the first match wins. Bounds include the
 * right and bottom edges, so a 100 px wide view at x 0 accepts x 100.
 */
private fun findTouchedView(v: View, x: Int, y: Int): View? {
    val location = IntArray(2)
    v.getLocationOnScreen(location)

    if (x < location[0] || x > location[0] + v.width || y < location[1] || y > location[1] + v.height) {
        return null
    }

    if (v is ViewGroup) {
        for (i in 0 until v.childCount) {
            val childView = findTouchedView(v.getChildAt(i), x, y)
            if (childView != null) {
                return childView
            }
        }
    }
    return v
}


fun getPackageInfo(context: Context): PackageInfo? = try {
    // API 33 added an overload that takes a flags object, and both branches ask for no extra
    // fields. Any failure, including NameNotFoundException, yields null.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) context.packageManager.getPackageInfo(
        context.packageName,
        PackageManager.PackageInfoFlags.of(0)
    ) else
        context.packageManager.getPackageInfo(context.packageName, 0)
} catch (e: Exception) {
    null
}

suspend fun <T> retryOrNull(
    times: Int,
    delayMs: Long = 0,
    block: suspend (attempt: Int) -> T?
): T? {
    // Calls block with 1-based attempt numbers until it returns non-null, delaying between
    // attempts but not after the last. With times 3, delay 100 and no success: three calls, 200 ms
    // waited, null returned. times of 0 or less makes no calls, and exceptions propagate.
    repeat(times) { attempt ->
        val result = block(attempt + 1)
        if (result != null) return result
        if (delayMs > 0 && attempt + 1 < times) delay(delayMs)
    }
    return null
}

suspend fun <T : Any> retryOrGetLast(
    times: Int,
    delayMs: Long = 0,
    block: suspend (attempt: Int) -> Resulter<T>
): Resulter<T> {
    var lastResult: Resulter<T>? = null

    // At least one attempt runs even when times is zero or less. A thrown Exception becomes an
    // Error result, except cancellation, which is rethrown.
    repeat(times.coerceAtLeast(1)) { attempt ->
        val result = try {
            block(attempt + 1)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Resulter.Error(e)
        }

        if (result.isSuccess) return result

        lastResult = result
        // The check uses the uncoerced times, so when times is 0 or 1 the single attempt is not
        // followed by a delay.
        if (attempt + 1 < times) delay(delayMs)
    }

    return lastResult ?: Resulter.Error(Exception("All attempts failed"))
}

fun AppCompatActivity.isAnyFragmentVisible(targetFragments: List<Class<out Fragment>>): Boolean {
    // Looks only at the children of each top-level fragment, such as those hosted in a
    // NavHostFragment, not at the top-level fragments themselves. isInstance also matches
    // subclasses.
    return supportFragmentManager.fragments.any { fragment ->
        fragment.childFragmentManager.fragments.any { childFragment ->
            targetFragments.any { fragmentClass -> fragmentClass.isInstance(childFragment) }
        }
    }
}

val NavDestination.fragmentClassName: Resulter<String>
    get() = runCatching {
        if (this !is FragmentNavigator.Destination && this !is DialogFragmentNavigator.Destination) {
            Resulter.Success(fallbackDisplayNameAndLabel())
        } else {
            extractClassNameOrFallback(this)
        }
    }.getOrElse {
        Resulter.Error(it)
    }

private fun NavDestination.extractClassNameOrFallback(destination: NavDestination): Resulter<String> {
    // className throws when no class was set, and that case falls back to the display text rather
    // than to an Error. The fallback text is read from the receiver, not from destination.
    return runCatching {
        val destinationClassName: String = when (destination) {
            is FragmentNavigator.Destination -> destination.className
            is DialogFragmentNavigator.Destination -> destination.className
            else -> return Resulter.Success(fallbackDisplayNameAndLabel())
        }

        // A name without dots is kept whole, and a name ending in a dot would leave nothing after
        // it, so the full name is used instead.
        destinationClassName
            .substringAfterLast(".")
            .takeIf { it.isNotEmpty() }
            ?: destinationClassName
    }.mapCatching {
        Resulter.Success(it)
    }.getOrElse {
        Resulter.Success(fallbackDisplayNameAndLabel())
    }
}

// Returns the resource entry name of the first child that has an id.
private fun extractFirstChildId(view: View): String? {
    (view as? ViewGroup)?.let { group ->
        for (i in 0 until group.childCount) {
            val childView = group.getChildAt(i)
            if (childView.id != View.NO_ID) {
                // The search stops at the first direct child with an id even if its lookup fails,
                // so later children are not tried. An id with no resource entry, such as one
                // generated at runtime, gives null.
                return runCatching { childView.resources.getResourceEntryName(childView.id) }.getOrNull()
            }
        }
    }

    return null
}

private fun NavDestination.fallbackDisplayNameAndLabel(): String {
// For a resource id the display name looks like com.app:id/home, which yields home. Text without
// "id/" is kept whole.
val realDisplayName = displayName.substringAfterLast("id/").takeIf { it.isNotEmpty() } ?: displayName

return "displayName: $realDisplayName; label: $label"

}

/**
 * Hours are not wrapped at 24, so 25 h 3 min 4 s gives "25 : 03 : 04", with spaces around each
 * colon.
 */
val Duration.asClockText: String get() =
	"%02d : %02d : %02d".format(
		Locale.getDefault(),
		inWholeHours,
		inWholeMinutes % 60,
		inWholeSeconds % 60
	)


/**
 * Returns true while job is still running, so the caller keeps it. Otherwise a job that is
 * cancelling, or created lazily and never started, is cancelled and awaited before false is
 * returned, so a new start cannot overlap it. Each call logs start_<name> first.
 */
suspend fun shouldSkipJobStart(
    job: Job,
    name: String,
    logger: (name: String) -> Unit
): Boolean {
    logger("start_$name")

    if (job.isActive && !job.isCancelled) {
        logger("${name}_already_stated")
        return true
    }

    if (!job.isCompleted) {
        job.cancelAndJoin()
    }

    return false
}


suspend fun Job?.cancelAndJoinIfActive() {
    // A job that is already cancelling is not active, so it is not awaited here.
    if (this != null && isActive) cancelAndJoin()
}

fun Job?.cancelIfActive() {
    if (this != null && isActive) cancel()
}

/**
 * The JvmName keeps this function from clashing on the JVM with the extension below, which would
 * otherwise compile to the same static withoutZeros(double) signature.
 */
@JvmName("withoutZerosOf")
fun withoutZeros(value: Double): String = value.withoutZeros()

fun Double.withoutZeros(): String {
    // Keeps at most two fraction digits and drops trailing zeros, with the default locale's
    // decimal separator: 3.50 gives "3.5", 2.0 gives "2", and 3.456 gives "3.46".
    val format = DecimalFormat("#.##")
    return format.format(this)
}
