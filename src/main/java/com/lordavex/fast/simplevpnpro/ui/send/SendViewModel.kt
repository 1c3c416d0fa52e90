/*
 * Checks and submits feedback through Webservice. It reports each outcome as a string in text: a
 * prompt to describe the problem, "Sended", or a send error message.
 */
package com.lordavex.fast.simplevpnpro.ui.send

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lordavex.fast.simplevpnpro.di.ActivityScope
import com.lordavex.fast.simplevpnpro.entities.Feedback
import com.lordavex.common.ApiErrorResponse
import com.lordavex.common.ApiSuccessResponse
import com.lordavex.fast.simplevpnpro.services.Webservice

@ActivityScope
class SendViewModel(
        private val webservice: Webservice
) : ViewModel() {

    /**
     * Set only with value, which LiveData allows only on the main thread; both paths in send run
     * there.
     */
    private val _text = MutableLiveData<String>()
    val text: LiveData<String> = _text

    fun send(owner: LifecycleOwner, text: String, email: String) {
        // A message shorter than four characters, such as "abc", only sets the prompt and never
        // reaches the webservice. The email is not checked.
        if (text.length < 4) {
            _text.value = "Please describe the problem"
            return
        }
        // Each call observes a new LiveData from feedback, and that observer is removed only when
        // owner is destroyed.
        webservice.feedback(Feedback(email, text)).observe(owner) { result ->
            when(result) {
                is ApiSuccessResponse ->
                    _text.value = "Sended"
                is ApiErrorResponse ->
                    _text.value = "Send error, please try later"
                // An answer without a body (HTTP 204) is a send that succeeded too.
                else ->
                    _text.value = "Sended"
            }
        }
    }
}
