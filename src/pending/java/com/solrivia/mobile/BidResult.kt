package com.solrivia.mobile

import unnamed.d14
import unnamed.t14

/**
 * Represents the result of the bidding request.
 *
 * The [Success] class represents a successful bid result with a valid [ResponseData] object.
 * The [Failure] class represents a failed bid result with an error message.
 */
sealed class BidResult {
    /**
     * Represents a successful bid result with a valid [ResponseData] object.
     *
     * @param responseData the [ResponseData] containing the bid response data
     */
    data class Success internal constructor(
        val responseData: ResponseData
    ) : BidResult() {
        internal var notifyWinAction: d14? = null
        internal var notifyLossAction: t14? = null

        /**
         * Callback for when the bid is expired.
         */
        var onExpired: d14? = null

        /**
         * Notifies that the bid was won by invoking the win action, if set.
         */
        fun notifyWin() {
            notifyWinAction?.invoke()
        }

        /**
         * Notifies that the bid was lost to [winnerNetwork] at [winnerPrice]
         * by invoking the loss action, if set.
         */
        fun notifyLoss(winnerNetwork: String, winnerPrice: Double) {
            notifyLossAction?.invoke(winnerNetwork, winnerPrice)
        }
    }

    /**
     * Represents a failed bid result with an error message.
     *
     * @param error the error message explaining why the bid failed
     */
    data class Failure internal constructor(
        val error: String
    ) : BidResult()
}
