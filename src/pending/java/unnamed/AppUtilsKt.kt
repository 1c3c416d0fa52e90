/*
 * Gathers standalone helpers used across the app: thin wrappers over newer Android APIs for text
 * layout, accessibility, input, bundles and locales, coroutine helpers that retry or wait, network
 * helpers that resolve hosts or build a loopback SOCKS proxy, time and number formatting, process
 * lookup, system-bar and inset handling for fragments, and two dialog builders. The functions
 * share no state; each works only on its receiver and parameters and reports problems through
 * callbacks passed in by the caller. The two retry helpers repeat a suspending block with a fixed
 * pause between attempts. Each dialog builder creates one InitState and hands that same object to
 * every click and dismiss listener of its dialog.
 */
package unnamed

import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Application
import android.app.LocaleManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.text.LineBreakConfig
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.text.BoringLayout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.util.SparseArray
import android.view.View
import android.view.WindowInsets
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.EditorBoundsInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.toAndroidRectF
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.lordavex.vpnservice.impl.unionservice.GetConfigCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import retrofit2.Retrofit
import java.io.Serializable
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.MalformedURLException
import java.net.URL
import java.text.DecimalFormat
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.time.Duration

/**
 * Passing true makes the check use fallback line spacing, and passing null lets isBoring allocate
 * a new Metrics; the result is null when the text cannot be drawn as a single plain line.
 */
internal fun getBoringMetrics(
    charSequence: CharSequence,
    textPaint: TextPaint,
    textDir: TextDirectionHeuristic
): BoringLayout.Metrics? =
    BoringLayout.isBoring(charSequence, textPaint, textDir, true, null)

internal fun BoringLayout.hasBoringFallbackSpacing() = isFallbackLineSpacingEnabled

internal fun StaticLayout.hasStaticFallbackSpacing() = isFallbackLineSpacingEnabled

/**
 * A non-empty string counts as valid only if InetAddress.getByName accepts it, which for a host
 * name rather than a literal address means a blocking DNS lookup.
 */
internal val String.isValidHost: Boolean
    get() = isNotEmpty() && runCatching { InetAddress.getByName(this) }.isSuccess

/**
 * @return true if the default locale's language is Russian or its country is Russia
 */
fun isRussianRegion(): Boolean {
    // Language is checked first, so any Russian-language locale qualifies whatever its country;
    // otherwise the country code must equal "ru", case ignored.
    val country = Locale.getDefault().country
    return isRussianLanguage() || country.equals("ru", ignoreCase = true)
}

/**
 * @return true if the default locale's language is Russian
 */
fun isRussianLanguage(): Boolean =
    Locale.getDefault().language.equals("ru", ignoreCase = true)

internal fun AccessibilityNodeInfo.isTextSelectableCompat(): Boolean = isTextSelectable

/**
 * Any object that is not a LocaleManager makes the cast throw ClassCastException; an empty list
 * comes back when the app has no per-app locale set.
 */
internal fun getAppLocalesCompat(localeManager: Any): LocaleList =
    (localeManager as LocaleManager).applicationLocales

/**
 * Sends one "api_fetch_error" event with the service base URL, the exception's simple class name,
 * its message and the retry flag. The URL is found by reflection: when api is a dynamic proxy,
 * every declared field of its invocation handler is opened and the first one holding a Retrofit
 * instance supplies the base URL.
 */
internal fun reportApiFetchError(
    exception: Exception,
    api: Any,
    retryCountExceed: Boolean?,
    logEvent: (event: String, bundle: Bundle) -> Unit
) {
    logEvent(
        "api_fetch_error",
        Bundle().apply {
            putString(
                "url",
                runCatching {
                    // Finds the Retrofit instance captured by the service proxy's handler
                    val retrofit = try {
                        // getInvocationHandler throws IllegalArgumentException when api is not a
                        // proxy instance; the catch turns that into a null Retrofit.
                        val handler = Proxy.getInvocationHandler(api)
                        handler::class.java.declaredFields.firstNotNullOfOrNull { field ->
                            field.isAccessible = true
                            field.get(handler) as? Retrofit
                        }
                    } catch (e: Exception) {
                        null
                    }
                    // With no Retrofit found, the nullable toString yields the text "null", so the
                    // url entry is "null" rather than empty.
                    retrofit?.baseUrl().toString()
                }.getOrDefault("")
            )
            putString("errorType", exception::class.java.simpleName)
            putString("message", exception.message)
            // retryCountExceed must be non-null; null throws NullPointerException here, before
            // logEvent runs.
            putBoolean("isRetryCountExceeded", retryCountExceed!!)
        }
    )
}

