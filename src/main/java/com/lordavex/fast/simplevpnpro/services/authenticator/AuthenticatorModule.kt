/*
 * Builds the AuthenticatorWebservice by wrapping the Retrofit factory and log service in an
 * AuthenticatorWebserviceRetrier.
 */
package com.lordavex.fast.simplevpnpro.services.authenticator

import com.lordavex.logger.api.LogService
import com.lordavex.retrofit_fabric.RetrofitFabric

internal class AuthenticatorModule {

    fun provideSubscriptionWebservice(
        retrofitFabric: RetrofitFabric,
        logService: LogService
    ): AuthenticatorWebservice {
        return AuthenticatorWebserviceRetrier(
            retrofitFabric,
            logService
        )
    }

}
