/*
 * Routes values from flows to one of thirty branches, picked by the kind byte given at
 * construction, with target cast to whatever type that branch expects. emit is the single entry
 * point: it switches on kind, casts value and target, then updates state or triggers a side effect
 * on the target and returns Unit. A kind that does not match its target fails at the cast with
 * ClassCastException. Two branches delegate to applyPreference and onRestrictionChanged, and the
 * secondary constructor fixes kind 8 for a sign-in activity.
 */
package unnamed

import android.content.Intent
import android.os.Build
import android.view.MenuItem
import android.view.View

import com.firebase.ui.auth.FirebaseAuthActivity
import com.firebase.ui.auth.b
import com.google.firebase.perf.metrics.Trace
import com.lordavex.authenticator.FirebaseSignInActivity
import com.lordavex.fast.simplevpnpro.ui.home.HomeFragment
import com.lordavex.fast.simplevpnpro.ui.login.LoginFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.british.PaywallBritishFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.cup.PaywallCupFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.shield.PaywallShieldFragment
import com.lordavex.fast.simplevpnpro.ui.paywalls.v4.PaywallV4Fragment
import com.lordavex.fast.simplevpnpro.ui.popapbar.PopapBarFragment

import de.ixvetix.openvpn.core.OpenVPNServiceV2

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class EventCollector(
    val target: Any,
    val kind: Byte,
) : FlowCollector2<Any?> {

    /**
     * The view model argument is not kept; this only pairs the activity with kind 8, whose branch
     * finishes the activity on successful sign-in.
     */
    constructor(activity: FirebaseSignInActivity, viewModel: b) : this(activity, 8)

    /**
     * Handler for kind 6: busy stays true across the suspending store lookup, and pending is set
     * only when the key is enabled, never cleared here.
     */
    suspend fun applyPreference(s: String): Any? {
        val model = target as FilterViewModel
        val busy = model.busy
        busy.value = true
        val booleanValue = model.store.isEnabled(s)
        busy.value = false
        if (booleanValue) {
            val pending = model.pending
            pending.value = true
        }
        return Unit
    }

    /**
     * Handler for kind 11: suspends until purchaseInfo emits once; timers are cleared and the
     * event logged only if that snapshot has an active purchase.
     */
    suspend fun onRestrictionChanged(restricted: Boolean): Any? {
        val restrictions = target as LocationRestrictions
        val info = restrictions.purchaseInfo.first() as PurchaseInfo
        if (info.activePurchase() != null) {
            restrictions.logger.log("LocationRestrictionsManager", "clear_timers_on_purchase", true)
            restrictions.clearTimers(info)
        }
        return Unit
    }

    /** Dispatches the emitted value to the handler selected by [kind]. */
    override suspend fun emit(value: Any?): Any? {
        val target = target
        // Read once up front for the connection-trace branches, kinds 25 and 27, which compare
        // states by equality.
        val error = ConnectionState3.error
        val disconnected = ConnectionState3.disconnected
        val connected = ConnectionState3.connected
        when (kind.toInt()) {
            0 -> {
                val active = value as Boolean
                val controller = target as AdsDisableController
                controller.premiumActive.value = active
                controller.updateDisabledReason("premiumActive", active)
                return Unit
            }
            1 -> {
                val key = target as DistinctKey
                // Handwriting starts only on API level 34 or higher; on older devices the emission
                // does nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    AppUtilsKt.startStylusHandwritingCompat(key.inputMethodManager(), key.view as View)
                }
                return Unit
            }
            2 -> {
                val client = target as BillingClient2
                // The emitted value is ignored; kinds 2 and 3 only relay a Unit signal, suspending
                // here and posting in the next branch.
                client.paymentResults.emit(Unit)
                return Unit
            }
            3 -> {
                val manager = target as GoogleBillingManager
                manager.purchaseEvents.post(Unit)
                return Unit
            }
            4 -> {
                val interaction = value
                val observers = target as ObserverList
                // Keeps only ongoing interactions: each end event removes the start event it
                // carries, a press cancel counts as a release, and other types are ignored.
                when (interaction) {
                    is HoverEnter -> observers.add(interaction)
                    is HoverExit -> observers.remove(interaction.enter)
                    is FocusIn -> observers.add(interaction)
                    is FocusOut -> observers.remove(interaction.focus)
                    is PressDown -> observers.add(interaction)
                    is PressUp -> observers.remove(interaction.press)
                    is PressCancel -> observers.remove(interaction.press)
                    else -> {}
                }
                return Unit
            }
            5 -> {
                val migration = target as DataStoreMigration
                // Refreshes only while the cache has not reached FinalState, so emissions after
                // that are ignored.
                if (migration.cache.currentState() !is FinalState) {
                    migration.refreshData(true)
                }
                return Unit
            }
            6 -> return applyPreference(value as String)
            7 -> {
                val g = value as AuthState
                val activity = target as FirebaseAuthActivity
                // Success returns result code -1 (RESULT_OK) with the user id and new-user flag
                // and finishes; an error returns 0 (RESULT_CANCELED) with the error but leaves the
                // activity open.
                when (g) {
                    is AuthSuccess -> {
                        val intent = Intent()
                        intent.putExtra("com.firebase.ui.auth.USER_ID", g.response.user.uid)
                        intent.putExtra("com.firebase.ui.auth.IS_NEW_USER", g.isNewUser)
                        activity.setResult(-1, intent)
                        activity.finish()
                    }
                    is AuthError -> {
                        val intent = Intent()
                        intent.putExtra("com.firebase.ui.auth.ERROR", g.error)
                        activity.setResult(0, intent)
                    }
                    else -> {}
                }
                return Unit
            }
            8 -> {
                val g = value as AuthState
                val activity = target as FirebaseSignInActivity
                // Only success sets -1 and finishes, with no extras; every other state is ignored.
                if (g is AuthSuccess) {
                    activity.setResult(-1)
                    activity.finish()
                }
                return Unit
            }
            9 -> {
                val forwarder = target as ValueForwarder
                // Switches to the forwarder's context to run ForwardBlock with the value,
                // suspending until it completes.
                withContext(forwarder.context, ForwardBlock(forwarder, value, null))
                return Unit
            }
            10 -> {
                val vParent = (target as HomeFragment).view
                // Any emission shows the error message; it is skipped when the fragment has no
                // view.
                if (vParent != null) {
                    SnackbarCompat.make(vParent, "Error loading locations", -1).show()
                }
                return Unit
            }
            11 -> {
                val restricted = value as Boolean
                return onRestrictionChanged(restricted)
            }
            12 -> {
                val result = value
                val fragment = target as LoginFragment
                if (result is OutcomeSuccess) {
                    // Navigation happens only for OutcomeSuccess; other results are ignored.
                    NavActions.proceed(FragmentNavigation.controllerOf(fragment))
                }
                return Unit
            }
            13 -> {
                val isVisible = value as Boolean
                val item = target as MenuItem
                item.isVisible = isVisible
                return Unit
            }
            14 -> {
                val s = value as String
                val model = target as BillingCounterViewModel
                val lastTime = model.cachedValue
                // Throttles updates, treating cachedValue as a millisecond timestamp: with it at
                // 1,000,000 and now 1,200,000, the gap 200,000 is under 300,000 (five minutes) and
                // the value is dropped; at 1,300,000 the gap is not less, so it updates. A null
                // timestamp always updates.
                if (lastTime != null) {
                    val longValue = lastTime.toLong()
                    if (System.currentTimeMillis() - longValue < 300000L) {
                        return Unit
                    }
                }
                model.ticketState.update(s)
                return Unit
            }
            15 -> {
                // Accepts any Number, so integer emissions are converted to Float as well.
                val floatValue = (value as Number).toFloat()
                val model = target as ProgressModel
                model.progress.update(floatValue)
                return Unit
            }
            16 -> {
                // Kinds 16 to 20 react only to true; 16, 18 and 19 pass a FragmentAction with
                // codes 6, 8 and 9, while 17 and 20 use the default dialog.
                if (value as Boolean) {
                    val fragment = target as PaywallBritishFragment
                    ComposeUtils.showDialog(fragment, FragmentAction(fragment, 6))
                }
                return Unit
            }
            17 -> {
                if (value as Boolean) {
                    val fragment = target as PaywallCupFragment
                    ComposeUtils.showDefaultDialog(fragment)
                }
                return Unit
            }
            18 -> {
                if (value as Boolean) {
                    val fragment = target as PaywallQuickOfferFragment
                    ComposeUtils.showDialog(fragment, FragmentAction(fragment, 8))
                }
                return Unit
            }
            19 -> {
                if (value as Boolean) {
                    val fragment = target as PaywallShieldFragment
                    ComposeUtils.showDialog(fragment, FragmentAction(fragment, 9))
                }
                return Unit
            }
            20 -> {
                if (value as Boolean) {
                    val fragment = target as PaywallV4Fragment
                    ComposeUtils.showDefaultDialog(fragment)
                }
                return Unit
            }
            21 -> {
                val selected = value as Boolean
                val model = target as PaywallViewModel
                model.selectedMethod.value = selected
                return Unit
            }
            22 -> {
                val outcome = value as SignInOutcome
                val provider = target as AuthProvider
                // Success and failure are wrapped and written to b on the host's view model; any
                // other outcome calls Unreachable.fail and returns null instead of Unit.
                when (outcome) {
                    is SignInSuccess -> {
                        val completed = SignInCompleted(outcome.result)
                        (provider.host.viewModel as b).b.value = completed
                    }
                    is SignInFailure -> {
                        val failed = SignInError(outcome.error, outcome.message)
                        (provider.host.viewModel as b).b.value = failed
                    }
                    else -> {
                        Unreachable.fail()
                        return null
                    }
                }
                return Unit
            }
            23 -> {
                val fragment = target as PopapBarFragment
                val current = fragment.state
                // The emitted value is ignored; this re-renders from the fragment's stored state
                // and does nothing while that is null.
                if (current != null) {
                    fragment.render2(current)
                }
                return Unit
            }
            24 -> {
                val s = value as String
                val model = target as NetworkStateViewModel
                // Runs ViewModelTask with the string on pollDispatcher, suspending the collector
                // until it returns.
                withContext(model.pollDispatcher, ViewModelTask(model, s, null, 5))
                return Unit
            }
            25 -> {
                val state = value as ConnectionState3
                val manager = target as ByeDpiVpnManager
                // A trace starts on connected only if none is running, so a repeated connected
                // keeps the first start time; disconnected or error stops and clears it, and any
                // other state leaves it running.
                if (state == connected && manager.connectTrace == null) {
                    AppContainer.get()
                    val trace = Trace.d("app_bd_connect_duration")
                    trace.start()
                    manager.connectTrace = trace
                } else if (state == disconnected || state == error) {
                    manager.connectTrace?.stop()
                    manager.connectTrace = null
                }
                return Unit
            }
            26 -> {
                val running = value as Boolean
                val controller = target as OpenVpnController
                val service = controller.service
                // true resumes and false pauses the service; when no service is held, nothing
                // happens.
                if (running) {
                    (service.value as OpenVPNServiceV2?)?.unpause()
                } else {
                    (service.value as OpenVPNServiceV2?)?.pause()
                }
                return Unit
            }
            27 -> {
                val state = value as ConnectionState3
                val protocol = target as XrayProtocol
                // Same trace lifecycle as kind 25, under its own trace name and stored on the
                // protocol.
                if (state == connected && protocol.connectTrace == null) {
                    AppContainer.get()
                    val trace = Trace.d("app_xr_connect_duration")
                    trace.start()
                    protocol.connectTrace = trace
                } else if (state == disconnected || state == error) {
                    protocol.connectTrace?.stop()
                    protocol.connectTrace = null
                }
                return Unit
            }
            28 -> {
                val outcome = value as Outcome
                val isError = outcome is OutcomeError
                val manager = target as PurchaseManagerImpl
                val client = manager.billingClient
                // An error logs the event and empties the package list; success passes its data
                // list to the client.
                if (isError) {
                    manager.analytics.logEvent(manager.logTag, "active_time_packages_error", "remove_all_packages")
                    client.setPackages(emptyList())
                } else {
                    client.setPackages((outcome as OutcomeSuccess).data as List<*>)
                }
                return Unit
            }
            else -> {
                // Reached by kind 29 and any other value; only true writes the flag, so it is set
                // once and never reset here.
                if (value as Boolean) {
                    val definition = target as ComponentDefinition
                    (definition.logger as Logger6).log("PremiumSaverImp", "on_has_ever_subscribed", true)
                    (definition.store as PreferenceStore).setBoolean("has_ever_subscribed", true)
                }
                return Unit
            }
        }
    }
}
