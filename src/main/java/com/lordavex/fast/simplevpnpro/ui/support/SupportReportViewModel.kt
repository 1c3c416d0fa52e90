/*
 * Checks a report, sends it through Webservice as a Feedback of email and text, and turns the
 * outcome into a status string on text for the fragment to show.
 */
package com.lordavex.fast.simplevpnpro.ui.support

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lordavex.common.ApiEmptyResponse
import com.lordavex.common.ApiErrorResponse
import com.lordavex.common.ApiSuccessResponse
import com.lordavex.fast.simplevpnpro.entities.Feedback
import com.lordavex.fast.simplevpnpro.services.Webservice

class SupportReportViewModel(private val webservice: Webservice) : ViewModel() {

    var reportReason: String = ""

    private val _text: MutableLiveData<String> = MutableLiveData<String>()
    val text: LiveData<String> = _text

    fun send(owner: LifecycleOwner, text: String, email: String) {

        // Texts of three characters or fewer are rejected before any request: "abc" posts the
        // prompt, while "abcd" is sent.
        if (text.length < 4) {
            _text.value = "Please describe the problem"
            return
        }

        val response =  webservice.feedback( Feedback(email,  text))

        // Each call adds a new observer bound to owner, so results arrive only while that
        // lifecycle is active; an empty response also counts as success.
        response.observe(owner) {
            when(it) {
                is ApiSuccessResponse -> { _text.value = "Sended" }
                is ApiEmptyResponse -> { _text.value = "Sended" }
                is ApiErrorResponse -> { _text.value = "Send error, please try later" }
            }
        }
    }

}
