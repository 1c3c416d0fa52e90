/*
 * Runs the home screen of the VPN client: a connect toggle, a protocol switcher, support-chat
 * buttons, toolbar offer banners and shortcuts to recommended-app lists. Dependencies come from
 * the activity component in onAttach, which must run before the view model or any injected field
 * is touched. onCreateView then binds the views and starts coroutines that follow view-model flows
 * only while the view lifecycle is RESUMED. A connect tap passes a notification-permission gate:
 * when disconnected without POST_NOTIFICATIONS, the user is asked directly, through a rationale
 * dialog or through the app's system settings page, and the answers come back through the two
 * launchers and the dialog's fragment result until they end in viewModel.connectionClick or a
 * snackbar. Connection states from the view model set the toggle's thumb position and its selected
 * and activated flags.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import android.Manifest
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.lordavex.common.configureToolbarCustomView
import com.lordavex.common.getClassNameTag
import com.lordavex.common.millisToMinutes
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.core.common.createProtocolSwitcherOnChangeistener
import com.lordavex.fast.simplevpnpro.databinding.FragmentHomeBinding
import com.lordavex.fast.simplevpnpro.services.ads.AdsService
import com.lordavex.fast.simplevpnpro.services.ads.AppOpenManager
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import com.lordavex.fast.simplevpnpro.ui.notificationrequest.NotificationRequestDialog
import com.lordavex.fast.simplevpnpro.ui.problems.ProblemsViewModel
import com.lordavex.fast.simplevpnpro.ui.recommendapps.RecomendedAppsFragment
import com.lordavex.logger.api.LogService

import app.config.ConfigStore

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragment : Fragment() {

    /**
     * The factory lambda reads viewModelFactory on first access, so the view model can only be
     * reached after onAttach has injected the factory.
     */
    internal val viewModel: HomeViewModel by viewModels { viewModelFactory }

    private val classTag = getClassNameTag()

    @Inject
    lateinit var adsService: AdsService

    @Inject
    lateinit var appOpenManager: AppOpenManager

    @Inject
    lateinit var billingService: PurchaseManager

    @Inject
    lateinit var vpnService: VPNServiceInterface

    /**
     * Used by connectButtonListener to return from the IO dispatcher before it starts the
     * permission UI.
     */
    @MainDispatcher
    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher

    @Inject
    lateinit var navOptions: NavOptions

    @Inject
    lateinit var problemsViewModel: ProblemsViewModel

    @DefaultDispatcher
    @Inject
    lateinit var defaultDispatcher: CoroutineDispatcher

    @IoDispatcher
    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    lateinit var logService: LogService

    @Inject
    lateinit var settingRepository: ConfigStore

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Assigned at the start of onCreateView; internal so other code in this module that receives
     * the fragment can reach the views.
     */
    internal lateinit var binding: FragmentHomeBinding

    /**
     * Never assigned in this class; the lifecycle observers in prepareProtocolSwitcher check
     * isInitialized before they touch it.
     */
    internal lateinit var protocolSwitcher: RadioGroup

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the fragment is created. A denial shows a snackbar; then, if there is no live connection,
     * the block waits for resume and either connects (permission now held) or offers the system
     * settings route.
     */
    private val requestPermissionDialogLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted ->
        if (!isGranted) {
            longSnackbar(R.string.permission_required_message_post_denied)
        }
        // This also runs for the startup request made in onViewCreated, so granting the permission
        // there starts a connection when the state is disconnected or error.
        if (isDisconnected()) {
            // launchWhenResumed holds the block until the view lifecycle is RESUMED, so the dialog
            // or connection starts only once the screen is back in front.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                if (hasNotificationPermission()) {
                    viewModel.connectionClick(requireActivity() as MainActivity)
                } else {
                    showDialogIfPossibleOpenSystemSettings()
                }
            }
        }
    }

    /**
     * The settings screen returns no answer about the permission, so the result is ignored and the
     * permission is checked again. Unlike the other launcher, a still-missing permission only
     * gives a snackbar, with no further prompt.
     */
    private val systemSettingsActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { _ ->
        if (!hasNotificationPermission()) {
            longSnackbar(R.string.permission_required_message_post_denied)
        }
        if (isDisconnected()) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                if (hasNotificationPermission()) {
                    viewModel.connectionClick(requireActivity() as MainActivity)
                }
            }
        }
    }

    private lateinit var fabAction: FloatingActionButton
    private lateinit var fabActionBadge: TextView
    private lateinit var fabActionContainer: FrameLayout
    private lateinit var openTelegramBtn: FloatingActionButton
    private lateinit var openInternalChatBtn: FloatingActionButton
    private lateinit var openInternalChatBtnContainer: FrameLayout
    private lateinit var openInternalChatBtnBadge: TextView
    private lateinit var fabOutsideTouchListener: View
    /**
     * True while the support chat options are expanded; showFABMenu and closeFABMenuWith check it
     * so that a second open or close does nothing.
     */
    private var isChatsMenuOpen = false

    private lateinit var openMailTo: FloatingActionButton

    /**
     * Root of the connect toggle; its click listener is set again on each resume.
     */
    internal lateinit var connectButton: ConstraintLayout

    /**
     * Runs on the fragment's lifecycleScope with the IO dispatcher. The permission is needed only
     * to start a connection: when connected, connecting or disconnecting, the tap goes straight to
     * connectionClick. Example: state connected without permission gives connectionClick; state
     * disconnected without permission gives a permission request.
     */
    internal val connectButtonListener = View.OnClickListener { _ ->
        lifecycleScope.launch(ioDispatcher) {
            if (hasNotificationPermission() || !isDisconnected()) {
                viewModel.connectionClick(requireActivity() as MainActivity)
            } else {
                // requestNotificationPermission uses the view lifecycle and shows UI, so it is
                // called on the main dispatcher.
                withContext(mainDispatcher) { requestNotificationPermission() }
            }
        }
    }

    /**
     * lazy because defaultDispatcher, adsService and vpnService exist only after injection in
     * onAttach; the first call comes from the resume observer in prepareProtocolSwitcher.
     */
    internal val protocolSwitcherListener: (RadioGroup, Int) -> Unit by lazy {
        createProtocolSwitcherOnChangeistener(
            CoroutineScope(defaultDispatcher),
            activity,
            adsService,
            vpnService,
        )
    }

    /**
     * super.onAttach runs first so that activity is set. The cast means the fragment works only
     * inside MainActivity; any other host throws ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).activityComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        // The connect toggle is an included layout; its root is the clickable area, while thumb
        // and btnContainer are reached through binding.connectButton.
        connectButton = binding.connectButton.root

        openTelegramBtn = binding.openTelegramBtn
        openInternalChatBtn = binding.openInternalChatBtn
        openInternalChatBtnContainer = binding.openInternalChatBtnContainer
        openInternalChatBtnBadge = binding.openInternalChatBtnBadge

        fabAction = binding.supportChatsMenuBtn
        fabActionContainer = binding.supportChatsMenuBtnContainer
        fabActionBadge = binding.supportFabBadge
        // A full-screen overlay shown while the chat menu is open; a tap outside the options lands
        // here and closes the menu.
        fabOutsideTouchListener = binding.fabOutsideTouchListener
            .apply { setOnClickListener { closeFABMenu() } }

        // The enforcement footer shows the remaining premium time while enforcement runs, and the
        // screen scrolls down to it once it is shown.
        viewLifecycleOwner.lifecycleScope.launch {
            collectPremiumEnforcementWhenResumed(this@HomeFragment, this@HomeFragment)
        }
        viewLifecycleOwner.lifecycleScope.launch { observePremiumEnforcement(Lifecycle.State.RESUMED) }

        // Click handlers are set before the badge collector below can change the menu icon.
        setSupportFABs()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The count of unread support answers badges the chat buttons.
                viewModel.newUnreadMessagesCount.collect { count ->
                    val unread = count ?: 0
                    fabAction.setImageResource(
                        if (unread > 0) R.drawable.chats_menu_dot else R.drawable.chats_menu
                    )
                    // A new FabBadgeCollector is built for every count and given the value at
                    // once.
                    FabBadgeCollector(this@HomeFragment).emit(unread)
                }
            }
        }

        // The connection quality warning shows while the quality is below excellent.
        viewLifecycleOwner.lifecycleScope.launch { repeatConnectionQualityWhileResumed(this@HomeFragment) }

        // Each connection state redraws both parts of the toggle; collection stops on pause and
        // restarts on the next resume.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.connectionStateFlow.collect { newState ->
                    reflectStateOnConnectButton(newState)
                }
            }
        }

        // The buy button in the enforcement footer opens the paywall through the view model.
        binding.footer.enforceBuyButton.setOnClickListener { viewModel.navigateToPaywall(this) }
        // The view model attaches its own click handling to the t2 view, using the hosting
        // activity.
        viewModel.registerShowPrivacyOnClickListener(binding.t2, requireActivity())
        // The banner that opens the hour of premium shows once, after a flow has started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // A false value is ignored; only true shows the banner dialog.
                viewModel.shouldShowPremEnforceBanner.collect { shouldShow ->
                    if (shouldShow) showPremEnforceStartedBannerDialog()
                }
            }
        }
        // The quality warning leads to the problems screen (clock check).
        binding.connectionQuality.root.setOnClickListener {
            findNavController().navigate(R.id.nav_problems, null, navOptions)
        }
        // The reconnect coroutine runs in the fragment's scope rather than the view's, so it is
        // not cancelled when only the view is destroyed.
        binding.reconnectButton.setOnClickListener {
            lifecycleScope.launch {
                reconnectFirst()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            collectStaticInfoVisibilityWhenResumed(this@HomeFragment, this@HomeFragment)
        }

        binding.containerConnectionInfo.staticControlContainer.staticReplaceButton
            .setOnClickListener { showStaticConfigReplaceDialog() }

        binding.containerConnectionInfo.staticControlContainer.staticInfoButton
            .setOnClickListener { showStaticInfoDialog() }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Reset on each resume to the normal connect handler, which replaces any listener
                // put on the toggle during an earlier resume.
                connectButton.setOnClickListener(connectButtonListener)
            }
        }
        // Started after the block above, so on each resume the paywall's listener, when due, comes last.
        viewLifecycleOwner.lifecycleScope.launch { repeatShouldConnectBtnOpenPaywallWhileResumed(this@HomeFragment) }
        viewLifecycleOwner.lifecycleScope.launch { repeatConnectButtonAccessibleWhileResumed(this@HomeFragment) }
        viewLifecycleOwner.lifecycleScope.launch { repeatExcellentConnectionWhileResumed(this@HomeFragment) }

        // Result listener for the rationale dialog; prepareProtocolSwitcher adds the switcher's
        // lifecycle observers.
        prepareForPermissionDialog()
        prepareProtocolSwitcher()

        configureToolbarCustomView(R.layout.toolbar_no_ads) { containerView ->
            val noAdsBtn: TextView? = containerView.findViewById(R.id.btn_no_ads)
            val offerBanner = containerView.findViewById<View>(R.id.offerBanner)
            val offerTimerBanner = containerView.findViewById<View>(R.id.offerBannerAfter)
            val subscribeTgLayout = containerView.findViewById<View>(R.id.tgSubscribeBanner)

            noAdsBtn?.setOnClickListener {
                logService.analyticLog(classTag, "btn_no_ads_clicked")
                viewModel.navigateToPaywall(this@HomeFragment)
            }

            offerBanner.setOnClickListener {
                logService.analyticLog(classTag, "offer_banner_clicked")
                // activity?.run skips the purchase when the fragment is no longer attached.
                activity?.run(viewModel::buySpecialOffer)
            }
            offerTimerBanner.setOnClickListener {
                logService.analyticLog(classTag, "offer_after_banner_clicked")
                activity?.run(viewModel::buySpecialOfferAfterTimeout)
            }

            // Each banner follows its view-model flow while the screen is resumed: the no-ads
            // button hides with premium, the offer banner counts down and gives way to the
            // after-timeout banner, the Telegram banner shows only without an offer.
            if (noAdsBtn != null) {
                viewLifecycleOwner.lifecycleScope.launch {
                    repeatOnResumedNoAds(this@HomeFragment, this@HomeFragment, noAdsBtn)
                }
            }

            // remainTime, discountText and priceDescription are looked up inside offerBanner, and
            // the two description texts inside offerTimerBanner, not in the whole toolbar.
            val remainTime: TextView = offerBanner.findViewById(R.id.remainTime)
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnResumedOfferBanners(
                    this@HomeFragment, this@HomeFragment,
                    offerBanner, offerTimerBanner, subscribeTgLayout, remainTime
                )
            }

            val discountText: TextView = offerBanner.findViewById(R.id.discountText)
            val discountPriceDescription: TextView = offerBanner.findViewById(R.id.priceDescription)
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnResumedSpecialOfferPrice(
                    this@HomeFragment, this@HomeFragment, discountText, discountPriceDescription
                )
            }

            val descriptionTextFirst: TextView = offerTimerBanner.findViewById(R.id.descriptionTextFirst)
            val descriptionTextSecond: TextView = offerTimerBanner.findViewById(R.id.descriptionTextSecond)
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnResumedSpecialOfferDescription(
                    this@HomeFragment, this@HomeFragment, descriptionTextFirst, descriptionTextSecond
                )
            }

            viewLifecycleOwner.lifecycleScope.launch { observeTgSubscribeBanner(subscribeTgLayout) }
        }

        // Each tile opens the same destination; only the ScreenType passed differs.
        binding.recommendedApps.social.setOnClickListener {
            toRecommendedApps(RecomendedAppsFragment.ScreenType.SOCIAL) }
        binding.recommendedApps.gaming.setOnClickListener {
            toRecommendedApps(RecomendedAppsFragment.ScreenType.GAMING) }
        binding.recommendedApps.browsing.setOnClickListener {
            toRecommendedApps(RecomendedAppsFragment.ScreenType.BROWSING) }
        binding.recommendedApps.moviesAndTv.setOnClickListener {
            toRecommendedApps(RecomendedAppsFragment.ScreenType.MOVIES) }

        return binding.root
    }

    /**
     * Asks for the notification permission once per view: the view stays at least CREATED until it
     * is destroyed, and requestNotificationPermission waits for resume itself.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                if (!hasNotificationPermission()) {
                    requestNotificationPermission()
                }
            }
        }
    }

    // функция для того чтобы анимировать положение переключателя
    // при переходе между состояниями
    private fun animateThumbPosition(stickToBottom: Boolean) {
        // A vertical bias of 1 puts the thumb at the bottom of its constraints and 0 at the top.
        // Example: from disconnected (bias 1) to connected the thumb slides from 1 to 0 over 100
        // ms.
        val targetBias = if (stickToBottom) 1f else 0f
        val thumb = binding.connectButton.thumb
        // The same LayoutParams object is changed on every frame and set again on the thumb,
        // because assigning layoutParams is what requests a new layout.
        val layoutParams = thumb.layoutParams as ConstraintLayout.LayoutParams

        // Получаем текущее значение смещения
        val startBias = layoutParams.verticalBias

        // Создаем аниматор, который будет обновлять смещение
        val animator = ValueAnimator.ofFloat(startBias, targetBias).apply {
            duration = 100
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                layoutParams.verticalBias = animation.animatedValue as Float
                thumb.layoutParams = layoutParams
            }
        }

        animator.start()
    }

    private fun activityExist(intent: Intent): Boolean {
        // From Android 13 (TIRAMISU) the overload taking ResolveInfoFlags is used; earlier
        // versions take the int flag. True when at least one activity can handle the intent.
        val list: List<ResolveInfo> = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            requireContext().packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        } else {
            requireContext().packageManager.queryIntentActivities(
                intent,
                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong()),
            )
        }
        return list.isNotEmpty()
    }

    private fun isTouchOutsideView(event: MotionEvent, view: View): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        return !Rect(x, y, view.width + x, view.height + y)
            .contains(event.rawX.toInt(), event.rawY.toInt())
    }

    private fun longSnackbar(resId: Int) {
        // Returns without showing anything when the view is not created or already destroyed.
        val view = view ?: return
        val snackbar = Snackbar.make(view, view.resources.getText(resId), Snackbar.LENGTH_LONG)
        ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView.maxLines = 3
        snackbar.show()
    }

    private fun prepareForPermissionDialog() {
        // Bound to this fragment as lifecycle owner on parentFragmentManager, the same manager
        // NotificationRequestDialog is shown on. getBoolean gives false for a missing key, so a
        // result with neither flag falls through to warnAndConnect.
        parentFragmentManager.setFragmentResultListener(
            NOTIFICATION_RATIONALIZE_DIALOG_KEY,
            this,
        ) { _, data ->
            if (data.getBoolean(JUST_REQUIRE_PERMISSION)) {
                requestPermissionDialogLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else if (data.getBoolean(OPEN_SYSTEM_SETTINGS_FOR_PERMISSION)) {
                openPermissionSystemSettings()
            } else {
                warnAndConnect()
            }
        }
    }

    /**
     * Connects without the permission: a snackbar warns first, and a connection starts after
     * resume if the state is disconnected or error.
     */
    private fun warnAndConnect() {
        longSnackbar(R.string.permission_required_message_post_denied)
        if (isDisconnected()) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                requireActivity().let { context -> viewModel.connectionClick(context as MainActivity) }
            }
        }
    }

    private fun prepareProtocolSwitcher() {
        // Assigns protocolSwitcher on the view's create and shows the current choice while resumed.
        viewLifecycleOwner.lifecycle.addObserver(ProtocolSwitcherObserver(this))
        // Added after ProtocolSwitcherObserver, so on resume that observer is called first and
        // whatever it does to protocolSwitcher happens while no listener is attached; on pause
        // this observer runs first and removes the listener, so changes made while paused never
        // reach protocolSwitcherListener.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                if (::protocolSwitcher.isInitialized) {
                    protocolSwitcher.setOnCheckedChangeListener(null)
                }
            }

            override fun onResume(owner: LifecycleOwner) {
                if (::protocolSwitcher.isInitialized) {
                    protocolSwitcher.setOnCheckedChangeListener { group, checkedId ->
                        protocolSwitcherListener(group, checkedId)
                    }
                }
            }
        })
    }

    private fun requestNotificationPermission() {
        // Waits until the view is resumed, then does nothing if the permission is held, shows the
        // rationale dialog when Android asks for one, or else launches the system permission
        // prompt.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                when {
                    // Check if the permission is already granted
                    hasNotificationPermission() -> {
                        // Nothing to request
                    }

                    shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                        // Inform the user and request permission
                        NotificationRequestDialog.newInstance(false).show(parentFragmentManager, null)
                    }

                    else -> {
                        // Directly request the permission
                        requestPermissionDialogLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
        }
    }

    private fun hasNotificationPermission(): Boolean {
        return (ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Used after a denial. When some activity can show this app's settings page, the dialog
     * variant with the settings route is shown (newInstance(true)); otherwise the app warns and
     * connects without the permission.
     */
    internal fun showDialogIfPossibleOpenSystemSettings() {
        if (activityExist(getSystemSettingsIntent())) {
            NotificationRequestDialog.newInstance(true).show(parentFragmentManager, null)
        } else {
            warnAndConnect()
        }
    }

    private fun openPermissionSystemSettings() {
        val permissionIntent = getSystemSettingsIntent()
        // appOpenManager is told first, then the settings page starts; its return is handled by
        // systemSettingsActivityLauncher.
        appOpenManager.notifyNextActivityIsSystem()
        systemSettingsActivityLauncher.launch(permissionIntent)
    }

    private fun getSystemSettingsIntent(): Intent {
        return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // Builds a package: URI with this app's package name, so the intent opens this app's
            // details page in system settings.
            data = Uri.fromParts("package", requireContext().packageName, null)
        }
    }

    private fun toSupport() {
        findNavController().navigate(R.id.nav_support)
    }

    private fun setSupportFABs() {
        // The main button toggles the menu; each option closes it first and acts only after its
        // hide animation ends.
        fabAction.setOnClickListener {
            if (!isChatsMenuOpen) {
                showFABMenu()
            } else {
                closeFABMenu()
            }
        }
        openInternalChatBtn.setOnClickListener { closeFABMenuWith { toSend() } }
        // activity may be null here; openTelegram is given whatever value it has.
        openTelegramBtn.setOnClickListener { closeFABMenuWith { viewModel.openTelegram(activity) } }
    }

    private fun showFABMenu() {
        // The options become clickable before the open check, and closeFABMenu clears this again.
        openInternalChatBtn.isClickable = true
        openTelegramBtn.isClickable = true
        if (!isChatsMenuOpen) {
            fabOutsideTouchListener.apply {
                isVisible = true
                isClickable = true
                isFocusable = true
            }
            isChatsMenuOpen = true

            val fabTranslationY = fabActionContainer.translationY
            // Offsets are negative, so the options stack upward from the main button. Example: a
            // container 100 px high gives -120 px for the internal chat option and -240 px for
            // Telegram.
            val internalChatOffset = (fabActionContainer.height * 1.2f).unaryMinus()
            val telegramOffset = (internalChatOffset * 2f)

            // Move and show the "Внутренний чат" option
            val openLocation = IntArray(2)
            fabActionContainer.getLocationInWindow(openLocation)
            with(openInternalChatBtnContainer) {
                translationY = fabTranslationY
                visibility = View.VISIBLE
                // Each option starts at the main button's position, fully transparent, then fades
                // in while it moves to its offset over 200 ms.
                alpha = 0f
                animate()
                    .alpha(1f)
                    .translationY(fabTranslationY + internalChatOffset)
                    .setDuration(200)
                    .start()
            }

            // Move and show the "Чат в Telegram" option
            with(openTelegramBtn) {
                translationY = fabTranslationY
                visibility = View.VISIBLE
                alpha = 0f

                animate()
                    .alpha(1f)
                    .translationY(fabTranslationY + telegramOffset)
                    .setDuration(200)
                    .start()
            }
        }
    }

    /**
     * Unlike closeFABMenuWith, this also makes both options unclickable, and it runs no action
     * after the animation.
     */
    private fun closeFABMenu() {
        openInternalChatBtn.isClickable = false
        openTelegramBtn.isClickable = false
        closeFABMenuWith {}
    }

    /**
     * Does nothing when the menu is already closed, so an invoker passed then is never run. Both
     * options slide back to the main button and fade out; INVISIBLE keeps their place in the
     * layout.
     */
    private fun closeFABMenuWith(invoker: () -> Unit) {
        if (!isChatsMenuOpen) return

        isChatsMenuOpen = false
        // The overlay is hidden at once, not after the animation, so touches pass through while
        // the options fade.
        fabOutsideTouchListener.isVisible = false

        val fabTranslationY = fabActionContainer.translationY

        // Hide all options with animation
        openInternalChatBtnContainer.animate()
            .translationY(fabTranslationY)
            .alpha(0f)
            .withEndAction {
                openInternalChatBtnContainer.visibility = View.INVISIBLE
            }

        openTelegramBtn.animate()
            .translationY(fabTranslationY)
            .alpha(0f)
            .withEndAction {
                openTelegramBtn.visibility = View.INVISIBLE
                // invoker runs only in the Telegram option's end action, so navigation starts
                // after that hide animation has finished.
                invoker()
            }
    }

    private fun showStaticInfoDialog() {
        StaticInfoDialog(this).show()
    }

    private fun showStaticConfigReplaceDialog() {
        StaticConfigReplaceDialog(this).show()
    }

    /**
     * A null state leaves the thumb neither selected nor activated, moves it to the top, and
     * leaves the track inactive.
     */
    private fun reflectStateOnConnectButton(newState: ConnectionState?) {
        updateConnectButtonThumb(newState)
        updateConnectButtonTrack(newState)
    }

    private fun updateConnectButtonTrack(newState: ConnectionState?) {
        // Only connected activates the track; every other state, null included, deactivates it.
        binding.connectButton.btnContainer.isActivated = newState == ConnectionState.connected
    }

    private fun updateConnectButtonThumb(newState: ConnectionState?) {
        // Thumb mapping: connecting is selected at the bottom, disconnecting is selected at the
        // top, connected is activated at the top, and disconnected or error is plain at the
        // bottom.
        val isInTransition = (newState == ConnectionState.disconnecting || newState == ConnectionState.connecting)
        val isConnected = (newState == ConnectionState.connected)
        binding.connectButton.thumb.apply {
            isSelected = isInTransition
            isActivated = isConnected
            binding.connectButton.apply {
                animateThumbPosition(newState == ConnectionState.disconnected ||
                        newState == ConnectionState.error || newState == ConnectionState.connecting)
            }
        }
    }

    // Enable or disable the "connect" button
    internal fun setEnabledConnectButton(state: Boolean) {
        binding.connectButton.root.setEnabled(state)
        binding.connectButton.root.setClickable(state)
    }

    /**
     * Error counts as disconnected for the permission gate; connecting and disconnecting do not,
     * so a tap during either goes straight to connectionClick.
     */
    private fun isDisconnected(): Boolean =
        viewModel.connectionStateFlow.value == ConnectionState.disconnected
            || viewModel.connectionStateFlow.value == ConnectionState.error

    private fun toSend() {
        findNavController().navigate(R.id.nav_messages, null, navOptions)
    }

    private fun toRecommendedApps(type: RecomendedAppsFragment.ScreenType) {
        // Uses the fragment's own lifecycle and ignores taps unless it is RESUMED, for example a
        // second tap while a navigation is already under way.
        if (this@HomeFragment.lifecycle.currentState != Lifecycle.State.RESUMED) return
        val bundle = Bundle().apply {
            // Only the enum ordinal is passed, so reordering ScreenType changes which list the
            // receiving screen opens.
            putInt("recomended_type", type.ordinal)
        }
        findNavController().navigate(R.id.recomendedAppsFragment, bundle, navOptions)
    }

    internal fun createFormattedEnforcementText(millis: Long): SpannableString {
        // millisToMinutes returns text; the same text is put into the string resource and then
        // searched for.
        val minutes = millis.millisToMinutes()

        // Define the base string
        val baseText = getString(R.string.temp_prem_description, minutes)

        // Create a SpannableString
        val spannable = SpannableString(baseText)

        // Find the start and end index of the minutes in the base text
        val minuteStartIndex = baseText.indexOf(minutes)
        val minuteEndIndex = minuteStartIndex + minutes.length

        // Apply the color span only to the minutes part
        val minutesColor = requireActivity().getColor(R.color.yellow)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either edge
        // of the minutes.
        spannable.setSpan(
            ForegroundColorSpan(minutesColor),
            minuteStartIndex,
            minuteEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannable
    }

    companion object {
        /**
         * Bundle keys for the NotificationRequestDialog result, sent under
         * NOTIFICATION_RATIONALIZE_DIALOG_KEY. Each flag is read as a Boolean, and a missing key
         * counts as false.
         */
        const val JUST_REQUIRE_PERMISSION = "JUST_REQUIRE_PERMISSION_KEY"
        const val NOTIFICATION_RATIONALIZE_DIALOG_KEY = "NOTIFICATION_RATIONALIZE_DIALOG_KEY"
        const val OPEN_SYSTEM_SETTINGS_FOR_PERMISSION = "OPEN_SYSTEM_SETTINGS_KEY"
    }
}
