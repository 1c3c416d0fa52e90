/*
 * Suspend routines each work on a holder object passed in: they read flows, call billing, database
 * or service APIs, and report through emits, state setters or logger calls. Subscription loading
 * emits a first value with null fields before its result. Renewal sets a progress flag and ends by
 * emitting on renewalFinished. Database work goes through suspending runners on the DAO's database
 * or a transaction on the given connection. The VPN connect path settles a location before
 * checking permission and starting the service.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.SQLException
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds

class VpnTaskLambda {
    /**
     * Emits a value with both fields null first, then waits for the first profile state the
     * matching block accepts; an ErrorResult is forwarded with its error, otherwise the profile id
     * feeds fetchPurchaseState.
     */
    private suspend fun collectSubscription(viewModel: SubscriptionViewModel, collector: FlowCollector3) {
        collector.emit(ErrorHandler3(null, null))
        when (val profileResult = CoroutineUtils2.firstMatching(viewModel.accountSource.profileState, SuspendBlock(2, null, 26))) {
            is ErrorResult -> {
                collector.emit(ErrorResult(null, profileResult.error))
            }

            else -> {
                try {
                    val purchaseStateResult =
                        viewModel.billingApi.fetchPurchaseState((profileResult as Success).data.id)
                    collector.emit(Success(purchaseStateResult))
                } catch (error: Throwable) {
                    collector.emit(ErrorResult(null, error))
                }
            }
        }
    }
    /**
     * renewalFinished is emitted whether renewal ran, was skipped because either input was not a
     * Success, or threw.
     */
    private suspend fun enableRenewal(viewModel: SubscriptionViewModel) {
        val tag = viewModel.logTag
        val logger = viewModel.logger

        viewModel.renewalInProgress.value = true

        val profileResult = CoroutineUtils2.first(viewModel.accountSource.profileState)
        val purchaseStateResult = CoroutineUtils2.first(viewModel.purchaseState)

        // Renewal is only attempted when both the profile and the purchase state loaded
        if (profileResult is Success && purchaseStateResult is Success) {
            try {
                val status =
                    PaymentStatus(purchaseStateResult.data.status)

                val subscriptionId = profileResult.data.id

                val result = viewModel.billingApi.enableRenewal(status, subscriptionId)

                logger.logValue(tag, "enable_renewal_result", result.value)
            } catch (error: Throwable) {
                logger.logError(tag, "enableRenewal", error)
                // A failure is both logged and signalled as true on renewalFailed, separately from
                // the finish signal.
                viewModel.renewalFailed.emit(true)
            }
        }

        viewModel.renewalFinished.emit(Unit)
    }
    /**
     * proceed runs only after join returns, so it never runs while the job is still active.
     */
    private suspend fun awaitJob(job: CoroutineScope2, dy: CoroutineContextHolder) {
        job.join()
        dy.proceed()
    }
    private suspend fun observeSuccess(sm: MutexStateHolder, state: MutableStateRef) {
        // A null state shows nothing; true and false each show their own message.
        when (state.value) {
            true -> sm.showMessage("Успешно")
            false -> sm.showMessage("Ошибка")
            null -> {}
        }
    }
    /**
     * Suspends after the write until appliedConfigs yields a value accepted by a block built from
     * the same config; it returns only true.
     */
    private suspend fun applyConfig(source: FlowSource, config: ConfigStore): Boolean {
        source.configWriter.write(config)
        CoroutineUtils2.firstMatching(source.appliedConfigs, SuspendActionContinuation(config, null, 15))
        return true
    }
    /**
     * The reset block runs in its own call before the new rows are built and saved in a second
     * call.
     */
    private suspend fun syncLocalDao(u: LocalDao, daily: List<DailyUsage>) {
        val dao = u.dao as DailyUsageDaoImpl
        RoomCalls.runSuspending(ResetUsageBlock(dao, null, 7), dao.database)

        val entities = daily.map { usage ->
            val entity = DailyUsageEntity(usage.id, usage.key, usage.value, usage.label, usage.extra, System.currentTimeMillis())
            val items = usage.entries.map { entry ->
                DailyUsageItemEntity(usage.key, entry.name, entry.value)
            }
            DailyUsageWithItems(entity, items)
        }

        RoomCalls.runSuspending(SaveUsageBlock(dao, entities, null, 10), dao.database)
    }
    /**
     * An open transaction on the connection yields an empty set, so no transaction is nested; an
     * SQLException during the IMMEDIATE one also yields an empty set.
     */
    private suspend fun checkAudioRoute(handler: AudioRouteHandler, connection: TransactionConnection): Set<*> {
        if (connection.isInTransaction()) {
            return emptySet<Any>()
        }
        return try {
            connection.runInTransaction(TransactionMode.IMMEDIATE, RefreshBlock(handler, null, 6)) as Set<*>
        } catch (error: SQLException) {
            emptySet<Any>()
        }
    }
    private suspend fun connectVpn(u: ConnectResult, activity: Activity) {
        val locationManager = u.locationManager
        val stateHolder = u.stateHolder
        val logger = u.logger

        logger.logEvent("VPNCommonManager", "on_connect", true)

        // The second LocationBlock runs only if the first returns false; the log keys name it the
        // default location. If both fail, the state becomes error and nothing else runs.
        if (!CoroutineUtils2.withContext(locationManager.dispatcher, LocationBlock(locationManager, null, 0))) {
            logger.logEvent(
                "VPNCommonManager",
                "failed_to_activate_location",
                true
            )

            if (!CoroutineUtils2.withContext(locationManager.dispatcher, LocationBlock(locationManager, null, 1))) {
                logger.logEvent(
                    "VPNCommonManager",
                    "failed_to_activate_default_location_connection_cancelled",
                    true
                )

                stateHolder.setState(ConnectionState2.error)

                return
            }
        }

        if (Checks.runScoped(PermissionBlock(u, activity, null, 20))) {
            // Waits for a state the block accepts before switching to connecting.
            CoroutineUtils2.firstMatching(stateHolder.states, StateWaitBlock(2, null, 1))

            stateHolder.setState(ConnectionState2.connecting)

            logger.logEvent(
                "VPNCommonManager",
                "connect_started",
                true
            )

            val context: Context = u.context
            // The intent always requests the alternate tunnel and passes the protocol's name from
            // ProtocolNames.
            val intent = Intent(context, VPNCommonService::class.java).apply {
                action =
                    "com.lordavex.fast.simplevpnpro.services.VPNConnectionService.CONNECT"
                putExtra(
                    "use_alt_tunnel",
                    true
                )
                putExtra(
                    "protocol_type",
                    ProtocolNames.nameOf(u.protocol.value)
                )
            }

            // A start failure is logged and the state becomes error.
            try {
                JobHelper.startServiceCompat(context, intent)
            } catch (throwable: Throwable) {
                logger.logError(
                    "VPNCommonManager",
                    "start_service_error",
                    throwable
                )

                stateHolder.setState(ConnectionState2.error)
            }
        } else {
            logger.logEvent(
                "VPNCommonManager",
                "vpn_connect_permission_not_granted",
                true
            )

            stateHolder.setState(ConnectionState2.error)
        }
    }
    private suspend fun refreshProfile(seb: ProfileRepository) {
        // A null result from the one-second timed load ends the call with nothing uploaded.
        val (serialized, parsed) = Delay3.runWithTimeout(
            1.seconds,
            FilterLoadBlock(seb, null),
        ) ?: return

        try {
            seb.uploader.upload(serialized, parsed)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            seb.logger.logError(
                "VpnFilterRepository",
                "error_uploading_if_customized",
                error
            )

            // Returning here keeps uploadedFilter and the timestamp unchanged after a failed
            // upload.
            return
        }

        try {
            seb.uploadedFilter.set(parsed)
            // The current time is stored under syncKey only after parsed has been set.
            seb.timestamps
                .put(
                    System.currentTimeMillis(),
                    seb.syncKey,
                )
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            seb.logger.logError(
                "VpnFilterRepository",
                "error_uploading_if_customized",
                error
            )
        }
    }
}
