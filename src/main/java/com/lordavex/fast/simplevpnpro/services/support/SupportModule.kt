/*
 * Supplies the support MessagesWebservice as a retrying wrapper, so callers get retries and URL
 * switching without handling them.
 */
package com.lordavex.fast.simplevpnpro.services.support

import com.lordavex.logger.api.LogService
import com.lordavex.retrofit_fabric.RetrofitFabric

class SupportModule {

    fun provideWebserviceRetrier(
        retrofitFabric : RetrofitFabric,
        logService: LogService
    )
            : MessagesWebservice {
        return MessagesWebserviceRetrier(retrofitFabric, logService)

    }
}