/**
 * Priority 1000000 is above the default priority 0, so this callback is asked before
 * default-priority callbacks. Nothing happens when the callback is null or the view has no
 * dispatcher because it is not attached to a window.
 */
internal fun registerBackCallback(view: OverlayView, callback: BackCallback?) {
    callback?.also { safeCallback ->
        view.findOnBackInvokedDispatcher()?.registerOnBackInvokedCallback(1000000, safeCallback)
    }
}

/**
 * Only removes a registration made with this same callback instance.
 */
internal fun unregisterBackCallback(view: OverlayView, callback: BackCallback?) {
    callback?.also { safeCallback ->
        view.findOnBackInvokedDispatcher()?.unregisterOnBackInvokedCallback(safeCallback)
    }
}

/**
 * Milliseconds below a whole second are dropped and hours are neither padded nor wrapped at 24;
 * for example 3723500 ms gives 3723 s, which is 1 h, 2 min and 3 s, so "1:02:03".
 */
internal fun Long.formatElapsedTime(): String {
    val totalSeconds = this / 1000
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val remainingSeconds = totalSeconds % 60
    return "%d:%02d:%02d".format(Locale.getDefault(), hours, minutes, remainingSeconds)
}

/**
 * For example 5 gives 5 * 60 = 300, then times 1000L, so 300000 ms.
 */
internal val Int.minutesToMillis: Long
    get() = this * 60 * 1000L

/**
 * Calls operation with a 1-based attempt number and returns the first Success at once. A thrown
 * exception becomes a Failure, so it is retried like any other failure. For example, with
 * retryCount 3 and delay 500 the sequence is fail, wait 500 ms, fail, wait 500 ms, fail, and then
 * the third Failure is returned.
 */
internal suspend fun <T> retryInvoke(
    retryCount: Int,
    delay: Long,
    operation: suspend (attempt: Int) -> Outcome<T>,
): Outcome<T> {
    // A zero or negative retryCount still gives exactly one attempt.
    val safeRetryCount = retryCount.coerceAtLeast(1)

    var lastResult: Outcome<T>? = null

    repeat(safeRetryCount) { attempt ->
        val result = try {
            operation(attempt + 1)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Outcome.Failure(null, e)
        }

        if (result is Outcome.Success) return result

        lastResult = result

        // No pause follows the final attempt.
        if (attempt + 1 < retryCount) {
            delay(delay)
        }
    }

    return lastResult ?: Outcome.Failure(null, Exception("All attempts failed"))
}

/**
 * Calls block with a 1-based attempt number until it returns non-null and returns that value. A
 * zero or negative retries calls nothing and returns null. Exceptions from block are not caught
 * and end the loop.
 */
internal suspend fun invokeUntilResult(
    retries: Int,
    delay: Long,
    block: GetConfigCoroutine
): Any? {
    repeat(retries) { attempt ->
        block(attempt + 1)?.let {
            return it
        }

        val isLast = attempt + 1 == retries
        // The pause is skipped when delay is zero or negative and after the last attempt.
        if (delay > 0 && !isLast) {
            delay(delay)
        }
    }

    return null
}

/**
 * Uses the same rectangle, converted from the Compose Rect to a RectF, as both the editor bounds
 * and the handwriting bounds.
 */
internal fun CursorAnchorInfo.Builder.setEditorBoundsCompat(
    bounds: Rect
) {
    setEditorBoundsInfo(
        EditorBoundsInfo.Builder()
            .setEditorBounds(bounds.toAndroidRectF())
            .setHandwritingBounds(bounds.toAndroidRectF())
            .build(),
    )
}

internal fun CursorAnchorInfo.Builder.setEditorBoundsInfoCompat(
    bounds: Rect
) {
    setEditorBoundsInfo(
        EditorBoundsInfo.Builder()
            .setEditorBounds(bounds.toAndroidRectF())
            .setHandwritingBounds(bounds.toAndroidRectF())
            .build(),
    )
}

