/*
 * Assembles a BillingOffersRemoteSource from three collaborators: an AllowedOffersRepository, a
 * BillingService and a DiscountsRepository. Each one is held behind its own raw Provider, set once
 * in the constructor or in create. On each get() the providers are queried in that order, because
 * Java evaluates the arguments left to right, and newInstance builds a new remote source from the
 * results.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.offers.remotesource;

import javax.inject.Provider;

import com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.AllowedOffersRepository;
import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingService;
import com.lordavex.fast.simplevpnpro.services.purchases.discounts.DiscountsRepository;

public final class BillingOffersRemoteSource_Factory implements Provider {
    private final Provider allowedOffersRepositoryProvider;

    private final Provider billingServiceProvider;

    private final Provider discountsRepositoryProvider;

    public BillingOffersRemoteSource_Factory(
            Provider allowedOffersRepositoryProvider,
            Provider billingServiceProvider,
            Provider discountsRepositoryProvider) {
        this.allowedOffersRepositoryProvider = allowedOffersRepositoryProvider;
        this.billingServiceProvider = billingServiceProvider;
        this.discountsRepositoryProvider = discountsRepositoryProvider;
    }

    @Override
    public BillingOffersRemoteSource get() {
        // Each provider must yield the type in its cast; swapping two providers in the constructor
        // still compiles but throws ClassCastException here.
        return newInstance((AllowedOffersRepository) allowedOffersRepositoryProvider.get(),
                (BillingService) billingServiceProvider.get(), (DiscountsRepository) discountsRepositoryProvider.get());
    }

    public static BillingOffersRemoteSource_Factory create(
            Provider allowedOffersRepositoryProvider,
            Provider billingServiceProvider,
            Provider discountsRepositoryProvider) {
        return new BillingOffersRemoteSource_Factory(allowedOffersRepositoryProvider, billingServiceProvider, discountsRepositoryProvider);
    }

    /**
     * Bypasses the providers for callers that already hold the three objects; the argument order
     * matches the constructor's.
     */
    public static BillingOffersRemoteSource newInstance(AllowedOffersRepository allowedOffersRepository,
                                                        BillingService billingService, DiscountsRepository discountsRepository) {
        return new BillingOffersRemoteSource(allowedOffersRepository, billingService, discountsRepository);
    }
}
