/*
 * Exception whose message is the reason string passed in.
 */
package com.lordavex.purchases.api

class BillingNotAvailable(reason: String): Exception(reason)
