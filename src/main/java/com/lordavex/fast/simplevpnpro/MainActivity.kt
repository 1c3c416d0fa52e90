/*
 * Hosts the app's main screen: the navigation drawer, toolbar and NavController, driven by flows
 * from the VPN service, the authenticator and the view model. VPN state goes from vpnService.state
 * through a distinct-until-changed collector into connectStateForViews and connectionChanged,
 * which navigates to the connected screen, or to a paywall, only when the state turns connected.
 * Destination listeners remember the last non-home screen, so returning home can show a page
 * interstitial or replay the unlock dialog through showPopApTrigger. Injection in onCreate must
 * come before any injected field is used. The activity also checks for in-app updates, handles
 * deep links and support-notification intents, and has share, privacy and store-rating helpers.
 */
package com.lordavex.fast.simplevpnpro

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lordavex.common.SettingKeys
import com.lordavex.common.isAnyFragmentVisible
import com.lordavex.common.repeatOn
import com.lordavex.common.startServiceProperly
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.core.common.logNewDestination
import com.lordavex.fast.simplevpnpro.services.ads.entities.AppAdType
import com.lordavex.fast.simplevpnpro.core.featuretoggles.FeatureTogglesRepository
import com.lordavex.fast.simplevpnpro.databinding.ActivityMainBinding
import com.lordavex.fast.simplevpnpro.di.MainActivityComponent
import com.lordavex.fast.simplevpnpro.services.AlwaysNotifyService
import com.lordavex.fast.simplevpnpro.services.ConnectByLinkUseCase
import com.lordavex.fast.simplevpnpro.services.activityresultmediator.OnActivityResultListener
import com.lordavex.fast.simplevpnpro.services.ads.AdsService
import com.lordavex.fast.simplevpnpro.services.authenticator.Authenticator
import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingType
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager
import com.lordavex.fast.simplevpnpro.services.support.push.SupportNotificationHelper
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import com.lordavex.fast.simplevpnpro.ui.appunlock.AppUnlockDialog
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetime.PaywallOneTimeFragment
import com.lordavex.fast.simplevpnpro.ui.rateus.RateUsFragment
import com.lordavex.fast.simplevpnpro.utils.AppFlavors
import com.lordavex.logger.api.LogService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.quasavia.sdk.configuration.QuasaviaSDK
import app.config.ConfigStore
import javax.inject.Inject