/**
 * Both arguments are LineBreakConfig style constants, combined into one config on the builder.
 */
internal fun StaticLayout.Builder.setLineBreakConfigCompat(
    lineBreakStyle: Int,
    lineBreakWordStyle: Int
) {
    setLineBreakConfig(
        LineBreakConfig.Builder()
            .setLineBreakStyle(lineBreakStyle)
            .setLineBreakWordStyle(lineBreakWordStyle)
            .build()
    )
}

/**
 * Returns true if the job is already running; otherwise waits for it to complete and returns false.
 */
internal suspend fun Job.joinUnlessActive(
    name: String,
    log: (String) -> Unit
): Boolean {
    log("start_$name")
    if (isActive && !isCancelled) {
        log("${name}_already_stated")
        return true
    }
    // A lazy job that has not started is neither active nor completed; join starts it and waits. A
    // completed job returns false without joining.
    if (!isCompleted) {
        join()
    }
    return false
}

internal fun InputMethodManager.startStylusHandwritingCompat(view: View) {
    startStylusHandwriting(view)
}

/**
 * From Android O on, a service started this way must call startForeground soon after it starts, or
 * the system stops the app.
 */
internal fun Context.startServiceCompat(intent: Intent) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        startForegroundService(intent)
    } else {
        startService(intent)
    }
}

/**
 * Builds a SOCKS proxy to the loopback address on the given port. A literal IP needs no DNS
 * lookup, and a port outside 0..65535 makes InetSocketAddress throw, which is logged and turned
 * into null.
 */
internal fun createLocalSocksProxy(port: Int, log: (String, String) -> Unit): java.net.Proxy? {
    return try {
        val addr = InetAddress.getByName("127.0.0.1")
        if (addr != null) {
            java.net.Proxy(java.net.Proxy.Type.SOCKS, InetSocketAddress(addr, port))
        } else {
            log(
                "safe_proxy_create",
                "InetAddress null after getByName for 127.0.0.1"
            )
            null
        }
    } catch (e: Exception) {
        log(
            "safe_proxy_create",
            "Exception during proxy creation: ${e.message}"
        )
        null
    }
}

/**
 * Keeps up to two fraction digits and drops trailing zeros, with the default locale's separators:
 * 3.14159 gives "3.14" and 2.0 gives "2".
 */
internal fun Double.formatDecimal() = DecimalFormat("#.##").format(this)

internal suspend fun Job?.awaitIfActive() {
    // A null job, a lazy job not yet started, or a finished job returns at once without being
    // joined.
    if (this?.isActive == true) join()
}

/**
 * Only a lowercase first character is changed. titlecase returns a String, so one character can
 * become several, as "ß" becomes "Ss". "hello" gives "Hello" and an empty string is returned
 * unchanged.
 */
internal fun String.capitalize(): String {
    return if (isNotEmpty()) {
        first().let {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        } + substring(1)
    } else {
        this
    }
}

/**
 * Returns the URL only when it parses and its host resolves within timeoutMs. Every failure is
 * logged under "safe_url_create" and gives null.
 */
internal suspend fun createSafeUrl(
    urlString: String,
    timeoutMs: Long,
    log: (String, String) -> Unit
): URL? =
    try {
        val url = try {
            URL(urlString)
        } catch (e: MalformedURLException) {
            log("safe_url_create", "Malformed URL: $urlString — ${e.message}")
            // Returns from the whole function, so no lookup is tried for text that does not parse.
            return null
        }

        val host = url.host
        // Resolves the host off the main thread, giving up after the timeout
        val ip = withTimeoutOrNull(timeoutMs) {
            CoroutineScope(Dispatchers.IO).async {
                InetAddress.getByName(host)
            }.await()
        }

        // ip is null only on timeout; a lookup that fails throws UnknownHostException, which goes
        // to the outer catch and is logged as an exception.
        if (ip == null) {
            log("safe_url_create", "DNS resolution timed out or failed for host '$host'")
            null
        } else {
            url
        }
    } catch (e: Exception) {
        log("safe_url_create", "Exception during URL creation: ${e.message}")
        null
    }

/**
 * The ID and the ID token are required, so a missing one throws on the non-null assertion. The
 * other fields may be null. Any exception is rethrown wrapped in GoogleIdTokenParsingException.
 */
