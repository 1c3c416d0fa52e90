/*
 * Returns the input pair's second element paired with the flag. The first element is dropped.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

internal class PairWithFlag {

    suspend operator fun invoke(
        pair: Pair<Any?, Any?>,
        flag: Boolean,
    ): Pair<Any?, Boolean> {
        return Pair(
            first = pair.second,
            second = flag,
        )
    }
}