/**
 * The activity is also the drawer's item listener. onCreate registers it with navView after
 * NavigationUI setup, so drawer taps reach onNavigationItemSelected.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    private val TAG = "MainActivity"

    /**
     * Used for the ad calls and for launches that then switch back to mainDispatcher for view
     * work.
     */
    @Inject
    @IoDispatcher
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    @MainDispatcher
    lateinit var mainDispatcher: CoroutineDispatcher

    /**
     * Lazily created through viewmodelFactory, which is only set by activityComponent.inject, so
     * viewModel must not be touched before injection in onCreate.
     */
    private val viewModel: MainViewModel by viewModels {
        viewmodelFactory
    }

    /**
     * Taken from the application object in onCreate; onDestroy checks isInitialized on it to tell
     * whether onCreate got that far.
     */
    lateinit var activityComponent: MainActivityComponent
    /**
     * Filled from an intent extra whose key is the package name plus ".connectLimitState"; stays
     * empty when the launch intent has no such extra.
     */
    var connectLimitState: String = ""
    /**
     * Latest VPN state seen by the collector in onCreate. It starts as disconnected and is read
     * again by connectionChangedCheck on every resume.
     */
    private var connectionStateVal: ConnectionState = ConnectionState.disconnected
    /**
     * Holds the Job of the most recent goToConnected launch; each connect transition replaces it
     * through update.
     */
    val connectDisconnectJob = MutableStateFlow<Job?>(null)
    /**
     * View-facing copy of the connection state, written only from a mainDispatcher coroutine.
     */
    val connectStateForViews = MutableStateFlow(connectionStateVal)
    /**
     * Handle of the connection-state collector so onDestroy can cancel it.
     */
    private var disposerConnectionState: Job? = null
    /**
     * replay = 1 keeps the last trigger, so the RESUMED-scoped collector in onCreate gets it again
     * after each pause and resume until resetReplayCache clears it. With DROP_OLDEST and a spare
     * buffer slot, emit never suspends.
     */
    private val showPopApTrigger = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    
    /**
     * Fragment classes that count as a dialog already on screen; isShowRateUsOrPopAp checks them
     * so a rate-us or unlock dialog is not stacked on another.
     */
    private val rateUsPopApFragments = listOf<Class<out Fragment>>(
        PaywallOneTimeFragment::class.java,
        AppUnlockDialog::class.java,
        RateUsFragment::class.java
    )

    private lateinit var toolbar: Toolbar

    @Inject
    lateinit var authenticator: Authenticator

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var loginHeader: View
    private lateinit var loggedHeader: View
    private lateinit var loggedHeaderName: TextView
    private lateinit var loggedHeaderEmail: TextView
    private lateinit var loggedHeaderIcon: ImageView
    private lateinit var navController: NavController

    private var isDialogShown: Boolean = false

    @Inject
    lateinit var connectByLinkUseCase: ConnectByLinkUseCase

    /**
     * Only connected and disconnected are ever stored here; null means no state handled yet, and
     * connectionChanged treats it like a prior disconnect.
     */
    private var lastConnectionState: ConnectionState? = null
    /**
     * Id of the last non-home destination; 0 means none has been visited yet.
     */
    private var lastFragment: Int = 0
    /**
     * Staleness threshold in days; at or above it a flexible update is offered instead of an
     * immediate one.
     */
    private val DAYS_FOR_FLEXIBLE_UPDATE = 90
    private lateinit var updateFlowLauncher: ActivityResultLauncher<IntentSenderRequest>

    @Inject
    lateinit var onActivityResultListener: OnActivityResultListener

    @Inject
    lateinit var logService: LogService

    @Inject
    lateinit var vpnService: VPNServiceInterface

    @Inject
    lateinit var settingRepository: ConfigStore

    @Inject
    lateinit var adsService: AdsService

    @Inject
    lateinit var billingService: PurchaseManager

    @Inject
    lateinit var featureTogglesRepo: FeatureTogglesRepository

    @Inject
    lateinit var viewmodelFactory: ViewModelFactory

    private lateinit var binding: ActivityMainBinding

    /**
     * Null when the drawer item has no action view.
     */
    private var wgOpenVPNSwitch: RadioGroup? = null
    private lateinit var connectionState: Flow<ConnectionState>

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The injected listener gets every result before super forwards it to fragments. Request
        // code 136 is additionally handled here as a QuasaviaSDK transaction.
        onActivityResultListener.onActivityResult(requestCode, resultCode, data, this)
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 136) {
            // Defaults to 0 when data is null or carries no TransactionId extra.
            val tId = data?.getIntExtra("TransactionId", 0) ?: 0
            val tStatus =
                data?.getSerializableExtra("TransactionStatus")

            // Leaving here when the extra is missing or of another type also covers null data, so
            // past this point data is non-null.
            if (tStatus !is QuasaviaSDK.TransactionStatus) return
            
            if (tStatus == QuasaviaSDK.TransactionStatus.Succeeded) {
                Toast.makeText(this, "Успешно! Транзакция №" + tId, Toast.LENGTH_SHORT).show()
            } else {
                // A positive reason code picks the message that includes the code; a missing code
                // reads as 0 and gives the plain error message.
                val errorCode = data!!.getIntExtra("TransactionReasonCode", 0)
                if (errorCode > 0) {
                    Toast.makeText(
                        this,
                        "Ошибка! Транзакция №" + tId + ". Код ошибки " + errorCode,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(this, "Ошибка! Транзакция №" + tId + ".", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before the view model or any injected service below is used.
        activityComponent = (applicationContext as MyApplication).mainActivityComponent
        activityComponent.inject(this)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorTransparent)
        // Only on a fresh start, so recreating the activity with the same intent does not connect
        // again; later links arrive through onNewIntent.
        if (savedInstanceState == null) handleDeeplink(intent)
        adsService.setCurrentActivity(this)
        
        // Kept in a field because the collector near the end of onCreate subscribes to it.
        connectionState = vpnService.state
        logService.analyticLog(
            "main_activity_on_create",
            Bundle()
        )
        toolbar = binding.root.findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Starts hidden; the listener set up by visibilityNavElements shows it again for most
        // destinations.
        hideActionBar()

        if (intent != null){
            // The extra is removed after reading, so later reads of this intent no longer find it.
            val key = "${applicationContext.packageName}.connectLimitState"
            if (intent!!.hasExtra(key)){
                connectLimitState = intent!!.getStringExtra(key)!!
                intent!!.removeExtra(key)
            }
        }

        drawerLayout = findViewById(R.id.drawer_layout)
        val navView: NavigationView = findViewById(R.id.nav_view)
        navController = findNavController(R.id.nav_host_fragment)

        // Home is the default top-level destination. When the proxy-browser flavor is on, home is
        // popped inclusively and the browser selector becomes the only top-level destination, so
        // the up arrow is hidden there instead.
        var topLevelDestinations =  setOf(R.id.nav_home)
        if (AppFlavors.proxyBrowserEnable()){
            navController.popBackStack(R.id.nav_home, true)
            navController.navigate(R.id.nav_browser_selector)
            topLevelDestinations =  setOf(R.id.nav_browser_selector)
        } 

        appBarConfiguration = AppBarConfiguration
            .Builder(topLevelDestinations)
            .setOpenableLayout(drawerLayout)
            .setFallbackOnNavigateUpListener {
                false
            }
            .build()

        // The first header holds both the login view and the logged-in view; the user-state
        // collector below switches between them.
        val headerView = navView.getHeaderView(0) as LinearLayout
        loginHeader = headerView.findViewById(R.id.login_header)
        loggedHeader = headerView.findViewById(R.id.logged_header)
        loggedHeaderName = loggedHeader.findViewById(R.id.logged_header_name)
        loggedHeaderEmail = loggedHeader.findViewById(R.id.logged_header_email)
        loggedHeaderIcon = loggedHeader.findViewById(R.id.logged_header_icon)

        // Runs before the login and logout buttons are wired, so the authenticator has the
        // activity before either can be tapped.
        authenticator.onActivityCreate(this)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Collected only while resumed. A success shows the user's name, email and photo;
                // any other result shows the login header.
                authenticator.getUserState().collect {
                    if (it.isSuccess) showLoggedHeader(it.asSuccess().data) else hideLoggedHeader()
                }
            }
        }

        val subscriptionMenuItem = navView.menu.findItem(R.id.nav_subscription)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Premium users don't see the subscription entry.
                viewModel.isPremiumActive.collect { subscriptionMenuItem.isVisible = !it }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                showPopApTrigger.collect {
                    // Because of the replay cache, this fires again on every resume until
                    // pageAdsChecker resets the trigger.
                    if (!isShowRateUsOrPopAp()) showAppUnlockDialog()
                }
            }
        }

        val loginButton = loginHeader.findViewById<Button>(R.id.login)
        loginButton.setOnClickListener { login() }
        loggedHeader.findViewById<Button>(R.id.logged_header_logout)
            .setOnClickListener {
                lifecycleScope.launch {
                    authenticator.logout(this@MainActivity)
                }
            }

        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)
        visibilityNavElements(navController)

        val hideAlwaysNotifyMenuItem = navView.menu.findItem(R.id.hide_allways_notify)
        val switch =
            hideAlwaysNotifyMenuItem.actionView?.findViewById<Switch>(R.id.switchDefault)
        switch?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            Log.d(TAG, "settingRepository.set HIDE_ALWAYS_NOTIFY")
            settingRepository.set(SettingKeys.HIDE_ALWAYS_NOTIFY, buttonView.isChecked)
            showAlwaysNotify()
        }
        // The setting is read off the main thread, and each value is posted to Main for the
        // switch. This collector lives in lifecycleScope until destroy, not just while resumed.
        lifecycleScope.launch(Dispatchers.Default) {
            val isHideAlwaysNotify = settingRepository.getBoolean(SettingKeys.HIDE_ALWAYS_NOTIFY, false)
            isHideAlwaysNotify.collect {
                launch(Dispatchers.Main) { switch?.isChecked = it }
            }
        }
        
        val projectListMenuItem = navView.menu.findItem(R.id.wg_openvpn_switch)
        wgOpenVPNSwitch =
            projectListMenuItem.actionView?.findViewById<RadioGroup>(R.id.customSwitch)
        // Hides the protocol selector's action view and the whole settings group.
        lifecycleScope.launch {
            prepareDrawerMenu(navView, projectListMenuItem)
        }
        pageAdsChecker(navController)

        val companyMenuItem = navView.menu.findItem(R.id.nav_company)
        // Shown only when billing is CLOUD_PAYMENT and the flavor enables company info.
        companyMenuItem.isVisible =
            billingService.type == BillingType.CLOUD_PAYMENT && AppFlavors.companyInfoEnabled()

        val menuDebug = navView.menu.findItem(R.id.nav_debug)
        // Hidden first; the repeatOn block below sets it from BuildConfig.DEBUG.
        menuDebug.isVisible = false

        val nav_switch_vpn = navView.menu.findItem(R.id.nav_switch_vpn)
        nav_switch_vpn?.isVisible = false

        val nav_set_test_config = navView.menu.findItem(R.id.nav_set_test_config)
        // onNavigationItemSelected checks isTestEnv again before navigating.
        nav_set_test_config?.isVisible = AppFlavors.isTestEnv()

        navView.setNavigationItemSelectedListener(this)

        repeatOn(Lifecycle.State.CREATED) {
            // Starts on ioDispatcher and switches straight back to mainDispatcher, because menu
            // visibility must be set on the main thread.
            launch(ioDispatcher) {
                withContext(mainDispatcher) {
                    menuDebug.isVisible = BuildConfig.DEBUG
                }
            }
        }

        repeatOn (Lifecycle.State.CREATED) {
            // Only true values pass, and only while no rate-us or pop-up fragment is visible.
            viewModel.showRateUsDialog
                .filter { it && !isShowRateUsOrPopAp() }
                .collect { rateApp() }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Same guard for the app lock: only true values pass, and only while no rate-us or
                // pop-up fragment is visible.
                viewModel.showAppLockDialog
                    .filter { it && !isShowRateUsOrPopAp() }
                    .collect { showAppUnlockDialog() }
            }
        }

        // distinctUntilChanged drops repeated states. Each new state is stored in
        // connectionStateVal, then pushed on mainDispatcher to connectStateForViews and
        // connectionChanged. The collector runs in lifecycleScope in every lifecycle state until
        // onDestroy cancels the kept Job.
        val disposerConnectionStateFlow = connectionState.distinctUntilChanged()
        disposerConnectionState = disposerConnectionStateFlow.onEach { state ->
            synchronized(connectionStateVal) {
                connectionStateVal = state
                lifecycleScope.launch(mainDispatcher) {
                    connectStateForViews.value = state
                    connectionChanged(state, false)
                }
            }
        }.launchIn(lifecycleScope)

        // Must run here because registerForActivityResult is only allowed before the activity
        // reaches STARTED.
        prepareInAppUpdates()

        viewModel.onActivityCreated()

        // Unlike handleDeeplink, this runs on recreation as well.
        handleIntent(intent)
    }

    private fun login() {
        authenticator.startAuthorizeFlow()
    }

    private fun showLoggedHeader(user: Authenticator.User) {
        loginHeader.visibility = View.GONE
        loggedHeader.visibility = View.VISIBLE
        loggedHeaderName.text = user.displayName
        loggedHeaderEmail.text = user.email
        // The corner radius is 30 dp converted to pixels; at a display density of 2.0 that gives
        // 60 px. Glide.with(this) ties the load to the activity lifecycle.
        val options = RequestOptions().transform(
            MultiTransformation(
                RoundedCorners(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 30f, resources.displayMetrics
                ).toInt())))
        Glide.with(this)
            .asDrawable()
            .fitCenter()
            .load(user.photoUrl)
            .apply(options)
            .into(loggedHeaderIcon)
    }

    private fun hideLoggedHeader() {
        loginHeader.visibility = View.VISIBLE
        loggedHeader.visibility = View.GONE
    }

    /**
     * These id checks let pageAdsChecker skip the interstitial after returning from a dialog or
     * paywall.
     */
    private fun isRateUsDialog(navLayout: Int): Boolean {
        return navLayout == R.id.nav_rate_us_dialog
    }

    private fun isPopApFlowDialog(navLayout: Int): Boolean {
        return navLayout == R.id.nav_app_unlock_dialog
    }

    private fun isFlow4Paywall(navLayout: Int): Boolean {
        return navLayout == R.id.paywallFlow4V2Fragment
    }

    private suspend fun showAppUnlockDialog() {
        // The navigation itself is decided by the view model.
        viewModel.toPopAp(navController)
    }

    /**
     * True when the common helper reports any class in rateUsPopApFragments as visible.
     */
    private fun isShowRateUsOrPopAp() =
        isAnyFragmentVisible(rateUsPopApFragments)

    private fun visibilityNavElements(navController: NavController) {
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            if ((destination.id != R.id.recommendedApps) && (destination.id != R.id.testConfigFragment))
                showActionBar()
            else
                hideActionBar()
        }
    }

    private suspend fun prepareDrawerMenu(
        navView: NavigationView,
        projectListMenuItem: MenuItem
    ) {
        projectListMenuItem.actionView?.visibility = View.GONE
        val item = navView.menu.findItem(R.id.menu_settings_group)
        item.isVisible = false
    }

    private fun pageAdsChecker(navController: NavController) {
        // Every destination change is logged. Arriving at home after a regular screen starts a
        // page interstitial on ioDispatcher. For example, home → apps → home has lastFragment =
        // nav_apps, so the ad loads and shows. Home → connect info → home, a rate-us or unlock
        // dialog, or the flow-4 paywall shows none. Any non-home destination only updates
        // lastFragment.
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            logService.logNewDestination(TAG, destination)
            if (destination.id == R.id.nav_home) {
                if (lastFragment != 0 &&
                    lastFragment != R.id.nav_connect_info &&
                    !isRateUsDialog(lastFragment) &&
                    !isPopApFlowDialog(lastFragment) &&
                    !isFlow4Paywall(lastFragment) &&
                    lastFragment != R.id.nav_home
                ) {
                    lifecycleScope.launch(ioDispatcher) {
                        adsService.initInterstitialAd(AppAdType.PAGE, this@MainActivity)
                        adsService.showInterstitialAd(AppAdType.PAGE, this@MainActivity)
                    }
                } else if (isPopApFlowDialog(lastFragment)) {
                    // Back home from the unlock dialog while the app is still locked: the dialog
                    // opens again (once resumed, if it was dismissed on pause). Once unlocked, no
                    // trigger is left to replay on a later resume.
                    if (viewModel.showAppLockDialog.value) lifecycleScope.launch(ioDispatcher) {
                        showPopApTrigger.emit(Unit)
                    } else showPopApTrigger.resetReplayCache()
                }
            } else {
                // Home itself is never stored, so lastFragment keeps the screen visited before
                // home.
                lastFragment = destination.id
            }
        }
    }

    private fun goToConnected(): Job =
        lifecycleScope.launch {
            // a paywall is shown instead of the connected screen for non-premium users
            if (viewModel.showPaywallOnConnect.first() && !viewModel.isPremiumActive.first()) {
                viewModel.toPaywallByConnect(navController)
                return@launch
            }

            // Navigation to the connected screen happens only from home; from any other
            // destination the job ends here.
            val fromPossibleAdsDestination = navController.currentDestination?.id == R.id.nav_home

            when (fromPossibleAdsDestination) {
                true -> {
                    // The ad service's preparing flag is raised for 50 ms and lowered again before
                    // navigating.
                    adsService.updateIsPreparingToShowAd(true)
                    delay(50)
                    adsService.updateIsPreparingToShowAd(false)
                }
                else -> {
                    return@launch
                }
            }

            // Navigation runs on mainDispatcher and is awaited, so the Job stored in
            // connectDisconnectJob finishes only after it.
            lifecycleScope.async(mainDispatcher) {
                navController.navigate(R.id.nav_connect_info)
            }.await()
        }

    /**
     * Acts only on edges between connected and disconnected; other states leave
     * lastConnectionState unchanged. For example, disconnected, then another state, then connected
     * navigates once, because the middle state is never stored. A second connected, such as the
     * one replayed by connectionChangedCheck on resume, finds lastConnectionState already
     * connected and does nothing.
     */
    private suspend fun connectionChanged(connectionStateExt: ConnectionState, toVPNActivity: Boolean) {
        if (connectionStateExt == ConnectionState.connected) {
            if (lastConnectionState == ConnectionState.disconnected || lastConnectionState == null) {
                lastConnectionState = connectionStateExt
                lifecycleScope.launch {
                    connectDisconnectJob.update { goToConnected() }
                }
            }
        }
        // A disconnect after a connect, or as the first state, stores disconnected. That re-arms
        // the connect navigation; both destination branches store the same value.
        if (connectionStateExt == ConnectionState.disconnected) {
            if (lastConnectionState == ConnectionState.connected || lastConnectionState == null) {
                if (lastConnectionState != null) {
                    val fromPossibleAdsDestination =
                        navController.currentDestination?.id == R.id.nav_home

                    when (fromPossibleAdsDestination) {
                        true -> {
                            lastConnectionState = connectionStateExt
                        }
                        else -> {
                            lastConnectionState = connectionStateExt
                        }
                    }
                } else {
                    lastConnectionState = connectionStateExt
                }
            }
        }
    }

    fun showProgressbar() {
        binding.progressBarLayout.visibility = View.VISIBLE
    }

    fun hideProgressbar() {
        binding.progressBarLayout.visibility = View.GONE
    }

    /**
     * The ad service's preparing flag is raised around showing the DISCONNECT interstitial, all on
     * ioDispatcher.
     */
    private suspend fun showDisconnectAd(): Job = lifecycleScope.launch {
        withContext(ioDispatcher) {
            adsService.updateIsPreparingToShowAd(true)
            adsService.showInterstitialAd(AppAdType.DISCONNECT, this@MainActivity)
            adsService.updateIsPreparingToShowAd(false)
        }
    }

    fun goToPremium() {
        // Launched from ioDispatcher, but navigate runs on mainDispatcher.
        lifecycleScope.launch(ioDispatcher) {
            withContext(mainDispatcher) {
                navController.navigate(R.id.nav_subscription)
            }
        }
    }

    /**
     * Replays the stored state on resume, so a connect can navigate once the activity is visible.
     * The lastConnectionState guard keeps an already handled state from navigating twice.
     */
    fun connectionChangedCheck() {
        synchronized(connectionStateVal) {
            lifecycleScope.launch(mainDispatcher) {
                connectionChanged(connectionStateVal, true)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Nothing is inflated, so the toolbar shows no option items.
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        // With the drawer set as openable layout, navigateUp at a top-level destination opens the
        // drawer; otherwise it pops the back stack, and only if neither applies does super run.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * A missing action bar is ignored, and hide is only called when the bar is showing.
     */
    private fun hideActionBar() {
        val actionBar = this.supportActionBar
        if (actionBar != null) {
            if (actionBar.isShowing) actionBar.hide()
        }
    }

    /**
     * Mirror of hideActionBar: show is only called when the bar is hidden.
     */
    private fun showActionBar() {
        val actionBar = this.supportActionBar
        if (actionBar != null) {
            if (!actionBar.isShowing) actionBar.show()
        }
    }

    fun closeDrawer() {
        drawerLayout.closeDrawers()
    }

    /**
     * Each known item id runs its action; unknown ids do nothing. The start drawer closes in every
     * case, and returning true marks the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.nav_subscription -> toSubscription()
            R.id.nav_apps -> toApps()
            R.id.nav_rate_app -> rateApp()
            R.id.nav_privacy -> showPrivacy()
            R.id.nav_support -> toSupport()
            R.id.nav_share -> share()
            R.id.nav_debug -> toDebug()
            R.id.nav_about_app -> navController.navigate(R.id.aboutAppDialog)
            R.id.nav_restart_app -> showRestartAppDialog()
            R.id.nav_company -> toCompany()
            R.id.nav_set_test_config -> if (AppFlavors.isTestEnv()) navController.navigate(R.id.testConfigFragment)
            R.id.nav_switch_vpn -> navController.navigate(R.id.switchProtocolDialog)
        }
        drawerLayout.closeDrawer(GravityCompat.START)

        return true
    }

    private fun showRestartAppDialog() {
        // runCatching drops any failure from inflating or showing the dialog, so a failure leaves
        // the screen unchanged.
        runCatching {
            val view = layoutInflater.inflate(R.layout.dialog_ok_cancel, null)
            view.findViewById<TextView>(R.id.dialog_message).setText(R.string.sure_restart_app)
            val dialog = AlertDialog.Builder(this, R.style.CustomDialog)
                .setView(view)
                .setCancelable(true)
                .create()
            // The dialog is dismissed before the view model restarts the app.
            view.findViewById<Button>(R.id.btn_ok).setOnClickListener {
                dialog.dismiss()
                viewModel.restartApp(this)
            }
            view.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    fun share() {
        // Plain-text ACTION_SEND started without a chooser, so a missing handler surfaces as
        // ActivityNotFoundException below.
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(
                Intent.EXTRA_TEXT,
                "Hey look to great VPN app: https://play.google.com/store/apps/details?id=com.simple.pro.fast.unlimited.private.vpn"
            )
            type = "text/plain"
        }
        try {
            startActivity(intent)
        } 
        catch (e: ActivityNotFoundException) 
        {
            e.printStackTrace()
            // This case is reported three ways: an analytics event, a long toast and a Crashlytics
            // record.
            logService.analyticLog(
                "activity_to_share_not_found",
                Bundle()
            )
            Toast.makeText(
                this,
                R.string.m_error_share_activity_not_found,
                Toast.LENGTH_LONG
            )
                .show()
            FirebaseCrashlytics.getInstance().log("event_code_25009")
            FirebaseCrashlytics.getInstance().recordException(e)
        } 
        catch (e: SecurityException) 
        {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("event_code_25010")
            FirebaseCrashlytics.getInstance().recordException(e)
            Toast.makeText(this, "Security problems", Toast.LENGTH_SHORT).show()
        }
    }

    fun openMarketForRate(activity: Activity) {
        // Always uses the Google Play variant; the other store helpers are separate public
        // methods.
        openMarketForRateGoogle(activity)
    }

    fun openMarketForRateAppgalary(activity: Activity) {
        val uri: Uri = Uri.parse("market://details?id=com.simple.pro.fast.unlimited.private.vpn")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        val pckManager = packageManager
        // Lists every activity that can open the market URI and looks for the one from the store
        // package the loop compares against.
        val activList = pckManager.queryIntentActivities(goToMarket, 0)
        var index = 0
        while (index < activList.size) {
            val activityInfo = activList[index].activityInfo
            if (activityInfo.applicationInfo.packageName == "com.huawei.appmarket") {
                // That activity is targeted by explicit component with new-task, clear-top and
                // reset flags; a successful start returns at once.
                goToMarket.addFlags(flags)
                goToMarket.component = ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name)

                try
                {
                    startActivity(goToMarket)
                    return
                }
                catch (e: ActivityNotFoundException) 
                {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().log("event_code_25011")
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Toast.makeText(activity, "AppGalary not found", Toast.LENGTH_SHORT).show()
                } 
                catch (e: SecurityException) 
                {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().log("event_code_25012")
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Toast.makeText(activity, "Security problems", Toast.LENGTH_SHORT).show()
                }
            }
            ++index
        }

        // Reached when no matching activity exists or starting it failed; a web page is opened
        // instead, with no exception handling.
        val uriHtml = Uri.parse("https://appgallery.cloud.huawei.com/marketshare/app/YOUR_APPGALLERY_APP_ID")
        startActivity(Intent(Intent.ACTION_VIEW, uriHtml))
    }

    fun openMarketForRateGoogle(activity: Activity)
    {
        try 
        {
            // Opens the Play Store listing through the market scheme; a missing store app or a
            // security refusal only leads to a Crashlytics record and a toast.
            startActivity(
                    Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.simple.pro.fast.unlimited.private.vpn")
                    )
            )
        } 
        catch (e: ActivityNotFoundException) 
        {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("event_code_25011")
            FirebaseCrashlytics.getInstance().recordException(e)
            Toast.makeText(activity, "Google Play not found", Toast.LENGTH_SHORT).show()
        } 
        catch (e: SecurityException) 
        {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("event_code_25012")
            FirebaseCrashlytics.getInstance().recordException(e)
            Toast.makeText(activity, "Security problems", Toast.LENGTH_SHORT).show()
        }
    }

    fun openMarketForRateRustore(activity: Activity) 
    {
        try 
        {
            // Same handling as openMarketForRateGoogle, but for this store's own URI scheme.
            startActivity(
                    Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("rustore://apps.rustore.ru/app/com.simple.pro.fast.unlimited.private.vpn")
                    )
            )
        } 
        catch (e: ActivityNotFoundException) 
        {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("event_code_25011")
            FirebaseCrashlytics.getInstance().recordException(e)
            Toast.makeText(activity, "Rustore not found", Toast.LENGTH_SHORT).show()
        } 
        catch (e: SecurityException) 
        {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("event_code_25012")
            FirebaseCrashlytics.getInstance().recordException(e)
            Toast.makeText(activity, "Security problems", Toast.LENGTH_SHORT).show()
        }
    }

    private fun rateApp() {
        // Used both by the drawer item and by the showRateUsDialog collector in onCreate.
        navController.navigate(R.id.nav_rate_us_dialog)
    }

    fun showPrivacy() {
        // The link comes from the view model; with no app to open it, a long toast is shown.
        val uri = Uri.parse(viewModel.privacyLink)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("event_code_25013")
            FirebaseCrashlytics.getInstance().recordException(e)
            Toast.makeText(this, R.string.m_error_privacy_activity_not_found, Toast.LENGTH_LONG)
                .show()
        }
    }

    private fun toCompany() {
        // Drawer items close the drawer here and again in onNavigationItemSelected.
        drawerLayout.closeDrawers()
        navController.navigate(R.id.nav_company)
    }

    private fun toSubscription() {
        drawerLayout.closeDrawers()
        navController.navigate(R.id.nav_subscription)
    }

    private fun toApps() {
        drawerLayout.closeDrawers()
        navController.navigate(R.id.nav_apps)
    }

    private fun toSend() {
        // Reached from handleIntent when a support notification opened the activity, not from the
        // drawer.
        navController.navigate(R.id.nav_messages)
    }

    private fun toSupport() {
        navController.navigate(R.id.nav_support)
    }

    private fun toDebug() {
        drawerLayout.closeDrawers()
        navController.navigate(R.id.nav_debug)
    }

    fun showAlwaysNotify() {
        // Called on every onStart and after the hide-notification switch changes.
        // IllegalStateException from starting the service is only recorded, so the activity keeps
        // running.
        val intent = Intent(this, AlwaysNotifyService::class.java)
        try {
            startServiceProperly(intent)
        }
        catch (e: IllegalStateException) 
        {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("event_code_25008")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onDestroy() {
        // If onCreate stopped before injection, the collector and logService don't exist yet, so
        // both are skipped.
        if (::activityComponent.isInitialized)
        {
            disposerConnectionState?.cancel()
            logService.analyticLog(
                    "main_activity_on_destroy",
                    Bundle()
            )
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        logService.analyticLog(
                "main_activity_on_start",
                Bundle()
        )
        // Restarting the service on each start applies any change to the hide-notification
        // setting.
        showAlwaysNotify()
    }

    override fun onStop() {
        // Guarded because onStop can follow an onCreate that never got to injection.
        if (::logService.isInitialized)
            logService.analyticLog(
                    "main_activity_on_stop",
                    Bundle()
            )
        
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        logService.analyticLog(
                "main_activity_on_resume",
                Bundle()
        )
        // Any connection state not yet acted on is handled here.
        connectionChangedCheck()
    }

    private fun handleDeeplink(intent: Intent) {
        intent.data?.let {
            val scheme = it.scheme
            if (scheme == "simplevpn") {
                val link = it.schemeSpecificPart
                connectByLinkUseCase.invoke(this, link)
            }
        }
    }

    private fun handleIntent(intent: Intent) {
        // Opens the messages screen when the helper recognizes a support-notification intent.
        if (SupportNotificationHelper.shouldOpenSupportScreen(intent)) toSend()
    }

    override fun onNewIntent(intent: Intent) {
        // setIntent is not called, so getIntent still returns the launch intent; the new intent is
        // handled directly.
        super.onNewIntent(intent)
        handleDeeplink(intent)
        handleIntent(intent)
    }

    private fun prepareInAppUpdates() {
        val appUpdateManager: AppUpdateManager =
            AppUpdateManagerFactory.create(applicationContext)
        // Any result other than RESULT_OK, including the user cancelling, is logged as an error;
        // success needs no further action here.
        updateFlowLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            if (result.resultCode != RESULT_OK) {
                logService.logError(
                    "InAppUpdates_UpdateFlow",
                    Exception("Result code: ${result.resultCode}")
                )
            }
        }

        val appUpdateInfoTask =
            appUpdateManager.getAppUpdateInfo()

        // Only the success listener is attached; a failed query leaves the app without an update
        // prompt.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            onAppUpdateCallback(appUpdateManager, appUpdateInfo)
        }
    }

    /**
     * An available update that is at least DAYS_FOR_FLEXIBLE_UPDATE days stale, where flexible
     * updates are allowed, gets the flexible flow. Any other available update gets the immediate
     * flow if that type is allowed. Missing staleness counts as -1. For example, 120 days →
     * flexible; 30 days or unknown → immediate. Any throwable is logged instead of crashing.
     */
    private fun onAppUpdateCallback(appUpdateManager: AppUpdateManager, appUpdateInfo: AppUpdateInfo) {
        try {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                (appUpdateInfo.clientVersionStalenessDays() ?: -1) >= DAYS_FOR_FLEXIBLE_UPDATE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    updateFlowLauncher,
                    AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
                )
            } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                val appUpdateOptions: AppUpdateOptions =
                    AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updateFlowLauncher, appUpdateOptions)
            }
        } catch (e: Throwable) {
            logService.logError("prepareInAppUpdates", e)
        }
    }
}
