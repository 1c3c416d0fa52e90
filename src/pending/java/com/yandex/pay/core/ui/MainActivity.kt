/*
 * Shows the payment flow in a bottom sheet over a coordinator layout, and sends back presses,
 * hiding the sheet and taps outside it to MainViewModel.onBackPressed. On first creation the order
 * details come from the launching intent and GetSupportedAuthMethodsRequested is dispatched. After
 * recreation the details come from the saved state, which onSaveInstanceState writes under the
 * same key. Navigation goes through viewModel.navigatorHolder: the navigator is attached in
 * onResumeFragments, where queued commands are replayed, and detached in onPause.
 * attachBaseContext wraps the context in the locale chosen by the registry's language setting
 * before onCreate runs.
 */
package com.yandex.pay.core.ui

import actions.GetSupportedAuthMethodsRequested
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.pay.core.data.OrderDetails
import config.LanguageSetting
import layouts.MainActivityBinding
import locale.LanguageCode
import main.MainViewModel
import navigation.AppNavigator
import scope.BackPressHandler
import scope.BackPressOwner
import sdk.YandexPayRegistry
import java.util.Locale

internal class MainActivity : AppCompatActivity(), BackPressOwner {

    /**
     * Resolved without locking on first access; viewModelProvider reads it only when the view
     * model is first created.
     */
    private val dependencies = lazy(LazyThreadSafetyMode.NONE) {
        YandexPayRegistry.current().componentsHolder
    }

    private val backHandler = BackPressHandler(this) { viewModel.onBackPressed() }
    private val navigator = AppNavigator(this)
    /**
     * Keeps the view model in this activity's viewModelStore, so it outlives configuration
     * changes, and builds it with the factory from the registry components.
     */
    private val viewModelProvider = ViewModelLazy(
        MainViewModel::class,
        { viewModelStore },
        { dependencies.value.viewModelFactory },
    )

    private val viewModel: MainViewModel
        get() = viewModelProvider.value

    private lateinit var binding: MainActivityBinding

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root must be a CoordinatorLayout, since it is cast below; missingId always holds the
        // ID of the current lookup, so the exception at the end names the child that was not
        // found.
        val view = layoutInflater.inflate(2131558957, null, false)
        var missingId = 2131363584
        val container = ViewBindings.findChildViewById<FragmentContainerView>(view, missingId)
        if (container != null) {
            val coordinator = view as CoordinatorLayout
            missingId = 2131363605
            val windowWithHandle = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
            if (windowWithHandle != null) {
                // The coordinator fills two binding slots, the root and
                // yandexpayBottomSheetCoordinator, which gets the outside-tap listener below.
                binding = MainActivityBinding(coordinator, container, coordinator, windowWithHandle, 21)
                setContentView(binding.root)
                with(binding.yandexpayWindowWithHandle) {
                    val sheetBehavior = BottomSheetBehavior.from(this)
                    // The sheet starts expanded, and dragging it to hidden is treated like a back
                    // press.
                    sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    sheetBehavior.addBottomSheetCallback(
                        object : BottomSheetBehavior.BottomSheetCallback() {
                            override fun onStateChanged(
                                view: View,
                                @BottomSheetBehavior.State state: Int,
                            ) {
                                if (state == BottomSheetBehavior.STATE_HIDDEN) {
                                    viewModel.onBackPressed()
                                }
                            }

                            override fun onSlide(view: View, slideOffset: Float) = Unit
                        },
                    )
                }
                // A tap on the coordinator area outside the sheet also goes through the view
                // model's back handling.
                binding.yandexpayBottomSheetCoordinator.setOnClickListener { viewModel.onBackPressed() }

                // The !! throws if the order details are absent from either source; the
                // auth-methods request is sent only on first creation, so a recreated activity
                // does not send it again.
                if (savedInstanceState != null) {
                    viewModel.orderDetails =
                        savedInstanceState.getParcelable<OrderDetails>("com.yandex.pay.OrderDetails")!!
                } else {
                    viewModel.orderDetails =
                        intent.getParcelableExtra<OrderDetails>("com.yandex.pay.OrderDetails")!!
                    viewModel.actions.dispatch(GetSupportedAuthMethodsRequested)
                }
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun attachBaseContext(newBase: Context) {
        // Runs before onCreate, so the registry is read directly here; SYSTEM passes the base
        // context through unchanged.
        val localizedContext = when (YandexPayRegistry.current().componentsHolder.language.value) {
            LanguageSetting.RU -> newBase.withLocale(LanguageCode.RU)
            LanguageSetting.EN -> newBase.withLocale(LanguageCode.EN)
            LanguageSetting.SYSTEM -> newBase
        }
        super.attachBaseContext(localizedContext)
    }

    /**
     * Also changes the process-wide default Locale, then builds a context whose resources resolve
     * in the given language, e.g. RU gives Locale(LanguageCode.RU.code).
     */
    private fun Context.withLocale(language: LanguageCode): Context {
        val locale = Locale(language.code)
        Locale.setDefault(locale)
        val config = resources.configuration
        config.setLocale(locale)
        return createConfigurationContext(config)
    }

    override fun onPause() {
        super.onPause()
        // With no navigator attached, commands issued while paused end up in pendingCommands
        // rather than reaching this activity.
        viewModel.navigatorHolder.navigator = null
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        val navigatorHolder = viewModel.navigatorHolder
        navigatorHolder.navigator = navigator
        // Replays the commands queued while no navigator was attached.
        val pendingCommands = navigatorHolder.pendingCommands
        for (commands in pendingCommands) {
            navigatorHolder.executeCommands(commands)
        }
        // Cleared after the replay so the same commands do not run again on the next resume.
        pendingCommands.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Throws IllegalArgumentException if the view model has no order details to save.
        val orderDetails = requireNotNull(viewModel.orderDetails)
        outState.putParcelable("com.yandex.pay.OrderDetails", orderDetails)
    }

    /**
     * super is not called, so back presses never finish the activity directly; the view model
     * decides.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }
}
