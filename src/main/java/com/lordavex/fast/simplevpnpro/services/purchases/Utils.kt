/*
 * Trims subscription offer lists to a count limit. applyTrialFirstLimit fills the limit with trial
 * offers first, then with non-trial offers of new durations. reduceCount caps trial and non-trial
 * offers separately and keeps input order.
 */
@file:JvmName("UtilsKt")

package com.lordavex.fast.simplevpnpro.services.purchases

import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer

internal fun List<SubscriptionOffer>.applyTrialFirstLimit(maxLimit: Int?): List<SubscriptionOffer> {
    val limit = maxLimit ?: size
    
    val trial = mutableListOf<SubscriptionOffer>()
    val nonTrial = mutableListOf<SubscriptionOffer>()
    
    this.forEach { if (it.hasTrial()) trial.add(it) else nonTrial.add(it) }
    
    val selectedTrial = trial.take(limit)
    val remaining = limit - selectedTrial.size
    if (remaining <= 0) return selectedTrial
    
    // With limit 3 and trials of P1M and P1Y, both trials are taken, remaining is 1, and the first
    // non-trial whose duration is neither fills the last slot.
    val usedDurations = selectedTrial.map { it.durationInIso8601 }.toHashSet()
    val nonTrialWithoutDuplicateDurations = nonTrial.filterNot { it.durationInIso8601 in usedDurations }
    val uniqueNonTrialWithoutDuplicateDurations = nonTrialWithoutDuplicateDurations.distinctBy { it.durationInIso8601 }
    val selectedNonTrial = uniqueNonTrialWithoutDuplicateDurations.take(remaining)
    
    return selectedTrial + selectedNonTrial
}

internal fun List<SubscriptionOffer>.reduceCount(maxLimit: Int?): List<SubscriptionOffer> {
    if (maxLimit == null) return this
    val countLimit = maxLimit
    
    var trialCount = 0
    var nonTrialCount = 0
    
    // Each kind has its own counter, so limit 2 keeps up to two of each; distinct runs after
    // counting, so a repeated offer still uses a slot.
    return filter { item ->
        val isTrial = item.hasTrial()
        val canAccept = (isTrial && trialCount < countLimit) ||
                (!isTrial && nonTrialCount < countLimit)
        
        if (canAccept) {
            if (isTrial) trialCount++ else nonTrialCount++
            true
        } else false
    }.distinct()
}