internal fun Bundle.parseCredential(): GoogleIdTokenCredential = try {
    GoogleIdTokenCredential(
        getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID")!!,
        getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN")!!,
        getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME"),
        getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME"),
        getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME"),
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 the typed getParcelable overload is used; older versions use the
            // deprecated untyped call.
            getParcelable(
                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI",
                Uri::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            getParcelable<Uri>("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI")
        },
        getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER"),
    )
} catch (e: Exception) {
    throw GoogleIdTokenParsingException(e)
}

/**
 * Each call makes its own pair of holders for the observer. viewLifecycleOwner throws
 * IllegalStateException when there is no view, so this must be called while the fragment's view
 * exists.
 */
internal fun Fragment.observeSystemBarColors() {
    val localStatus = DataStoreOutput<Int>()
    val localNav = DataStoreOutput<Int>()

    viewLifecycleOwner.lifecycle.addObserver(
        WindowColorsObserver(
            fragment = this,
            statusBarColor = localStatus,
            navBarColor = localNav,
        )
    )
}

/**
 * Saves the current system bar colors and makes the bars transparent, drawing behind them.
 */
internal fun Fragment.applyTransparentSystemBars(
    statusBarColor: DataStoreOutput<Int>,
    navBarColor: DataStoreOutput<Int>,
) {
    val window = requireActivity().window
    // The current colors are saved before they are overwritten, so the holders keep the values
    // that were in place before this call.
    statusBarColor.value = window.statusBarColor
    navBarColor.value = window.navigationBarColor
    // With decor fitting turned off, content draws behind the bars, so views must apply insets
    // themselves, for example through applyImeBottomPadding.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = 0
    window.navigationBarColor = 0
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Stops the system from adding a contrast scrim behind the transparent navigation bar on Q
        // and later.
        window.isNavigationBarContrastEnforced = false
    }
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
}

/**
 * Always returns Success. For fragment or dialog destinations it returns the simple class name,
 * for example "com.example.ui.HomeFragment" gives "HomeFragment". For any other destination type,
 * or when reading the class name throws, it describes the destination parameter instead of
 * currentDestination.
 */
internal fun resolveDestination(
    destination: NavDestination,
    currentDestination: NavDestination
): Outcome<String> {
    return runCatching {
        val className = when (currentDestination) {
            is FragmentNavigator.Destination -> currentDestination.className

            is DialogFragmentNavigator.Destination -> currentDestination.className

            else -> return Outcome.Success(destination.describeDestination())
        }
        // A name without a dot is kept whole, and a name ending in a dot would give an empty part,
        // so the full name is used instead.
        className
            .substringAfterLast(".")
            .takeIf { it.isNotEmpty() }
            ?: className
    }.mapCatching { simpleName ->
        Outcome.Success(simpleName)
    }.getOrElse {
        Outcome.Success(destination.describeDestination())
    }
}

/**
 * A resource-based displayName such as "com.example:id/home" is cut to "home", giving
 * "displayName: home; label: Home". A null label is appended as "null".
 */
internal fun NavDestination.describeDestination(): String = buildString {
    append("displayName: ")
    append(displayName.substringAfterLast("id/").takeIf { it.isNotEmpty() } ?: displayName)
    append("; label: ")
    append(label)
}

internal fun Context.getRunningProcesses(): ArrayList<ProcessInfo> {
    val uid = applicationInfo.uid
    // applicationInfo.processName is the app's default process name, so isCurrentProcess marks the
    // entry with that name, not necessarily the process running this code.
    val currentProcessName = applicationInfo.processName

    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    // A missing ActivityManager or a null process list gives an empty result. Only processes with
    // the app's own uid are kept.
    val allProcesses = activityManager?.runningAppProcesses.orEmpty()
        .filter { it.uid == uid }
        .map {
            ProcessInfo(
                name = it.processName,
                pid = it.pid,
                importance = it.importance,
                isCurrentProcess = it.processName == currentProcessName
            )
        }
    return ArrayList(allProcesses)
}

/**
 * Hours are not wrapped into days; for example 3725 s gives "01 : 02 : 05".
 */
