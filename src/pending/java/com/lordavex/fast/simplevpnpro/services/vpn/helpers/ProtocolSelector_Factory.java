/*
 * Builds ProtocolSelector objects from a ProtocolMappingRepository provider and a LogService
 * provider. get() resolves both providers and passes the results to newInstance, so every call
 * builds a new selector.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.helpers;

import javax.inject.Provider;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;

public final class ProtocolSelector_Factory implements Provider {
    private final Provider protocolMappingRepoProvider;

    private final Provider logServiceProvider;

    public ProtocolSelector_Factory(Provider protocolMappingRepoProvider,
                                    Provider logServiceProvider) {
        this.protocolMappingRepoProvider = protocolMappingRepoProvider;
        this.logServiceProvider = logServiceProvider;
    }

    @Override
    public ProtocolSelector get() {
        // The mapping repository is resolved before the log service, since Java evaluates
        // arguments left to right; a provider of the wrong type throws ClassCastException here.
        return newInstance((ProtocolMappingRepository) protocolMappingRepoProvider.get(),
                (LogService) logServiceProvider.get());
    }

    public static ProtocolSelector_Factory create(
            Provider protocolMappingRepoProvider,
            Provider logServiceProvider) {
        return new ProtocolSelector_Factory(protocolMappingRepoProvider, logServiceProvider);
    }

    public static ProtocolSelector newInstance(ProtocolMappingRepository protocolMappingRepo,
                                               LogService logService) {
        return new ProtocolSelector(protocolMappingRepo, logService);
    }
}
