/*
 * Builds EmulatorDetector instances for Dagger. The constructor or create only stores five
 * providers. Each get call then pulls one value from every provider and hands them to newInstance,
 * which calls the EmulatorDetector constructor directly. Whether those values are shared or fresh
 * per call depends on the providers passed in, not on this class.
 */
package com.lordavex.fast.simplevpnpro.core;

import com.lordavex.appinfo.api.AppInfoRepository;
import com.lordavex.device_info.api.DeviceInfo;
import com.lordavex.logger.api.LogService;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class EmulatorDetector_Factory implements Factory {
    private final Provider<AppInfoRepository> appInfoRepositoryProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<LogService> logServiceProvider;
    private final Provider<CoroutineScope> coroutineScopeProvider;


    /**
     * Arguments arrive in the order newInstance and the EmulatorDetector constructor expect
     * (device info, log service, scope, dispatcher, app info). The fields are declared in a
     * different order, so match them by name, not position, when editing.
     */
    public EmulatorDetector_Factory(Provider<DeviceInfo> deviceInfoProvider, Provider<LogService> logServiceProvider, Provider<CoroutineScope> coroutineScopeProvider, Provider<CoroutineDispatcher> dispatcherProvider, Provider<AppInfoRepository> appInfoRepositoryProvider) {
        this.deviceInfoProvider = deviceInfoProvider;
        this.logServiceProvider = logServiceProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.appInfoRepositoryProvider = appInfoRepositoryProvider;
    }

    public static EmulatorDetector_Factory create(Provider<DeviceInfo> deviceInfoProvider, Provider<LogService> logServiceProvider, Provider<CoroutineScope> coroutineScopeProvider, Provider<CoroutineDispatcher> dispatcherProvider, Provider<AppInfoRepository> appInfoRepositoryProvider) {
        return new EmulatorDetector_Factory(deviceInfoProvider, logServiceProvider, coroutineScopeProvider, dispatcherProvider, appInfoRepositoryProvider);
    }

    /**
     * Lets a caller that already holds the five dependencies build a detector without wrapping
     * them in providers.
     */
    public static EmulatorDetector newInstance(DeviceInfo deviceInfo, LogService logService, CoroutineScope coroutineScope, CoroutineDispatcher coroutineDispatcher, AppInfoRepository appInfoRepository) {
        return new EmulatorDetector(deviceInfo, logService, coroutineScope, coroutineDispatcher, appInfoRepository);
    }

    /**
     * Builds a new EmulatorDetector on every call. This class keeps no cached instance, so any
     * scoping must come from whoever wraps the factory.
     */
    public EmulatorDetector get() {
        return newInstance(this.deviceInfoProvider.get(), this.logServiceProvider.get(), this.coroutineScopeProvider.get(), this.dispatcherProvider.get(), this.appInfoRepositoryProvider.get());
    }
}