internal fun Duration.formatDuration(): String {
    val h = inWholeHours
    val m = inWholeMinutes % 60
    val s = inWholeSeconds % 60
    return String.format(Locale.getDefault(), "%02d : %02d : %02d", h, m, s)
}

/**
 * Removes everything but digits, so signs are lost too: "+1 (234) 56" gives 123456. No digits at
 * all, or a value too large for a Long, gives 0.
 */
internal fun String.parseDigitsToLong(): Long {
    return this
        .filter { it.isDigit() }
        .toLongOrNull() ?: 0
}

internal fun Context.getCurrentProcess(): ProcessInfo {
    val pid = android.os.Process.myPid()
    // The running-process list is tried first. When no entry has this pid, an entry is built with
    // importance 0 and isCurrentProcess false.
    return getRunningProcesses().find {
        it.pid == pid
    } ?: run {
        val name = when {
            // Only versions above TIRAMISU use myProcessName. From P up to TIRAMISU,
            // Application.getProcessName is used, and below that ProcessNameReader, with an empty
            // name as the last resort.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> {
                android.os.Process.myProcessName()
            }

            else -> {
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() else null)
                    ?: ProcessNameReader.read()
                    ?: ""
            }
        }
        ProcessInfo(
            name = name,
            pid = pid,
            importance = 0,
            isCurrentProcess = false,
        )
    }
}

suspend fun StateFlowHolder.getValueOrWait(
    condition: (Any?) -> Boolean
): Any? {
    // When the current value already satisfies condition, it is returned without suspending.
    val immediateValue = flow.value

    if (condition(immediateValue)) {
        return immediateValue
    }

    // Waits at most 500 ms for a value that satisfies condition; on timeout withTimeout throws
    // TimeoutCancellationException to the caller.
    return withTimeout(500L) {
        flow.filter { condition(it) }.first()
    }
}

internal fun Context.getPackageInfoOrNull(): PackageInfo? = try {
    // Flags of zero ask for the basic package info only. TIRAMISU and later use the
    // PackageInfoFlags overload. Any exception, including an unknown package, gives null.
    val pmFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getPackageInfo(
            packageName,
            PackageManager.PackageInfoFlags.of(0L)
        )
    } else packageManager.getPackageInfo(packageName, 0)
    pmFlags
} catch (e: Exception) {
    null
}

/**
 * This wrapper and the Bundle and Intent wrappers below call the typed overloads added in API 33
 * directly, so they need API 33 or later.
 */
internal fun <T> Bundle.getParcelableCompat(
    key: String,
    wrapped: Class<T>
): T? = getParcelable(key, wrapped)

@Throws(PackageManager.NameNotFoundException::class)
internal fun PackageManager.getPackageInfoOrThrow(context: Context): PackageInfo =
    getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0L))

internal fun <T : Serializable> Bundle.getSerializableCompat(
    key: String,
    wrapped: Class<T>
): T? = getSerializable(key, wrapped)

internal fun <T> Bundle.getParcelableArrayCompat(
    key: String,
    wrapped: Class<T>
): Array<out T>? = getParcelableArray(key, wrapped)

fun <T> Bundle.getSparseParcelableArrayCompat(
    key: String,
    wrapped: Class<T>
): SparseArray<T>? = getSparseParcelableArray(key, wrapped)

internal fun <T> Bundle.getParcelableArrayListCompat(
    key: String,
    wrapped: Class<T>
): ArrayList<T>? = getParcelableArrayList(key, wrapped)

internal fun Bundle.getParcelableUri(key: String): Uri? =
    getParcelable(key, Uri::class.java)

internal fun Intent.getMfaResolverExtra(): MfaResolver? =
    getParcelableExtra("mfaResolver", MfaResolver::class.java)

internal fun AccessibilityNodeInfo.getUniqueIdCompat(): String? = uniqueId

/**
 * Bottom padding becomes the larger of the keyboard and navigation-bar insets: an 800 px keyboard
 * over a 48 px bar gives 800, and with the keyboard hidden it gives 48. The other three paddings
 * are kept.
 */
internal fun View.applyImeBottomPadding(insets: WindowInsets) {
    val imeInsets = insets.getInsets(WindowInsets.Type.ime())
    val navInsets = insets.getInsets(WindowInsets.Type.navigationBars())

    val bottomPadding = maxOf(imeInsets.bottom, navInsets.bottom)

    setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
}

