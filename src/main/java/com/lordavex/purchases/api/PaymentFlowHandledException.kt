/*
 * Exception with no message or cause, recognised only by its type.
 */
package com.lordavex.purchases.api

class PaymentFlowHandledException : Exception()
