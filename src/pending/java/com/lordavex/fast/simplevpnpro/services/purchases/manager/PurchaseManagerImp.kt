/*
 * Runs the app's purchase logic on top of a billing service and an offers repository, passing the
 * billing type, restore flag, subscriptions and repository offers straight through. From
 * construction onward it watches active subscriptions and writes a settled premium flag into the
 * premium saver for as long as the given scope lives. Offer lookups try the repository's cached
 * offers first and only ask the billing service when no match is found. Purchases show the billing
 * dialog and turn failures into error results.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.manager

import android.app.Activity
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.core.common.getClassNameTag
import com.lordavex.fast.simplevpnpro.core.common.secondsToMillis
import com.lordavex.fast.simplevpnpro.core.logger.LogService
import com.lordavex.fast.simplevpnpro.services.purchases.NoAvailableOffersException
import com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.AllowedOffer
import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingService
import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingType
import com.lordavex.fast.simplevpnpro.services.purchases.offers.Offer
import com.lordavex.fast.simplevpnpro.services.purchases.offers.OffersRepository
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.PremiumSaver
import com.lordavex.fast.simplevpnpro.utils.IoDispatcher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PurchaseManagerImp internal constructor(
    offersRepository: OffersRepository,
    private val billingService: BillingService,
    premiumSaver: PremiumSaver,
    private val logService: LogService,
    coroutineScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    offersStopTimeoutMillis: Long,
) : PurchaseManager {

    private val classTag = getClassNameTag()

    private val offers = offersRepository.offers

    override val type: BillingType
        get() = billingService.type

    override val isRestoreEnabled
        get() = billingService.isRestoreEnabled

    override val activeSubscriptions
        get() = billingService.activeSubscriptions

    override val allowedOffers
        get() = offers

    /**
     * Constructor for injection with the IO dispatcher; it fills the last primary-constructor
     * parameter with 3.secondsToMillis().
     */
    constructor(
        offersRepository: OffersRepository,
        billingService: BillingService,
        premiumSaver: PremiumSaver,
        logService: LogService,
        coroutineScope: CoroutineScope,
        @IoDispatcher ioDispatcher: CoroutineDispatcher,
    ) : this(
        offersRepository,
        billingService,
        premiumSaver,
        logService,
        coroutineScope,
        ioDispatcher,
        3.secondsToMillis(),
    )

    init {
        coroutineScope.launch(ioDispatcher) {
            // Loading emissions are skipped, and anything other than a success holding true is
            // saved as not premium; collectLatest cancels a save still running when a newer status
            // arrives.
            isPremiumStatusActive().filterNot { it.isLoading }.map { it.data == true }
                .collectLatest { premium ->
                    premiumSaver.updatePremiumStatus(premium)
                }
        }
    }

    private suspend fun getOfferFromCache(allowedOffer: AllowedOffer): Offer? {
        // Suspends until the first non-loading offers result or the end of the flow; an error
        // result gives null, so the caller falls back to the billing service.
        val offers: List<Offer>? = offers.filterNot { it.isLoading }.map { result ->
            when {
                result.isSuccess -> result.asSuccess().data
                else -> null
            }
        }.firstOrNull()
        // A cached offer counts only if both offerId and productId match the allowed offer.
        return offers?.find { offer -> offer.offerId == allowedOffer.offerId && offer.productId == allowedOffer.productId }
    }

    override fun getOffer(allowedOffer: AllowedOffer): Flow<Resourcer<Offer>> {
        return flow {
            emit(Resourcer.Loading())
            // On a cache hit the flow ends after Loading and one Success, without querying
            // billing.
            getOfferFromCache(allowedOffer)?.let { offer ->
                emit(Resourcer.Success(offer))
                return@flow
            }
            // Only the first offer billing returns is used; an empty success list becomes a
            // NoAvailableOffersException error.
            emitAll(billingService.getOffers(listOf(allowedOffer)).filterNot { it.isLoading }
                .map { resourcer ->
                    when {
                        resourcer.isSuccess -> {
                            resourcer.asSuccess().data.firstOrNull()?.let {
                                Resourcer.Success(it)
                            } ?: Resourcer.Error(NoAvailableOffersException())
                        }

                        else -> Resourcer.Error(resourcer.asError().error)
                    }
                })
        }.flowOn(ioDispatcher)
    }

    /**
     * Premium means at least one active subscription, so an empty success list gives
     * Success(false).
     */
    override fun isPremiumStatusActive(
    ): Flow<Resourcer<Boolean>> = billingService.activeSubscriptions.map { resourcer ->
        when {
            // Loading and error results carry false as their data, so collectors reading data see
            // false until a success arrives.
            resourcer.isLoading -> Resourcer.Loading(false)
            resourcer.isError -> Resourcer.Error(resourcer.asError().error, false)
            else -> Resourcer.Success(resourcer.asSuccess().data.isNotEmpty())
        }
    }

    override suspend fun makePurchase(offer: Offer, activity: Activity): Resourcer<Boolean> {
        return try {
            val status = billingService.showBillingDialog(offer, activity)
            Resourcer.Success(status)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // The class tag is appended to the message so the log shows where the failure came
            // from.
            logService.logError("makePurchaseError$classTag", e)
            Resourcer.Error(e, false)
        }
    }
}