/**
 * Each call makes a new RegistryHolder for the observer; like observeSystemBarColors, it needs the
 * fragment's view to exist.
 */
internal fun Fragment.attachLifecycleObserver() {
    val coordinatorRef = RegistryHolder()
    val observer = FragmentLifecycleObserver(this, coordinatorRef)
    viewLifecycleOwner.lifecycle.addObserver(observer)
}

internal fun FragmentActivity.hasFragmentOfType(types: List<Class<*>>): Boolean {
    // Checks only the children of each top-level fragment, not the top-level fragments themselves
    // or deeper levels; an empty types list always gives false.
    return supportFragmentManager.fragments.any { fragment ->
        fragment.childFragmentManager.fragments.any { child ->
            types.any { it.isInstance(child) }
        }
    }
}

/**
 * Shows a confirmation dialog with customizable texts and callbacks for different actions.
 *
 * @param message The main message displayed in the dialog.
 * @param onLeftButton Callback invoked when the left button is clicked.
 * @param onRightButton Callback invoked when the right button is clicked.
 * @param onDismiss Callback invoked when the dialog is dismissed.
 * @param onError Callback invoked if an error occurs while creating the dialog.
 */
internal fun FragmentActivity.showConfirmDialog(
    message: String,
    onError: (Throwable) -> Unit,
    onLeftButton: () -> Unit,
    onRightButton: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Any exception while inflating, wiring or showing goes to onError and is not thrown to the
    // caller.
    runCatching {
        val dialogView = layoutInflater
            .inflate(R.layout.dialog_confirmation, null)

        val tvTitle = dialogView.findViewById<TextView>(R.id.title_text)
        tvTitle.text = message

        // One flag object is shared by both button listeners and the dismiss listener, so all
        // three see the same state.
        val flag = InitState()

        // The dialog is created before the listeners are wired because each listener holds a
        // reference to it. Being cancelable, a back press or a tap outside dismisses it and runs
        // only the dismiss listener.
        val dialog = AlertDialog.Builder(this, R.style.Theme_MaterialDialog)
            .setView(dialogView)
            .setCancelable(true)
            .create()

        dialogView.findViewById<Button>(R.id.left_button).setOnClickListener(
            DialogClickListener(
                flag = flag,
                dialog = dialog,
            ) {
                onLeftButton()
            },
        )

        dialogView.findViewById<Button>(R.id.right_button).setOnClickListener(
            DialogClickListener(
                flag = flag,
                dialog = dialog,
            ) {
                onRightButton()
            },
        )

        dialog.setOnDismissListener(
            ConfirmDismissListener(
                flag = flag,
                onDismiss = onDismiss,
            ),
        )

        // Shown only after every listener is attached, so no click or dismiss can arrive
        // unhandled.
        dialog.show()
    }.onFailure {
        onError(it)
    }
}

/**
 * Shows a dialog from [FragmentActivity]
 *
 * @receiver FragmentActivity instance used to get the layout inflater.
 * @param message Main message text to be displayed in the dialog.
 * @param onError Callback invoked if an exception occurs during dialog creation/showing.
 * @param onConfirm Callback invoked when the continue button is clicked.
 * @param onDismiss Callback invoked when the dialog is dismissed.
 */
internal fun FragmentActivity.showDialog(
    message: String,
    onError: AuthCallback,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
): Result<Unit> = runCatching {
    // A failure is passed to onError and is also kept in the returned Result.
    val dialogView = layoutInflater
        .inflate(R.layout.dialog_notification, null)
    dialogView.findViewById<TextView>(R.id.tv_title).text = message
    val dialog = AlertDialog.Builder(this, R.style.Theme_MaterialDialog)
        .setView(dialogView)
        .setCancelable(true)
        .create()
    // The flag is shared by the continue-button listener and the dismiss listener of this dialog.
    val flag = InitState()
    dialogView.findViewById<Button>(R.id.continue_button).setOnClickListener(
        OfferClickListener(
            flag = flag,
            dialog = dialog,
            onConfirm = onConfirm,
        ),
    )

    dialog.setOnDismissListener(
        DialogDismissListener(
            flag = flag,
            onDismiss = onDismiss,
        ),
    )
    dialog.show()
}.onFailure {
    onError(it)
}
