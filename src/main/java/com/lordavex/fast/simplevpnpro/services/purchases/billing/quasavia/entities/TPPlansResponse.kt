/*
 * Wraps the list of TimePackagePlanResponse items for plans.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.entities

data class TPPlansResponse(val items: List<TimePackagePlanResponse>)
