/*
 * Maps each Firebase user result to a token result through CurrTokenTransform and emits it
 * downstream. It logs the result's class name and data under quasavia.tag both before and after
 * the mapping.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia

import android.util.Log

import com.google.firebase.auth.FirebaseUser
import com.lordavex.common.boundresource.Resourcer

import kotlinx.coroutines.flow.FlowCollector

class CurrTokenMapCollector(
    private val downstream: FlowCollector<Resourcer<String>>,
    private val quasavia: BillingQuasavia,
) : FlowCollector<Resourcer<FirebaseUser?>> {

    override suspend fun emit(value: Resourcer<FirebaseUser?>) {
        Log.d(quasavia.tag, "currTokenFlow -> is ${value::class.java.simpleName}, data - ${value.data}")
        val afterTransform = value.map { CurrTokenTransform(it) }
        Log.d(quasavia.tag, "currTokenFlow after-> is ${afterTransform::class.java.simpleName}, data - ${afterTransform.data}")
        downstream.emit(afterTransform)
    }
}
