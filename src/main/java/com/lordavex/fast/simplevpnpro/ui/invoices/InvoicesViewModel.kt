/*
 * Exposes the signed-in user's invoices as LiveData. The user-state flow drops loading states, is
 * collected on the IO dispatcher, and is switch-mapped so that an error state yields a local 403
 * and a success state triggers a request with that user's token.
 */
package com.lordavex.fast.simplevpnpro.ui.invoices

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.lordavex.common.ApiResponse
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.services.authenticator.Authenticator
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.SubscriptionWebservice
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities.InvoicesResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.filter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import retrofit2.Response

class InvoicesViewModel(
    authenticator: Authenticator,
    private val webservice: SubscriptionWebservice,
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher
) :
    ViewModel() {

    val invoices: LiveData<ApiResponse<InvoicesResponse>> =
        authenticator
            .getUserState()
            .filter { !it.isLoading() }
            .asLiveData(ioDispatcher)
            .switchMap { userState ->
                if (userState.isError()) {
                    // With no valid user there is no token to send, so a 403 with a plain-text
                    // body is wrapped in the same ApiResponse type the webservice yields, and
                    // observers handle both through one path.
                    MutableLiveData<ApiResponse<InvoicesResponse>>(
                        ApiResponse.create(
                            Response.error(
                                403,
                                object : ResponseBody() {
                                    private val content = "Authorization failed".toByteArray(Charsets.UTF_8)

                                    override fun contentLength(): Long = content.size.toLong()

                                    override fun contentType(): MediaType = "text/plain".toMediaType()

                                    // Each call returns a new buffer holding the message bytes, so
                                    // the body can be read more than once.
                                    override fun source(): BufferedSource = Buffer().write(content)
                                }
                            )
                        )
                    )
                } else {
                    // Any state that is neither loading nor an error is treated as success here.
                    val record = userState.asSuccess().data
                    webservice.getInvoices(authHeader = record.token)
                }
            }
}
