/*
 * Exception whose only payload is the message given to the base class.
 */
package com.lordavex.purchases.api

class PaymentFailedException(message: String): Exception(message)
