/*
 * Start-up screen that decides where a fresh launch goes: the privacy page, onboarding, a start
 * paywall, or the home screen after an interstitial ad. onCreate injects dependencies and sets up
 * navigation, then postInitialize asks for notification permission and runs the privacy or
 * onboarding decision. A destination listener watches for returns to the loading destination and
 * resumes the flow based on the previous destination, held in lastDestinationID. The flag
 * transitionToHomePageBlocked is shared state. It is set while a permission request is pending and
 * cleared by the permission callback, or at once when no prompt is shown. gotoHomePage polls it
 * before starting MainActivity with connectLimitState.
 */
package com.lordavex.fast.simplevpnpro.ui.loading

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.MyApplication
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.core.common.logNewDestination
import com.lordavex.fast.simplevpnpro.databinding.ActivityLoadingBinding
import com.lordavex.fast.simplevpnpro.di.LoadingComponent
import com.lordavex.fast.simplevpnpro.services.activityresultmediator.OnActivityResultListener
import com.lordavex.fast.simplevpnpro.services.ads.AdsService
import com.lordavex.fast.simplevpnpro.services.ads.AppOpenManager
import com.lordavex.fast.simplevpnpro.services.ads.entities.AppAdType
import com.lordavex.fast.simplevpnpro.ui.onboardingDestinationIDs
import com.lordavex.fast.simplevpnpro.ui.paywallDestinationIDs
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import javax.inject.Inject

class LoadingActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "LoadingActivity"
        const val IS_START_FROM_ONBOARDING_KEY = "is_start_from_onboarding"
        const val IS_START_FROM_LOADING_SCREEN_KEY = "is_start_from_loading_screen_key"
    }

    @Inject
    lateinit var activityComponent: LoadingComponent

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private val viewModel: LoadingViewModel by viewModels { viewModelFactory }

    @Inject
    @IoDispatcher
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    @MainDispatcher
    lateinit var mainDispatcher: CoroutineDispatcher

    @Inject
    lateinit var adsService: AdsService

    @Inject
    lateinit var navOptions: NavOptions

    @Inject
    lateinit var appOpenManager: AppOpenManager

    @Inject
    lateinit var logService: LogService

    @Inject
    lateinit var onActivityResultListener: OnActivityResultListener

    private lateinit var binding: ActivityLoadingBinding
    private lateinit var navController: NavController

    private var connectLimitState = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the task's root instance runs the start flow; a copy launched on top of an existing
        // task closes itself before injection or any UI.
        if (!isTaskRoot) {
            finish()
            return
        }

        window.navigationBarColor = Color.TRANSPARENT
        // Injection must come before the view model is touched, since the viewModels delegate
        // reads viewModelFactory lazily on first access.
        activityComponent = (application as MyApplication).loadingActivityComponent
        activityComponent.inject(this)

        // Restore the connect limit state passed with the starting intent.
        if (intent.hasExtra(packageName + ".connectLimitState")) {
            // The value is forwarded unchanged to MainActivity in gotoHomePage, under the same key
            // built from packageName.
            connectLimitState = intent.getStringExtra(packageName + ".connectLimitState")!!
        }

        viewModel.onActivityCreate(this)

        binding = ActivityLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Gives the LoadingFragment inside the nav host this activity's view model instance;
        // nothing is set if no such fragment is attached yet.
        getLoadingFragment()?.let { loadingFragment ->
            loadingFragment.viewModel = viewModel
        }

        setNavController()

        postInitialize()

        hideActionBar()
    }

    /**
     * Searches one level down, through the children of each top-level fragment, and returns the
     * first LoadingFragment found or null.
     */
    private fun getLoadingFragment(): LoadingFragment? = with(supportFragmentManager) {
        for (fragment in fragments) {
            for (childFragment in fragment.childFragmentManager.fragments) {
                if (childFragment is LoadingFragment) {
                    return childFragment
                }
            }
        }
        kotlin.run { return null }
    }

    /**
     * The block is lifted either way, so a denial only shows a message and does not keep the user
     * from the home screen.
     */
    private fun onGotNotificationPermissionResult(isGranted: Boolean) {
        if (!isGranted) {
            Toast.makeText(
                this,
                R.string.permission_required_message_post_denied,
                Toast.LENGTH_LONG
            ).show()
        }
        unblockTransitionToHomePage()
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires.
     */
    private val requestNotificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onGotNotificationPermissionResult(isGranted)
        }

    override fun onBackPressed() {
        if (this::navController.isInitialized) {
            // On the privacy page Back closes the activity rather than popping to the loading
            // destination, which would fire the destination listener and re-run the flow.
            if (navController.currentDestination?.id == R.id.nav_privacy) {
                finish()
                return
            }
        }

        super.onBackPressed()
    }

    private fun requestNotificationPermission() {
        // The prompt is launched only on Android 13 and later and when no rationale is due; in
        // every other case the block set in postInitialize is cleared straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !shouldShowRequestPermissionRationale(
                Manifest.permission.POST_NOTIFICATIONS
            )
        ) {
            requestNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            unblockTransitionToHomePage()
        }
    }

    private fun privacyOrOnboardingPageSafety() {
        try {
            // The decision may navigate, so it waits until the activity is at least started.
            lifecycleScope.launchWhenStarted {
                privacyOrOnboardingPage()
            }
        } catch (cancellationException: CancellationException) {
            cancellationException.printStackTrace()
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().log("event_code_25050")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun postInitialize() {
        adsService.setCurrentActivity(this)
        // The flag is set before the request so that a concurrently scheduled gotoHomePage waits
        // for the permission outcome.
        if (!hasNotificationPermission()) {
            transitionToHomePageBlocked = true
            requestNotificationPermission()
        }
        privacyOrOnboardingPageSafety()
    }

    private var transitionToHomePageBlocked = false

    private suspend fun waitPermissionNotificationIssue() {
        // Polls every 100 ms; while the flag stays set, the home page is not opened.
        while (transitionToHomePageBlocked) delay(100L)
    }

    private fun gotoHomePage() {
        // Runs only while the activity is resumed, then polls the block, starts MainActivity and
        // finishes so Back does not return here.
        lifecycleScope.launchWhenResumed {
            waitPermissionNotificationIssue()
            val intent = Intent(this@LoadingActivity, MainActivity::class.java)
            intent.putExtra("$packageName.connectLimitState", connectLimitState)
            startActivity(intent)
            finish()
        }
    }

    private suspend fun gotoOnboardingPage() {
        // Only the first element of the pair from getUserFlow is used, as the destination id to
        // navigate to for onboarding.
        val (onboardingVersionId, _) = viewModel.getUserFlow()
        val bundle = bundleOf(IS_START_FROM_ONBOARDING_KEY to true)
        navController.navigate(onboardingVersionId, bundle, navOptions)
    }

    private fun hasNotificationPermission(): Boolean =
        when (PackageManager.PERMISSION_GRANTED) {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) -> true
            else -> false
        }

    /**
     * Id of the previous destination, replaced at the end of each change; it is 0 before the first
     * one.
     */
    private var lastDestinationID: Int = 0

    private fun Int.isOnboarding(): Boolean = this in onboardingDestinationIDs

    private fun Int.isPaywall(): Boolean = this in paywallDestinationIDs

    private fun lastDestinationIsPrivacy(): Boolean = lastDestinationID == R.id.nav_privacy

    private fun setNavController() {
        navController = findNavController(R.id.nav_host_fragment)
        navController.addOnDestinationChangedListener { _, newDestination, _ ->
            logService.logNewDestination(TAG, newDestination)
            // Example: privacy to loading runs onboardingOrHomePage; onboarding or paywall to
            // loading runs showAdsAndGoToHomePage; a first arrival at loading, with
            // lastDestinationID 0, triggers neither.
            if (newDestination.id == R.id.nav_loading) {
                // Returning from the privacy page continues the start flow.
                if (lastDestinationIsPrivacy()) {
                    lifecycleScope.launchWhenResumed {
                        onboardingOrHomePage()
                    }
                }
                // Returning from onboarding or a paywall goes on to the home page.
                if (lastDestinationID.isOnboarding() || lastDestinationID.isPaywall()) {
                    lifecycleScope.launchWhenResumed {
                        showAdsAndGoToHomePage()
                    }
                }
            }
            // Updated only after the checks above, which compare against the destination being
            // left.
            lastDestinationID = newDestination.id
        }
    }

    private fun gotoPrivacyPage() {
        navController.navigate(R.id.nav_privacy)
    }

    /**
     * Onboarding not yet shown takes priority over the paywall. With onboarding done, the paywall
     * is shown if due, otherwise the ad and the home page follow. Returns from onboarding or the
     * paywall come back through the destination listener.
     */
    internal suspend fun onboardingOrHomePage() {
        if (!viewModel.isOnboardingShowed()) {
            gotoOnboardingPage()
            return
        }
        if (viewModel.shouldShowStartPaywall()) {
            viewModel.navigateToEveryAppStartPaywall(navController)
        } else {
            showAdsAndGoToHomePage()
        }
    }

    fun onAdLoaded() {

    }

    internal fun showAdsAndGoToHomePage() {
        // initApp is awaited and the START interstitial call returns before gotoHomePage is
        // scheduled.
        lifecycleScope.launchWhenStarted {
            viewModel.initApp(this@LoadingActivity)
            adsService.showInterstitialAd(AppAdType.START, this@LoadingActivity)
            gotoHomePage()
        }
    }

    private suspend fun privacyOrOnboardingPage() =
        if (viewModel.isPolicyAccepted()) {
            onboardingOrHomePage()
        } else {
            gotoPrivacyPage()
        }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The listener receives the result, together with this activity, before the default
        // handling runs.
        onActivityResultListener.onActivityResult(requestCode, resultCode, data, this)
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun showActionBar() {
        val actionBar = supportActionBar
        if (actionBar != null) {
            if (!actionBar.isShowing) actionBar.show()
        }
    }

    private fun hideActionBar() {
        val actionBar = supportActionBar
        if (actionBar != null) {
            if (actionBar.isShowing) actionBar.hide()
        }
    }

    /**
     * Returns the launched job. With the default delay of 0, the flag is cleared on the next
     * dispatch of the lifecycle scope, which is cancelled if the activity is destroyed first.
     */
    private fun unblockTransitionToHomePage(afterMilliseconds: Long = 0L): Job =
        lifecycle.coroutineScope.launch {
            delay(afterMilliseconds)
            transitionToHomePageBlocked = false
        }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return false
    }
}
